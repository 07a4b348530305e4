/*
 * Declares the login screen contract. The presenter runs login, registration, code and
 * password-reset requests, and the view shows toasts and loading and receives results through
 * login, regist, failedAutoLogin and the two get-code button callbacks.
 */
package com.torlelia.sdk.component.login;

import com.torlelia.sdk.component.Contract;
import com.torlelia.sdk.db.Account;

import java.util.List;

public interface LoginContract {

    interface View extends Contract.View {

        // show
        void toast(String msg);
        void showLoading();
        void hideLoading();


        // callback
        void login(String userId, String userToken, String account);
        void regist(String userId, String userToken, String account, String password);
        void failedAutoLogin();
        void disableMobileRegGetCodeButton();
        void disableMissPawdGetCodeButton();
    }

    interface Presenter extends Contract.Presenter<View> {

        void doLogin(String userName, String password, String userId, String userToken);

        void autoLogin(String userName, String password, String userId, String userToken);

        List<Account> accounts();

        void getMobileRegCode(String mobile);

        void doMobileReg(String mobile, String code, String pawd);

        void doQuickReg();

        public String getUserName();

        public String getPassword();

        void doNameReg(String name, String pawd);

        void getMissPawdCode(String mobile);

        void doMissPawd(String mobile, String code, String pawd);
    }
}
