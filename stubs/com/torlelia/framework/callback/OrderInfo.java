// Stand-in for the game framework's order result (the host program that loads this plug-in): what a
// finished payment hands back to the game.
package com.torlelia.framework.callback;

public class OrderInfo {

    private final int mStatus;
    private final String mOrderId;
    private final String mPrice;
    private final String mMessage;

    public OrderInfo(int status, String orderId, String price, String message) {
        mStatus = status;
        mOrderId = orderId;
        mPrice = price;
        mMessage = message;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getMessage() {
        return mMessage;
    }
}
