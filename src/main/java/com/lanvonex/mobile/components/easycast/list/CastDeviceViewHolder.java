/*
 * A row view for one media router route that acts as the passive view of a CastDevicePresenter.
 * bind hands the route to the presenter, which calls back setName, setDescription and setConnected
 * to fill the name, description and icon views. Clicks on the row reach onCastDeviceClicked
 * through the view binding and go on to the presenter, which also holds the click listener.
 */
package com.lanvonex.mobile.components.easycast.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mnet.player.R;
import com.lanvonex.core.util.ViewExtensionsKt;

import app.adapter.ItemViewHolder;

import androidx.mediarouter.media.MediaRouter;

public class CastDeviceViewHolder extends ItemViewHolder<MediaRouter.RouteInfo> implements CastDevicePresenter.View {
  private final CastDevicePresenter presenter;

  // Views
  TextView nameTextView;
  /**
   * These view fields are assigned by the view binding class. They are null before it runs and
   * after it unbinds.
   */
  TextView descriptionTextView;
  ImageView iconTextView;

  public interface ClickListener {
    void onDeviceSelected(MediaRouter.RouteInfo device);
  }

  private final Context context;

  public CastDeviceViewHolder(Context context, CastDevicePresenter presenter) {
    super(R.layout.cast_device_viewholder, context, presenter);
    this.presenter = presenter;
    this.context = context;

    // Attaching in the constructor gives the presenter a view before the first bind, which matters
    // because bindDevice returns early when no view is attached.
    presenter.attach(this);
  }

  void onCastDeviceClicked() {
    presenter.onDeviceClicked();
  }

  @Override
  protected void bind(MediaRouter.RouteInfo item) {
    presenter.bindDevice(item);
  }

  @Override
  public void setName(String name) {
    nameTextView.setText(name);
  }

  @Override
  public void setDescription(String description) {
    descriptionTextView.setText(description);
  }

  @Override
  public void setConnected(boolean connected) {
    // A connected route shows the TV icon, and any other route shows the connecting cast icon.
    if(connected) {
      iconTextView.setImageDrawable(ViewExtensionsKt.getVectorDrawable(context, R.drawable.ic_tv));
    } else {
      iconTextView.setImageDrawable(ViewExtensionsKt.getVectorDrawable(context, R.drawable.cast_connecting_3));
    }
  }

  public void setClickListener(ClickListener clickListener) {
    presenter.setClickListener(clickListener);
  }
}
