/*
 * Shows an order summary taken from the launching intent, lets the user pick a payment way, and
 * reports the outcome to its caller as an activity result. A click on a payment row records the
 * way in mPayWay and asks the presenter to start payment. openPay, a PayContract.View callback,
 * opens PayWebActivity with the URL and way. An OK from that page leads to an order-state query,
 * and onQueryState or failedPay then writes the result and finishes. The presenter is attached at
 * the end of onCreate and detached in onDestroy, and mResultIntent is shared by every result path.
 */
package com.torlelia.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.dialog.LoadingDialog;
import com.torlelia.framework.result.ActivityResult2;
import com.torlelia.framework.result.Rx2ActivityResult;
import io.reactivex.functions.Consumer;
import com.torlelia.sdk.GameUserInfo;
import com.torlelia.sdk.component.pay.PayContract;
import com.torlelia.sdk.component.pay.PayPresenter;
import com.torlelia.sdk.util.ToastUtils;

public class PayActivity extends BaseActivity implements PayContract.View{

    /**
     * INTENT_PAY_BUNDLE carries a Bundle that holds the PayInfo under INTENT_PAY_INFO;
     * INTENT_PAY_ORDER_ID is written into the result on success.
     */
    public static final String INTENT_PAY_BUNDLE = "payBundle";
    public static final String INTENT_PAY_INFO = "payParcelable";
    public static final String INTENT_PAY_ORDER_ID = "payOrderId";

    /**
     * INTENT_PAY_URL and INTENT_PAY_WAY are read by PayWebActivity; ERROR_MSG holds the message
     * text in the result intent.
     */
    public static final String INTENT_PAY_URL = "payUrl";
    public static final String INTENT_PAY_WAY = "payWay";
    public static final String ERROR_MSG = "error";

    @BindView("R.id.payOrderInfo") TextView mPayTitle;
    @BindView("R.id.payOrderDesc") TextView mPayDesc;
    @BindView("R.id.payOrderPrice") TextView mPayPrice;
    @BindView("R.id.payInfoLayout") View mPayInfoPage;
    /**
     * One result intent is reused by every outcome, and its extras accumulate, so a success result
     * still carries the ERROR_MSG put there in onCreate.
     */
    private Intent mResultIntent = new Intent();
    private int mPayWay;

    private PayContract.Presenter mPresenter = new PayPresenter();
    /**
     * Order id from the latest openPay; the state query uses it and a successful result returns
     * it.
     */
    private String mSelfOrderId;
    private LoadingDialog mDialog = new LoadingDialog();
    /**
     * Stays null when the launching intent lacks the bundle or the parcelable, and startPay then
     * receives null.
     */
    private PayInfo mPayInfo;

    @OnClick("R.id.aliPayLayout")
    void showAliPayWeb(){

        // Set before startPay because openPay reads mPayWay when it builds the web intent.
        mPayWay = PayContract.Presenter.PAY_WAY_ALIPAY;
        mPresenter.startPay(PayContract.Presenter.PAY_WAY_ALIPAY,mPayInfo);
    }

    @OnClick("R.id.wechatPayLayout")
    void showWechatWeb(){
        mPayWay = PayContract.Presenter.PAY_WAY_WECHAT;
        mPresenter.startPay(PayContract.Presenter.PAY_WAY_WECHAT,mPayInfo);
    }

