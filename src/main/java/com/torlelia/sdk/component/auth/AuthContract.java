/*
 * Declares the real-name check screen: a view that shows toasts and a loading state, and a
 * presenter that submits a name and ID number.
 */
package com.torlelia.sdk.component.auth;

import com.torlelia.framework.callback.Callback;
import com.torlelia.sdk.component.Contract;

public interface AuthContract {

    interface View extends Contract.View {

        void toast(String msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends Contract.Presenter<View> {

        void realNameAuth(String realName, String cardNumber, Callback<Integer> callback);
    }
}
