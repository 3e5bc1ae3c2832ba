/*
 * A BaseScreen presenter whose model type is the empty DateTimeModel marker, bound to a
 * DateTimeView time-change listener.
 */
package com.lanvonex.core.views;

import app.mvp.BaseScreen;

public class DateTimePresenter extends BaseScreen<DateTimePresenter.DateTimeModel> {

    interface DateTimeModel {}

    @Override
    public void detachView() {
        throw null;
    }

    public void bindDateTimeView(DateTimeView.TimeChangedListener listener) {
        throw null;
    }

}
