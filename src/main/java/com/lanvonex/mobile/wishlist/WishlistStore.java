/*
 * Stores the wishlist of TvodFilm as one Gson JSON string under a single key in a private
 * preferences file. saveWishlist replaces the whole list; getWishlist parses it back, and
 * getWishlistIds derives the set of film ids from it. One WishlistListener at a time is told about
 * any change to the preferences file.
 */
package com.lanvonex.mobile.wishlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.service.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WishlistStore {

    private final SharedPreferences preferences;
    private WishlistListener listener;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, and
     * without a strong reference this one could be collected.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private Gson gson = GsonProvider.gson();

    public interface WishlistListener {
        void onWishlistChanged();
    }

    public WishlistStore(Context context) {
        preferences = context.getSharedPreferences("tvod.prefs", Context.MODE_PRIVATE);
    }

    /**
     * Films that share an id collapse to one entry, and the set is empty when nothing has been
     * saved.
     */
    public Set<Long> getWishlistIds() {
        Set<Long> ids = new HashSet<>();
        for (TvodFilm wishlistFilm : getWishlist()) {
            ids.add(wishlistFilm.id);
        }
        return ids;
    }

    public void unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        preferenceListener = null;
        listener = null;
    }

    /**
     * Overwrites the stored list in full. apply writes to disk in the background but updates the
     * in-memory value at once, so getWishlist sees the new list right away. A null list is stored
     * as JSON null, which getWishlist then returns as null.
     */
    public void saveWishlist(List<TvodFilm> wishlist) {
        Type type = new TypeToken<List<TvodFilm>>() {
        }.getType();
        String wishlistJson = gson.toJson(wishlist, type);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("wishlist2", wishlistJson);
        edit.apply();
    }

    public List<TvodFilm> getWishlist() {
        // Before the first save, the key is absent and the empty list below is returned.
        String wishlistJson = preferences.getString("wishlist2", null);
        List<TvodFilm> wishlist = new ArrayList<>();
        if (wishlistJson != null) {
            Type type = new TypeToken<List<TvodFilm>>() {
            }.getType();
            wishlist = gson.fromJson(wishlistJson, type);
        }
        return wishlist;
    }

    /**
     * The callback fires for a change to any key in the file, not only the wishlist key, and it
     * reports no details of the change.
     */
    public void registerListener(final WishlistListener l) {
        listener = l;
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (listener != null) {
                    listener.onWishlistChanged();
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }
}
