package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.service.response.ZapiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The TVOD watch list (wishlist) of one provider, as returned by the watch-list fetch, add and
 * remove calls. The films are not parcelled; only the superclass fields are.
 */
public class WatchListResponse extends ZapiResponse {
    @SerializedName("films")
    private List<TvodFilm> tvodWishlistFilms;

    /**
     * Starts empty, so getTvodWishlistFilms is non-null before any JSON is applied.
     */
    public WatchListResponse() {
        tvodWishlistFilms = new ArrayList<>();
    }

    public List<TvodFilm> getTvodWishlistFilms() {
        return tvodWishlistFilms;
    }
}
