/*
 * Writes a MarqueeSizer and a Context into a MarqueeViewHolder's fields through two independent
 * static setters, each a plain assignment with no null check.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;

import com.lanvonex.mobile.image.MarqueeSizer;


public final class MarqueeViewHolderMembersInjector {
  public static void injectAdapterCallbacks(MarqueeViewHolder instance, MarqueeSizer snapHelper) {
    instance.snapHelper = snapHelper;
  }

  public static void injectContext(MarqueeViewHolder instance, Context context) {
    instance.context = context;
  }
}
