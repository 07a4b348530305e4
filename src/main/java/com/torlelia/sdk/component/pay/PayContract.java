/*
 * Declares the payment screen contract. The View takes toasts, loading control, an auth prompt,
 * the opened pay page, failures and order states. The Presenter starts a payment on a numbered
 * channel and queries an order's state.
 */
package com.torlelia.sdk.component.pay;

import com.torlelia.framework.callback.PayInfo;
import com.torlelia.sdk.component.Contract;

public interface PayContract {
    interface View extends Contract.View{
        void toast(String message);
        void showAuth();
        void openPay(String payUrl,String payOrderId);
        void openPay(boolean needRealName,String payUrl,String payOrderId);
        void failedPay(String message);

        /**
         * State is 1, 2 or 3, as PayPresenter reports it.
         */
        void onQueryState(int state, String message);

        void showLoading();

        void hideLoading();
        
    }
    interface Presenter extends Contract.Presenter<View>{
        int PAY_WAY_ALIPAY = 1;
        int PAY_WAY_WECHAT = 2;
        
        void startPay(int payChannel, PayInfo payInfo);

        void queryOrderState(String selfOrderId);



    }
}
