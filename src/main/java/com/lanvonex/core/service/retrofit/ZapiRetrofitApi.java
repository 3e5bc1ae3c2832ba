/*
 * Bridges java.net cookie handling to the WebView cookie store. get() turns the stored cookie
 * string for a request URI into a single Cookie header, and put() copies each Set-Cookie or
 * Set-Cookie2 value from a response into the same store under the response URI. The CookieManager
 * given to the constructor is the only state.
 */
package com.lanvonex.core.service.retrofit;

import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Cookie handler for OkHttp's JavaNetCookieJar that passes cookies through to the WebView's
 * CookieManager, so HTTP requests and web views share one cookie store.
 */
public class ZapiRetrofitApi extends CookieHandler {
  private final CookieManager cookieManager;

  public ZapiRetrofitApi(CookieManager cookieManager) {
    this.cookieManager = cookieManager;
  }

  @Override
  public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
    String cookies = cookieManager.getCookie(uri.toString());
    if (cookies == null || cookies.isEmpty()) {
      // An empty map adds no Cookie header, so a URI with nothing stored is sent without one.
      return Collections.emptyMap();
    }
    return Collections.singletonMap("Cookie", Collections.singletonList(cookies));
  }

  @Override
  public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
    String url = uri.toString();
    for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
      String name = header.getKey();
      // Header names match regardless of case, and a null key is skipped rather than compared.
      if (name == null || !(name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2"))) {
        continue;
      }
      for (String value : header.getValue()) {
        cookieManager.setCookie(url, value);
      }
    }
  }
}
