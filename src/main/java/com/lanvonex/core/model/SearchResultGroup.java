package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One group of an EPG program search result (the server groups the hits, e.g. per series).
 */
public class SearchResultGroup implements Serializable {
    @SerializedName("programs")
    public List<ProgramDetails> programList;
}
