/*
 * Binds one film teaser in a carousel row: its title, artwork, a play marker and a remaining-time
 * hint. bindTeaser uses the rentals list to decide whether tapping the artwork plays an existing
 * rental or selects the film through navigator.onTvodFilmSelected. Tapping the row itself always
 * selects the film. Tracking comes from TrackingProvider for the bound position, and onRecycled
 * restores the placeholder so a reused holder doesn't show stale artwork.
 */
package com.lanvonex.mobile.components.tvod;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.mobile.carousel.CarouselAdapter.CarouselListener;

import app.di.component.MainComponent;
import app.prefs.SessionStore;
import app.ui.holder.LayoutViewHolder;
import app.util2.StringResolver;
import app.util2.VersionChecker;

import java.util.ArrayList;
import java.util.List;

public class TvodTeaserViewHolder extends LayoutViewHolder {

    /**
     * Supplies the tracking object for an adapter position; bindTeaser captures the position at
     * bind time, and clicks report that value.
     */
    public interface TrackingProvider {

        TrackingObject getTrackingObject(int position);
    }

    LinearLayout container;
    TextView title;
    SimpleDraweeView image;
    TextView play;
    TextView timeRemaining;

    /**
     * Filled by the component.inject call in bind.
     */
    SessionStore config;
    TvodFilmHelper tvodHelper;
    StringResolver textValidator;
    VersionChecker versionChecker;

    private final CarouselListener navigator;
    private final TrackingProvider trackingProvider;
    /**
     * Rental clicks are ignored while this is empty.
     */
    private final String sourceName;

    public TvodTeaserViewHolder(ViewGroup container,
                                MainComponent component,
                                CarouselListener navigator,
                                TrackingProvider trackingProvider,
                                String sourceName) {
        super(R.layout.view_carrousel_item_tvod, container, component);

        this.navigator = navigator;
        this.trackingProvider = trackingProvider;
        this.sourceName = sourceName;
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Points the image at the local placeholder drawable through a res-scheme URI built from
        // its resource id.
        Uri placeholder = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.tvod_preview_placeholder))
                .build();
        image.setImageURI(placeholder);
    }

    @Override
    protected void bind(MainComponent component) {
        component.inject(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void bindTeaser(Teaser teaser, boolean full, final int position, List<TvodFilmRental> rentals) {
        if (full) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(layoutParams);
        }

        if (!TeasableType.TVOD_FILM.equals(teaser.getTeasableType())) {
            return;
        }
        if (teaser.getTeasable() == null) {
            return;
        }

        final TvodFilm film = (TvodFilm)teaser.getTeasable();
        if (film == null) {
            return;
        }

        // Artwork is set only for a non-blank URL; otherwise the view keeps its current image,
        // such as the recycle placeholder.
        String imageUrl = tvodHelper.buildImageUrl(config.getImageBaseUrl(), film);
        if (!textValidator.isBlank(imageUrl)) {
            image.setImageURI(Uri.parse(imageUrl));
        }

        // This is the same transition name TvodDetailsFragment gives its poster, so the two can be
        // paired in a shared-element transition.
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            image.setTransitionName(tvodHelper.buildTransitionName(film));
        }

        title.setText(film.title);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image joins the shared-element list only on API 21 and above and only when
                // it has a transition name; otherwise an empty list is passed.
                List<View> transitionViews = new ArrayList<>();
                if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) &&
                        !TextUtils.isEmpty(image.getTransitionName())) {
                    transitionViews.add(image);
                }
                navigator.onTvodFilmSelected(film, transitionViews,
                        trackingProvider.getTrackingObject(position));
            }
        });

        // Each branch resets the tag, click listener and visibility that the other branch sets,
        // because holders are reused across films.
        TvodFilmRental rental = tvodHelper.findRentalForFilm(film, rentals);
        if (rental != null) {
            image.setTag(rental);
            image.setOnClickListener(rentalClickListener);

            play.setVisibility(View.VISIBLE);

            // The time hint is shown only when the helper returns non-empty text.
            String timeHint = tvodHelper.getRemainingTimeHint(rental);
            if (!TextUtils.isEmpty(timeHint)) {
                timeRemaining.setText(timeHint);
                timeRemaining.setVisibility(View.VISIBLE);
            } else {
                timeRemaining.setVisibility(View.GONE);
            }
        } else {
            image.setTag(null);
            // Without a rental, tapping the artwork does the same as tapping the row.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<View> transitionViews = new ArrayList<>();
                    if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) &&
                            !TextUtils.isEmpty(image.getTransitionName())) {
                        transitionViews.add(image);
                    }
                    navigator.onTvodFilmSelected(film, transitionViews,
                            trackingProvider.getTrackingObject(position));
                }
            });

            play.setVisibility(View.GONE);
            timeRemaining.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the rental from the image tag and hands it to the navigator together with the source
     * name and the tvod screen tracking.
     */
    private View.OnClickListener rentalClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TvodFilmRental rental = (TvodFilmRental) view.getTag();

            if (TextUtils.isEmpty(sourceName)) {
                return;
            }

            navigator.onTvodRentalSelected(sourceName, rental, Screen.tvod);
        }
    };
}
