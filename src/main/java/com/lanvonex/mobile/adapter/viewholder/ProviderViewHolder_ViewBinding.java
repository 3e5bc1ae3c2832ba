/*
 * Binds the tile container, logo, blurred background and label views from the source view into a
 * ProviderViewHolder, and nulls them on unbind. A missing id or an unexpected view type makes
 * construction fail. Unbinding is allowed once only.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;

public class ProviderViewHolder_ViewBinding implements Unbinder {
  private ProviderViewHolder target;

  public ProviderViewHolder_ViewBinding(ProviderViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.backgroundView, "field 'background'", SimpleDraweeView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderViewHolder target = this.target;
    // Unbind after unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.logo = null;
    target.background = null;
    target.label = null;
  }
}
