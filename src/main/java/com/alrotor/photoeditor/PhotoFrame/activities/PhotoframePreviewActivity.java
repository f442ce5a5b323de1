package com.alrotor.photoeditor.PhotoFrame.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.alrotor.photoeditor.Utils.AppPrefs;
import com.alrotor.photoeditor.adapter.DatabaseAdapter;

/**
 * Preview of the category that the home tile chose: titled with the stored frame name, it lists
 * the DirNames stored in PhotoEffects under the stored pip name. The other preview screens extend it.
 */
public class PhotoframePreviewActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs appPrefs = new AppPrefs(this);
        setTitle(appPrefs.getFrameName());
        DatabaseAdapter objDb = new DatabaseAdapter(this);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                objDb.getDirNamesByCategory(appPrefs.getPipName())));
        objDb.close();
    }
}
