/*
 * Lets code outside this package build a TvodFilmPresenter, whose constructor is package-private,
 * and passes the four dependencies straight through in the same order.
 */
package com.lanvonex.mobile.components.tvod;

import app.util2.StringResolver;
import app.util2.ToastFactory;

import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.mobile.wishlist.WishlistStore;

public final class TvodFilmPresenterFactory {

    public static TvodFilmPresenter create(ZapiClient remoteService, WishlistStore wishlistStore, ToastFactory messageDisplayer, StringResolver networkChecker) {
        return new TvodFilmPresenter(remoteService, wishlistStore, messageDisplayer, networkChecker);
    }

}
