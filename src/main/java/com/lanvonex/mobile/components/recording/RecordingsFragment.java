/*
 * Shows the recordings screen as two tabs, available and scheduled, plus a header with a donut
 * progress and a count text that RecordingsPresenter updates through the RecordingsView methods.
 * The presenter is injected when the hub content type is selected, attached as view in onAttach
 * and detached in onDetach. The header views only exist once onViewCreated has inflated them into
 * the sliding container, so the view setters depend on that having run.
 */
package com.lanvonex.mobile.components.recording;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.mnet.player.R;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.common.TabFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;

import androidx.core.view.ViewCompat;

import app.di.component.MainComponent;
import app.base.PlaybackLifecycle;

import java.util.Arrays;
import java.util.List;

public class RecordingsFragment extends TabFragment implements RecordingsPresenter.RecordingsView {

    RecordingsPresenter presenter;
    AppBarLayout appBarLayout;
    LinearLayout slidingContainerLinearLayout;
    private DonutProgress donutProgress;
    private TextView countTextView;

    public static BaseDrawerFragment newInstance() {
        return new RecordingsFragment();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.recordings;
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.RECORDINGS;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    @Override
    protected List<TabItem> createTabs() {
        // The page indices 0 and 1 tie each tab to its list page, available first and scheduled
        // second.
        return Arrays.asList(
                RecordingsListFragment.createPage(0, R.string.recordings_available),
                RecordingsListFragment.createPage(1, R.string.recordings_scheduled));
    }

    @Override
    public int getTitleResId() {
        return R.string.playlist;
    }

    @Override
    public void setProgressVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden progress leaves no space in the header.
        donutProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCountText(CharSequence text) {
        this.countTextView.setText(text);
    }

    @Override
    public void setProgress(int progress) {
        donutProgress.setProgress(progress);
    }

    @Override
    public void setProgressMax(int max) {
        donutProgress.setMax(max);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a root given, inflate attaches the layout to the container and returns the
        // container, so both lookups below search the container.
        View sliding = View.inflate(getContext(), R.layout.number_of_recordings_layout, slidingContainerLinearLayout);
        donutProgress = (DonutProgress) sliding.findViewById(R.id.number_of_recordings_progress);
        countTextView = (TextView) sliding.findViewById(R.id.number_of_recordings_textview);
        // Zero elevation removes the app bar's shadow.
        ViewCompat.setElevation(appBarLayout, 0.0F);
    }
}
