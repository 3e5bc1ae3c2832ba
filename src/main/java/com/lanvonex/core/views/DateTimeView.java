/*
 * Supplies wall-clock and uptime readings to a DateTimePresenter through the DateTimeModel
 * interface, and passes listener binding and window detachment on to that presenter.
 */
package com.lanvonex.core.views;

import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DateTimeView extends LinearLayout implements DateTimePresenter.DateTimeModel {


    /**
     * The two text fields are package-private so DateTimeView_ViewBinding can assign them.
     */
    TextView timeTextView;

    TextView dateTextView;

    DateTimePresenter ticker;

    protected DateTimeView() {
        super(null);
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ticker.detachView();
        throw null;
    }

    public void setDateVisible(boolean visible) {
        // INVISIBLE, not GONE, keeps the date's space in the layout.
        dateTextView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTimeChangedListener(TimeChangedListener timeChangedListener) {
        ticker.bindDateTimeView(timeChangedListener);
        throw null;
    }

    public interface TimeChangedListener{
    }
}
