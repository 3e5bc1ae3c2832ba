/*
 * Vertical layout that builds its own content in code: two inflated header views stacked above a
 * horizontal RecyclerView carousel. The carousel takes its height, spacing and id from resources.
 * Only the code-only constructor exists, so the view cannot be inflated from XML, which needs the
 * Context and AttributeSet constructor.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mnet.player.R;
import com.lanvonex.core.util.SpacingItemDecoration;

public class CarouselLayout extends LinearLayout {
    public CarouselLayout(Context context) {
        super(context);

        buildLayout(context);
    }

    private void buildLayout(Context context) {
        // Vertical orientation makes the three addView calls at the end stack top to bottom:
        // provider header, then carousel header, then the list.
        setOrientation(LinearLayout.VERTICAL);

        // Teaser carousel (horizontal RecyclerView)
        RecyclerView recyclerView = new RecyclerView(context);
        // Passing false keeps items in normal left-to-right order rather than reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        );
        recyclerView.setLayoutManager(layoutManager);
        int carrouselItemHeight = getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_height);
        LayoutParams recyclerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, carrouselItemHeight);
        int spacing = getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding);
        // Only a bottom margin is set, at twice the item spacing, so an 8px spacing leaves a 16px
        // gap below the carousel.
        recyclerViewParams.setMargins(0, 0, 0, spacing * 2);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, true));
        recyclerView.setId(R.id.highlights_teaser_collection_carrousel);
        // Nested scrolling is off, so this list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // A fixed size fits the fixed resource height, so adapter content changes need not
        // re-measure the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Header provider
        RelativeLayout headerProvider = (RelativeLayout) inflater.inflate(R.layout.view_carrousel_provider_header, this, false);
        // The headers are inflated with attachToRoot false, so these explicit full-width,
        // wrap-height params are the ones addView applies below.
        LayoutParams headerProviderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Header carousel
        LinearLayout headerCarousel = (LinearLayout) inflater.inflate(R.layout.view_carousel_header, this, false);
        LayoutParams headerCarouselParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(headerProvider, headerProviderParams);
        addView(headerCarousel, headerCarouselParams);
        addView(recyclerView, recyclerViewParams);
    }

}
