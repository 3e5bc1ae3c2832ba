/*
 * Hosts the help screen and forwards every user action to HelpPresenter, which decides what is
 * shown. The presenter field is filled through onHubContentTypeSelected, then onAttach registers
 * this fragment as the presenter's view. The presenter then pushes visibility flags and the rate
 * label into the view fields. Those fields are assigned and later nulled by
 * HelpFragment_ViewBinding, so setters work only while the binding is live.
 */
package com.lanvonex.mobile.components.help;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.mnet.player.R;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.OverlayFragment;

import app.base.PlaybackLifecycle;
import app.di.component.MainComponent;

/**
 * Displays the help.
 */
public class HelpFragment extends OverlayFragment implements HelpPresenter.HelpView {

    /**
     * Assigned by HelpFragment_MembersInjector when the main component injects this fragment; it
     * stays null until then.
     */
    HelpPresenter presenter;

    /**
     * Each view field below is set by HelpFragment_ViewBinding and reset to null on unbind, so a
     * setter called after unbind throws.
     */
    Toolbar toolbar;
    TextView rateTextView;
    View rateDivider;
    View facebookLikeDivider;
    View facebookLike;
    View feedbackLinkView;
    View feedbackDivider;

    @NonNull
    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    /**
     * Called from Butter Knife
     */
    void onHelpClicked() {
        presenter.openHelpPage();
    }

    /**
     * Called from Butter Knife
     */
    void onLikeClicked() {
        presenter.openFacebookPage();
    }

    /**
     * Called from Butter Knife
     */
    void onRateClicked() {
        presenter.openRatePage();
    }

    /**
     * Called from Butter Knife
     */
    void onFeedbackClicked() {
        presenter.sendFeedbackEmail();
    }

    @Override
    public int getTitleRes() {
        return R.string.help;
    }

    /**
     * Injection must already have run here, since setView on a still-null presenter throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter.setView(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_help;
    }

    /**
     * Injection happens here, and the presenter must be set before onAttach uses it.
     */
    @Override
    protected void onHubContentTypeSelected(@NonNull MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    /**
     * Returns the injected presenter as the lifecycle object the base class works with.
     */
    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    /**
     * The presenter passes only View.VISIBLE or View.GONE to these visibility setters.
     */
    @Override
    public void setFeedbackLinkVisibility(int visibility) {
        feedbackLinkView.setVisibility(visibility);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.help;
    }

    @Override
    public void setFacebookLikeDividerVisibility(int visibility) {
        facebookLikeDivider.setVisibility(visibility);
    }

    @Override
    public void setFeedbackDividerVisibility(int visibility) {
        feedbackDivider.setVisibility(visibility);
    }

    @Override
    public void setRateDividerVisibility(int visibility) {
        rateDivider.setVisibility(visibility);
    }

    @Override
    public void setFacebookLikeVisibility(int visibility) {
        facebookLike.setVisibility(visibility);
    }

    @Override
    public void setRateTextVisibility(int visibility) {
        rateTextView.setVisibility(visibility);
    }

    @Override
    public void setRateText(CharSequence text) {
        rateTextView.setText(text);
    }

}
