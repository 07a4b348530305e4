/*
 * Retrofit converter that peeks at the raw JSON body, opens an error screen when its errorCode
 * lies in 501–599, and then parses the same body with the Gson adapter. The peek reaches the
 * body's delegate source through reflection. It pulls the whole body into that source's buffer and
 * reads a clone of the buffer, so the later charStream still sees every byte. Any Exception or
 * Error thrown during the peek is caught and dropped, so parsing goes ahead whether or not the
 * check worked.
 */
package com.torlelia.sdk.converter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torlelia.framework.impl.GameSystems;
import org.joor.Reflect;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import retrofit2.Converter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class DarkCodeGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final List<Long> DARK_LIST = Arrays.asList();

    DarkCodeGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Tries the activity under the framework package first. If starting it throws, it tries the
     * one under the sdk package, and a failure of both is dropped. FLAG_ACTIVITY_NEW_TASK is
     * needed because the start comes from the application context rather than an activity.
     */
    private void startErrorActivity(String message) throws Exception {
        // 启动错误提示界面
        try {
            Context application = GameSystems.getApplication();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(application.getPackageName(), "com.torlelia.framework.act.DarkListActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {

            try {
                Context application = GameSystems.getApplication();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(application.getPackageName(), "com.torlelia.sdk.activity.DarkListActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            } catch (Exception e2) {

            }
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        try {
            // charset() and the delegate field are reached by reflection on the body object; if
            // either cannot be reached, the throw is caught below and only the error check is
            // skipped.
            Charset charset = Reflect.on(value).call("charset").get();
            ResponseBody delegate = Reflect.on(value).<ResponseBody>get("delegate");
            // request(Long.MAX_VALUE) loads the whole body into the source buffer; reading a clone
            // leaves the original bytes in place for the parse below.
            delegate.source().request(Long.MAX_VALUE);
            String stringResponse = delegate.source().buffer().clone().readString(charset);

            JSONObject response = new JSONObject(stringResponse);
            // Only a present, non-null errorCode is examined; getErrorCode returns -1 for values
            // it cannot read, which is outside the range, so 503 opens the screen while "abc" does
            // not.
            if (response != null && !response.isNull("errorCode")) {
                long errorCode = getErrorCode(response);
                if (errorCode >= 501 && errorCode <= 599) {
                    startErrorActivity("");
                }

            }
        } catch (Exception e) {

        } catch (Error e) {

        }

        // The adapter reads one value and any token after it is rejected; the body is closed
        // whether parsing succeeds or throws.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }


    /**
     * Tries getLong first and then Long.parseLong on the string form; if both throw, the result is
     * -1.
     */
    private long getErrorCode(JSONObject response) {
        long errorCode;

        try {
            errorCode = response.getLong("errorCode");
        } catch (Exception e) {
            try {
                errorCode = Long.parseLong(response.getString("errorCode"));
            } catch (Exception ex) {
                errorCode = -1;
            }
        }
        return errorCode;
    }

    /**
     * Reads the whole source as text, letting a byte-order mark override the given charset, and
     * quietly closes the source even when reading throws.
     */
    public final String string(BufferedSource source, Charset charset) throws IOException {
        try {
            charset = Util.bomAwareCharset(source, charset);
            return source.readString(charset);
        } finally {
            Util.closeQuietly(source);
        }
    }

}
