/*
 * Connects an EasyCastDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that call fragment methods. It then reads the tablet flag from resources. The five clickable
 * views are also held here so that unbind can detach their listeners. unbind may run only once,
 * and after it the fragment's view fields are null.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mnet.player.R;

public class EasyCastDialogFragment_ViewBinding implements Unbinder {
  private EasyCastDialogFragment target;

  /**
   * Clickable views are kept in this object, apart from the target's fields, because unbind needs
   * them to clear listeners. Some of them, such as the overlay and the how-to links, have no field
   * in the fragment at all.
   */
  private View preselectedDeviceContainer;

  private View backgroundOverlay;

  private View defaultDeviceContainer;

  private View chromecastHowToLink;

  private View stbHowToLink;

  public EasyCastDialogFragment_ViewBinding(final EasyCastDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description when the id is not in
    // the layout, so a missing container stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.easycast_preselected_device_container, "field 'preselectedDeviceView' and method 'startEasycasting'");
    // The same container is both a field of the fragment and the click target that starts
    // easycasting.
    target.preselectedDeviceView = view;
    preselectedDeviceContainer = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not reach
    // startEasycasting twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startEasycasting();
      }
    });
    target.preselectedDeviceConnectingView = Utils.findRequiredView(source, R.id.easycast_preselected_device_connecting, "field 'preselectedDeviceConnectingView'");
    target.preselectedDeviceIcon = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_icon, "field 'preselectedDeviceIcon'", ImageView.class);
    target.preselectedDeviceName = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_name, "field 'preselectedDeviceName'", TextView.class);
    target.preselectedDeviceStatus = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_status, "field 'preselectedDeviceStatus'", TextView.class);
    // defaultDeviceIcon is bound as a TextView, not an ImageView, and the typed lookup fails if
    // the layout puts another view type under this id.
    target.defaultDeviceIcon = Utils.findRequiredViewAsType(source, R.id.easycast_default_device_icon, "field 'defaultDeviceIcon'", TextView.class);
    target.defaultDeviceName = Utils.findRequiredViewAsType(source, R.id.easycast_default_device_name, "field 'defaultDeviceName'", TextView.class);
    target.devicesList = Utils.findRequiredViewAsType(source, R.id.easycast_devices_list, "field 'devicesList'", RecyclerView.class);
    // The background overlay is bound only for its click, which closes the dialog; the fragment
    // keeps no field for it.
    view = Utils.findRequiredView(source, R.id.easycast_dialog_background_overlay, "method 'closeDialog'");
    backgroundOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_default_device_container, "method 'stopCasting'");
    defaultDeviceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopCasting();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_howto_link_chromecast, "method 'startChromecastHowToDialog'");
    chromecastHowToLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startChromecastHowToDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_howto_link_stb, "method 'startStbHowToDialog'");
    stbHowToLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startStbHowToDialog();
      }
    });

    // The tablet flag is read from the resources of the source view's context, so it follows that
    // context's resource qualifiers at bind time.
    Context context = source.getContext();
    Resources res  = context.getResources();
    target.isTablet = res.getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    EasyCastDialogFragment target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preselectedDeviceView = null;
    target.preselectedDeviceConnectingView = null;
    target.preselectedDeviceIcon = null;
    target.preselectedDeviceName = null;
    target.preselectedDeviceStatus = null;
    target.defaultDeviceIcon = null;
    target.defaultDeviceName = null;
    target.devicesList = null;

    // Clearing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer keep the fragment reachable.
    preselectedDeviceContainer.setOnClickListener(null);
    preselectedDeviceContainer = null;
    backgroundOverlay.setOnClickListener(null);
    backgroundOverlay = null;
    defaultDeviceContainer.setOnClickListener(null);
    defaultDeviceContainer = null;
    chromecastHowToLink.setOnClickListener(null);
    chromecastHowToLink = null;
    stbHowToLink.setOnClickListener(null);
    stbHowToLink = null;
  }
}
