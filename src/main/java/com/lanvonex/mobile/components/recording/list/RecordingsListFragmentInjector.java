/*
 * Assigns a recordings list fragment's injected fields directly, one static overload per
 * dependency type. These cover the API client, network monitor, query loader, both adapters, item
 * divider and toast factory. Because the overloads are chosen by argument type, each type can map
 * to only one field.
 */
package com.lanvonex.mobile.components.recording.list;

import app.channel.RecordingQueryLoader;
import app.adapter.DelegateAdapter;
import app.util2.NetworkMonitor;
import app.util2.ToastFactory;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.views.recyclerview.ItemDividerDecoration;

public final class RecordingsListFragmentInjector {
  
  /**
   * The `ZapiClient` parameter lands in the fragment's `recordingService` field.
   */
  public static void inject(RecordingsListFragment instance, ZapiClient recordingService) {
    instance.recordingService = recordingService;
  }
  
  public static void inject(RecordingsListFragment instance, NetworkMonitor networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
  
  public static void inject(RecordingsListFragment instance, RecordingQueryLoader presenter) {
    instance.presenter = presenter;
  }
  
  public static void inject(RecordingsListFragment instance, DelegateAdapter adapter) {
    instance.adapter = adapter;
  }
  
  /**
   * Both adapters have their own overload, so passing a `RecordingsListAdapter` picks this one
   * rather than the `DelegateAdapter` overload.
   */
  public static void inject(RecordingsListFragment instance, RecordingsListAdapter itemAdapter) {
    instance.itemAdapter = itemAdapter;
  }
  
  public static void inject(RecordingsListFragment instance, ItemDividerDecoration itemDecoration) {
    instance.itemDecoration = itemDecoration;
  }
  
  public static void inject(RecordingsListFragment instance, ToastFactory messenger) {
    instance.messenger = messenger;
  }
}
