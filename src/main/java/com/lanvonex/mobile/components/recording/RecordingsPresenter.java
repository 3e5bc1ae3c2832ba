/*
 * Registers with the recording query loader in onCreate, then starts a load and a recording sync,
 * and sends the list size to the view on each change. onStart re-sends a count the loader already
 * has, and onDestroyed unregisters, so no events reach a destroyed presenter.
 */
package com.lanvonex.mobile.components.recording;

import android.os.Bundle;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.retrofit.ZapiClient;

import app.base.AppSettings;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.channel.RecordingListLoader;
import app.channel.RecordingQueryLoader;
import app.recording.series.BaseRecordingsPresenter;

import java.util.List;
import java.util.Map;

/**
 * Keeps the recordings count in the view in step with the recordings loader.
 */
public class RecordingsPresenter extends BaseRecordingsPresenter<RecordingsPresenter.RecordingsView> implements RecordingListLoader.RecordingsChangeListener {

    private final RecordingQueryLoader recordingsRepository;
    private final ZapiClient recordingsLoader;

    public RecordingsPresenter(RecordingQueryLoader recordingsRepository, StringResolver resolver, SessionStore sessionStore, AppSettings appSettings, ZapiClient recordingsLoader) {
        super(sessionStore, appSettings, resolver);

        this.recordingsRepository = recordingsRepository;
        this.recordingsLoader = recordingsLoader;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        this.recordingsRepository.addListener(this);
        this.recordingsRepository.load();
        this.recordingsLoader.scheduleRecordingSync();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A zero count is skipped, so the view keeps what it shows until a change event arrives.
        if (recordingsRepository.getCount() > 0) {
            updateRecordingsCount(recordingsRepository.getCount());
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        this.recordingsRepository.removeListener(this);
    }

    @Override
    public void onRecordingsChanged(List<RecordingInfo> recordings, Map<Long, RecordingInfo> changedRecordings, Map<Long, RecordingInfo> removedRecordings) {
        // Only the size of the full list is used; the changed and removed maps are ignored.
        updateRecordingsCount(recordings.size());
    }

    interface RecordingsView extends BaseRecordingsPresenter.BaseRecordingsView {

    }
}
