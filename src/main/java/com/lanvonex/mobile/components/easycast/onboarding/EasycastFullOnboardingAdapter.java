/*
 * Supplies the pages of a full-screen cast onboarding pager, one page per OnboardingPage value.
 * instantiateItem inflates a page and fills its image, text, ok button and cast icon from the
 * matching enum entry. It also adds one indicator per page with the current one selected, and
 * stores a repeated pointer animation in a map keyed by position. The hosting dialog calls
 * startAnimation when a page is selected. finishUpdate tells the listener once the container holds
 * every page, so the first animation can start. Button clicks on every page go to the same
 * listener.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.mnet.player.R;
import com.lanvonex.mobile.cast.factory.CastPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasycastFullOnboardingAdapter extends PagerAdapter {

  /**
   * Holds the views of one page, assigned by ButterKnife.bind in the constructor. As an inner
   * class, it uses this adapter's inflater and listener.
   */
  class ViewHolder {
    View rootView;
    ImageView imageView;
    TextView textView;
    View pointerView;
    Button okButton;
    LinearLayout indicatorsContainer;
    ImageView castIcon;
    View castIconShadow1;
    View castIconShadow2;

    public ViewHolder(ViewGroup container) {
      // attachToRoot is false because instantiateItem fills the page first and then adds the root
      // to the container itself.
      rootView = inflater.inflate(R.layout.cast_onboarding_full_page, container, false);
      ButterKnife.bind(this, rootView);
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    void onOkButtonClicked() {
      if (listener != null) {
        listener.onOkClicked();
      }
    }

    void onSkipButtonClicked() {
      if (listener != null) {
        listener.onSkipClicked();
      }
    }
  }

  public interface Listener {
    void onSkipClicked();

    void onOkClicked();

    void onPagesReady();
  }

  /**
   * Keyed by page position. An entry is replaced each time the page at that position is
   * instantiated again.
   */
  @SuppressLint("UseSparseArrays")
  private Map<Integer, Animator> animators = new HashMap<>();

  /**
   * Every stored animator is cancelled and only the one for the given position is started again,
   * so at most one pointer animates at a time. A position with no stored animator simply stops all
   * of them.
   */
  void startAnimation(int position) {
    for (Integer key : animators.keySet()) {
      Animator a = animators.get(key);
      a.cancel();
      if (key == position) {
        a.start();
      }
    }
  }

  private Listener listener;

  private final Context context;
  private final LayoutInflater inflater;
  private final CastPresenter castManager;

  EasycastFullOnboardingAdapter(Context context, LayoutInflater inflater, CastPresenter castManager) {
    this.context = context;
    this.inflater = inflater;
    this.castManager = castManager;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return OnboardingPage.values().length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page's root view as its key object, so an identity comparison is
    // enough here.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewHolder viewHolder = new ViewHolder(container);
    // position indexes OnboardingPage.values() directly, so it must lie between 0 and getCount()
    // minus 1. With two pages, position 1 gives PAGE_2.
    OnboardingPage page = OnboardingPage.values()[position];

    viewHolder.imageView.setImageResource(page.imageResId);
    viewHolder.textView.setText(page.textResId);
    viewHolder.okButton.setText(page.okButtonTextResId);
    viewHolder.okButton.setBackgroundResource(page.okButtonBgResId);
    // A single visibility value drives the icon and both shadows, so they show or hide together.
    int castIconVisibility = page.castIconVisible ? View.VISIBLE : View.GONE;
    viewHolder.castIcon.setImageResource(castManager.getCastIconResId());
    viewHolder.castIcon.setVisibility(castIconVisibility);
    viewHolder.castIconShadow1.setVisibility(castIconVisibility);
    viewHolder.castIconShadow2.setVisibility(castIconVisibility);

    configurePointer(viewHolder.pointerView, position, page.animatorResId, page.pointerVerticalBias);

    // Each page gets a freshly inflated indicator container, so the dots never pile up. For
    // example, position 1 with two pages adds two indicators and selects only the second.
    for (int i = 0; i < getCount(); i++) {
      View indicator = inflater.inflate(R.layout.cast_full_onboarding_page_indicator, viewHolder.indicatorsContainer, false);
      indicator.setSelected(i == position);
      viewHolder.indicatorsContainer.addView(indicator);
    }
    container.addView(viewHolder.rootView);
    return viewHolder.rootView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // object is the root view that instantiateItem returned for this position.
    container.removeView((View) object);
  }

  /**
   * Makes onPagesReady fire only once per data set; notifyDataSetChanged clears it.
   */
  private boolean notifiedReady = false;

  @Override
  public void finishUpdate(ViewGroup container) {
    super.finishUpdate(container);
    if (listener == null) {
      return;
    }
    // Returns without notifying until the container holds at least as many children as there are
    // pages. With two entries, both pages must be present.
    if (container.getChildCount() < getCount()) {
      return;
    }
    if(!notifiedReady) {
      notifiedReady = true;
      listener.onPagesReady();
    }
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged. That
    // rebuilds the views and replaces the stored animators.
    return POSITION_NONE;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    notifiedReady = false;
  }

  private void configurePointer(View pointer, int position, int animatorResId, float bias) {
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pointer.getLayoutParams();
    // Sets where the pointer sits between its vertical constraints. 0.5 centres it, as on PAGE_1,
    // and PAGE_2 uses 0.25.
    params.verticalBias = bias;

    List<Animator> animators = new ArrayList<>();
    // Loads the page's animator six times, each as a separate AnimatorSet aimed at the pointer,
    // and plays them one after another so the gesture repeats six times. The cast requires the
    // animator resource to be a set.
    for (int i = 6; i > 0; i--) {
      AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorResId);
      set.setTarget(pointer);
      animators.add(set);
    }

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playSequentially(animators);
    // Stored under the page position so that startAnimation can find it.
    this.animators.put(position, animatorSet);
  }
}
