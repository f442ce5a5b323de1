package com.alrotor.photoeditor.services;

import static com.alrotor.photoeditor.TestSupport.folders;
import static com.alrotor.photoeditor.TestSupport.insertPhotoEffect;
import static com.alrotor.photoeditor.TestSupport.rows;
import static com.alrotor.photoeditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alrotor.photoeditor.Utils.BASEKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    @Test
    public void grownCategoryIsStoredWholeAndUnchangedOneStaysAsItIs() throws Exception {
        insertPhotoEffect("AlroTor", "a1");
        insertPhotoEffect("AlroTor", "a2");
        insertPhotoEffect("Creative", "c-old");
        folders(content.getRoot(), "AlroTor/a1", "AlroTor/a2", "AlroTor/a3", "Creative/c-new");
        BASEKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR("oauthentication_base64_hash64", "MODE_BASE_24_PRIVATE",
                RuntimeEnvironment.getApplication());
        BackendServer backend = new BackendServer(content.getRoot());
        try {
            final DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            until(() -> shadowOf(service).isStoppedBySelf());
        } finally {
            backend.stop();
        }
        assertEquals(Arrays.asList("Creative/c-old", "AlroTor/a1", "AlroTor/a2", "AlroTor/a3"), rows("PhotoEffects"));
    }
}
