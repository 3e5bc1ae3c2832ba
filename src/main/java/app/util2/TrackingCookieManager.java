/*
 * Reads and writes cookies in the OkHttp client's cookie jar and mirrors them into the webkit
 * cookie manager. setCookie and getCookies both key the jar by a URL built from only the scheme
 * and host, so path and port play no part. The pzuid methods use the base URI from the injected
 * URL provider. syncIvwCookies replaces the webkit store's contents with the jar's cookies for the
 * tracking server, or with nothing when that tracking is off.
 */
package app.util2;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.base.DefaultAppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides functionality around persisted cookies.
 */
public class TrackingCookieManager {
	private final okhttp3.OkHttpClient cookieStore;
	private final ZapiUrlProvider userIdentity;
	private final CookieManager cookieManager;
	private final DefaultAppConfig appConfig;
	private final VersionChecker deviceInfo;

	public TrackingCookieManager(final okhttp3.OkHttpClient cookieStore,
							   final ZapiUrlProvider userIdentity,
							   final CookieManager cookieManager,
							   final DefaultAppConfig appConfig,
							   final VersionChecker deviceInfo) {
		this.cookieStore = cookieStore;
		this.userIdentity = userIdentity;
		this.cookieManager = cookieManager;
		this.appConfig = appConfig;
		this.deviceInfo = deviceInfo;
	}

	/**
	 * The cookie gets the URL host as its domain and OkHttp defaults for everything else, and is
	 * stored as if it came from a response for that URL.
	 */
	void setCookie(Uri uri, String name, String value) {
		okhttp3.Cookie cookie;
		final okhttp3.HttpUrl url = buildTargetUrl(uri);

		okhttp3.Cookie.Builder builder = new okhttp3.Cookie.Builder();
		builder.domain(url.host());
		builder.name(name);
		builder.value(value);
		cookie = builder.build();

		final List<okhttp3.Cookie> cookies = new ArrayList<>();
		cookies.add(cookie);
		cookieStore.cookieJar().saveFromResponse(url, cookies);
	}

	public String getPzuid() {
		Uri baseUri = userIdentity.getBaseUri();
		return findCookieValue(baseUri, "pzuid");
	}

	/**
	 * OkHttp throws here for a scheme other than http or https, or for a missing host.
	 */
	private okhttp3.HttpUrl buildTargetUrl(final Uri uri) {
		okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();
		builder.scheme(uri.getScheme());
		builder.host(uri.getHost());
		return builder.build();
	}

	String findCookieValue(Uri uri, final String name) {
		// Returns the value of the first cookie whose name matches exactly, or null when none
		// does.
		final okhttp3.Cookie cookie = com.google.common.collect.Iterables.find(getCookies(uri), new com.google.common.base.Predicate<okhttp3.Cookie>() {
			@Override
			public boolean apply(final okhttp3.Cookie input) {
				return input.name().equals(name);
			}
		}, null);
		return cookie != null ? cookie.value() : null;
	}

	private List<okhttp3.Cookie> getCookies(final Uri uri) {
		final okhttp3.HttpUrl url = buildTargetUrl(uri);
		return cookieStore.cookieJar().loadForRequest(url);
	}

	/**
	 * Copies the cookies of the IVW tracking server into the webkit cookie manager.
	 */
	public void syncIvwCookies() {
		final Uri ivwServerUri = Uri.parse("http://ivw.example/cgi-bin/ivw/CP");

		final List<okhttp3.Cookie> cookies = appConfig.isIvwTrackingEnabled() ? getCookies(ivwServerUri) : new ArrayList<okhttp3.Cookie>();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Every webkit cookie is removed first, so after the loop the store holds only the
			// copied cookies; with tracking off this just empties it.
			cookieManager.removeAllCookies(null);
		} else {
			cookieManager.removeAllCookie();

		}

		for (final okhttp3.Cookie cookie : cookies) {
			final String stringTargetUrl = cookie.domain();
			final String stringCookieValue = cookie.toString();

			// The cookie's domain serves as the target URL and its full string form as the value.
			cookieManager.setCookie(stringTargetUrl, stringCookieValue);
		}

		CookieSyncManager.getInstance().sync();
	}

	public void setPzuid(final String pzuid) {
		setCookie(userIdentity.getBaseUri(), "pzuid", pzuid);

		// Flushes the shared webkit CookieManager instance rather than the injected one used by
		// syncIvwCookies.
		if (deviceInfo.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager.getInstance().sync();
		}
	}
}
