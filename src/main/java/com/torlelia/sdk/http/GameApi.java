/*
 * Declares the SDK's HTTP endpoints for Retrofit. Each method maps to one path and returns an
 * RxJava Observable that makes the call when subscribed and emits the parsed response bean. Every
 * call takes a caller-built header map plus one of three inputs: form fields for the POST bodies,
 * query parameters for the GETs, or request-body parts for the single multipart image upload.
 * GameServices builds the implementation against one base URL, and relative paths here are joined
 * to it.
 */
package com.torlelia.sdk.http;

import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import io.reactivex.Observable;
import com.torlelia.sdk.bean.BeanAuto;
import com.torlelia.sdk.bean.BeanBeat;
import com.torlelia.sdk.bean.BeanClient;
import com.torlelia.sdk.bean.BeanJson;
import com.torlelia.sdk.bean.BeanOrder;
import com.torlelia.sdk.bean.BeanPay;
import com.torlelia.sdk.bean.BeanRecharge;
import com.torlelia.sdk.bean.BeanStatistics;
import com.torlelia.sdk.bean.BeanUser;

import java.util.Map;

/**
 * Paths that begin with a slash resolve from the host root, while the rest are appended to the
 * base URL's path. The two forms reach the same place only while the base URL carries no path of
 * its own, so adding one would split the endpoints.
 */
public interface GameApi {


    /**
     * Fallback base URL, used by GameServices when the installed package carries no host entry.
     */
    String HOST = "http://service.example";

    String LOCAL_HOST = "http://staging.example";

    String LOCAL_HOST1 = "http://172.16.5.155";

    /**
     * The header map is sent as request headers, so the caller decides which headers go with each
     * call. Login and the registration calls emit BeanUser, while most calls that only send codes
     * or change settings emit the generic BeanJson. Method names need not match paths: update, for
     * example, hits the auto-login endpoint.
     */
    @POST("user/login")
    @FormUrlEncoded
    Observable<BeanUser> login(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 快速注册
     */
    @POST("user/register/name")
    @FormUrlEncoded
    Observable<BeanUser> quickReg(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 用户名注册
     */
    @POST("user/register/name")
    @FormUrlEncoded
    Observable<BeanUser> nameReg(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 手机注册   发送验证码
     */
    @POST("mobile/register/send")
    @FormUrlEncoded
    Observable<BeanJson> mobileRegCode(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 手机注册
     */
    @POST("user/register/mobile")
    @FormUrlEncoded
    Observable<BeanUser> mobileReg(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 修改密码
     */
    @POST("/user/changepassword")
    @FormUrlEncoded
    Observable<BeanJson> changePawd(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);


    /**
     * 用户信息更新接口
     */
    @POST("/user/profile/update")
    @FormUrlEncoded
    Observable<BeanJson> realNameAuth(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 忘记密码-发送验证码
     */
    @POST("mobile/forgotpassword/send")
    @FormUrlEncoded
    Observable<BeanJson> missPawdCode(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 使用手机号重置密码
     */
    @POST("user/resetpassword/mobile")
    @FormUrlEncoded
    Observable<BeanJson> missPawd(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 绑定手机-发送验证码
     */
    @POST("user/bindmobile/send")
    @FormUrlEncoded
    Observable<BeanJson> bindMobileCode(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 绑定手机号
     */
    @POST("/user/bindmobile")
    @FormUrlEncoded
    Observable<BeanJson> bindMobile(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 获取支付页面地址
     */
    @POST("pay/url")
    @FormUrlEncoded
    Observable<BeanPay> payWebUrl(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 充值记录列表
     */
    @GET("user/payorder/list")
    Observable<BeanRecharge> orderHistroy(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> query);

    /**
     * 联系客服-上传图片
     */
    @Multipart
    @POST("/csmsg/image")
    Observable<BeanJson> sendQuestionImage(@HeaderMap Map<String, String> header, @PartMap Map<String, RequestBody> query);

    /**
     * 联系客服-发送消息
     */
    @POST("csmsg/text")
    @FormUrlEncoded
    Observable<BeanJson> sendQuestionText(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> body);

    /**
     * 客服-获取消息列表
     */
    @GET("csmsg/list")
    Observable<BeanClient> questionHistroy(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> body);


    /**
     * 自动登录
     */
    @GET("user/login/auto")
    Observable<BeanAuto> update(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> body);

    /**
     * 获取统计信息
     */
    @GET("/general/statsinfo")
    Observable<BeanStatistics> statisInfo(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> body);

    /**
     * 检查订单是否支付成功
     */
    @GET("pay/order/status")
    Observable<BeanOrder> payCheck(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> body);

    /**
     * 心跳
     */
    @GET("/user/heartbeat")
    Observable<BeanBeat> heartBeat(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> body);
}
