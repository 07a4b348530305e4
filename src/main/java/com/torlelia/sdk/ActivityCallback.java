/*
 * Bridges a game to this SDK's login, exit, payment, heartbeat, real-name check and floating
 * window, all driven from Activity lifecycle callbacks. One instance is registered at application
 * start and is also kept as a static delegate, so other classes can reach it by reflection. Login
 * starts a heartbeat chain: each beat is a timer that ends, sends one request, and schedules the
 * next from the server's reply. A BehaviorSubject per login ends that chain once logout or a new
 * login emits into it. The floater appears after role info arrives and is hidden on pause.
 */
package com.torlelia.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.torlelia.butterknife.internal.Utils;
import com.torlelia.core.instant.virtualapk.PluginManager;
import com.torlelia.framework.HttpManager;
import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.framework.callback.UserInfo;
import com.torlelia.framework.core.GameSdk;
import com.torlelia.framework.core.IWindow;
import com.torlelia.framework.http.DelegateApi;
import com.torlelia.framework.http.InitBean;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.impl.HttpImpl;
import org.joor.Reflect;
import com.torlelia.framework.result.ActivityResult2;
import com.torlelia.framework.result.Rx2ActivityResult;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.Logger;
import com.torlelia.framework.util.MapUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import com.trello.rxlifecycle2.RxLifecycle;
import com.torlelia.sdk.activity.AuthActivity;
import com.torlelia.sdk.activity.ExitActivity;
import com.torlelia.sdk.activity.LoginActivity;
import com.torlelia.sdk.activity.PayActivity;
import com.torlelia.sdk.annotation.NoCall;
import com.torlelia.sdk.bean.BeanBeat;
import com.torlelia.sdk.bean.BeanStatistics;
import com.torlelia.sdk.converter.DarkCodeGsonConverterFactory;
import com.torlelia.sdk.dialog.HeartBeatDialog;
import com.torlelia.sdk.http.GameServices;
import com.torlelia.sdk.statistics.StatisticsConfig;
import com.torlelia.sdk.timer.RxTimer;

import java.util.Map;

public class ActivityCallback implements GameSdk {

    /**
     * Last constructed instance; GameApp creates one per process, so delegate() returns null until
     * then.
     */
    private static ActivityCallback sCallback;

    public static ActivityCallback delegate() {
        return sCallback;
    }

    public ActivityCallback() {
        sCallback = this;
    }

    /**
     * Most recent Activity seen by onResume/onPause; restart, setRoleInfo and doLogout post work
     * through it, so one of those callbacks must have run first.
     */
    Activity mActivity;
    /**
     * Makes the floater creation in onResume happen only once per instance.
     */
    boolean mIsFirst = true;
    boolean mIsLogined = false;
    /**
     * Gates floater display; set once role info arrives and cleared again by doLogin and doLogout.
     */
    boolean mHaveSubmitRoleInfo = false;
    UserInfo mUserInfo;

    public void onCreate(final Activity activity) {
        //创建一个浮窗
        com.torlelia.sdk.floater.FloaterManager.create(activity);
    }

