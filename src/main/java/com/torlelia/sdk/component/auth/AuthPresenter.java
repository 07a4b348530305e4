/*
 * Submits a real-name check for the current user. The name and ID are validated, then sent with
 * device info and the current token on an io thread, and the reply is handled on the Android main
 * thread. Success sets the static GameUserInfo.haveRealNameCard flag and calls the callback with
 * 0; failures only toast. The view must be an Android Context and must be attached before
 * realNameAuth is called.
 */
package com.torlelia.sdk.component.auth;

import android.content.Context;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.util.MapUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.torlelia.sdk.GameUserInfo;
import com.torlelia.sdk.bean.BeanJson;
import com.torlelia.sdk.http.GameServices;
import com.torlelia.sdk.util.StringUtils;

public class AuthPresenter implements AuthContract.Presenter {

    private AuthContract.View mView;

    @Override
    public void realNameAuth(String realName, String cardNumber, final Callback<Integer> callback) {
        // A name needs at least 2 characters and the ID exactly 18, so 17 or 19 characters are
        // both rejected before any request is made.
        if (StringUtils.length(realName) < 2) {
            view().toast("请输入真实姓名");
            return;
        }
        if (StringUtils.length(cardNumber) != 18) {
            view().toast("请输入18位身份证号码");
            return;
        }
        view().showLoading();
        // The token is read from the current DelegateSdk user when the call is made, and the view
        // is cast to Context to collect device info.
        MapUtils data = MapUtils.create()
                .putDevicesInfo((Context) view())
                .put("realname", realName)
                .put("idNo", cardNumber)
                .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());

        GameServices.gameApi().realNameAuth(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanJson>() {
                    @Override
                    public void accept(BeanJson beanJson) throws Exception {
                        // Replies that arrive after detach are dropped without touching the
                        // screen.
                        if (view() == null) return;
                        view().hideLoading();
                        if (BeanJson.isSuccess(beanJson)) {
                            GameUserInfo.haveRealNameCard = true;
                            view().toast("实名认证成功");
                            callback.call(0);
                        } else {
                            if (beanJson != null) {
                                // Codes 500 to 600 inclusive return with no toast and no callback,
                                // so the callback only ever runs with 0 on success and never on
                                // failure.
                                if (beanJson.getCode() >= 500 && beanJson.getCode() <= 600) {
                                    return;
                                }
                                view().toast(beanJson.getMessage());
                            } else {
                                view().toast("未知的错误");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        view().toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void attach(AuthContract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public AuthContract.View view() {
        return mView;
    }
}
