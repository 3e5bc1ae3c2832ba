package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Amazon in-app purchase receipt, parsed from the receipt JSON stored with a pending
 * subscription.
 */
public class AmazonReceipt {
    @SerializedName("receiptId")
    private String receiptId;

    public String getReceiptId() {
        return receiptId;
    }
}
