/*
 * Drives payment for an attached view. startPay sends order, device, app, channel and token data
 * and opens a pay URL, asks for auth, or reports a failure. queryOrderState checks the order's
 * status and reports state 1, 2 or 3. Requests run on the io scheduler and deliver on the main
 * thread, where each callback first checks that a view is still attached. The view must also be a
 * Context, since it is cast to one. A query that ends in an error is retried once after three
 * seconds, counted by a field shared across calls.
 */
package com.torlelia.sdk.component.pay;

import android.content.Context;
import android.widget.Toast;

import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.MapUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.torlelia.sdk.bean.BeanOrder;
import com.torlelia.sdk.bean.BeanPay;
import com.torlelia.sdk.http.GameServices;

import java.util.concurrent.TimeUnit;

public class PayPresenter implements PayContract.Presenter {

    /**
     * Set by attach and cleared by detach; async callbacks return early while it is null, so a
     * detached screen gets no updates.
     */
    private PayContract.View mView;
    /**
     * Retries left for a failing status query; queryOrderState resets it to 1, so each query gets
     * at most one delayed retry.
     */
    private int tryRepeatCount = 1;

    @Override
    public void attach(PayContract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public PayContract.View view() {
        return mView;
    }
    
    /**
     * Any code other than 2 yields alipay, e.g. 1 gives alipay, 2 gives wechat and 7 gives alipay.
     */
    private String getPayWay(int payChannel){
        String way = "alipay";
        switch (payChannel) {
            case PAY_WAY_ALIPAY:
                way = "alipay";
                break;
            case PAY_WAY_WECHAT:
                way = "wechat";
                break;
        }
        return way;
    }

    @Override
    public void startPay(int payChannel, PayInfo payInfo) {
        view().showLoading();
        // The body holds the pay way, the order's own fields, its price as fee, a fixed quantity
        // of 1, and device, app and channel ids; the user token goes in a header.
        MapUtils mapUtils = MapUtils.create()
                .put("payWay", getPayWay(payChannel))
                .put(payInfo.hashMap())
                .put("fee", payInfo.getPrice())
                .put("quantity", "1")
                .putDevicesInfo((Context) view())
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .putHeader("token",DelegateSdk.delegate().getUserInfo().getToken());
        GameServices.gameApi().payWebUrl(mapUtils.buildHeader(),mapUtils.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanPay>() {
                    @Override
                    public void accept(BeanPay beanPay) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        if (BeanPay.isSuccess(beanPay)) {
                            view().openPay(beanPay.needRealName(),beanPay.getPayUrl(),beanPay.getPayOrderId());
                        } else {
                            // A failure code of 65793 shows the auth screen instead of reporting a
                            // failed payment.
                            if (beanPay != null && beanPay.getCode() == 65793) {
                                view().showAuth();
                            } else {
                                if(beanPay != null) {
                                    // Codes from 500 to 600 inclusive are not toasted, so 503 is
                                    // silent while 400 or 601 is shown; failedPay is still called
                                    // for every failure that is not the auth case.
                                    if (beanPay.getCode() < 500 || beanPay.getCode() > 600) {
                                        view().toast(beanPay.getMessage());
                                    }
                                } else {
                                    view().toast("未知的错误");
                                }
                                view().failedPay(beanPay != null ? beanPay.getMessage() : "未知的错误");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view() == null) return;
                        view().hideLoading();
                        view().toast(throwable.getMessage());
                        view().failedPay(throwable.getMessage());
                    }
                });
    }

    @Override
    public void queryOrderState(String selfOrderId) {
        // Resetting here gives every new query its own retry, even if an earlier query used up its
        // retry.
        tryRepeatCount = 1;
        view().showLoading();
        postQueryOrderState(selfOrderId);
    }

    /**
     * Sends one status check; on an error it may schedule itself again, so it is the repeating
     * step behind queryOrderState.
     */
    private void postQueryOrderState(final String selfOrderId) {
        MapUtils mapUtils = MapUtils.create()
                .put("oid",selfOrderId)
                .put("channelId", DeviceUtils.getChannelId((Context) view()))
                .putDevicesInfo((Context) view())
                .put("appId", DeviceUtils.getAppId((Context) view()))
                .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());
        GameServices.gameApi().payCheck(mapUtils.buildHeader(),mapUtils.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanOrder>() {
                    @Override
                    public void accept(BeanOrder beanOrder) throws Exception {
                        if (view() == null) return;
                        // Status 1 becomes state 1 with a fixed message. Status 3 becomes state 3
                        // with the server message, plus an application-wide toast. Any other
                        // status counts as success, state 2.
                        if (beanOrder != null && BeanOrder.isSuccess(beanOrder)){
                            view().hideLoading();
                            switch (beanOrder.getData().getStatus()){
                                case 1:
                                    view().onQueryState(1,"用户取消");
                                    break;
                                case 3:
                                    view().onQueryState(3,beanOrder.getMessage());
                                    Toast.makeText(Systems.getContext(), beanOrder.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    view().onQueryState(2,"支付成功");
                                    break;
                            }
                        } else {
                            // An unsuccessful or null reply is a final state 3 and is not retried;
                            // only thrown errors reach the retry path.
                            view().onQueryState(3,beanOrder != null ? beanOrder.getMessage() : "支付失败");
                            view().hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view() == null) return;
                        // retry the query once after a short delay
                        if(tryRepeatCount > 0){
                            // With the count at 1, the first error waits three seconds and posts
                            // again; a second error finds 0 and reports state 3. Loading stays
                            // visible during the wait.
                            tryRepeatCount--;
                            Observable.just(1).delay(3, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                                   @Override
                                                   public void accept(Integer integer) throws Exception {
                                                       // The view may have been detached during the delay,
                                                       // so it is checked again before posting.
                                                       if (view() == null) return;
                                                       postQueryOrderState(selfOrderId);
                                                   }
                                               }, new Consumer<Throwable>() {
                                                   @Override
                                                   public void accept(Throwable throwable) throws Exception {
                                                       if (view() == null) return;
                                                       throwable.printStackTrace();
                                                       view().hideLoading();
                                                       view().onQueryState(3,"支付失败");
                                                   }
                                               });
                        } else {
                            view().hideLoading();
                            view().onQueryState(3,"支付失败");
                        }
                    }
                });
    }
}
