/*
 * Android TV input service. On creation it fills its fields from the application component,
 * refreshes the API session and schedules the next day's EPG update. It then returns a new
 * TvSession with its overlay view enabled for each input session requested.
 */
package com.lanvonex.core.service;

import android.annotation.TargetApi;
import android.media.tv.TvInputService;
import android.os.Build;

import app.base.BaseApplication;
import app.calletra.TvSession;

import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TifService extends TvInputService {

    private static final String TAG = TifService.class.getSimpleName();

    ZapiClient zapiClient;

    EpgCache epgRepository;

    EpgUpdateScheduler epgJobScheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate()");

        ((BaseApplication)getApplicationContext()).getAppComponent().inject(this);

        zapiClient.refreshSession();
        setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
        epgJobScheduler.scheduleNextDay();
    }

    @Override
    public Session onCreateSession(String inputId) {
        Logger.debug(TAG, "onCreateSession() " + inputId);

        TvSession session = new TvSession(this);

        session.setOverlayViewEnabled(true);

        return session;
    }

}
