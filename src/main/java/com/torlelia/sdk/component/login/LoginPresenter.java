/*
 * Drives the login and registration screens. Each public action checks input lengths, shows
 * loading, builds a request with MapUtils and sends it through GameServices on an io thread, then
 * handles the reply on the Android main thread. Successful logins and registrations write the
 * name, real name and password into the static GameUserInfo, save the account through
 * AccountDataBase and report back through the view's login or regist callback. The attached view
 * must also be an Android Context, since it is cast to one for device info and the database. The
 * reply handlers check view() first and stop once detach has cleared it.
 */
package com.torlelia.sdk.component.login;

import android.content.Context;
import android.text.TextUtils;

import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.MapUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.torlelia.sdk.GameUserInfo;
import com.torlelia.sdk.bean.BeanAuto;
import com.torlelia.sdk.bean.BeanJson;
import com.torlelia.sdk.bean.BeanUser;
import com.torlelia.sdk.db.Account;
import com.torlelia.sdk.db.AccountDataBase;
import com.torlelia.sdk.http.GameServices;
import com.torlelia.sdk.reyun.ReyunSdk;
import com.torlelia.sdk.util.SignUtils;
import com.torlelia.sdk.util.StringUtils;

import java.security.SecureRandom;
import java.util.List;

public class LoginPresenter implements LoginContract.Presenter {


    /**
     * The attached view, or null before attach and after detach. Callbacks read it through view()
     * when the reply arrives rather than capturing it, so a detached screen is not touched.
     */
    private LoginContract.View mView;

    /**
     * Re-validates a stored token by sending it as a header to the update endpoint along with app,
     * channel and device info. Unlike doLogin it runs no length checks and never shows loading
     * itself. It needs an attached view, since view() is cast to Context while the request is
     * built.
     */
    @Override
    public void autoLogin(final String userName, final String password, String id, final String token) {

        // Only the token identifies the user here; no name or password is sent.
        MapUtils data = MapUtils.create()
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .putDevicesInfo((Context) view())
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .putHeader("token", token);
        GameServices.gameApi().update(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanAuto>() {
                    @Override
                    public void accept(BeanAuto user) throws Exception {
                        // Reply arrived after detach, so it is dropped.
                        if (view() == null) return;
                        view().hideLoading();
                        // On success the uid comes from the reply, but the token passed in is the
                        // one saved and reported, because no token is read from the BeanAuto
                        // reply.
                        if (BeanAuto.isSuccess(user)) {
                            GameUserInfo.setUserName(user.getData().getName());
                            GameUserInfo.setRealName(user.getData().getRealName());
                            GameUserInfo.setPassword(password);
                            AccountDataBase.getInstance((Context) view()).saveUser(
                                    userName, password,
                                    user.getData().getUid(), token,
                                    user.getData().getMobile());
                            view().login(user.getData().getUid(), token, userName);
                        } else {
                            // Any unsuccessful reply, whatever its code, and any request error
                            // below both end in failedAutoLogin without a toast.
                            view().failedAutoLogin();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view() == null) return;
                        view().failedAutoLogin();
                    }
                });
    }

    /**
     * Validates first: a name or password shorter than 6 characters is rejected with a toast, so a
     * 5-character password never reaches the server. If both uid and token are non-empty, the
     * token is tried against the update endpoint first. Any unsuccessful reply or error then falls
     * back to postLogin with the name and password. With either value missing, it goes straight to
     * postLogin.
     */
    @Override
    public void doLogin(final String userName, final String password, final String uid, final String token) {
        if (StringUtils.length(userName) < 6) {
            view().toast("用户名长度错误");
            return;
        }
        if (StringUtils.length(password) < 6) {
            view().toast("密码长度错误");
            return;
        }
        view().showLoading();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            MapUtils data = MapUtils.create()
                    .put("appId", DeviceUtils.getAppId((Context) view()))
                    .putDevicesInfo((Context) view())
                    .put("channelId", DeviceUtils.getChannelId((Context) view()))
                    .putHeader("token", token);
            GameServices.gameApi().update(data.buildHeader(), data.buildBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanAuto>() {
                        @Override
                        public void accept(BeanAuto user) throws Exception {
                            if (view() == null) return;
                            // Loading is hidden here even on the fallback path. postLogin's own
                            // handlers hide it again once the password login replies.
                            view().hideLoading();
                            if (BeanAuto.isSuccess(user)) {
                                GameUserInfo.setRealName(user.getData().getRealName());
                                GameUserInfo.setUserName(user.getData().getName());
                                GameUserInfo.setPassword(password);
                                AccountDataBase.getInstance((Context) view()).saveUser(
                                        userName, password,
                                        user.getData().getUid(), token,
                                        user.getData().getMobile());
                                view().login(user.getData().getUid(), token, userName);

                            } else {
                                postLogin(userName, password, uid, token);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors on the token check are not shown; the password login is tried
                            // instead, and loading stays visible until its reply arrives.
                            postLogin(userName, password, uid, token);
                        }
                    });

        } else {
            postLogin(userName, password, uid, token);
        }
    }

