/*
 * Builds DetailFragment instances whose arguments Bundle describes what to show, under keys
 * prefixed with "details_bundle_". Each overload creates a new fragment and a new Bundle, writes
 * its inputs and the type under those keys, and attaches the Bundle before returning. The fragment
 * that reads these keys must use the same literal strings, because nothing shares them as
 * constants.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lanvonex.core.model.AvodVideo

import app.details.FragmentFactory

class DetailFragmentFactory : FragmentFactory {

    /**
     * Null channel or teaser cids are stored as null values, so the keys are present but empty.
     */
    override fun createFragment(channelCid: String?,
                                show: Long,
                                teaserCid: String?,
                                type: Int): Fragment {
        val fragment = DetailFragment()
        val args = Bundle()
        args.putLong("details_bundle_show_id", show)
        args.putString("details_bundle_channel_cid", channelCid)
        args.putString("details_bundle_teaser_cid", teaserCid)
        args.putInt("details_bundle_type", type)
        fragment.setArguments(args)
        return fragment
    }

    /**
     * The teaser cid key is never written here, so a reader of "details_bundle_teaser_cid" gets
     * its default value.
     */
    override fun createFragment(cid: String,
                                show: Long,
                                type: Int): Fragment {
        val fragment = DetailFragment()
        val args = Bundle()
        args.putLong("details_bundle_show_id", show)
        args.putString("details_bundle_channel_cid", cid)
        args.putInt("details_bundle_type", type)
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Only the video and the type are stored; the show id and channel keys stay absent.
     */
    override fun createFragment(avodVideo: AvodVideo,
                                type: Int): Fragment {
        val fragment = DetailFragment()
        val args = Bundle()
        args.putParcelable("details_bundle_avod_video", avodVideo)
        args.putInt("details_bundle_type", type)
        fragment.setArguments(args)
        return fragment
    }
}
