/*
 * Declares the account screen contract. The View offers toasts, loading control and account
 * actions. The Presenter validates and sends mobile binding, verification code, password change
 * and real-name requests, and reports success through an Integer callback.
 */
package com.torlelia.sdk.component.user;

import com.torlelia.framework.callback.Callback;
import com.torlelia.sdk.component.Contract;

public interface UserContract {
    interface View extends Contract.View{
        void toast(String message);
        void bindMobile(String mobile, String code);

        void getMobileCode(String mobile, Callback<Integer> callback);

        void modifyPassword(String oldPwd, String newPawd,String newPawdSure);

        void realNameAuth(String name, String code);

        void showLoading();

        void hideLoading();
    }
    interface Presenter extends Contract.Presenter<View>{

        void bindMobile(String mobile, String code);

        void getMobileCode(String mobile, Callback<Integer> callback);


        void modifyPassword(String oldPsw, String newPsw, String newPswRepeat, Callback<Integer> callback);

        void realNameAuth(String name, String code, Callback<Integer> callback);
    }
}
