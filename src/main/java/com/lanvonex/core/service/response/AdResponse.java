/*
 * Ad reply holding the ad unit path, targeting data and a list of [width, height] pairs. The
 * nested Deserializer builds it from JSON by hand, accepting either one pair or a list of pairs
 * under "size". getAdSizes turns the stored pairs into AdSize objects for the ads SDK. The only
 * constructor takes all three values, so the class has no no-argument constructor for reflective
 * creation.
 */
package com.lanvonex.core.service.response;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.TargetInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdResponse extends ZapiResponse implements Serializable {

    @SerializedName("adUnitPath")
    private String adUnitId;

    @SerializedName("targeting")
    private TargetInfo targetInfo;

    @SerializedName("size")
    private List<List<Integer>> sizesList;

    /**
     * Each pair maps index 0 to width and index 1 to height; [[300,250],[320,50]] gives two sizes,
     * 300x250 and 320x50, in list order.
     */
    public AdSize[] getAdSizes() {
        final int size = sizesList.size();
        AdSize[] adSizes = new AdSize[size];

        for (int i = 0; i < size; i++) {
            adSizes[i] = new AdSize(sizesList.get(i).get(0), sizesList.get(i).get(1));
        }

        return adSizes;
    }

    public AdResponse(String adUnitId, TargetInfo targetInfo, List<List<Integer>> sizesList) {
        this.adUnitId = adUnitId;
        this.targetInfo = targetInfo;
        this.sizesList = sizesList;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<List<Integer>> getSizesList() {
        return sizesList;
    }

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    public static class Deserializer implements JsonDeserializer<AdResponse> {
        @Override
        public AdResponse deserialize(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context) throws JsonParseException {
            if (json != null && !json.isJsonNull() && json.isJsonObject()) {
                JsonObject advertisingJsonObj = (JsonObject) json;
                // Targeting and the unit path go through the context, so any adapter registered
                // for TargetInfo is applied; a missing key yields null.
                TargetInfo targetInfo = context.deserialize(advertisingJsonObj.get("targeting"), TargetInfo.class);
                String adUnitId = context.deserialize(advertisingJsonObj.get("adUnitPath"), String.class);
                List<List<Integer>> sizesList = new ArrayList<>();

                // "size" is either a list of [width, height] pairs or a single [width, height] pair
                JsonArray sizesJsonArray = advertisingJsonObj.getAsJsonArray("size");
                // The first element decides the shape: [300, 250] is a single pair and gives one
                // entry, while [[300,250],[728,90]] gives two; values past the second in a pair
                // are ignored.
                if (sizesJsonArray.get(0).isJsonArray()) {
                    for (int i = 0; i < sizesJsonArray.size(); i++) {
                        JsonArray sizesItemJsonArray = sizesJsonArray.get(i).getAsJsonArray();
                        List<Integer> sizes = new ArrayList<>();
                        int width = sizesItemJsonArray.get(0).getAsInt();
                        int height = sizesItemJsonArray.get(1).getAsInt();
                        sizes.add(width);
                        sizes.add(height);
                        sizesList.add(sizes);
                    }
                } else {
                    List<Integer> sizes = new ArrayList<>();
                    int width = sizesJsonArray.get(0).getAsInt();
                    int height = sizesJsonArray.get(1).getAsInt();
                    sizes.add(width);
                    sizes.add(height);
                    sizesList.add(sizes);
                }

                return new AdResponse(adUnitId, targetInfo, sizesList);
            } else {
                // Anything other than a JSON object, including JSON null, becomes a null
                // AdResponse.
                return null;
            }
        }
    }

}
