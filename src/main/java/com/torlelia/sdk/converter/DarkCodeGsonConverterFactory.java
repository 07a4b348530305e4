package com.torlelia.sdk.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Reads every response body with Gson through DarkCodeGsonResponseBodyConverter, which first opens
 * the dark-list notice for an errorCode from 501 to 599. Request bodies are left to Retrofit's own
 * converters (the API sends only forms and multipart parts).
 */
public final class DarkCodeGsonConverterFactory extends Converter.Factory {

    public static DarkCodeGsonConverterFactory create() {
        return new DarkCodeGsonConverterFactory(new Gson());
    }

    private final Gson gson;

    private DarkCodeGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new DarkCodeGsonResponseBodyConverter<>(gson, adapter);
    }
}
