/*
 * A ButterKnife binding that looks up the shop_webview WebView in the given root view and stores
 * it in the fragment's webView field.
 */
package com.lanvonex.mobile.components.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;

/**
 * Binds the WebView into the fragment. unbind() clears it and throws if called a second time.
 */
public class OnboardingWebviewFragment_ViewBinding implements Unbinder {
  private OnboardingWebviewFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when the id is missing or the view is not
   * a WebView.
   */
  public OnboardingWebviewFragment_ViewBinding(OnboardingWebviewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    OnboardingWebviewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the field is cleared, and that is what makes a later call fail the
    // check above.
    this.target = null;

    target.webView = null;
  }
}
