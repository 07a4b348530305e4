package com.torlelia.sdk.util;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Collects secret values (passwords) and seals them for MapUtils.putSecret, so they never travel
 * in plain text. The sealed form is the one BeanPay.decrypt reads: Base64 of the JSON
 * {"iv": Base64(iv), "value": Base64(AES/CBC/PKCS5Padding of the JSON object of the values)},
 * keyed with the MD5 of the key string.
 */
public class SignUtils {

    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";

    private final Map<String, String> mValues = new LinkedHashMap<>();

    public static SignUtils create() {
        return new SignUtils();
    }

    public SignUtils putEncrypt(String key, String value) {
        mValues.put(key, value);
        return this;
    }

    /**
     * Encrypts the values put so far under a fresh random iv.
     */
    public String sign() {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] key = MessageDigest.getInstance("MD5").digest(AES_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));

            Gson gson = new Gson();
            byte[] value = cipher.doFinal(gson.toJson(mValues).getBytes(StandardCharsets.UTF_8));

            Map<String, String> security = new LinkedHashMap<>();
            security.put("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
            security.put("value", Base64.encodeToString(value, Base64.NO_WRAP));
            return Base64.encodeToString(gson.toJson(security).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
