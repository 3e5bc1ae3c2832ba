/*
 * Static setters that write the three dependencies into TifService's fields. TifService.onCreate
 * relies on them having been called during the component's inject, before it uses zapiClient and
 * epgJobScheduler.
 */
package com.lanvonex.core.service;

import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.retrofit.ZapiClient;

public final class TifServiceMembersInjector {

    public static void injectZapiClient(TifService instance, ZapiClient zapiClient) {
        instance.zapiClient = zapiClient;
    }

    public static void injectEpgRepository(TifService instance, EpgCache epgRepository) {
        instance.epgRepository = epgRepository;
    }

    public static void injectEpgJobScheduler(TifService instance, EpgUpdateScheduler epgJobScheduler) {
        instance.epgJobScheduler = epgJobScheduler;
    }
}
