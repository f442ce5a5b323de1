package com.alrotor.photoeditor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alrotor.photoeditor.Fragment.ImageOneFragment;
import com.alrotor.photoeditor.Fragment.ImagetwoFragment;
import com.alrotor.photoeditor.R;

/** The home screen: two pages of tiles. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ImageOneFragment() : new ImagetwoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
