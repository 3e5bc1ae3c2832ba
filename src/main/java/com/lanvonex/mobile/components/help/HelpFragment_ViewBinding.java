/*
 * Looks up the help layout's views, stores them in HelpFragment's fields, and wires debounced
 * click listeners to the fragment's click methods. The constructor does all binding, and unbind
 * reverses it.
 */
package com.lanvonex.mobile.components.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import com.mnet.player.R;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

public class HelpFragment_ViewBinding extends OverlayFragment_ViewBinding {
  /**
   * A null here marks the binding as already cleared.
   */
  private HelpFragment target;

  /**
   * Kept so that unbind can detach each click listener, because the help link has no matching
   * fragment field.
   */
  private View rateLinkView;

  private View likeLinkView;

  private View feedbackLinkView;

  private View helpLinkView;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so every view bound here must
    // exist.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One view is both the rateTextView field and the click target, and the cast checks that it is
    // a TextView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.help_rate_link, "field 'rateTextView' and method 'onRateClicked'");
    target.rateTextView = butterknife.internal.Utils.castView(view, R.id.help_rate_link, "field 'rateTextView'", TextView.class);
    rateLinkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClicked();
      }
    });
    target.rateDivider = butterknife.internal.Utils.findRequiredView(source, R.id.help_rate_divider, "field 'rateDivider'");
    target.facebookLikeDivider = butterknife.internal.Utils.findRequiredView(source, R.id.help_like_divider, "field 'facebookLikeDivider'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.help_like_link, "field 'facebookLike' and method 'onLikeClicked'");
    target.facebookLike = view;
    likeLinkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.help_feedback_link, "field 'feedbackLinkView' and method 'onFeedbackClicked'");
    target.feedbackLinkView = view;
    feedbackLinkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClicked();
      }
    });
    target.feedbackDivider = butterknife.internal.Utils.findRequiredView(source, R.id.help_feedback_divider, "field 'feedbackDivider'");
    // The help link gets only a click handler and no fragment field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.help_help_link, "method 'onHelpClicked'");
    helpLinkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rateTextView = null;
    target.rateDivider = null;
    target.facebookLikeDivider = null;
    target.facebookLike = null;
    target.feedbackLinkView = null;
    target.feedbackDivider = null;

    // Detaching the listeners drops their references to the fragment held through target.
    rateLinkView.setOnClickListener(null);
    rateLinkView = null;
    likeLinkView.setOnClickListener(null);
    likeLinkView = null;
    feedbackLinkView.setOnClickListener(null);
    feedbackLinkView = null;
    helpLinkView.setOnClickListener(null);
    helpLinkView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
