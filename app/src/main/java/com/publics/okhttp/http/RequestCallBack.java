package com.publics.okhttp.http;

import com.publics.okhttp.exceptions.HttpException;

import okhttp3.Request;

/**
 * Answer of one request, on the main thread: onResponse with the envelope's Data parsed as T, or
 * onError; onComplete follows either.
 */
public abstract class RequestCallBack<T> {

    public abstract void onResponse(T response);

    public void onError(Request request, HttpException e) {
    }

    public void onComplete() {
    }
}
