/*
 * Declares the Retrofit endpoints: app calls post a form to the single app interface path, update
 * info is fetched from a full URL, and the tms login posts a raw body.
 */
package com.lorromex.gacwms.api;

import com.lorromex.gacwms.model.BaseResponseBean;
import com.lorromex.gacwms.model.TmsResponseBean;
import com.lorromex.gacwms.model.UpdateInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiStores {

    /**
     * app api
     */
    @GET
    Call<UpdateInfo> getUpdateInfo(@Url String url);

    //登录接口
    @FormUrlEncoded
    @POST(Constant.BASE_APP_INTERFACE)
    Observable<BaseResponseBean> requestLogin(@Field("userName") String userName, @Field("password") String password
            , @Field("cmd") String cmd, @Field("reqData") String reqData
    );

    /**
     * Map values are marked encoded, so Retrofit sends them without encoding them again; the body
     * comes back raw for ApiCallback to parse.
     */
    @FormUrlEncoded
    @POST(Constant.BASE_APP_INTERFACE)
    Observable<ResponseBody> postformRxjava(@FieldMap(encoded = true) Map<String, String> map);


    @POST(Constant.Base_TMS_LOGIN_URL)
    Call<TmsResponseBean> tmsLogin(@Body RequestBody body);
}
