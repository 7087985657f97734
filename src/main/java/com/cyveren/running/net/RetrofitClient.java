/*
 * Builds the Retrofit ApiService that the API classes call, with OkHttp timeouts, request headers
 * and logging. getInstance hands out one shared RetrofitClient, but getApi assembles a new
 * OkHttpClient and Retrofit on every call, reading ApiUrl.BASE_URL at that moment. Each request
 * passes first through the header interceptor, which adds the bearer token and device headers,
 * then through the logging interceptor. Last comes the token network interceptor, next to the
 * wire.
 */
package com.cyveren.running.net;

import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络连接
 */
public class RetrofitClient {


    /**
     * getApi applies this separately to connect, read and write, so one request can spend up to 12
     * seconds in each phase.
     */
    private static final long DEFAULT_TIME_OUT = 12;//超时时间 12S

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile RetrofitClient instance = null;

    private ApiService apiService;

    /**
     * Registered with addNetworkInterceptor, so it runs once per network request, including
     * redirects, and hands each response back to OkHttp as received.
     */
    Interceptor tokenInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Response response = chain.proceed(originalRequest);
            if (response != null) {
                if (response.code() == 401) {
                    if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) != 1) {
                        SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance());
                    }
                } else {
                    response.code();
                }
            }
            return response;
        }
    };


    private RetrofitClient() {

    }

    /**
     * The unlocked null check skips synchronization once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two clients.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private Interceptor getHeaderInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                // Starts from the outgoing request, so its URL and body are kept. addHeader
                // appends rather than replaces any same-named header already on the request.
                Request.Builder builder = chain.request().newBuilder();
                LogUtils.d("myurl:token=", "" + AppData.getInstance().getTokenData());
                // Without token data, requests go out with no Authorization header.
                if (AppData.getInstance().getTokenData() != null) {
                    builder.addHeader("Authorization", "bearer " + AppData.getInstance().getTokenData().getAccess_token());
                }
                builder.addHeader("Content-Type", "application/json");
                builder.addHeader("Accept-Charset", "UTF-8");
                builder.addHeader("version", Utils.getAppVersionName(RunningApplication.getInstance()));
                builder.addHeader("version-code", String.valueOf(Utils.getAppVersionCode(RunningApplication.getInstance())));
                builder.addHeader("platform", "android");
                // Produces PaoPao/<brand> <model>|<system version>|<version name>, with each part
                // read from Utils at request time.
                builder.addHeader("User-Agent", "PaoPao/"+Utils.getPhoneBand()+" " + Utils.getPhoneModel() + "|" + Utils.getSystemVersion() + "|" + Utils.getAppVersionName(RunningApplication.getInstance()));
                return chain.proceed(builder.build());
            }
        };
    }

    private Interceptor getLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("myurl", "myurl = " + message);
            }
        });
        // In a debuggable build, full request and response bodies are logged under the myurl tag;
        // otherwise level NONE logs nothing.
        boolean debuggable = (RunningApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }


    public ApiService getApi() {
        //okHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
//拦截器
        builder.addInterceptor(getHeaderInterceptor());
        builder.addInterceptor(getLoggingInterceptor());
        builder.addNetworkInterceptor(tokenInterceptor);
//最后生成
        OkHttpClient okHttpClient = builder.build();

        //添加BaseUrl
        //create接口
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //生成Api并且赋值
        apiService = retrofit.create(ApiService.class);
        return apiService;
    }


}
