/*
 * Callback pairing a typed success result with a ZapiException failure.
 */
package com.lanvonex.core.service.retrofit;

public interface ZapiCallback<T> {
    void onSuccess(T data);

    void onError(ZapiException exc);
}
