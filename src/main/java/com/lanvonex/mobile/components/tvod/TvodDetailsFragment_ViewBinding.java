/*
 * Binds the detail screen's twelve views from the inflated layout into the fragment's fields and
 * clears them again on unbind. The base binding runs first in the constructor and last in unbind,
 * so base views are bound before these and released after them. Each lookup uses Butterknife's
 * findRequiredViewAsType, which fails when an id is missing or the view has another type.
 */
package com.lanvonex.mobile.components.tvod;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

public class TvodDetailsFragment_ViewBinding extends OverlayFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null marks the binding as released.
   */
  private TvodDetailsFragment fragment;

  public TvodDetailsFragment_ViewBinding(TvodDetailsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    // poster and upperContainer are both Fresco drawee views; updateView loads the sharp image
    // into the first and the blurred image into the second.
    fragment.poster = Utils.findRequiredViewAsType(source, R.id.tvod_details_poster_bg, "field 'poster'", SimpleDraweeView.class);
    fragment.upperContainer = Utils.findRequiredViewAsType(source, R.id.tvod_details_upper_container, "field 'upperContainer'", SimpleDraweeView.class);
    fragment.buttonWishlist = Utils.findRequiredViewAsType(source, R.id.tvod_details_wishlist, "field 'buttonWishlist'", TextView.class);
    fragment.buttonRent = Utils.findRequiredViewAsType(source, R.id.tvod_details_rent, "field 'buttonRent'", Button.class);
    fragment.buttonPlayTrailer = Utils.findRequiredViewAsType(source, R.id.tvod_details_play_trailer, "field 'buttonPlayTrailer'", TextView.class);
    fragment.iconPlayFilm = Utils.findRequiredViewAsType(source, R.id.tvod_details_play_icon, "field 'iconPlayFilm'", TextView.class);
    fragment.buttonClose = Utils.findRequiredViewAsType(source, R.id.tvod_details_close, "field 'buttonClose'", TextView.class);
    fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'titleTextView'", TextView.class);
    fragment.ratingStarsView = Utils.findRequiredViewAsType(source, R.id.details_rating_stars, "field 'ratingStarsView'", RatingBar.class);
    fragment.detailsPager = Utils.findRequiredViewAsType(source, R.id.details_pager, "field 'detailsPager'", ViewPager.class);
    fragment.detailsPagerTabs = Utils.findRequiredViewAsType(source, R.id.details_pager_tabs, "field 'detailsPagerTabs'", SlidingTabLayout.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_details, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TvodDetailsFragment fragment = this.fragment;
    // A second unbind throws instead of silently clearing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields drops the fragment's references to the released view hierarchy.
    fragment.poster = null;
    fragment.upperContainer = null;
    fragment.buttonWishlist = null;
    fragment.buttonRent = null;
    fragment.buttonPlayTrailer = null;
    fragment.iconPlayFilm = null;
    fragment.buttonClose = null;
    fragment.titleTextView = null;
    fragment.ratingStarsView = null;
    fragment.detailsPager = null;
    fragment.detailsPagerTabs = null;
    fragment.progressBar = null;

    super.unbind();
  }
}
