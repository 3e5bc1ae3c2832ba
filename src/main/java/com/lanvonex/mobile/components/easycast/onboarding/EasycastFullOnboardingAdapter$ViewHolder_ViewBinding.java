package com.lanvonex.mobile.components.easycast.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mnet.player.R;

public class EasycastFullOnboardingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EasycastFullOnboardingAdapter.ViewHolder target;

  private View okButtonView;

  private View skipButtonView;

  /**
   * Finds each page view by id. OK and skip route clicks to the holder. Skip has no field, only a
   * listener.
   */
  public EasycastFullOnboardingAdapter$ViewHolder_ViewBinding(final EasycastFullOnboardingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = butterknife.c.c.c(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textView = butterknife.c.c.c(source, butterknife.R.id.text, "field 'textView'", TextView.class);
    target.pointerView = butterknife.c.c.a(source, R.id.pointer, "field 'pointerView'");
    view = butterknife.c.c.a(source, R.id.okButton, "field 'okButton' and method 'onOkButtonClicked'");
    target.okButton = butterknife.c.c.a(view, R.id.okButton, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new butterknife.c.b() {
      @Override
      public void a(View p0) {
        target.onOkButtonClicked();
      }
    });
    target.indicatorsContainer = butterknife.c.c.c(source, R.id.indicators, "field 'indicatorsContainer'", LinearLayout.class);
    target.castIcon = butterknife.c.c.c(source, R.id.castIcon, "field 'castIcon'", ImageView.class);
    target.castIconShadow1 = butterknife.c.c.a(source, R.id.castShadow1, "field 'castIconShadow1'");
    target.castIconShadow2 = butterknife.c.c.a(source, R.id.castShadow2, "field 'castIconShadow2'");
    view = butterknife.c.c.a(source, R.id.skipButton, "method 'onSkipButtonClicked'");
    skipButtonView = view;
    view.setOnClickListener(new butterknife.c.b() {
      @Override
      public void a(View p0) {
        target.onSkipButtonClicked();
      }
    });
  }

  @Override
  public void a() {
    // Unbinding twice throws. Clearing drops the view fields and both click listeners.
    EasycastFullOnboardingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.pointerView = null;
    target.okButton = null;
    target.indicatorsContainer = null;
    target.castIcon = null;
    target.castIconShadow1 = null;
    target.castIconShadow2 = null;

    // okButtonView and skipButtonView are set in the constructor, so both are non-null on the
    // first unbind.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
