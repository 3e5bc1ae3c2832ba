/*
 * Static injector that writes a BottomSheetPresenter into the fragment's bottomSheetPresenter
 * field. The caller supplies the presenter instance directly.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter;


public final class RecordingBottomSheetFragment_MembersInjector {
    public static void injectPresenter(RecordingBottomSheetFragment recordingBottomSheetFragment, BottomSheetPresenter presenter) {
        recordingBottomSheetFragment.bottomSheetPresenter = presenter;
    }
}
