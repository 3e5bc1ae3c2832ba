/*
 * Callback contract for content clicks. A click arrives as a bare id with a position, a Uri, or a
 * ProgramInfo, AvodVideo or TvodFilm with a list of transition views. Every callback also carries
 * the click's TrackingObject.
 */
package com.lanvonex.mobile;

import android.net.Uri;
import android.view.View;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.util.Tracking.TrackingObject;

import java.util.List;

public interface ContentClickListener {

    void onIdClicked(String id, long position, TrackingObject tracking);

    void onUriClicked(Uri link, TrackingObject tracking);

    void onProgramClicked(ProgramInfo program, List<View> transitionViews, TrackingObject tracking);

    void onAvodVideoClicked(AvodVideo avodVideo, List<View> transitionViews, TrackingObject tracking);

    void onTvodFilmClicked(TvodFilm tvodFilm, List<View> transitionViews, TrackingObject tracking);

}
