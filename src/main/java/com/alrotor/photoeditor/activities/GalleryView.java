package com.alrotor.photoeditor.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrotor.photoeditor.R;

import java.io.File;
import java.util.Arrays;

/** The user's saved works: each image in the app's pictures folder, or a short text when there are none. */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        LinearLayout images = findViewById(R.id.gallery_images);
        View empty = findViewById(R.id.gallery_empty);
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                images.addView(image);
                empty.setVisibility(View.GONE);
            }
        }
    }
}
