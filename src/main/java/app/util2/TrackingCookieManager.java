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
	private final l.y cookieStore;
	private final ZapiUrlProvider userIdentity;
	private final CookieManager cookieManager;
	private final DefaultAppConfig appConfig;
	private final VersionChecker deviceInfo;

	public TrackingCookieManager(final l.y cookieStore,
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

	void setCookie(Uri uri, String name, String value) {
		l.l_2 cookie;
		// Only the scheme and host of uri are used, so the cookie applies to the whole host
		// regardless of path or port.
		final l.t url = buildTargetUrl(uri);

		l.l_2.a builder = new l.l_2.a();
		builder.a(url.g());
		builder.c(name);
		builder.e(value);
		cookie = builder.a();

		final List<l.l_2> cookies = new ArrayList<>();
		cookies.add(cookie);
		cookieStore.f().a(url, cookies);
	}

	public String getPzuid() {
		Uri baseUri = userIdentity.getBaseUri();
		return findCookieValue(baseUri, "pzuid");
	}

	private l.t buildTargetUrl(final Uri uri) {
		l.t.a builder = new l.t.a();
		builder.d(uri.getScheme());
		builder.b(uri.getHost());
		return builder.a();
	}

	String findCookieValue(Uri uri, final String name) {
		final l.l_2 cookie = com.google.common.collect.q.a(getCookies(uri), new com.google.common.base.m_2<l.l_2>() {
			@Override
			public boolean apply(final l.l_2 input) {
				return input.e().equals(name);
			}
		}, null);
		// Null when no stored cookie for that host carries the name.
		return cookie != null ? cookie.i() : null;
	}

	private List<l.l_2> getCookies(final Uri uri) {
		final l.t url = buildTargetUrl(uri);
		return cookieStore.f().a(url);
	}

	/**
	 * Copies the cookies of the IVW tracking server into the webkit cookie manager.
	 */
	public void syncIvwCookies() {
		final Uri ivwServerUri = Uri.parse("http://ivw.example/cgi-bin/ivw/CP");

		// With tracking disabled the list is empty, so the steps below only wipe the webkit
		// cookies.
		final List<l.l_2> cookies = appConfig.isIvwTrackingEnabled() ? getCookies(ivwServerUri) : new ArrayList<l.l_2>();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Every webkit cookie is removed first, so afterwards it holds only the copied
			// tracking cookies. removeAllCookies exists only from Lollipop on.
			cookieManager.removeAllCookies(null);
		} else {
			cookieManager.removeAllCookie();

		}

		for (final l.l_2 cookie : cookies) {
			final String stringTargetUrl = cookie.a();
			final String stringCookieValue = cookie.toString();

			cookieManager.setCookie(stringTargetUrl, stringCookieValue);
		}

		CookieSyncManager.getInstance().sync();
	}

	public void setPzuid(final String pzuid) {
		setCookie(userIdentity.getBaseUri(), "pzuid", pzuid);

		if (deviceInfo.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			// flush() exists only from Lollipop on; older releases use CookieSyncManager.sync()
			// instead.
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager.getInstance().sync();
		}
	}
}
