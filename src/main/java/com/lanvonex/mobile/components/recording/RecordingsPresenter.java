package com.lanvonex.mobile.components.recording;

import android.os.Bundle;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.retrofit.ZapiClient;

import app.base.AppSettings;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.core.base.recording.series.BaseRecordingsPresenter;
import app.core.base.recordings.RecordingsDataSource;
import app.core.base.recordings.RecordingsRepository;

import java.util.List;
import java.util.Map;

/**
 * Keeps the recordings count in the view in step with RecordingsRepository.
 */
public class RecordingsPresenter extends BaseRecordingsPresenter<RecordingsPresenter.RecordingsView> implements RecordingsDataSource.Listener {

    private final RecordingsRepository recordingsRepository;
    private final ZapiClient recordingsLoader;

    public RecordingsPresenter(RecordingsRepository recordingsRepository, StringResolver resolver, SessionStore sessionStore, AppSettings appSettings, ZapiClient recordingsLoader) {
        super(sessionStore, appSettings, resolver);

        this.recordingsRepository = recordingsRepository;
        this.recordingsLoader = recordingsLoader;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Registered here and removed in onDestroyed. The two calls must stay paired.
        this.recordingsRepository.addListener(this);
        this.recordingsRepository.fetchRecordings();
        this.recordingsLoader.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A count of zero is not pushed, so the view keeps its previous count until
        // onRecordingsChanged.
        if (recordingsRepository.getRecordingsCount() > 0) {
            updateRecordingsCount(recordingsRepository.getRecordingsCount());
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        this.recordingsRepository.removeListener(this);
    }

    @Override
    public void onRecordingsChanged(List<RecordingInfo> recordings, Map<Long, RecordingInfo> changedRecordings, Map<Long, RecordingInfo> removedRecordings) {
        // The count is the full list size. The changed and removed maps are not used.
        updateRecordingsCount(recordings.size());
    }

    /**
     * Adds nothing to the base view contract.
     */
    interface RecordingsView extends BaseRecordingsPresenter.BaseRecordingsView {

    }
}
