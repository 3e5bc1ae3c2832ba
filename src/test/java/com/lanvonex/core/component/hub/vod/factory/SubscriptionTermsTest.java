/*
 * Checks SubscriptionTerms with the clock frozen at NOW_SECONDS and "sku-svod" as the only stored
 * subscription. The term and catalog helpers build nested JSON strings. The catalogs, movie and
 * status helpers parse those strings with the app's shared Gson into the model objects the checks
 * need. The assertions cover three areas: how the publish window and subscription decide
 * playability, how an ordered rental depends on its VodStatus, and how the mix of catalog types
 * gives the subscribable state and the subscription name.
 */
package com.lanvonex.core.component.hub.vod.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.model.TermsCatalog;
import com.lanvonex.core.model.VodMovie;
import com.lanvonex.core.model.VodStatus;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.mobile.MobileApp;

import app.base.AppSettings;
import app.util2.Clock;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VOD playability and subscription rules, on catalogs as the server sends them and the subscriptions the app stored. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTermsTest {

    /**
     * The fixed instant in seconds. The clock returns it times 1000 in milliseconds, so the
     * published_from and published_until values in the term JSON are seconds around 1_700_000_000.
     */
    private static final long NOW_SECONDS = 1_700_000_000L;
    private final Gson gson = GsonProvider.gson();
    private SubscriptionTerms terms;

    @Before
    public void setUp() {
        AppSettings settings = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getBootstrapper();
        // The assertions treat "sku-svod" as subscribed. A term carrying "sku-other" in the same
        // publish window is not playable.
        settings.setVodSubscriptionsUpdated(List.of("sku-svod"));
        // A frozen clock makes the window checks repeatable: "now" is always NOW_SECONDS * 1000
        // ms.
        terms = new SubscriptionTerms(settings, new Clock() {
            @Override
            public long getTimeMillis() {
                return NOW_SECONDS * 1000;
            }
        });
    }

    /**
     * The token is "t-" plus the type, so an svod term carries "t-svod", as the check on getToken
     * expects. A null name, from or until leaves its key out entirely instead of writing null. For
     * example, from == null gives no published_from key.
     */
    private static String term(String type, String sku, String name, Long from, Long until) {
        return "{\"vod_type\":\"" + type + "\",\"token\":\"t-" + type + "\",\"subscription_sku\":\"" + sku + "\""
                + (name == null ? "" : ",\"subscription_name\":\"" + name + "\"")
                + (from == null ? "" : ",\"published_from\":" + from)
                + (until == null ? "" : ",\"published_until\":" + until) + "}";
    }

    /**
     * With no terms this gives "terms":[], which is an empty catalog of that type.
     */
    private static String catalog(String type, String... terms) {
        return "{\"vod_type\":\"" + type + "\",\"terms\":[" + String.join(",", terms) + "]}";
    }

    private List<TermsCatalog> catalogs(String... catalogs) {
        // A TypeToken is needed because the element type of a generic List is erased at run time.
        return gson.fromJson("[" + String.join(",", catalogs) + "]", new TypeToken<List<TermsCatalog>>() { }.getType());
    }

    /**
     * Every movie gets the id "vm", which matches the teasable_id that status() writes.
     */
    private VodMovie movie(boolean preview, String... catalogs) {
        return gson.fromJson("{\"id\":\"vm\",\"preview\":" + preview + ",\"terms_catalog\":["
                + String.join(",", catalogs) + "]}", VodMovie.class);
    }

    private VodStatus status(String json) {
        // The caller passes the remaining fields without braces. For example, "\"ordered\":true"
        // becomes {"teasable_id":"vm","ordered":true}.
        return gson.fromJson("{\"teasable_id\":\"vm\"," + json + "}", VodStatus.class);
    }

    @Test
    public void aSubscribedTermPlaysOnlyInsideItsPublishWindow() {
        // A window from ten seconds before to ten seconds after now contains now.
        String open = term("svod", "sku-svod", "Demo VOD", NOW_SECONDS - 10, NOW_SECONDS + 10);
        assertTrue(terms.isPlayable(movie(false, catalog("svod", open)), null));
        // the bounds are exclusive and in seconds
        assertFalse(terms.isPlayable(movie(false, catalog("svod", term("svod", "sku-svod", null, NOW_SECONDS, NOW_SECONDS + 10))), null));
        // A term with no published_until is not playable, even inside its start bound.
        assertFalse("no upper bound", terms.isPlayable(movie(false, catalog("svod", term("svod", "sku-svod", null, NOW_SECONDS - 10, null))), null));
        assertFalse("not subscribed", terms.isPlayable(movie(false, catalog("svod", term("svod", "sku-other", null, NOW_SECONDS - 10, NOW_SECONDS + 10))), null));
        // only SVOD and AVOD catalogs give an active term
        assertNull(terms.findActiveTerm(catalogs(catalog("tvod", term("tvod", "sku-svod", null, NOW_SECONDS - 10, NOW_SECONDS + 10)))));
        // The tvod catalog comes first and has no terms, yet the svod term is still found behind
        // it.
        assertEquals("t-svod", terms.findActiveTerm(catalogs(catalog("tvod"), catalog("svod", open))).getToken());
    }

    @Test
    public void anOrderedMoviePlaysUntilItExpiresUnlessItIsAPreview() {
        // The SKU "none" matches no stored subscription, so only the VodStatus decides playability
        // here.
        String rental = catalog("tvod", term("tvod", "none", null, NOW_SECONDS - 10, NOW_SECONDS + 10));
        assertTrue(terms.isPlayable(movie(false, rental), status("\"ordered\":true,\"expired\":false")));
        assertFalse(terms.isPlayable(movie(false, rental), status("\"ordered\":true,\"expired\":true")));
        // When the status carries no expired field, the movie does not play.
        assertFalse("an unknown expiry", terms.isPlayable(movie(false, rental), status("\"ordered\":true")));
        assertFalse(terms.isPlayable(movie(false, rental), status("\"ordered\":false,\"expired\":false")));
        // A preview does not play even when it is ordered and not expired.
        assertFalse(terms.isPlayable(movie(true, rental), status("\"ordered\":true,\"expired\":false")));
        // Without a status the rental has nothing that makes it playable.
        assertFalse(terms.isPlayable(movie(false, rental), null));
    }

    @Test
    public void subscribableStateAndSubscriptionName() {
        // Svod together with avod counts as subscribable only. Svod together with est adds other
        // options.
        assertEquals(SubscribableState.ONLY_SUBSCRIBABLE, terms.getSubscribableState(catalogs(catalog("svod"), catalog("avod"))));
        assertEquals(SubscribableState.SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE,
                terms.getSubscribableState(catalogs(catalog("svod"), catalog("est"))));
        assertEquals(SubscribableState.NOT_SUBSCRIBABLE, terms.getSubscribableState(catalogs(catalog("tvod"))));
        // A null catalog list gives NOT_SUBSCRIBABLE rather than failing.
        assertEquals(SubscribableState.NOT_SUBSCRIBABLE, terms.getSubscribableState(null));

        // the last SVOD term names the subscription; without a name there the AVOD one does
        assertEquals("Second", terms.getSubscriptionName(catalogs(
                catalog("avod", term("avod", "a", "Free", null, null)),
                catalog("svod", term("svod", "s", "First", null, null), term("svod", "s", "Second", null, null)))));
        // The last svod term has no name, so the avod "Free" is returned, even though the avod
        // catalog comes after the svod one.
        assertEquals("Free", terms.getSubscriptionName(catalogs(
                catalog("svod", term("svod", "s", "First", null, null), term("svod", "s", null, null, null)),
                catalog("avod", term("avod", "a", "Free", null, null)))));
    }
}
