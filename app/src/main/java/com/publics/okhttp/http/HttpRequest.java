/*
 * Sends asynchronous requests through HttpManage's shared OkHttp client and delivers each outcome
 * to a RequestCallBack on the main thread. Both request methods start from HttpManage's builder,
 * with its URL and user header, then enqueue the request. In the background the reply is
 * unwrapped, checked for success and parsed. Every outcome ends by posting onResponse or onError,
 * then onComplete.
 */
package com.publics.okhttp.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.publics.okhttp.exceptions.HttpException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET and POST requests whose reply is the envelope {"Success", "Message", "Data"}. Data is parsed
 * with Gson (PascalCase keys onto camelCase fields) into the callback's type argument.
 */
public class HttpRequest {

    private static final HttpRequest INSTANCE = new HttpRequest();
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpRequest getInstance() {
        return INSTANCE;
    }

    /** Sends the parameters as the query string. */
    public <T> void getRequest(String url, Map<String, ?> params, RequestCallBack<T> callBack) {
        Request.Builder builder = HttpManage.get().builder(url);
        // The request is built once only to read back its full URL, so query parameters are added
        // after base address and path. Values go through String.valueOf, so a null value is sent
        // as the text null.
        HttpUrl.Builder query = builder.build().url().newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        enqueue(builder.url(query.build()).build(), callBack);
    }

    /** Sends the parameters as a form body. */
    public <T> void postRequest(String url, Map<String, ?> params, RequestCallBack<T> callBack) {
        enqueue(HttpManage.get().builder(url).post(HttpManage.form(params)).build(), callBack);
    }

    private <T> void enqueue(final Request request, final RequestCallBack<T> callBack) {
        HttpManage.get().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, callBack, new HttpException(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // This sits inside the try, so a body that is not JSON or lacks a Success key
                    // ends in onError with the parse error's message.
                    JsonObject envelope = GSON.fromJson(response.body().string(), JsonObject.class);
                    if (!envelope.get("Success").getAsBoolean()) {
                        fail(request, callBack, new HttpException(envelope.get("Message").getAsString()));
                        return;
                    }
                    // T is read from the callback's own superclass, so the callback's direct
                    // subclass must fix it, as in new RequestCallBack<List<String>>() {...}. A raw
                    // subclass makes the cast throw, which ends in onError.
                    Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    final T data = GSON.fromJson(envelope.get("Data"), type);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(data);
                            callBack.onComplete();
                        }
                    });
                } catch (Exception e) {
                    fail(request, callBack, new HttpException(e.getMessage()));
                } finally {
                    // Closes the response on every path, including after the early return on
                    // failure.
                    response.close();
                }
            }
        });
    }

    private <T> void fail(final Request request, final RequestCallBack<T> callBack, final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(request, e);
                callBack.onComplete();
            }
        });
    }
}
