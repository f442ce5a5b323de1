package com.alrotor.photoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file: the download URL and the pip and frame names
 * that an editor tile stores for the preview screen it opens.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "AppPrefs";
    private static final String IS_FIRST_TIME_LOADING = "IsFirstTimeLoading";
    private static final String DOWNLOAD_URL = "DownloadURL";
    private static final String PIP_NAME = "PipName";
    private static final String FRAME_NAME = "FrameName";

    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setIsFirstTimeLoading(String value) {
        prefs.edit().putString(IS_FIRST_TIME_LOADING, value).apply();
    }

    public String getDownloadURL() {
        return prefs.getString(DOWNLOAD_URL, "");
    }

    public void setDownloadURL(String value) {
        prefs.edit().putString(DOWNLOAD_URL, value).apply();
    }

    public String getPipName() {
        return prefs.getString(PIP_NAME, "");
    }

    public void setPipName(String value) {
        prefs.edit().putString(PIP_NAME, value).apply();
    }

    public String getFrameName() {
        return prefs.getString(FRAME_NAME, "");
    }

    public void setFrameName(String value) {
        prefs.edit().putString(FRAME_NAME, value).apply();
    }
}
