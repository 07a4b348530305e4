/*
 * Parses a payment response holding an order id, a real-name flag and an encrypted pay address.
 * getPayUrl decrypts the address on first use and caches it in url. needRealName and getPayOrderId
 * read data directly, so callers check isSuccess first.
 */
package com.torlelia.sdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import com.torlelia.framework.util.AESUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BeanPay extends BeanJson {

    public static class Data {


        @SerializedName("oid") private String  orderId;
        @SerializedName("realname") private boolean realName = false;

        @SerializedName("__security") private String security; //加密的支付地址
    }

    @SerializedName("data") private Data   data;
    @SerializedName("url") private String  url;


    public String getPayUrl() {

        // A url already present in the response is used as is; otherwise it is decrypted once, and
        // later calls skip this step.
        if (TextUtils.isEmpty(url)){
            decrypt();
        }
        return url;
    }

    public boolean needRealName() {
        return data.realName;
    }

    public String getPayOrderId(){
        return data.orderId;
    }

    private void decrypt(){
        // security is Base64 of a JSON object whose iv and value fields are themselves Base64;
        // value holds the ciphertext.
        String base64Str = new String(Base64.decode(data.security, Base64.NO_WRAP)) ;

        Gson gson = new Gson();
        PayData payData = gson.fromJson(base64Str, PayData.class);

        byte[] encrypted = Base64.decode(payData.value.getBytes(), Base64.NO_WRAP);
        byte[] raw = AESUtil.decrypt(encrypted, "AES_KEY_PLACEHOLDER", Base64.decode(payData.iv.getBytes(), Base64.NO_WRAP));


        String str0 = new String(raw);
        // The decrypted bytes are JSON, and their __url field becomes the pay address.
        PayUrl payUrl = gson.fromJson(str0, PayUrl.class);

        this.url = payUrl.url;
    }


    public static boolean isSuccess(BeanPay pay) {
        return BeanJson.isSuccess(pay)
                && pay.data != null;
    }

    static class PayData {
        private String iv;
        private String value;
    }


    static class PayUrl {
        @SerializedName("__url") private String url;
    }
}
