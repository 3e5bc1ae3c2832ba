/*
 * Response holding the account object parsed from the JSON "account" field, parcelable along with
 * the fields inherited from ZapiResponse.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.AccountInfo;

public class AccountResponse extends ZapiResponse {
    @SerializedName("account")
    private AccountInfo accountInfo;

    public AccountResponse() {
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first and the Parcel constructor reads them first; the two
        // orders must match or every later read shifts.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.accountInfo, flags);
    }

    protected AccountResponse(Parcel in) {
        super(in);
        // The AccountInfo class loader lets the parcel resolve the nested parcelable's type when
        // the response is rebuilt.
        this.accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountResponse> CREATOR =
            new Parcelable.Creator<AccountResponse>() {
                @Override
                public AccountResponse createFromParcel(Parcel source) {
                    return new AccountResponse(source);
                }

                @Override
                public AccountResponse[] newArray(int size) {
                    return new AccountResponse[size];
                }
            };
}
