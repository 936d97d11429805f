/*
 * Stand-in for OkGo 2.x (not served): the entry point, one OkHttp 3 client built from the settings,
 * callbacks delivered on the main thread.
 * Host mapping (run-time setting, for outside services the app calls by a fixed host name): the
 * system property eyehealth.hosts = "host=baseUrl[,host=baseUrl...]" sends every request for that
 * host to baseUrl + the request's path and query, e.g. -Deyehealth.hosts=api.cn.ronghub.com=http://127.0.0.1:8089/api
 * makes https://api.cn.ronghub.com/user/getToken.json go to http://127.0.0.1:8089/api/user/getToken.json
 * (the IM token API stand-in in stubs/server/eyeserver/ImTokenApi.java). Without the property URLs stay as they are.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static OkGo instance;

    private OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static void init(Application app) {
        getInstance();
    }

    /** 按系统属性 eyehealth.hosts 改写地址（见文件头） */
    public static String mapUrl(String url) {
        String hosts = System.getProperty("eyehealth.hosts");
        HttpUrl u = HttpUrl.parse(url);
        if (hosts == null || u == null) return url;
        for (String entry : hosts.split(",")) {
            int i = entry.indexOf('=');
            if (i > 0 && entry.substring(0, i).trim().equals(u.host())) {
                String query = u.encodedQuery();
                return entry.substring(i + 1).trim().replaceAll("/+$", "") + u.encodedPath()
                        + (query == null ? "" : "?" + query);
            }
        }
        return url;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** 打开调试：每个请求在 Log 里打一行 */
    public OkGo debug(final String tag) {
        client = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Log.d(tag, request.method() + " " + request.url() + " -> " + response.code());
                return response;
            }
        }).build();
        return this;
    }

    public OkGo setConnectTimeout(long connectTimeout) {
        client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setReadTimeOut(long readTimeOut) {
        client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setWriteTimeOut(long writeTimeOut) {
        client = client.newBuilder().writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** 只有 NO_CACHE：不缓存 */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** 不缓存，缓存时间不起作用 */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
