package com.lanvonex.mobile.components.recording;

/**
 * Listener for subscribing for events from ProgramRecordingPresenter
 */
public interface RecordingChangeListener {
    void onInfoClicked();
}
