/*
 * Shows the user agreement in a WebView. The URL comes from InitBean. When that URL is empty or
 * the lookup throws, releaseFile copies a bundled HTML asset into private storage and the page
 * loads it as a file URI. Both close buttons finish the activity without an animation.
 */
package com.torlelia.sdk.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.framework.http.InitBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProtocolActivity extends BaseActivity {

    @OnClick({"R.id.closePayInfo","R.id.closePayInfo1"})
    void onCancelPayClicked(){
        finish();
    }

    @BindView("R.id.webView") WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Utils.id(this, "R.layout.act_com_torlelia_sdk_protocol"));
        ButterKnife.bind(this);

        // setWebViewClient keeps only the last client it is given, so the plain client set below
        // is the one in effect.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient());
        // 设置滚动样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //设置支持Javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        String url = "";
        // Any Exception or Error from InitBean leaves url empty, which selects the bundled copy.
        try {
            url = InitBean.bean().getProtocalUrl();
        }catch (Exception | Error e){
        }
        if (TextUtils.isEmpty(url)){
            File file = releaseFile(this,"html/","userprotocol.1.0.2.html");
            url = Uri.fromFile(file).toString();
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    /**
     * Copies assets/dir+name into the app-private support_html directory once and returns that
     * copy, reusing an existing file as is. The asset is written to name.temp and then renamed, so
     * an interrupted copy never sits under the final name. Returns null when the asset cannot be
     * read or written, and otherwise returns a File for the final path.
     */
    public File releaseFile(Context context,String dir,String name) {
        String base_path = context.getDir("support_html", Context.MODE_PRIVATE)
                .getAbsolutePath();



        String outPath = base_path+"/"+name;
        File file = new File(outPath);
        if(file.exists()&&file.isFile()){
            return file;
        }
        // A temp file left by an earlier attempt is deleted before the copy starts.
        file= new File(base_path+"/"+name+".temp");
        if(file.exists()&&file.isFile()){
            file.delete();
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream= context.getAssets().open(dir+name);
            outputStream = new FileOutputStream(file.getAbsolutePath());
            // Copies in 1 KB chunks, writing only the count bytes read each time, until read
            // returns -1.
            byte[] buffer  = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // Both streams are closed whether or not the copy failed, and a failure while closing
            // is only logged.
            try
            {
                if(inputStream!=null){
                    inputStream.close();
                }
                if(outputStream!=null){
                    outputStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

        }

        if (file!=null&&file.exists()&&file.isFile()){
            file.renameTo(new File(outPath));
        }

        return new File(outPath);
    }

}
