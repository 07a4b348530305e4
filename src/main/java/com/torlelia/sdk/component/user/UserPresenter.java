/*
 * Validates account form input and sends mobile binding, verification code, password change and
 * real-name requests for the attached view. Each method either toasts a validation message and
 * stops, or shows loading and builds a request from device info and the user token. It then calls
 * the game API on the io scheduler and handles the reply on the main thread. Success updates
 * static GameUserInfo state or calls the caller's callback with 0, and failures are toasted. The
 * view must be a Context, since it is cast to one.
 */
package com.torlelia.sdk.component.user;

import android.content.Context;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.MapUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.torlelia.sdk.GameUserInfo;
import com.torlelia.sdk.bean.BeanJson;
import com.torlelia.sdk.http.GameServices;
import com.torlelia.sdk.util.SignUtils;
import com.torlelia.sdk.util.StringUtils;

public class UserPresenter implements UserContract.Presenter {
    /**
     * Set by attach and cleared by detach.
     */
    UserContract.View mView;
    @Override
    public void modifyPassword(String oldPawd, String newPawd, String newPawdSure, final Callback<Integer> callback) {
        // Checks run in order and stop at the first failure: old password under 6 characters, new
        // password under 6, a new password that differs from its confirmation, then a new password
        // equal to the stored GameUserInfo password. A 5-character old password stops at the first
        // check whatever the new values are.
        if(StringUtils.length(oldPawd) < 6){
            view().toast("旧密码长度错误");
        } else if(StringUtils.length(newPawd) < 6) {
            view().toast("新密码长度错误");
        } else if(!StringUtils.equals(newPawd, newPawdSure)){
            view().toast("两次新密码不一致!");
        } else if(StringUtils.equals(GameUserInfo.getPassword(), newPawd)){
            view().toast("新密码不能与旧密码一样!");
        } else {
            view().showLoading();
            // Both passwords pass through SignUtils.putEncrypt and sign, and the signed result is
            // added with putSecret rather than as plain fields.
            MapUtils mapUtils = MapUtils.create()
                    .putDevicesInfo((Context) view())
                    .putSecret(
                            SignUtils.create()
                                    .putEncrypt("__originalPassword",oldPawd)
                                    .putEncrypt("__newPassword",newPawd)
                                    .sign()
                    )
                    .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());
            GameServices.gameApi().changePawd(mapUtils.buildHeader(),mapUtils.buildBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanJson>() {
                        @Override
                        public void accept(BeanJson beanJson) throws Exception {
                            // Loading is hidden first on every reply path, whether it succeeds or
                            // not.
                            view().hideLoading();
                            if (BeanJson.isSuccess(beanJson)) {
                                view().toast("密码修改成功");
                                // The callback runs only on success, so a failure gives the caller
                                // no callback.
                                callback.call(0);
                            } else {
                                if(beanJson != null) {
                                    // Server codes from 500 to 600 inclusive produce no toast, so
                                    // a 502 reply hides loading and shows no message.
                                    if (beanJson.getCode() < 500 || beanJson.getCode() > 600) {
                                        view().toast(beanJson.getMessage());
                                    }
                                } else {
                                    view().toast("未知的错误");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view().hideLoading();
                            view().toast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void bindMobile(final String mobile, String code) {
        // Length is the only check, so any mobile of 11 or more characters and any code of 6 or
        // more pass; a 12-character mobile is sent as is.
        if(StringUtils.length(mobile) < 11){
            view().toast("请输入11位手机号");
        } else if(StringUtils.length(code) < 6) {
            view().toast("请输入6位验证码");
        } else {
            // Loading is shown only after validation passes, so invalid input never leaves a
            // spinner.
            view().showLoading();
            MapUtils mapUtils = MapUtils.create()
                    .putDevicesInfo((Context) view())
                    .put("mobile", mobile)
                    .put("appId", DeviceUtils.getAppId((Context) view()))
                    .put("code", code)
                    .put("channelId", DeviceUtils.getChannelId((Context) view()))
                    .putHeader("token",DelegateSdk.delegate().getUserInfo().getToken());
            GameServices.gameApi().bindMobile(mapUtils.buildHeader(),mapUtils.buildBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanJson>() {
                        @Override
                        public void accept(BeanJson beanJson) throws Exception {
                            view().hideLoading();
                            if (BeanJson.isSuccess(beanJson)) {
                                view().toast("手机绑定成功");
                                // Success records the bound mobile in static GameUserInfo state,
                                // so later reads see it without another request.
                                GameUserInfo.haveMobile = true;
                                GameUserInfo.setMobile(mobile);
                            } else {
                                if(beanJson != null) {
                                    if (beanJson.getCode() < 500 || beanJson.getCode() > 600) {
                                        view().toast(beanJson.getMessage());
                                    }
                                } else {
                                    view().toast("未知的错误");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view().hideLoading();
                            view().toast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getMobileCode(String mobile, final Callback<Integer> callback) {
        // Only the mobile length is checked here. The callback is optional and is skipped when
        // null.
        if(StringUtils.length(mobile) < 11){
            view().toast("请输入11位手机号");
        } else {
            view().showLoading();
            MapUtils mapUtils = MapUtils.create()
                    .putDevicesInfo((Context) view())
                    .put("mobile", mobile)
                    .put("appId", DeviceUtils.getAppId((Context) view()))
                    .put("channelId", DeviceUtils.getChannelId((Context) view()))
                    .putHeader("token",DelegateSdk.delegate().getUserInfo().getToken());
            // The request sends the same device, app, channel and token fields as bindMobile,
            // without the code.
            GameServices.gameApi().bindMobileCode(mapUtils.buildHeader(),mapUtils.buildBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanJson>() {
                        @Override
                        public void accept(BeanJson beanJson) throws Exception {
                            view().hideLoading();
                            if (BeanJson.isSuccess(beanJson)) {
                                view().toast("验证码已经发送到您的手机");
                                if(callback != null) {
                                    callback.call(0);
                                }
                            } else {
                                if(beanJson != null) {
                                    if (beanJson.getCode() < 500 || beanJson.getCode() > 600) {
                                        view().toast(beanJson.getMessage());
                                    }
                                } else {
                                    view().toast("未知的错误");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view().hideLoading();
                            view().toast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void realNameAuth(String name, String code, final Callback<Integer> callback) {
        // The name needs at least 2 characters and the ID number exactly 18, so 17 or 19
        // characters are both rejected.
        if(StringUtils.length(name) < 2){
            view().toast("请输入真实姓名");
        } else if(StringUtils.length(code) != 18) {
            view().toast("请输入18位身份证号码");
        } else {
            view().showLoading();
            // This body carries only device info, name, ID number and the token header, with no
            // appId or channelId.
            MapUtils mapUtils = MapUtils.create()
                    .putDevicesInfo((Context) view())
                    .put("realname", name)
                    .put("idNo", code)
                    .putHeader("token",DelegateSdk.delegate().getUserInfo().getToken());
            GameServices.gameApi().realNameAuth(mapUtils.buildHeader(),mapUtils.buildBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanJson>() {
                        @Override
                        public void accept(BeanJson beanJson) throws Exception {
                            view().hideLoading();
                            if (BeanJson.isSuccess(beanJson)) {
                                // The flag is set before the toast and the callback, so code run
                                // by the callback sees the updated state.
                                GameUserInfo.haveRealNameCard = true;
                                view().toast("实名认证成功");
                                callback.call(0);
                            } else {
                                // The message of every failed reply is toasted here, with no
                                // exception for codes from 500 to 600.
                                view().toast(beanJson != null ? beanJson.getMessage() : "未知的错误");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Transport errors show the throwable's message and never call the
                            // callback.
                            view().hideLoading();
                            view().toast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void attach(UserContract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public UserContract.View view() {
        return mView;
    }
}
