/*
 * Makes blocking HTTP calls to endpoints under a base URL and turns each reply into a ZapiResponse
 * subtype. Each public method builds a URL, plus a form body for favorites, and hands it to
 * execute. execute runs the call on the injected OkHttpClient and parses the body with the shared
 * Gson. It turns failures into an error object set on a freshly created response. Callers get null
 * when neither parsing nor that fallback produces an object, and each call blocks the calling
 * thread until the reply is read.
 */
package com.lanvonex.core.service;

import android.text.TextUtils;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.SearchAvodResponse;
import com.lanvonex.core.service.response.SearchResponse;
import com.lanvonex.core.service.response.SearchTvodResponse;
import com.lanvonex.core.service.response.ZapiErrorResponse;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Deprecated
public class ZapiRequests {

    private static final String logTag = "g";

    /**
     * Prefix for every endpoint; each path appended to it begins with "/", so a trailing slash
     * here would produce a double slash.
     */
    private final String baseUrl;
    private final OkHttpClient httpClient;

    public ZapiRequests(OkHttpClient httpClient, String baseUrl) {
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    /**
     * The ad reply is marked successful exactly when no error object is attached; a null result
     * from execute is passed through unchanged.
     */
    public AdResponse fetchAd(AdStyle adStyle) {
        URL url = null;
        try {
            // The serialized style is appended as given: a style serializing to s yields a URL
            // ending in "/zapi/v2/ad/display?ad_style=s".
            String uri = baseUrl + "/zapi/v2/ad/display?ad_style=" + adStyle.serialized;
            url = new URL(uri);
        } catch (MalformedURLException e) {
            // A malformed base URL surfaces as an unchecked RuntimeException rather than as a
            // failed response.
            throw new RuntimeException();
        }

        AdResponse adResponse = execute(AdResponse.class, url, null, null, "GET");
        if (adResponse != null) {
            if (adResponse.getError() != null) {
                adResponse.setSuccess(false);
            } else {
                adResponse.setSuccess(true);
            }
        }

        return adResponse;
    }

    public ZapiResponse updateFavorites(List<String> favorites) {
        URL url = null;
        try {
            String uri = baseUrl + "/zapi/channels/favorites/update";
            url = new URL(uri);
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }

        FormBody.Builder postData = new FormBody.Builder();
        // Favorites go out as one comma-joined form field: ["a", "b", "c"] becomes cids=a,b,c, and
        // an empty list sends an empty value.
        postData.add("cids", org.apache.commons.lang3.StringUtils.join(favorites, ","));

        return execute(ZapiResponse.class, url, null, postData, "POST");
    }

    public SearchResponse search(String query, int start, int rows, String day, String tvSeriesId) {
        URL url = null;
        try {
            String enc = "UTF-8";
            // A null query is searched as the empty string instead of failing in URLEncoder.
            String queryVal = query == null ? "" : query;
            // URLEncoder applies form encoding, so "late news" becomes "late+news".
            String querySearch = URLEncoder.encode(queryVal, enc);
            // Example: query "late news", start 20, rows 10 yields
            // ".../zapi/program/search?query=late+news&start=20&rows=10&group=True" before the
            // optional parameters.
            StringBuilder buffer = new StringBuilder(baseUrl + "/zapi/program/search" +
                    "?query=" + querySearch +
                    "&start=" + ((Integer) start).toString() +
                    "&rows=" + ((Integer) rows).toString() +
                    "&group=True");
            // Both optional filters are added only when non-empty, with null and "" treated alike,
            // and their values are appended as given.
            if (!TextUtils.isEmpty(day)) {
                buffer.append("&time=" + day);
            }
            if (!Strings.isNullOrEmpty(tvSeriesId)) {
                buffer.append("&tv_series_id=" + tvSeriesId);
            }
            url = new URL(buffer.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }

        return execute(SearchResponse.class, url, null, null, "GET");
    }

    public SearchAvodResponse searchAvod(String query) {
        URL url = null;
        try {
            String enc = "UTF-8";
            String queryVal = query == null ? "" : query;
            String querySearch = URLEncoder.encode(queryVal, enc);
            // The base URL becomes part of the format pattern, and only the encoded query fills
            // its single %s.
            url = new URL(String.format(baseUrl + "/zapi/avod/videos/search?query=%s", querySearch));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }

        return execute(SearchAvodResponse.class, url, null, null, "GET");
    }

    public SearchTvodResponse searchTvod(String query, String providerId) {
        URL url = null;
        try {
            String enc = "UTF-8";
            // Mind the local names: queryVal holds the provider ID, appended as given, while pid
            // holds the search text, the only URL-encoded value; a null in either becomes the
            // empty string.
            String queryVal = providerId == null ? "" : providerId;
            String pid = query == null ? "" : query;
            String querySearch = URLEncoder.encode(pid, enc);
            url = new URL(String.format(baseUrl + "/zapi/vod/film/search?query=%s&provider=%s", querySearch, queryVal));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }

        return execute(SearchTvodResponse.class, url, null, null, "GET");
    }

    /**
     * Convenience overload that never attaches the raw JSON to the result; every public method in
     * this class calls this one.
     */
    private <T extends ZapiResponse> T execute(Class<T> clazz, URL url,
                                               Map<String, String> headers, FormBody.Builder postData,
                                               String method) {
        return execute(clazz, url, headers, postData, method, false);
    }

    private <T extends ZapiResponse> T execute(Class<T> clazz, URL url,
                                               Map<String, String> headers, FormBody.Builder postData,
                                               String method, boolean setJsonToResponse) {
        // callRes stays null unless parsing or one of the error fallbacks below creates an
        // instance, so null is a possible return.
        T callRes = null;
        RequestBody formBody = null;

        // A body is always built, empty when no form data is given, so POST and custom methods
        // always receive a non-null body; the GET branch does not use it.
        if (postData != null) {
            formBody = postData.build();
        } else {
            formBody = RequestBody.create(null, new byte[0]);
        }

        Request.Builder builder = new Request.Builder().url(url);
        if (method.equals("GET")) {
            builder.get();
        } else if (method.equals("POST")) {
            builder.post(formBody);
        } else {
            builder.method(method, formBody);
        }

        Request request = builder.build();
        Response response = null;
        String json = "";
        try {
            // The whole body is read into a string before any parsing, so the same text can be
            // parsed on success or logged on failure.
            response = httpClient.newCall(request).execute();
            Gson gson = GsonProvider.gson();
            json = response.body().string();
            if (response.isSuccessful()) {
                callRes = gson.fromJson(json, clazz);
                // The success flag is set here only for AvodVideo, SearchAvodResponse and
                // SearchTvodResponse; other types keep what the JSON or their class supplies, and
                // fetchAd sets its own.
                if (clazz == AvodVideo.class || clazz == SearchAvodResponse.class || clazz == SearchTvodResponse.class) {
                    callRes.setSuccess(true);
                }
            } else {
                Logger.debug(logTag, "request " + url.getPath() + " failed: " + json);
                // The error body is attached to a new empty instance made with the no-argument
                // constructor; for a type without one, such as AdResponse, newInstance throws
                // InstantiationException and the method returns null.
                ZapiErrorResponse errorResponse = gson.fromJson(json, ZapiErrorResponse.class);
                callRes = clazz.newInstance();
                callRes.setError(errorResponse);
            }
            // Only true through a direct six-argument call, since the five-argument overload
            // passes false.
            if (setJsonToResponse) {
                callRes.setJson(json);
            }
        } catch (ZapiException e) {
            // The shared client's ZapiExceptionInterceptor throws for every non-2xx response, so
            // the error branch above is not reached; the exception carries the parsed error code.
            Logger.debug(logTag, "request " + url.getPath() + " failed: " + e.getInternalCode());
            // Here too, a response type without a usable no-argument constructor leaves the result
            // null.
            try {
                callRes = clazz.newInstance();
                callRes.setError(new ZapiErrorResponse(e.getInternalCode()));
            } catch (IllegalAccessException | InstantiationException ex) {
            }
        } catch (SocketTimeoutException e) {
            // This catch must stay ahead of the IOException one, since SocketTimeoutException is a
            // subclass and would otherwise be handled there; timeouts map to error code 9000.
            Logger.debugWithThrowable(logTag, "request exception (SocketTimeoutException):", e);
            try {
                ZapiErrorResponse error = new ZapiErrorResponse(9000);
                callRes = clazz.newInstance();
                callRes.setError(error);
            } catch (IllegalAccessException | InstantiationException ex) {
            }
        } catch (IOException e) {
            Logger.debugWithThrowable(logTag, "request exception (IOException):", e);
            // The cause is matched by class-name text; a null cause throws inside the inner try
            // and leaves the name empty.
            String causeClassName = "";
            try {
                causeClassName = e.getCause().getClass().toString();
            } catch (Exception ex) {
            }
            // Only a cause whose class name contains "GaiException" gets error code 9001; any
            // other IOException is logged and null is returned.
            if (causeClassName.indexOf("GaiException") >= 0) {
                try {
                    ZapiErrorResponse error = new ZapiErrorResponse(9001);
                    callRes = clazz.newInstance();
                    callRes.setError(error);
                } catch (IllegalAccessException | InstantiationException ex) {
                }
            }
        } catch (IllegalAccessException e) {
            Logger.debugWithThrowable(logTag, "request exception (IllegalAccessException):", e);
        } catch (InstantiationException e) {
            Logger.debugWithThrowable(logTag, "request exception (InstantiationException):", e);
        } catch (JsonSyntaxException e) {
            // Malformed JSON on either branch is only logged, and since callRes was not yet
            // assigned, the method returns null.
            Logger.debugWithThrowable(logTag, "request exception (JsonSyntaxException):", e);
        } finally {
            // The body is closed on every path, including exceptions, so the connection is
            // released back to the client.
            if (response != null && response.body() != null) {
                response.body().close();
            }

        }

        return callRes;
    }
}
