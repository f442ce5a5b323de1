package com.alrotor.photoeditor.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the service that loads the exit screen's cross-promotion (in-house ad) settings
 * into Common's lists. That ad service is not rebuilt: this one stops at once and leaves the lists
 * empty.
 */
public class SettingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