    @OnClick("R.id.closePayInfo")
    void onCancelPayClicked(){
        // Finishes with the cancelled result preset in onCreate.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default result is a user cancel, so back, close or any unhandled path reports
        // cancellation; later paths overwrite it.
        mResultIntent.putExtra(ERROR_MSG,"用户取消");
        setResult(RESULT_CANCELED,mResultIntent);
        setContentView(Utils.id(this, "R.layout.act_com_torlelia_sdk_pay"));
        // Binding must come before initPayInfo, which writes into the bound TextViews.
        ButterKnife.bind(this);
        initPayInfo();

        // Attached last, once the views and mPayInfo are ready.
        mPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    @Override
    public void openPay(boolean needRealName, String url, String selfOrderId){
        // Only when the order needs real-name verification and no card is on record does this open
        // AuthActivity, and in that case it does not open the payment page.
        if (!GameUserInfo.haveRealNameCard&&needRealName){
            startActivity(new Intent(this,AuthActivity.class));
        }else{
            openPay(url,selfOrderId);
        }
    }

    @Override
    public void openPay(String url,String selfOrderId) {

        mSelfOrderId = selfOrderId;
        // Hides the summary so only the web page shows while paying.
        mPayInfoPage.setVisibility(View.GONE);

        Intent payWebIntent = new Intent(this,PayWebActivity.class);

        payWebIntent.putExtra(INTENT_PAY_URL,url);
        payWebIntent.putExtra(INTENT_PAY_WAY,mPayWay);

        // The web page's result decides the next step: OK starts an order-state query, and
        // anything else finishes with the current result, which is the cancel default unless
        // something changed it.
        Rx2ActivityResult.startActivityForResult(this,payWebIntent, 4097).subscribe(new Consumer<ActivityResult2>() {
            @Override
            public void accept(ActivityResult2 activityResult2) throws Exception {

                if (activityResult2.isOk()){
                    queryOrderState();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void failedPay(String error) {
        // Replaces only the message; the result code stays whatever was set last.
        mResultIntent.putExtra(ERROR_MSG,error);
        finish();
        overridePendingTransition(0,0);
    }

    private void queryOrderState() {
        mPresenter.queryOrderState(mSelfOrderId);
    }

    @Override
    public void showLoading() {
        mDialog.show(this);
    }

    @Override
    public void hideLoading() {
        try {
            // Dismisses only while the dialog is showing, and any exception during dismissal is
            // ignored.
            if (!mDialog.isHidden()) {
                mDialog.dismiss();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.makeText(this,msg).show();
    }


    @Override
    public void onQueryState(int state,String msg) {
        // State 2 returns the order id with RESULT_OK, 1 and 3 return the message with
        // RESULT_CANCELED, any other value keeps the previous result, and every state finishes.
        switch (state){
            case 1:
                mResultIntent.putExtra(ERROR_MSG,msg);
                setResult(RESULT_CANCELED ,mResultIntent);
                break;
            case 2:
                mResultIntent.putExtra(INTENT_PAY_ORDER_ID,mSelfOrderId);
                setResult(RESULT_OK ,mResultIntent);
                break;
            case 3:
                mResultIntent.putExtra(ERROR_MSG,msg);
                setResult(RESULT_CANCELED ,mResultIntent);
                break;
        }
        finish();
    }

    @Override
    public void showAuth() {
        // A failed launch is only logged.
        try{
            Intent authIntent = new Intent(this, AuthActivity.class);
            authIntent.putExtra("force",false);
            startActivity(authIntent);
            overridePendingTransition(0,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initPayInfo() {
        Bundle bundle = getIntent().getBundleExtra(INTENT_PAY_BUNDLE);
        if (bundle!=null){
            // Setting the class loader lets the PayInfo parcelable be unmarshalled from the
            // bundle.
            bundle.setClassLoader(PayInfo.class.getClassLoader());
        }

        // The texts are filled only when both the bundle and a PayInfo are present; otherwise the
        // layout defaults remain and mPayInfo stays null.
        if (bundle!=null&&bundle.getParcelable(INTENT_PAY_INFO)!=null){

            PayInfo info = bundle.getParcelable(INTENT_PAY_INFO);
            mPayTitle.setText("商品:"+info.getProductName());
            // The price gets a currency-sign prefix, for example a price of 6 shows as ￥6.
            mPayPrice.setText("￥"+info.getPrice());

            // An empty or null description hides its view rather than showing blank text.
            if (!TextUtils.isEmpty(info.getProductDesc())){
                mPayDesc.setText(info.getProductDesc());
            }else{
                mPayDesc.setVisibility(View.GONE);
            }
            mPayInfo = info;

        }
    }
}
