package com.alrotor.photoeditor.Utils;

import android.content.Context;

import com.alrotor.photoeditor.R;

/**
 * Stands in for the original key generator, which set up the backend address that the catalogue
 * download reads from preferences. Nothing is decoded here: it stores the app's download_url
 * setting. BASEKey and com.alrotor.photoeditor.DHKeyAgreement reuse this method.
 */
public class DHKeyAgreement {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String hash, String mode, Context context) {
        new AppPrefs(context).setDownloadURL(context.getString(R.string.download_url));
    }
}
