package com.lanvonex.mobile.components.detail

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.ads.doubleclick.PublisherAdView

/**
 * The mini detail beside the player of MobileActivity: the now-playing programme's detail fragment in the
 * activity's mini-detail container, the TV side ad in its ad container.
 */
class PlayerMiniDetailView(private val fragmentManager: FragmentManager,
                           private val detailContainer: ViewGroup,
                           private val adContainer: ViewGroup) : MiniDetailPresenter.MiniDetailView {

    override fun setMiniDetailVisibility(visibility: Int) {
        detailContainer.visibility = visibility
    }

    override fun setAdVisibility(visibility: Int) {
        adContainer.visibility = visibility
    }

    override fun removeMiniDetail() {
        fragmentManager.findFragmentById(detailContainer.id)?.let {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun addAdView(ad: PublisherAdView) {
        adContainer.addView(ad)
    }

    override fun removeAdView(ad: PublisherAdView) {
        adContainer.removeView(ad)
    }

    override fun showMiniDetail(fragment: Fragment) {
        fragmentManager.beginTransaction().replace(detailContainer.id, fragment).commitAllowingStateLoss()
    }

    /** The mini detail goes with the local playable: with nothing playing here it is not kept. */
    override fun shouldKeepMiniDetail(): Boolean = false
}
