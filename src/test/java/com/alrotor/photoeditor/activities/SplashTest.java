package com.alrotor.photoeditor.activities;

import static com.alrotor.photoeditor.TestSupport.folders;
import static com.alrotor.photoeditor.TestSupport.insertPhotoEffect;
import static com.alrotor.photoeditor.TestSupport.rows;
import static com.alrotor.photoeditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrotor.photoeditor.services.DownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private Intent home;

    private void waitForHome(final Splash splash) throws InterruptedException {
        until(() -> (home = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchImportsTheServedCatalogueAndOpensHome() throws Exception {
        folders(content.getRoot(), "AlroTor/a1", "AlroTor/a2", "Creative/c1", "PhotoArt/p1", "PicMaker/m1",
                "StickerCategories/Love/s1", "StickerCategories/Love/s2", "StickerCategories/Party/s3", "ABCCategories/A/x1");
        final BackendServer backend = new BackendServer(content.getRoot());
        try {
            waitForHome(Robolectric.setupActivity(Splash.class));
            until(() -> backend.setDownloads.containsKey(app.getPackageName()));
            assertEquals(Integer.valueOf(1), backend.setDownloads.get(app.getPackageName()));
        } finally {
            backend.stop();
        }
        assertEquals(Arrays.asList("AlroTor/a1", "AlroTor/a2", "Creative/c1", "PhotoArt/p1", "PicMaker/m1"), rows("PhotoEffects"));
        assertEquals(Arrays.asList("Love/s1", "Love/s2", "Party/s3"), rows("StickerCategories"));
        assertEquals(Arrays.asList("A/x1"), rows("ABCCategories"));
    }

    @Test
    public void laterLaunchStartsDownloadServiceAndOpensHome() throws Exception {
        insertPhotoEffect("AlroTor", "a1");
        waitForHome(Robolectric.setupActivity(Splash.class));
        List<String> services = new ArrayList<>();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(DownloadService.class.getName()));
        assertEquals(Arrays.asList("AlroTor/a1"), rows("PhotoEffects"));
    }

    @Test
    public void offlineLaunchWarnsAndContinueOpensHome() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        continueFromWarning(Robolectric.setupActivity(Splash.class));
    }

    @Test
    public void firstLaunchWithTheBackendDownWarnsAndContinueOpensHome() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        until(() -> ShadowDialog.getLatestDialog() != null);
        continueFromWarning(splash);
    }

    private void continueFromWarning(Splash splash) throws InterruptedException {
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitForHome(splash);
    }
}