    /**
     * Password login shared by both doLogin paths. It returns without a request if the view is
     * already gone, which also covers fallbacks that arrive after detach. The password is placed
     * only through SignUtils.putEncrypt and putSecret, not as a plain body field, and the uid and
     * token parameters are not sent.
     */
    private void postLogin(final String userName, final String password, String uid, String token) {
        if (view() == null) return;
        MapUtils data = MapUtils.create()
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .put("name", userName)
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .putSecret(SignUtils.create().putEncrypt("password", password).sign())
                .putDevicesInfo((Context) view());
        GameServices.gameApi().login(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanUser>() {
                    @Override
                    public void accept(BeanUser user) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        // Here the token that is saved and passed to login comes from the reply,
                        // replacing whatever token the caller held.
                        if (BeanUser.isSuccess(user)) {
                            GameUserInfo.setRealName(user.getData().getRealName());
                            GameUserInfo.setUserName(user.getData().getName());
                            GameUserInfo.setPassword(password);
                            AccountDataBase.getInstance((Context) view()).saveUser(
                                    userName, password,
                                    user.getData().getUid(), user.getData().getToken(),
                                    user.getData().getMobile());
                            view().login(user.getData().getUid(), user.getData().getToken(), userName);
                        } else {
                            // Failure handling shared by these handlers: a null reply toasts a
                            // generic error, and a code from 500 to 600 inclusive returns silently
                            // with loading already hidden, so 503 shows nothing. Any other code,
                            // such as 401, toasts the server message.
                            if (user != null) {
                                if (user.getCode() >= 500 && user.getCode() <= 600) {
                                    return;
                                }
                                view().toast(user.getMessage());
                            } else {
                                view().toast("未知的错误");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Request errors, such as a lost connection, hide loading and toast the
                    // throwable's message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        view().toast(throwable.getMessage());
                    }
                });
    }

    /**
     * Reads the saved accounts from AccountDataBase, using the view as Context, and returns the
     * list directly on the calling thread; this needs an attached view.
     */
    @Override
    public List<Account> accounts() {
        Context context = (Context) view();
        return AccountDataBase.getInstance(context).getAccounts();
    }

    /**
     * Requests a verification code for mobile registration, sending only the mobile with no app,
     * channel or device fields. The check rejects fewer than 11 characters but lets longer input
     * through, so 12 characters are sent.
     */
    @Override
    public void getMobileRegCode(String mobile) {
        if (StringUtils.length(mobile) < 11) {
            view().toast("请输入11位手机号");
            return;
        }
        view().showLoading();
        MapUtils data = MapUtils.create()
                .put("mobile", mobile);
        GameServices.gameApi().mobileRegCode(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanJson>() {
                    @Override
                    public void accept(BeanJson beanJson) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        if (BeanJson.isSuccess(beanJson)) {
                            view().toast("验证码已发送");
                            // Only a successful send disables the get-code button; a failure
                            // leaves it as it was.
                            view().disableMobileRegGetCodeButton();
                        } else {
                            if (beanJson != null) {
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

    /**
     * Registers by mobile, code and password after length checks of at least 11, 6 and 6
     * characters. No maximum is checked, so a 7-character code passes. On success the mobile
     * number, not the server's name, is saved as the account name and handed to regist together
     * with the password.
     */
    @Override
    public void doMobileReg(final String mobile, String code, final String pawd) {
        if (StringUtils.length(mobile) < 11) {
            view().toast("请输入11位手机号");
            return;
        }
        if (StringUtils.length(code) < 6) {
            view().toast("请输入6位验证码");
            return;
        }
        if (StringUtils.length(pawd) < 6) {
            view().toast("请输入6-20位密码");
            return;
        }
        view().showLoading();
        MapUtils data = MapUtils.create()
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .put("mobile", mobile)
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .put("code", code)
                .putSecret(SignUtils.create()
                        .putEncrypt("password", pawd)
                        .sign())
                .putDevicesInfo((Context) view());
        GameServices.gameApi().mobileReg(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanUser>() {
                    @Override
                    public void accept(BeanUser user) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        if (BeanUser.isSuccess(user)) {
                            // Clears the real name held in GameUserInfo so the new account does
                            // not show the previous one's, and records regMethod as mobile in
                            // ReyunSdk.
                            GameUserInfo.setRealName("");
                            GameUserInfo.setUserName(user.getData().getName());
                            GameUserInfo.setPassword(pawd);
                            ReyunSdk.put("regMethod", "mobile");
                            AccountDataBase.getInstance((Context) view()).saveUser(
                                    mobile, pawd,
                                    user.getData().getUid(), user.getData().getToken(),
                                    user.getData().getMobile());
                            view().regist(user.getData().getUid(), user.getData().getToken(), mobile, pawd);
                        } else {
                            if (user != null) {
                                if (user.getCode() >= 500 && user.getCode() <= 600) {
                                    return;
                                }
                                view().toast(user.getMessage());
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

    /**
     * One-tap registration with no user input: a generated name and 6-digit password are sent, and
     * on success both are saved and passed to regist.
     */
    @Override
    public void doQuickReg() {
        view().showLoading();
        // Generated once and captured, so the request, the saved account and regist all get the
        // same values; calling getUserName or getPassword again would produce new ones.
        final String name = getUserName();
        final String pawd = getPassword();
        MapUtils data = MapUtils.create()
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .put("name", name)
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .putSecret(SignUtils.create()
                        .putEncrypt("password", pawd)
                        .sign())
                .putDevicesInfo((Context) view());
        GameServices.gameApi().quickReg(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BeanUser>() {
                            @Override
                            public void accept(BeanUser user) throws Exception {
                                if (view() == null) return;
                                // Exceptions thrown while handling the reply are printed here and
                                // end the handler, instead of reaching the error consumer below.
                                try {
                                    view().hideLoading();
                                    if (BeanUser.isSuccess(user)) {
                                        GameUserInfo.setRealName("");
                                        GameUserInfo.setUserName(user.getData().getName());
                                        GameUserInfo.setPassword(pawd);
                                        // Recorded as name, the same value doNameReg uses, so
                                        // quick and named registrations look alike in ReyunSdk.
                                        ReyunSdk.put("regMethod", "name");
                                        AccountDataBase.getInstance((Context) view()).saveUser(
                                                name, pawd,
                                                user.getData().getUid(), user.getData().getToken(),
                                                user.getData().getMobile());
                                        view().regist(user.getData().getUid(), user.getData().getToken(), name, pawd);
                                    } else {
                                        if (user != null) {
                                            if (user.getCode() >= 500 && user.getCode() <= 600) {
                                                return;
                                            }
                                            view().toast(user.getMessage());
                                        } else {
                                            view().toast("未知的错误");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (view() == null) return;
                                view().hideLoading();
                                view().toast(throwable.getMessage());
                            }
                        });
    }

    /**
     * Builds a name from JW followed by the current time in milliseconds. Two calls in the same
     * millisecond therefore return the same name, and the digits keep it well over the 6-character
     * minimum that doNameReg applies.
     */
    @Override
    public String getUserName() {
        return "JW" + System.currentTimeMillis();
    }

    /**
     * Appends six independent SecureRandom digits from 0 to 9 as text, so leading zeros survive:
     * the draws 0,4,7,0,2,9 give 047029. The result is one of 1,000,000 values and is always
     * exactly 6 characters long.
     */
    @Override
    public String getPassword() {
        String strRand = "";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            strRand += random.nextInt(10);
        }
        return strRand;
    }


    /**
     * Registers a chosen name and password, both needing at least 6 characters. The toasts mention
     * an upper bound of 20, but no maximum is checked here, so 25 characters pass. The reply
     * handling matches doQuickReg, except that exceptions are caught without printing.
     */
    @Override
    public void doNameReg(final String name, final String pawd) {
        if (StringUtils.length(name) < 6) {
            view().toast("请输入6-20位用户名");
            return;
        }
        if (StringUtils.length(pawd) < 6) {
            view().toast("请输入6-20位密码");
            return;
        }
        view().showLoading();
        MapUtils data = MapUtils.create()
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .put("name", name)
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .putSecret(SignUtils.create()
                        .putEncrypt("password", pawd)
                        .sign())
                .putDevicesInfo((Context) view());
        GameServices.gameApi().nameReg(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanUser>() {
                    @Override
                    public void accept(BeanUser user) throws Exception {
                        if (view() == null) return;
                        try {
                            view().hideLoading();
                            if (BeanUser.isSuccess(user)) {
                                GameUserInfo.setRealName("");
                                GameUserInfo.setUserName(user.getData().getName());
                                ReyunSdk.put("regMethod", "name");
                                GameUserInfo.setPassword(pawd);
                                AccountDataBase.getInstance((Context) view()).saveUser(
                                        name, pawd,
                                        user.getData().getUid(), user.getData().getToken(),
                                        user.getData().getMobile());
                                view().regist(user.getData().getUid(), user.getData().getToken(), name, pawd);
                            } else {
                                if (user != null) {
                                    if (user.getCode() >= 500 && user.getCode() <= 600) {
                                        return;
                                    }
                                    view().toast(user.getMessage());
                                } else {
                                    view().toast("未知的错误");
                                }
                            }
                        } catch (Exception e) {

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

    /**
     * Same flow as getMobileRegCode against the missPawdCode endpoint, disabling the MissPawd
     * get-code button on success.
     */
    @Override
    public void getMissPawdCode(String mobile) {
        if (StringUtils.length(mobile) < 11) {
            view().toast("请输入11位手机号");
            return;
        }
        view().showLoading();
        MapUtils data = MapUtils.create()
                .put("mobile", mobile);
        GameServices.gameApi().missPawdCode(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanJson>() {
                    @Override
                    public void accept(BeanJson json) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        if (BeanJson.isSuccess(json)) {
                            view().toast("验证码已发送");
                            view().disableMissPawdGetCodeButton();
                        } else {
                            if (json != null) {
                                if (json.getCode() >= 500 && json.getCode() <= 600) {
                                    return;
                                }
                                view().toast(json.getMessage());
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

    /**
     * Resets the password for a mobile using a code. The length checks mirror doMobileReg, but
     * appId is not sent. A success only toasts: nothing is saved locally and no login callback
     * runs.
     */
    @Override
    public void doMissPawd(final String mobile, String code, final String pawd) {
        if (StringUtils.length(mobile) < 11) {
            view().toast("请输入11位手机号");
            return;
        }
        if (StringUtils.length(code) < 6) {
            view().toast("请输入6位验证码");
            return;
        }
        if (StringUtils.length(pawd) < 6) {
            view().toast("请输入6-20位密码");
            return;
        }
        view().showLoading();
        MapUtils data = MapUtils.create()
                .put("mobile", mobile)
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .put("code", code)
                .putSecret(SignUtils.create()
                        .putEncrypt("password", pawd)
                        .sign())
                .putDevicesInfo((Context) view());
        GameServices.gameApi().missPawd(data.buildHeader(), data.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanJson>() {
                    @Override
                    public void accept(BeanJson json) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        if (BeanJson.isSuccess(json)) {
                            view().toast("密码修改成功,请重新登录");
                        } else {
                            if (json != null) {
                                if (json.getCode() >= 500 && json.getCode() <= 600) {
                                    return;
                                }
                                view().toast(json.getMessage());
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


    /**
     * Pending requests from an earlier view keep running; their handlers read whichever view is
     * attached when the reply arrives.
     */
    @Override
    public void attach(LoginContract.View view) {
        mView = view;
    }

    /**
     * Clearing the view makes pending replies see null and stop. Requests already sent still
     * complete; only their handling is skipped.
     */
    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public LoginContract.View view() {
        return mView;
    }
}
