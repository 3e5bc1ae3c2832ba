/*
 * Builds and caches two Gson instances that differ only in whether null fields are written. Both
 * register the enum factory, the WatchIntentParams factory, and the same per-type deserializers
 * and serializers. The static gson and gsonFor accessors create each instance lazily on first
 * request. The instance methods wrap the cached Gson in a new GsonWrapper, so every GsonProvider
 * shares the same two Gson objects.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvonex.core.alexa.model.zapi.CallsignMapping;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.CreditsInfo;
import com.lanvonex.core.model.CreditsInfoJson;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.PageStyle;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.RecorderStatus;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TargetInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.VodSubscriptionResponse;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.VodResult;

public class GsonProvider {

    /**
     * Each instance is built on first use and then kept in a static field, so it is reused by
     * every caller and every provider instance.
     */
    private static Gson defaultGson = null;
    private static Gson serializingGson = null;

    private static Gson getDefaultGson() {
        if (defaultGson == null) {
            defaultGson = buildGson(false);
        }
        return defaultGson;
    }

    private static Gson getSerializingGson() {
        if (serializingGson == null) {
            serializingGson = buildGson(true);
        }
        return serializingGson;
    }

    /**
     * serializeAll only adds serializeNulls. With true, a null field is written as "field": null;
     * with false, it is left out. Every other registration is identical.
     */
    private static Gson buildGson(boolean serializeAll) {

        final GsonBuilder builder = new GsonBuilder();
        if (serializeAll) {
            builder.serializeNulls();
        }

        builder.registerTypeAdapterFactory(new GsonEnumFactory());
        // The WatchIntentParams adapter factory is obtained from that type's companion.
        builder.registerTypeAdapterFactory(WatchIntentParams.Companion.typeAdapter());

        builder.registerTypeAdapter(StreamType.class, new StreamType.Deserializer());
        builder.registerTypeAdapter(Availability.class, new Availability.Deserializer());
        builder.registerTypeAdapter(QualityLevel.class, new QualityLevel.Deserializer());
        builder.registerTypeAdapter(Gender.class, new Gender.Deserializer());
        builder.registerTypeAdapter(Shop.class, new Shop.Deserializer());
        builder.registerTypeAdapter(Bitrate.class, new Bitrate.Deserializer());
        // TargetInfo, Teaser, AdResponse, VodResult and VodSubscriptionResponse get no Serializer
        // below, so writing them is left to the other registered or built-in adapters.
        builder.registerTypeAdapter(TargetInfo.class, new TargetInfo.Deserializer());
        builder.registerTypeAdapter(TeasableType.class, new TeasableType.Deserializer());
        builder.registerTypeAdapter(Teaser.class, new Teaser.Deserializer());
        builder.registerTypeAdapter(RecorderStatus.class, new RecorderStatus.Deserializer());
        builder.registerTypeAdapter(AdResponse.class, new AdResponse.Deserializer());
        builder.registerTypeAdapter(CreditsInfo.class, new CreditsInfo.Deserializer());
        builder.registerTypeAdapter(CreditsInfoJson.class, new CreditsInfoJson.Deserializer());
        builder.registerTypeAdapter(AdStyle.class, new AdStyle.Deserializer());
        builder.registerTypeAdapter(VodResult.class, new VodResult.Deserializer());
        builder.registerTypeAdapter(VodSubscriptionResponse.class, new VodSubscriptionResponse.Deserializer());
        builder.registerTypeAdapter(PageStyle.class, new PageStyle.Deserializer());
        builder.registerTypeAdapter(CallsignMapping.class, new CallsignMapping.Deserializer());

        builder.registerTypeAdapter(StreamType.class, new StreamType.Serializer());
        builder.registerTypeAdapter(Availability.class, new Availability.Serializer());
        builder.registerTypeAdapter(QualityLevel.class, new QualityLevel.Serializer());
        builder.registerTypeAdapter(Gender.class, new Gender.Serializer());
        builder.registerTypeAdapter(Shop.class, new Shop.Serializer());
        builder.registerTypeAdapter(Bitrate.class, new Bitrate.Serializer());
        builder.registerTypeAdapter(TeasableType.class, new TeasableType.Serializer());
        builder.registerTypeAdapter(RecorderStatus.class, new RecorderStatus.Serializer());
        builder.registerTypeAdapter(CreditsInfo.class, new CreditsInfo.Serializer());
        builder.registerTypeAdapter(CreditsInfoJson.class, new CreditsInfoJson.Serializer());
        builder.registerTypeAdapter(AdStyle.class, new AdStyle.Serializer());
        builder.registerTypeAdapter(PageStyle.class, new PageStyle.Serializer());
        builder.registerTypeAdapter(CallsignMapping.class, new CallsignMapping.Serializer());

        return builder.create();

    }

    /**
     * Same as gsonFor(false): returns the shared instance that omits null fields.
     */
    @Deprecated
    public static Gson gson() {
        return gsonFor(false);
    }

    @Deprecated
    public static Gson gsonFor(boolean serializing) {
        // Passing true selects the instance that writes null fields.
        return serializing ? getSerializingGson() : getDefaultGson();
    }

    /**
     * Each call creates a new wrapper, but the Gson inside is the cached shared instance.
     */
    public GsonWrapper createWrapper(boolean serializing) {
        return new GsonWrapper(gsonFor(serializing));
    }

    /**
     * Same result as createWrapper(false).
     */
    public GsonWrapper createDefaultWrapper() {
        return new GsonWrapper(gsonFor(false));
    }

}
