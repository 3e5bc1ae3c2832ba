package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ReceiverInfo;

import java.util.List;

/**
 * The cast receivers (set-top boxes) registered for the account. The receivers are not parcelled;
 * only the superclass fields are.
 */
public class ListReceiversResponse extends ZapiResponse {
    @SerializedName("receivers")
    private List<ReceiverInfo> receivers;

    public ListReceiversResponse() {
    }

    public List<ReceiverInfo> getReceivers() {
        return receivers;
    }
}
