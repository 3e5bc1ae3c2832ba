/*
 * Channel list fragment that reports list type 0, has the MainComponent passed on hub content
 * selection inject it, and is made through newInstance.
 */
package com.lanvonex.mobile.components.channel.list;

import app.di.component.MainComponent;

public class ChannelListFragment extends BaseChannelListFragment {

    @Override
    protected int getListType() {
        return 0;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    public static ChannelListFragment newInstance() {
        return new ChannelListFragment();
    }
}
