/*
 * Fills a carousel provider tile. bind sets a label to a count of available videos, shows the
 * provider logo both sharply and as a blurred background, and routes taps on the container to the
 * carousel listener. The constructor inflates the item layout and rejects a null data source or
 * listener. The url builder and string resolver are filled by component.inject in
 * bind(MainComponent). The view fields must be bound before bind(Teaser, String) runs.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.mnet.player.R;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.LogoResolution;
import com.lanvonex.mobile.carousel.CarouselAdapter;

import app.di.component.MainComponent;
import app.util2.StringResolver;
import app.ui.holder.LayoutViewHolder;

public class ProviderViewHolder extends LayoutViewHolder {

    /**
     * Receives every tap on the tile, with source passed through unchanged.
     */
    private final CarouselAdapter.CarouselListener navigator;
    /**
     * Read at each bind for the item count, and at tap time for the provider id.
     */
    private final ProviderData adapter;
    ViewGroup container;
    SimpleDraweeView logo;
    SimpleDraweeView background;
    TextView label;
    ThumbnailUrlBuilder logoUrlResolver;
    StringResolver stringHelper;
    private final String source;

    ProviderViewHolder(
            ViewGroup parent,
            ProviderData adapter,
            CarouselAdapter.CarouselListener carouselNavigator,
            MainComponent component,
            String source) {
        super(R.layout.view_carrousel_provider_item, parent, component);
        Preconditions.checkNotNull(adapter);
        this.adapter = adapter;
        Preconditions.checkNotNull(carouselNavigator);
        this.navigator = carouselNavigator;
        this.source = source;
    }

    @Override
    protected void bind(MainComponent component) {
        component.inject(this);
    }

    public void bind(Teaser teaser, String providerHashCode) {

        // A teaser of any other type leaves all views untouched, including a click listener set by
        // an earlier bind.
        if(!teaser.getTeasableType().equals(TeasableType.PROVIDER_TILE)){
            return;
        }

        // One item of the data source is left out of the count, so 5 items give 4. The value
        // serves both as the plural selector and as the format argument.
        int videos = adapter.getItemCount() - 1;
        label.setText(stringHelper.getQuantityFormattedString(R.plurals.avod_provider_available_videos_plurals, videos, videos));


        String url = logoUrlResolver.buildLogoUrl(teaser.getLogoToken(), new LogoResolution.ResolutionLogoHigh(true));
        // With a blank url neither image is updated, so both keep whatever an earlier bind loaded.
        if(!stringHelper.isBlank(url)){
            logo.setImageURI(Uri.parse(url));

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // The background reuses the logo url but blurs the decoded image with an iterative box
            // blur of radius 20.
            imageRequestBuilder.setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(20));
            com.facebook.imagepipeline.request.ImageRequest requestBuilder = imageRequestBuilder.build();

            com.facebook.drawee.controller.AbstractDraweeControllerBuilder draweeControllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            draweeControllerBuilder.setImageRequest(requestBuilder);
            // Handing over the current controller lets Fresco reuse it when the view is rebound,
            // rather than building a new one each time.
            draweeControllerBuilder.setOldController(background.getController());
            PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) draweeControllerBuilder).build();
            background.setController(controller);

        }

        // The listener is replaced on every provider-tile bind. A non-empty hash code selects the
        // provider tile; a null or empty one falls back to a teaser action for the data source's
        // provider id.
        container.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(providerHashCode)){
                navigator.onProviderTileSelected(providerHashCode, source);
            }
            else{
                navigator.onTeaserActionRequested(adapter.getProviderId(), source);
            }

        });
    }

    /**
     * Supplies the holder with the provider id used on tap and the item count used for the label.
     */
    public interface ProviderData {
        String getProviderId();

        int getItemCount();
    }
}
