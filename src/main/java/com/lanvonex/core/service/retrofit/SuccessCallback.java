/*
 * Callback that receives the typed result of a successful operation.
 */
package com.lanvonex.core.service.retrofit;

public interface SuccessCallback<T> {
    void onSuccess(T data);
}
