/*
 * Binds one onboarding page holder to its inflated layout. The constructor copies the image, text,
 * pointer, ok button, indicator container, cast icon and two shadow views into the holder's
 * fields. It also routes clicks on the ok and skip buttons to the holder's handlers through
 * debouncing listeners. Both button views are kept here so that unbind can detach their listeners
 * after it clears the holder's fields.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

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

  public EasycastFullOnboardingAdapter$ViewHolder_ViewBinding(final EasycastFullOnboardingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.pointerView = Utils.findRequiredView(source, R.id.pointer, "field 'pointerView'");
    // The ok button is first looked up as a plain View so the click listener can be attached, then
    // cast to Button for the field. If the widget has the wrong type, the failure happens here and
    // the message names the field.
    view = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'onOkButtonClicked'");
    target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClicked();
      }
    });
    target.indicatorsContainer = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicatorsContainer'", LinearLayout.class);
    target.castIcon = Utils.findRequiredViewAsType(source, R.id.castIcon, "field 'castIcon'", ImageView.class);
    target.castIconShadow1 = Utils.findRequiredView(source, R.id.castShadow1, "field 'castIconShadow1'");
    target.castIconShadow2 = Utils.findRequiredView(source, R.id.castShadow2, "field 'castIconShadow2'");
    // The skip button has no field in the holder; it is kept only here, as skipButtonView, so it
    // can be unbound later.
    view = Utils.findRequiredView(source, R.id.skipButton, "method 'onSkipButtonClicked'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EasycastFullOnboardingAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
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

    // Removing both listeners stops the button views from holding references to the holder after
    // unbinding.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
