/*
 * Binds the onboarding dialog's views. It finds the required ViewPager and reads the space_normal
 * dimension, in pixels, into normalSpace for use as the page margin. unbind clears only the
 * ViewPager field and throws if it is called twice.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.mnet.player.R;

public class EasycastFullOnboardingDialog_ViewBinding implements Unbinder {
  private EasycastFullOnboardingDialog target;

  public EasycastFullOnboardingDialog_ViewBinding(EasycastFullOnboardingDialog target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.normalSpace = source.getContext().getResources().getDimensionPixelSize(R.dimen.space_normal);
  }

  @Override
  public void unbind() {
    EasycastFullOnboardingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
