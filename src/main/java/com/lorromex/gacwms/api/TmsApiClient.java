/*
 * Builds the single Retrofit service used to call the TMS server, on top of an OkHttp client that
 * rewrites every outgoing request. The first getInstence call runs the private constructor, which
 * sets up the client, interceptors and Gson converter and stores the generated ApiStores in a
 * static field. Callers then reach the endpoints through API().
 */
package com.lorromex.gacwms.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorromex.gacwms.base.AppContext;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:调用tms接口用到
 */
public class TmsApiClient {

    private static TmsApiClient apiClient;
    private static ApiStores apiStores;

    /**
     * Lazily creates the one instance with a double null check, so only the first caller pays the
     * setup cost and later calls return the same object.
     */
    public static TmsApiClient getInstence() {
        if (null == apiClient) {
            synchronized (ApiClient.class) {
                if (null == apiClient) {
                    apiClient = new TmsApiClient();
                }
            }
        }
        return apiClient;
    }

    /**
     * Returns the service built in the constructor; it is only set once getInstence has run.
     */
    public ApiStores API() {
        return apiStores;
    }

    private TmsApiClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        final SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(AppContext.appContext, "user");

        // 在表单请求体后追加 channel 参数
        Interceptor HEADER_INTERCEPTOR = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                Request.Builder newRequest = request.newBuilder();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("channel", "miniApp");
                FormBody build = builder.build();

                // Worked example: an existing body "a=1" becomes "a=1&channel=miniApp", while a
                // missing or empty body gives just "channel=miniApp" because no separator is
                // added.
                String oldFormBody = bodyToString(request.body());
                String channelFormBody = bodyToString(build);
                oldFormBody += oldFormBody.length() > 0 ? "&" : "";
                String newFormBody = oldFormBody + channelFormBody;

                // The rebuilt request is always a form POST, whatever the original method or body
                // type was.
                newRequest.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newFormBody));

                return chain.proceed(newRequest.build());
            }
        };

        //主机名校验
        HostnameVerifier hostnameVerifier= SSLSocketClient.getHostnameVerifier();
        // Timeouts are in milliseconds. The channel interceptor is added before logging, so the
        // log shows the body with channel already appended.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(Constant.HTTP_TIME, TimeUnit.MILLISECONDS)
                .addInterceptor(HEADER_INTERCEPTOR)
                .addInterceptor(logging)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getX509TrustManager())
                .hostnameVerifier(hostnameVerifier)
                .build();

        //设置 Json 的宽松模式 setLenient( ) ,否则Json的中的双引号等特殊符号将会不被接受，出现 such use of unquoted value的错误
        Gson gson = new GsonBuilder().setLenient().create();
        // The base URL is read from the gacwms.tms system property, falling back to the built-in
        // address when the property is unset.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("gacwms.tms", "https://tms-server.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        apiStores = retrofit.create(ApiStores.class);
    }


    /**
     * Returns true only for a non-null POST request whose body declares the x-www-form-urlencoded
     * subtype; every other case returns false.
     */
    private boolean canInjectIntoBody(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }
        if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")) {
            return false;
        }
        return true;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
     * string, and an IOException returns the fixed text "did not work" instead of throwing.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
