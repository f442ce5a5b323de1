package com.alrotor.photoeditor.activities;

import static com.alrotor.photoeditor.TestSupport.insertPhotoEffect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrotor.photoeditor.LightFrame.activities.LigthframePreviewActivity;
import com.alrotor.photoeditor.MagicFrame.activities.MagicFramePreviewActivity;
import com.alrotor.photoeditor.PhotoFrame.activities.PhotoframePreviewActivity;
import com.alrotor.photoeditor.R;
import com.alrotor.photoeditor.Typography.activities.typoPreviewActivity;
import com.alrotor.photoeditor.Utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    /** Taps the tile with this id on the given page of home and waits out the tile's 800 ms delay. */
    private static Intent tap(MainActivity home, int page, int id) {
        home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
                .getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void editorTilesStoreTheirNamesCloseHomeAndPreviewTheirCategory() {
        Object[][] tiles = {
                {R.id.ic_photoframes, "AlroTor", "Picks Art", PhotoframePreviewActivity.class},
                {R.id.img_lightframe, "PhotoArt", "Photo Art", LigthframePreviewActivity.class},
                {R.id.img_magicframe, "Creative", "Creative", MagicFramePreviewActivity.class},
                {R.id.img_ppicksart, "PicMaker", "Pic Maker", typoPreviewActivity.class}};
        for (Object[] tile : tiles) {
            insertPhotoEffect((String) tile[1], tile[1] + "-frame");
        }
        for (Object[] tile : tiles) {
            MainActivity home = Robolectric.setupActivity(MainActivity.class);
            Intent preview = tap(home, 0, (Integer) tile[0]);
            assertTrue(home.isFinishing());
            assertEquals(((Class<?>) tile[3]).getName(), preview.getComponent().getClassName());
            AppPrefs prefs = new AppPrefs(home);
            assertEquals(tile[1], prefs.getPipName());
            assertEquals(tile[2], prefs.getFrameName());

            ListActivity screen = (ListActivity) Robolectric.buildActivity((Class<? extends ListActivity>) tile[3], preview).setup().get();
            assertEquals(tile[2], screen.getTitle().toString());
            assertEquals(1, screen.getListAdapter().getCount());
            assertEquals(tile[1] + "-frame", screen.getListAdapter().getItem(0));
        }
    }

    @Test
    public void myWorkOpensGalleryWhichShowsTheSavedWorks() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Intent intent = tap(home, 0, R.id.img_mywork);
        assertTrue(home.isFinishing());
        assertEquals(GalleryView.class.getName(), intent.getComponent().getClassName());

        GalleryView gallery = Robolectric.buildActivity(GalleryView.class, intent).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_empty).getVisibility());

        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png",
                new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "work.png"));
        gallery = Robolectric.buildActivity(GalleryView.class, intent).setup().get();
        assertEquals(View.GONE, gallery.findViewById(R.id.gallery_empty).getVisibility());
        LinearLayout images = gallery.findViewById(R.id.gallery_images);
        assertEquals(2, images.getChildCount());
        assertNotNull(((ImageView) images.getChildAt(1)).getDrawable());
    }

    @Test
    public void storeTilesOpenTheirListingsAndKeepHome() {
        Object[][] tiles = {
                {0, R.id.imh_artwiz, "com.newversion.photoart2018"},
                {1, R.id.ic_creative, "com.picmaker.photoeditor"},
                {1, R.id.ic_photoframes, "com.photoart.magicalframes"},
                {1, R.id.ic_alrotor, "com.hdphotoframe.photoeditor"},
                {1, R.id.img_photoframe1000, "com.photoframe.proversion"},
                {1, R.id.img_photoframeproversion, "com.shimmerphotoframes.photoeditor"},
                {1, R.id.img_photolab, "com.photoartstudio.photoeditor"}};
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        for (Object[] tile : tiles) {
            Intent listing = tap(home, (Integer) tile[0], (Integer) tile[1]);
            assertEquals(Intent.ACTION_VIEW, listing.getAction());
            assertEquals("market://details?id=" + tile[2], listing.getDataString());
        }
        assertFalse(home.isFinishing());
    }
}
