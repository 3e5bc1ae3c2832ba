/*
 * Pairs a Shop with a purchase receipt string, as a Serializable value whose equality uses both.
 */
package com.lanvonex.core.model;

import java.io.Serializable;

public class PendingSubscription implements Serializable {

    public final Shop shop;
    public final String receipt;

    public PendingSubscription(Shop shop, String receipt) {
        this.shop = shop;
        this.receipt = receipt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PendingSubscription.class != o.getClass()) return false;

        final PendingSubscription that = (PendingSubscription) o;

        // Neither field is null-checked, so a null receipt here, or a null shop or receipt in
        // hashCode, throws NullPointerException. shop is compared by reference.
        if (!receipt.equals(that.receipt)) return false;
        return shop == that.shop;
    }

    @Override
    public int hashCode() {
        int result = shop.hashCode();
        result = 31 * result + receipt.hashCode();
        return result;
    }
}
