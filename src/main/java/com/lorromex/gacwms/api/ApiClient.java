/*
 * Holds the single Retrofit service built for the WMS API, created lazily on the first getInstence
 * call. The private constructor first configures an OkHttp client with equal connect, read and
 * write timeouts, full body logging, and the TLS factory, trust manager and hostname verifier from
 * SSLSocketClient. It then builds a Retrofit instance with a lenient Gson converter and an RxJava2
 * call adapter. Callers reach the service through API().
 */
package com.lorromex.gacwms.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:调用wms接口用到
 */
public class ApiClient {

    private static ApiClient apiClient;
    /**
     * Static and assigned only inside the constructor, so it is set once getInstence has created
     * the instance.
     */
    private static ApiStores apiStores;

    public static ApiClient getInstence() {
        if (null == apiClient) {
            synchronized (ApiClient.class) {
                if (null == apiClient) {
                    apiClient = new ApiClient();
                }
            }
        }
        return apiClient;
    }

    public ApiStores API() {
        return apiStores;
    }

    private ApiClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the headers and the full request and response bodies of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Constant.HTTP_TIME is read as milliseconds for all three timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(Constant.HTTP_TIME, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();

        //设置 Json 的宽松模式 setLenient( ) ,否则Json的中的双引号等特殊符号将会不被接受，出现 such use of unquoted value的错误
        Gson gson = new GsonBuilder().setLenient().create();
        //服务器地址：系统属性 gacwms.server，未设置时用 Constant.BASE_URL
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("gacwms.server", Constant.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                //Call.enqueue的回调在主线程执行（Android上Retrofit默认如此，JVM上需指定）
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Every callback is posted to the main looper, so callback code can update
                        // views directly.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
        apiStores = retrofit.create(ApiStores.class);
    }
}
