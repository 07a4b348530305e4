/*
 * Builds one shared Retrofit implementation of GameApi on first use and hands the same instance to
 * every caller. The base URL comes from a marker entry inside the app's own APK when one is found,
 * and from GameApi.HOST otherwise. Responses pass through an RxJava 2 call adapter and a custom
 * Gson converter, and bodies are logged only in debug mode. Host and log level are fixed by the
 * first call for the rest of the process.
 */
package com.torlelia.sdk.http;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.util.Logger;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.torlelia.sdk.converter.DarkCodeGsonConverterFactory;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GameServices {

    /**
     * Volatile so that, under double-checked locking, a thread that sees it non-null also sees the
     * fully built proxy.
     */
    private static volatile GameApi sGameApi = null;

    public static GameApi gameApi() {
        if (sGameApi == null) {
            synchronized (GameServices.class) {
                if (sGameApi == null) {
                    createGameServices();
                }
            }
        }
        return sGameApi;
    }

    private static void createGameServices() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(Logger.isDebugMode() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getServicesHost())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(DarkCodeGsonConverterFactory.create())
                .build();

        sGameApi = retrofit.create(GameApi.class);
    }

    private static String getHost() {
        String host = "";

        //从APK中META-INF/jw_host_条目名读取服务器地址
        ApplicationInfo appinfo = GameSystems.getApplication().getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String name = ze.getName();
                if (name.contains("../")) {
                    break;
                }
                if (name.startsWith("META-INF/jw_host_")) {
                    host = name.replaceFirst("META-INF/jw_host_", "");
                    host = "http://" + host;
                    Logger.log(host);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return host;
    }


    private static String getServicesHost() {
        String host = getHost();
        // An empty result from getHost, whether because no entry matched or because the zip could
        // not be read, selects the built-in host.
        if (TextUtils.isEmpty(host)) {
            host = GameApi.HOST;
        }
        return host;
    }
}
