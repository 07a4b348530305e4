/*
 * Hosts the payment web page for PayActivity and closes with RESULT_OK or RESULT_CANCELED.
 * onCreate presets a cancelled result and sets up the WebView. The WebView loads the URL from the
 * launching intent and hands non-HTTP links to an external app through ACTION_VIEW. Launching such
 * an app sets mInterceptResumeEvent, and the next onResume treats the return as a finished
 * payment. A script interface named android lets the page signal cancel or ok, which reaches the
 * main thread through mHandler.
 */
package com.torlelia.sdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.framework.util.Logger;
import com.torlelia.sdk.component.pay.PayContract;

public class PayWebActivity extends BaseActivity {

    /**
     * "what" codes posted by JsCallInterface and dispatched in mHandler.
     */
    private static final int MSG_BASE = 4097;
    private static final int MSG_CANCEL = 4098;
    private static final int MSG_OK = 4099;

    private int mPayWay;
    private Unbinder mUnbinder;
    @BindView("R.id.webView") WebView mWebView;

    private boolean mIsAlipay = false;
    /**
     * True once any external link was launched; makes onResume finish with OK.
     */
    private boolean mInterceptResumeEvent = false;
    /**
     * Script injected into the WeChat pay page; it makes the first p_btn element call the
     * interface's cancel method.
     */
    private static final String JS_WECHAT_CANCEL_HOOK = "javascript:document.getElementsByClassName('p_btn')[0].onclick=function(){android.cancel();}";
    /**
     * JavascriptInterface methods run on a WebView background thread, so setResult and finish are
     * posted to this main-looper handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case MSG_CANCEL:
                    finish();
                    break;
                case MSG_OK:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };
    /**
     * True from onPause until the next onResume; the delayed Alipay check reads it.
     */
    private boolean mOnPause = false;

    @OnClick("R.id.closePayWeb")
    void close(){
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default result, so close, back or a page that never reports reads as cancelled.
        setResult(RESULT_CANCELED);
        setContentView(Utils.id(this, "R.layout.act_com_torlelia_sdk_pay_web"));
        // The unbinder is kept so onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this);
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOnPause = false;
        // coming back from an external payment app is treated as a finished payment
        if (mInterceptResumeEvent){
            // Other apps finish at once. For Alipay, the 1.5-second delay lets a further pause
            // arrive first, and if the activity was paused again during the wait the OK is skipped
            // until a later resume.
            if (!mIsAlipay){
                setResult(RESULT_OK);
                finish();
            }else{
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mOnPause){
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                },1500);

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOnPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    private void setupWebView() {
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // 对WebView启用文件访问。
        mWebView.getSettings().setAllowFileAccess(true);
        // 启用JavaScript。
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 开启Dom Storage(存储)功能。
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);



        // Exposes JsCallInterface to page scripts as "android", matching the android.cancel() call
        // in JS_WECHAT_CANCEL_HOOK.
        mWebView.addJavascriptInterface(new JsCallInterface(), "android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log(url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // When a WeChat pay page whose URL contains the fixed marker finishes loading, the
                // cancel hook is injected into it.
                if (mPayWay == PayContract.Presenter.PAY_WAY_WECHAT && url.contains("swiftpass")){
                    view.loadUrl(JS_WECHAT_CANCEL_HOOK);
                }else if (mPayWay == PayContract.Presenter.PAY_WAY_ALIPAY && url.startsWith("http://yx.pay-host.example/pay/alipay/")){

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isWeChatPay = false;
                // http and https URLs load in this WebView; any other scheme is treated as a link
                // to an external app.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.startsWith("weixin://")) {
                    isWeChatPay = true;
                }
                try {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    // Set only after startActivity succeeds, so a failed launch does not trigger
                    // the resume handling.
                    mInterceptResumeEvent = true;
                    if (url.startsWith("alipays://")){
                        mIsAlipay = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (isWeChatPay){
                        Toast.makeText(Systems.getContext(),"请安装微信",Toast.LENGTH_SHORT).show();
                    }
                }

                // Returning true stops the WebView from navigating to the non-HTTP scheme itself.
                return true;

            }
        });


        String url = getIntent().getStringExtra(PayActivity.INTENT_PAY_URL);
        mWebView.loadUrl(url);

        // Page callbacks arrive after this method returns, so mPayWay is set before onPageFinished
        // compares it.
        mPayWay = getIntent().getIntExtra(PayActivity.INTENT_PAY_WAY,0);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path goes through here, so none of them animates.
        overridePendingTransition(0,0);
    }

    public class JsCallInterface{

        @JavascriptInterface
        public void cancel(){
            Message msg = Message.obtain();
            msg.what = MSG_CANCEL;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void ok(){
            Message msg = Message.obtain();
            msg.what = MSG_OK;
            mHandler.sendMessage(msg);
        }
    }
}
