// Stand-in for the game framework's pay request (the host program that loads this plug-in): what the
// game wants to buy; it travels to the pay screen as a Parcelable.
package com.torlelia.framework.callback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PayInfo implements Parcelable {

    private final String mProductId;
    private final String mProductName;
    private final String mProductDesc;
    /** Price as text, e.g. "6.00". */
    private final String mPrice;
    /** The game's own order id. */
    private final String mCpOrderId;

    public PayInfo(String productId, String productName, String productDesc, String price, String cpOrderId) {
        mProductId = productId;
        mProductName = productName;
        mProductDesc = productDesc;
        mPrice = price;
        mCpOrderId = cpOrderId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public String getPrice() {
        return mPrice;
    }

    /**
     * The order fields sent to the server (the price goes separately as "fee").
     */
    public Map<String, String> hashMap() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", mProductId);
        map.put("productName", mProductName);
        map.put("productDesc", mProductDesc);
        map.put("cpOrderId", mCpOrderId);
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductId);
        dest.writeString(mProductName);
        dest.writeString(mProductDesc);
        dest.writeString(mPrice);
        dest.writeString(mCpOrderId);
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
