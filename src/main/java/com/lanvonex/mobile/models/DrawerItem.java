/*
 * Maps navigation drawer menu ids to drawer entries. It also flags which entries open as an
 * overlay, which here are only help, settings and account.
 */
package com.lanvonex.mobile.models;

import com.mnet.player.R;

public enum DrawerItem {

  HIGHLIGHTS(R.id.nav_highlights, false),
  CHANNELS(R.id.nav_channels, false),
  LIVE_PREVIEW(R.id.nav_live_preview, false),
  GUIDE(R.id.nav_guide, false),
  RECORDINGS(R.id.nav_recordings, false),
  HUBTYPE_RECORDINGS(R.id.nav_hubtype_recordings, false),
  UPSELL_RECORDINGS(R.id.nav_recordings_upsell, false),
  ON_DEMAND(R.id.nav_avod, false),
  TVOD(R.id.nav_tvod, false),
  VOD(R.id.nav_vod, false),
  SHOP(R.id.nav_shop, false),
  HELP(R.id.nav_help, true),
  SETTINGS(R.id.nav_settings, true),
  ACCOUNT(R.id.nav_account, true),
  /**
   * Its -1 id is a menu id that find can match.
   */
  NONE(-1, false);

  public final int id;
  public final boolean asOverlay;

  DrawerItem(int id, boolean asOverlay) {
    this.id = id;
    this.asOverlay = asOverlay;
  }

  /**
   * Scans every entry in declaration order. An unknown id falls back to CHANNELS, not NONE.
   */
  public static DrawerItem find(int id) {
    for (DrawerItem item : values()) {
      if (item.id == id) {
        return item;
      }
    }
    return CHANNELS;
  }

}
