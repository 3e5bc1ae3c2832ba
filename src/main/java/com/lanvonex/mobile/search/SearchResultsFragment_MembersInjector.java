/*
 * Holds static setters that each write one dependency into a package-visible field of a
 * SearchResultsFragment. They check nothing and can run in any order, and repeating a call
 * overwrites that field. Some parameter names differ from the fields they fill, such as adapter
 * into searchResultsListAdapter and alertDialogFactory into alertDialogProvider.
 */
package com.lanvonex.mobile.search;

import app.base.DefaultAppConfig;
import app.channel.data.ChannelAvailabilityChecker;
import app.search.SearchPresenter;
import app.util2.DateFormatter;
import app.util2.DialogHelper;
import com.lanvonex.mobile.search.SearchResultsAdapter;

public final class SearchResultsFragment_MembersInjector {

    public static void injectSearchPresenter(SearchResultsFragment instance, SearchPresenter searchPresenter) {
        instance.searchPresenter = searchPresenter;
    }

    public static void injectSearchResultsListAdapter(SearchResultsFragment instance, SearchResultsAdapter adapter) {
        instance.searchResultsListAdapter = adapter;
    }

    public static void injectAlertDialogProvider(SearchResultsFragment instance, DialogHelper alertDialogFactory) {
        instance.alertDialogProvider = alertDialogFactory;
    }

    public static void injectFeatureToggles(SearchResultsFragment instance, DefaultAppConfig featureToggles) {
        instance.featureToggles = featureToggles;
    }

    public static void injectDateFormatter(SearchResultsFragment instance, DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    /**
     * The field is named channelMapper but holds a ChannelAvailabilityChecker.
     */
    public static void injectChannelMapper(SearchResultsFragment instance, ChannelAvailabilityChecker channelMapper) {
        instance.channelMapper = channelMapper;
    }

}
