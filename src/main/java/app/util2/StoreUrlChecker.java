/*
 * Classifies the configured store URL by its prefix. Both checks read the prefix from
 * DefaultAppConfig on each call, and a null prefix throws a NullPointerException.
 */
package app.util2;

import app.base.DefaultAppConfig;

public class StoreUrlChecker {

    private final DefaultAppConfig user;

    StoreUrlChecker(DefaultAppConfig user) {
        this.user = user;
    }

    public boolean isAmazonStoreUrl() {
        return user.getMarketUrlPrefix().startsWith("http://www.amazon.com/gp/mas/dl/android?p=");
    }

    public boolean isMarketUrl() {
        return user.getMarketUrlPrefix().startsWith("market://details?id=");
    }
}
