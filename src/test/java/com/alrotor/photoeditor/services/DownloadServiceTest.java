package com.alrotor.photoeditor.services;

import static com.alrotor.photoeditor.TestSupport.folders;
import static com.alrotor.photoeditor.TestSupport.insertPhotoEffect;
import static com.alrotor.photoeditor.TestSupport.rows;
import static com.alrotor.photoeditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alrotor.photoeditor.Utils.BASEKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    private static void sync() throws InterruptedException {
        final DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        until(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void changedCategoriesAreStoredWholeAndUnchangedOnesStayAsTheyAre() throws Exception {
        insertPhotoEffect("AlroTor", "a1");
        insertPhotoEffect("AlroTor", "a2");
        String[] served = {"AlroTor/a1", "AlroTor/a2", "AlroTor/a3", "Creative/c1", "Creative/c2",
                "PhotoArt/p1", "PhotoArt/p2", "PicMaker/m1", "PicMaker/m2"};
        folders(content.getRoot(), served);
        BASEKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE",
                RuntimeEnvironment.getApplication());
        List<String> stored = Arrays.asList(served);
        BackendServer backend = new BackendServer(content.getRoot());
        try {
            sync();
            assertEquals(stored, rows("PhotoEffects"));
            assertTrue(new File(content.getRoot(), "Creative/c2").renameTo(new File(content.getRoot(), "Creative/c3")));
            sync();
        } finally {
            backend.stop();
        }
        assertEquals(stored, rows("PhotoEffects"));
    }
}
