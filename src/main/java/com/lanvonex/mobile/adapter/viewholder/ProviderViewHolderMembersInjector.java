/*
 * Writes a StringResolver and a ThumbnailUrlBuilder into a ProviderViewHolder's fields through two
 * independent static setters. Each is a plain assignment with no checks and no required order.
 */
package com.lanvonex.mobile.adapter.viewholder;

import com.lanvonex.core.util.ThumbnailUrlBuilder;

import app.util2.StringResolver;


public final class ProviderViewHolderMembersInjector {
  public static void injectStringUtils(ProviderViewHolder instance, StringResolver stringHelper) {
    instance.stringHelper = stringHelper;
  }

  public static void injectImageResolver(ProviderViewHolder instance,
      ThumbnailUrlBuilder logoUrlResolver) {
    instance.logoUrlResolver = logoUrlResolver;
  }
}
