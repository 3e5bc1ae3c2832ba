/*
 * Callback that receives the ZapiException when an operation fails.
 */
package com.lanvonex.core.service.retrofit;

public interface ErrorCallback {
    void onError(ZapiException exc);
}
