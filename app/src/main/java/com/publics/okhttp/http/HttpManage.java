package com.publics.okhttp.http;

import com.publics.library.account.UserManage;
import com.publics.library.http.HttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client: requests go to HttpUtils.getBaseUrl() plus the relative path, signed with
 * the signed-in user.
 */
public class HttpManage {

    private static final HttpManage INSTANCE = new HttpManage();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpManage get() {
        return INSTANCE;
    }

    OkHttpClient client() {
        return client;
    }

    Request.Builder builder(String url) {
        return new Request.Builder().url(HttpUtils.getBaseUrl() + url)
                .header("UserId", UserManage.getInstance().getUserInfo().getUserId());
    }

    static FormBody form(Map<String, ?> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return body.build();
    }

    /** Posts the parameters as a form and returns the raw reply; blocks, so call it off the main thread. */
    public String syncPost(String url, Map<String, Object> params) throws IOException {
        try (Response response = client.newCall(builder(url).post(form(params)).build()).execute()) {
            return response.body().string();
        }
    }
}
