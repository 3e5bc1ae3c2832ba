/*
 * Collects search result groups from the "groups" JSON key and offers them as one flat list of
 * program details, together with a time string that callers set and read back. The class constants
 * are the values this code defines for that time string. Parceling writes the base fields, then
 * the time, then the groups, and the reading constructor follows the same order.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramDetails;
import com.lanvonex.core.model.SearchResultGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends ZapiResponse implements Serializable {

    public static final String SEARCH_TIME_PAST = "l";
    public static final String SEARCH_TIME_PRESENT = "e";
    public static final String SEARCH_TIME_FUTURE = "g";
    public static final String SEARCH_TIME_PAST_AND_PRESENT = "le";
    public static final String SEARCH_TIME_PRESENT_AND_FUTURE = "ge";
    public static final String SEARCH_TIME_PAST_AND_FUTURE = "ne";
    public static final String SEARCH_TIME_NO_TIME = "";

    @SerializedName("groups")
    private List<SearchResultGroup> searchResultGroups;
    private String time;

    public SearchResponse() {
    }

    /**
     * Builds a new list on each call by appending every group's program list in group order; for
     * example, groups holding 2 and 3 programs yield a list of 5. When the groups field is null or
     * empty, the result is an empty list rather than null.
     */
    public List<ProgramDetails> getSearchResults() {
        List<ProgramDetails> list = new ArrayList<>();
        if (searchResultGroups != null && !searchResultGroups.isEmpty()) {
            for (SearchResultGroup group : searchResultGroups) {
                list.addAll(group.programList);
            }
        }
        return list;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.time);
        dest.writeList(this.searchResultGroups);
    }

    protected SearchResponse(Parcel in) {
        super(in);
        this.time = in.readString();
        // A fresh list is created before readList fills it, so after unparceling the groups field
        // is never null.
        this.searchResultGroups = new ArrayList<>();
        in.readList(this.searchResultGroups, SearchResultGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchResponse> CREATOR = new Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return new SearchResponse(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };
}
