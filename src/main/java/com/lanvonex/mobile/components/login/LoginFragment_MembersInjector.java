/*
 * Static setters that each store one dependency in a package-visible field of a LoginFragment,
 * with no null check or other logic. A method name does not always match the field it sets:
 * injectStateCoordinator, for one, fills stringResolver, and the three scheduler setters fill the
 * loader fields.
 */
package com.lanvonex.mobile.components.login;

import app.util2.StringResolver;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;

public final class LoginFragment_MembersInjector {

  public static void injectLoginStatePresenter(LoginFragment instance, LoginStatePresenter loginHandler) {
    instance.loginHandler = loginHandler;
  }

  /**
   * Sets the stringResolver field to the given StringResolver.
   */
  public static void injectStateCoordinator(LoginFragment instance, StringResolver validator) {
    instance.stringResolver = validator;
  }

  public static void injectChannelHelper(LoginFragment instance, ChannelsUpdateScheduler channelLoader) {
    instance.channelLoader = channelLoader;
  }

  public static void injectEpgHelper(LoginFragment instance, EpgUpdateScheduler epgLoader) {
    instance.epgLoader = epgLoader;
  }

  public static void injectShopHelper(LoginFragment instance, CatalogUpdateScheduler shopDataLoader) {
    instance.shopDataLoader = shopDataLoader;
  }
}
