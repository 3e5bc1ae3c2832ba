/*
 * Shows the cast onboarding pages in a full-screen, transparent, untitled dialog built around a
 * ViewPager. onAttach injects a lazy adapter from the host activity's component. onCreateDialog
 * binds the views and connects the adapter, the listener and the page change callbacks. From then
 * on the adapter's callbacks drive the flow: ok moves to the next page or dismisses on the last
 * one, skip dismisses, and page selection or page readiness starts the current page's pointer
 * animation.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mnet.player.R;

public class EasycastFullOnboardingDialog extends AppCompatDialogFragment implements EasycastFullOnboardingAdapter.Listener, ViewPager.OnPageChangeListener {

  private Unbinder unbinder;

  ViewPager viewPager;

  /**
   * Because this is a cached lazy value, every get returns the same adapter. The adapter given the
   * listener and the adapter set on the pager are therefore one object.
   */
  dagger.Lazy<EasycastFullOnboardingAdapter> adapterProvider;

  /**
   * Set in show and cleared in onStop; isShown reports it.
   */
  private boolean shown;

  int normalSpace;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.cast_onboarding_full);
    final Window window = dialog.getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
    // Binding must come before the viewPager calls below, because viewPager and normalSpace are
    // assigned only by the binding.
    unbinder = ButterKnife.bind(this, dialog);
    // The listener is set before setAdapter so that the adapter's first finishUpdate can already
    // report onPagesReady.
    adapterProvider.get().setListener(this);
    viewPager.setPageMargin(normalSpace);
    viewPager.addOnPageChangeListener(this);
    viewPager.setAdapter(adapterProvider.get());
    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((BaseActivity) context).getActivityComponent().inject(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The adapter returns POSITION_NONE and clears its ready flag here. So every page is rebuilt
    // and onPagesReady fires again, which restarts the current page's animation.
    adapterProvider.get().notifyDataSetChanged();
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // unbinder is null if the dialog was never created. It is cleared after use because a second
    // unbind throws.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onSkipClicked() {
    dismiss();
  }

  @Override
  public void onOkClicked() {
    int currentItem = viewPager.getCurrentItem();
    // With two pages, ok on page 0 moves to page 1, and ok on page 1 dismisses the dialog.
    if (currentItem < OnboardingPage.values().length - 1) {
      viewPager.setCurrentItem(currentItem + 1);
    } else {
      dismiss();
    }
  }

  public boolean isShown() {
    return shown;
  }

  @Override
  public void onStop() {
    super.onStop();
    shown = false;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    // no-op
  }

  @Override
  public void onPageSelected(int i) {
    adapterProvider.get().startAnimation(i);
  }

  @Override
  public void onPageScrollStateChanged(int i) {
    // no-op
  }

  @Override
  public void onPagesReady() {
    // The pager does not report its initial page through onPageSelected, so readiness starts that
    // page's animation here.
    onPageSelected(viewPager.getCurrentItem());
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // The flag is set before super.show, so it is already true while the show transaction is still
    // pending.
    shown = true;
    super.show(manager, tag);
  }
}