    public void onResume(final Activity activity) {
        mActivity = activity;
        //首次恢复时创建浮窗
        if (mIsFirst) {
            mIsFirst = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Floater creation runs on the first resume rather than in onCreate, and is
                    // posted to the UI thread.
                    onCreate(activity);
                }
            });
        }
        //显示当前浮窗
        if (mHaveSubmitRoleInfo) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.torlelia.sdk.floater.FloaterManager.show(activity);
                }
            });
        }
    }

    public void onRestart(Activity activity) {

    }

    public void onStart(Activity activity) {
    }

    public void onPause(final Activity activity) {
        mActivity = activity;
        //隐藏当前浮窗
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.torlelia.sdk.floater.FloaterManager.hide(activity);
            }
        });
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        //销毁浮窗
        com.torlelia.sdk.floater.FloaterManager.destroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Replaces the mDelegate field of HttpManager.api() with a Retrofit DelegateApi built from
     * HttpImpl's host, with body logging only in debug mode. The host is read by reflection; if it
     * is empty, a fixed default URL is used. Any exception or Error is swallowed, leaving the
     * previous delegate in place.
     */
    private void hookPublishSystemOkHttpClient() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(Logger.isDebugMode() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE)).build();
            String host = Reflect.on(HttpImpl.class).call("getHost").get();
            if (TextUtils.isEmpty(host)) {
                host = "http://sdk.example";
            }
            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(DarkCodeGsonConverterFactory.create())
                .build();
            Reflect.on(HttpManager.api()).set("mDelegate", retrofit.create(DelegateApi.class));
        } catch (Exception | Error ignore) {
        }
    }

    public void doInit(final Activity activity, final Callback<Integer> onSuccess, final Callback<Throwable> onError) {
        // The hook runs before the statistics request, on every init.
        hookPublishSystemOkHttpClient();
        MapUtils mapUtils = MapUtils.create()
            .put("appId", DeviceUtils.getAppId(activity));
        GameServices.gameApi()
            .statisInfo(mapUtils.buildHeader(), mapUtils.buildBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BeanStatistics>() {
                @Override
                public void accept(BeanStatistics statistics) throws Exception {
                    // A null body or any non-zero code counts as a failed init even when the
                    // request itself succeeded; the ids are stored only on code 0, before
                    // onSuccess runs.
                    if (statistics != null && statistics.getCode() == 0) {
                        StatisticsConfig.reyunId = statistics.getReyunId();
                        StatisticsConfig.toutiaoId = statistics.getToutiaoId();
                        StatisticsConfig.toutiaoName = statistics.getToutiaoName();
                        onSuccess.call(0);
                    } else {
                        onError.call(new Throwable("初始化失败"));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onError.call(throwable);
                }
            });
    }

    public void doExit(final Activity activity, final Callback<Integer> onSuccess, final Callback<Throwable> onError) {
        // Result OK reports 0; any other result, such as backing out of ExitActivity, reports a
        // cancel error.
        Rx2ActivityResult.startActivityForResult(activity, new Intent(activity, ExitActivity.class), 0x1001).subscribe(new Consumer<ActivityResult2>() {
            @Override
            public void accept(ActivityResult2 result) throws Exception {
                if (result.isOk()) {
                    onSuccess.call(0);
                } else {
                    onError.call(new Throwable("用户取消"));
                }
            }
        });
    }

    @NoCall
    public void doPay(Activity activity, PayInfo payInfo, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
    }

    /**
     * Only sets the flag; unlike setRoleInfo it does not show the floater now, so it appears on
     * the next onResume.
     */
    @NoCall
    public void submitRoleInfo(RoleInfo roleInfo) {
        if (roleInfo != null && !mHaveSubmitRoleInfo) {
            mHaveSubmitRoleInfo = true;
        }
    }

    /**
     * Skipped when GameUserInfo already has a real name. The flags come from InitBean as strings;
     * a missing, non-string or non-numeric value makes parsing throw and leaves the flag false.
     * AuthActivity is started only when "avoid_indulge" is 1, with "force" true only when
     * "force_avoid_indulge" is 1.
     */
    private void checkRealNameAuth(final Activity activity) {
        if (!GameUserInfo.haveRealNameCard) {
            boolean needRealName = false;
            try {
                int avoidIndulge = Integer.parseInt((String) InitBean.bean().getData().get("avoid_indulge"));
                needRealName = avoidIndulge == 1;
            } catch (Exception e) {
                needRealName = false;
                e.printStackTrace();
            } catch (Error e) {
            }
            boolean force = false;
            try {
                int forceAvoidIndulge = Integer.parseInt((String) InitBean.bean().getData().get("force_avoid_indulge"));
                force = forceAvoidIndulge == 1;
            } catch (Exception e) {
                force = false;
                e.printStackTrace();
            } catch (Error e) {
            }

            if (needRealName) {
                try {
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("force", force);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void doLogin(final Activity activity, final Callback<Integer> onSuccess, final Callback<Throwable> onError) {
        // Reset before the login screen opens, so a new account's floater waits for its own role
        // info.
        mHaveSubmitRoleInfo = false;
        Rx2ActivityResult.startActivityForResult(activity, new Intent(activity, LoginActivity.class), 0x1001).subscribe(new Consumer<ActivityResult2>() {
            @Override
            public void accept(ActivityResult2 result) throws Exception {
                if (result.isOk()) {
                    final String uid = result.getData().getStringExtra("uid");
                    final String token = result.getData().getStringExtra("token");
                    // UserInfo is stored before onSuccess runs, so the game's callback can already
                    // read getUserInfo().
                    mUserInfo = new UserInfo(uid, token);
                    onSuccess.call(0);

                    mIsLogined = true;
                    //心跳包发送频率
                    mDelayTime = 60L;
                    //停掉之前的心跳包发送
                    if (mLifecycleSubject != null) {
                        // Emitting into the old subject ends the previous login's timer and marks
                        // it with a value, so its onComplete sends nothing more.
                        mLifecycleSubject.onNext(HeartBeatEvent.ON_LOGIN);
                    }
                    //每次登陆成功都重新创建
                    mLifecycleSubject = BehaviorSubject.create();
                    //开启心跳包
                    sendHeartBeat(activity, mDelayTime);
                    //检查实名认证
                    checkRealNameAuth(activity);
                } else {
                    Logger.log("用户取消");
                    onError.call(new Throwable("用户取消"));
                }
            }
        });
    }

    /**
     * Posted to the main looper; it arms a one-shot launch intent for 1000 ms later with
     * AlarmManager, then finishes mActivity and exits the process so the alarm relaunches the app.
     */
    public void restart() {
        //search for my main activity and create an intent to it
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = mActivity.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(mActivity.getPackageName());
                PendingIntent restartIntent = PendingIntent.getActivity(mActivity, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
                //set the pending intent to alarm manager to start your app after 1 second
                AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                //kill your current app
                mActivity.finish();
                System.exit(0);
            }
        });
    }

    /**
     * End signal for the current heartbeat chain; null after logout.
     */
    private BehaviorSubject mLifecycleSubject;
    /**
     * Interval handed to RxTimer; reset to 60 on login and replaced by the server's interval after
     * each successful beat.
     */
    private long mDelayTime = 60L;

    /**
     * Starts one timer step of the chain; a missing user, user id or token ends the chain here.
     * The timer is bound to the current subject, so emitting ON_LOGIN cuts it short.
     */
    private void sendHeartBeat(final Activity activity, long time) {
        if (mUserInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(mUserInfo.getUserId())) {
            return;
        }
        if (TextUtils.isEmpty(mUserInfo.getToken())) {
            return;
        }
        // The subject is captured now because mLifecycleSubject is replaced on the next login or
        // nulled on logout.
        final BehaviorSubject lifecycle = mLifecycleSubject;
        RxTimer.timer(0L, 1L, time).compose(RxLifecycle.bindUntilEvent((Observable<HeartBeatEvent>) mLifecycleSubject, HeartBeatEvent.ON_LOGIN))
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Object>() {
                public void onSubscribe(@NonNull Disposable d) {
                }

                public void onNext(@NonNull Object o) {
                }

                public void onError(@NonNull Throwable e) {
                }

                // Ending through the lifecycle event also reaches onComplete; by then the event is
                // the subject's value, so re-login and logout send nothing more from this timer.
                // Exceptions from the send are dropped.
                public void onComplete() {
                    if (lifecycle.hasValue()) {
                        return;
                    }
                    if (mUserInfo == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mUserInfo.getUserId())) {
                        return;
                    }
                    if (TextUtils.isEmpty(mUserInfo.getToken())) {
                        return;
                    }
                    try {
                        rxSendHeartBeat(activity, mDelayTime, mUserInfo.getUserId(), mUserInfo.getToken());
                    } catch (Exception ignore) {
                    }
                }
            });
    }

    /**
     * Sends one heartbeat with the uid in the body, device info and the token as a header. A
     * success reschedules with the returned interval, and an interval of 0 or less ends the chain.
     * A failed reply with a code outside 500..600 shows the restart dialog, for example 401; a
     * code such as 503 shows nothing and schedules no further beat. A network error retries with
     * the current interval while a user is still logged in.
     */
    private void rxSendHeartBeat(final Activity activity, final long time, String uid, String token) {
        MapUtils mapUtils = MapUtils.create()
            .put("uid", mUserInfo.getUserId())
            .putDevicesInfo(activity)
            .putHeader("token", mUserInfo.getToken());
        GameServices.gameApi()
            .heartBeat(mapUtils.buildHeader(), mapUtils.buildBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BeanBeat>() {
                @Override
                public void accept(BeanBeat json) throws Exception {
                    if (BeanBeat.isSuccess(json)) {
                        //按服务器返回的间隔继续发送心跳
                        mDelayTime = json.getData().getInterval();
                        if (mDelayTime >= 20L) {
                            sendHeartBeat(activity, mDelayTime);
                        } else if (mDelayTime > 0L && mDelayTime < 20L) {
                            sendHeartBeat(activity, mDelayTime);
                        }
                    } else if (json != null && (json.getCode() < 500 || json.getCode() > 600)) {
                        showHeartbeatDialog(activity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (mUserInfo == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mUserInfo.getUserId())) {
                        return;
                    }
                    if (TextUtils.isEmpty(mUserInfo.getToken())) {
                        return;
                    }
                    sendHeartBeat(activity, mDelayTime);
                }
            });
    }

    /**
     * Inflates the dialog from the loaded plugin "com.torlelia.plugin.sdk". Cloning the inflater
     * into the plugin context makes the layout id and its resources resolve against the plugin, so
     * that plugin has to be loaded.
     */
    private void showHeartbeatDialog(final Activity activity) {
        //1.获取插件参数信息，构建插件中的写的资源
        Context context = PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getPluginContext();
        // The layout id is looked up by name in the plugin context, not in the host app's
        // resources.
        View contentView = LayoutInflater.from(activity).cloneInContext(context).inflate(Utils.id(context, "R.layout.dialog_com_torlelia_sdk_heart_beat"), null);
        // The dialog cannot be cancelled, and dismissing it relaunches the app the same way as
        // restart().
        new HeartBeatDialog().setCanCancelable(false).setContentView(contentView).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                PackageManager pm = activity.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(activity.getPackageName());
                PendingIntent restartIntent = PendingIntent.getActivity(activity, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
                //set the pending intent to alarm manager to start your app after 1 second
                AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                //kill your current app
                activity.finish();
                System.exit(0);
            }

        }).show(activity);
    }

    /**
     * Clears the user and login state, hides the floater, ends the heartbeat chain, then notifies
     * DelegateSdk's logout listener if one is set.
     */
    public void doLogout(final Activity activity) {
        mUserInfo = null;
        setLogin(false);
        mHaveSubmitRoleInfo = false;
        //隐藏当前浮窗
        if (activity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.torlelia.sdk.floater.FloaterManager.hide(mActivity);
                }
            });
        }
        //停掉之前的心跳包发送
        if (mLifecycleSubject != null) {
            // Emitting before dropping the reference lets the running timer complete and see the
            // value, so no further beat is sent.
            mLifecycleSubject.onNext(HeartBeatEvent.ON_LOGIN);
            mLifecycleSubject = null;
        }
        if (DelegateSdk.delegate().getLogoutListener() != null) {
            DelegateSdk.delegate().getLogoutListener().call(0);
        }
    }

    public void setLogoutCallback(Callback<Integer> onLogout) {

    }

    @Override
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Only the UserCenter type opens a screen; every other type is ignored.
     */
    public void show(Activity activity, IWindow.WindowType type) {
        if (type == IWindow.WindowType.UserCenter) {
            activity.startActivity(new Intent(activity, com.torlelia.sdk.activity.UserActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

    public void showFloater(Activity activity) {
        com.torlelia.sdk.floater.FloaterManager.show(activity);
    }

    public void hideFloater(Activity activity) {
        com.torlelia.sdk.floater.FloaterManager.hide(activity);
    }

    /**
     * Forwards to pay3 unchanged; pay3 does not use the map.
     */
    public void pay1(Activity activity, PayInfo payInfo, Map<String, String> objectObjectMap, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        pay3(activity, payInfo, objectObjectMap, onSuccess, onError);
    }

    public void pay3(final Activity activity, final PayInfo payInfo, Map<String, String> objectObjectMap, final Callback<OrderInfo> onSuccess, final Callback<Throwable> onError) {
        Intent payIntent = new Intent(activity, PayActivity.class);
        Bundle bundle = new Bundle();
        // PayInfo travels as a Parcelable inside a nested Bundle. Setting the bundle's class
        // loader lets PayInfo be recreated from it.
        bundle.putParcelable("payParcelable", payInfo);
        bundle.setClassLoader(PayInfo.class.getClassLoader());
        payIntent.putExtra("payBundle", bundle);
        Rx2ActivityResult.startActivityForResult(activity, payIntent, 0x1001).subscribe(new Consumer<ActivityResult2>() {
            @Override
            public void accept(ActivityResult2 result) throws Exception {
                if (result.isOk()) {
                    // The order info uses status 2, the "payOrderId" extra and the price from the
                    // original PayInfo, not from the result.
                    OrderInfo info = new OrderInfo(2, result.getData().getStringExtra("payOrderId"), payInfo.getPrice(), "支付成功");
                    onSuccess.call(info);
                } else {
                    // On any non-OK result, the "error" extra is both logged and used as the error
                    // message.
                    Logger.log(result.getData().getStringExtra("error"));
                    onError.call(new Throwable(result.getData().getStringExtra("error")));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onError.call(throwable);
            }
        });
    }

    public void setChannelPayInfo(Map<String, String> map) {
    }

    public Map<String, String> getChannelPayInfo() {
        return null;
    }

    public void setChannelOrderInfo(Map<String, String> map) {

    }

    public Map<String, String> getChannelOrderInfo() {
        return null;
    }

    public Map<String, String> getChannelLoginInfo() {
        return null;
    }

    public void setChannelLoginInfo(Map<String, String> map) {
    }

    @Override
    public Callback<Integer> getLogoutListener() {
        return null;
    }

    public void setLogoutListener(Callback<Integer> callback) {

    }

    /**
     * The only event the heartbeat lifecycle subject emits; it is used for both re-login and
     * logout.
     */
    enum HeartBeatEvent {
        ON_LOGIN
    }

    @Override
    public boolean isLogin() {
        return mIsLogined;
    }

    public void setLogin(boolean isLogin) {
        this.mIsLogined = isLogin;
    }

    public boolean onlyActivityEvent() {
        return false;
    }

    public void showInitDialog(Activity activity) {

    }

    public void hideInitDialog(Activity activity) {

    }

    public void showLoginSuccessDialog(Activity activity) {

    }

    public void hideLoginSuccessDialog(Activity activity) {

    }

    public void showPayDialog(Activity activity) {

    }

    public void hidePayDialog(Activity activity) {

    }

    public void showOrderNotifyDialog(Activity activity) {

    }

    public void hideOrderNotifyDialog(Activity activity) {

    }

    public boolean interceptLoginEvent() {
        return false;
    }

    public boolean interceptPayEvent() {
        return false;
    }


    public boolean interceptOrderEvent() {
        return false;
    }

    public RoleInfo getRoleInfo() {
        return null;
    }

    /**
     * Takes effect only for the first non-null role info after login; later calls do nothing until
     * doLogin or doLogout clear the flag.
     */
    public void setRoleInfo(RoleInfo roleInfo) {
        if (roleInfo != null && !mHaveSubmitRoleInfo) {
            mHaveSubmitRoleInfo = true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAG", "setRoleInfo:" + Looper.myLooper().toString() + "----" + Looper.getMainLooper());
                    com.torlelia.sdk.floater.FloaterManager.show(mActivity);
                }
            });
        }
    }

    public void showSplash(Activity activity) {

    }

    public void hideSplash(Activity activity) {

    }

    public void putValue(String key, Object value) {
    }

    public <T> T getValue(String key) {
        return null;
    }
}
