/*
 * Looks up the channel list and swipe-refresh layout in the inflated fragment view, stores them
 * into the fragment's package-private fields and nulls them again on unbind.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

public class BaseChannelListFragment_ViewBinding implements Unbinder {
  private BaseChannelListFragment target;

  public BaseChannelListFragment_ViewBinding(BaseChannelListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.channelListView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelListView'", ChannelListView.class);
    target.customSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.channel_list_swiperefreshlayout, "field 'customSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    BaseChannelListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.channelListView = null;
    target.customSwipeRefreshLayout = null;
  }
}
