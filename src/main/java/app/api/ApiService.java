/*
 * Declares the server endpoints as Retrofit calls, each returning an Observable of ApiResponse
 * whose type parameter is the data payload. Device calls take the device id as imei: a query
 * parameter on GET and a form field on POST. Form posts need @FormUrlEncoded for @Field and
 * @FieldMap to be accepted. The two JSON uploads send a ready-made RequestBody instead.
 */
package app.api;

import com.veldedex.kids.entity.AppVersionBean;
import com.veldedex.kids.entity.DeviceInfo;
import com.veldedex.kids.entity.LimiteTimeInfo;
import com.veldedex.kids.entity.WebSiteInfo;
import com.veldedex.kids.entity.WhiteListInfo;
import com.veldedex.kids.entity.WxCode;
import com.veldedex.kids.http.ApiResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务器接口
 */
public interface ApiService {
    /**
     * The body is sent as given; the caller sets its media type.
     */
    @POST("log/upload")
    Observable<ApiResponse<String>> uploadLog(@Body RequestBody body);

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("phone/bind")
    Observable<ApiResponse<String>> bindPhone(@FieldMap Map<String, String> map);

    @GET("device/info")
    Observable<ApiResponse<DeviceInfo>> getDeviceInfo(@Query("imei") String imei);

    @GET("device/check")
    Observable<ApiResponse<String>> checkDevice(@Query("imei") String imei);

    @FormUrlEncoded
    @POST("device/register")
    Observable<ApiResponse<String>> registerDevice(@Field("imei") String imei, @Field("brand") String brand, @Field("model") String model);

    @GET("device/wxcode")
    Observable<ApiResponse<WxCode>> getWxCode(@Query("imei") String imei);

    @GET("device/bindStatus")
    Observable<ApiResponse<String>> getBindStatus(@Query("imei") String imei);

    @FormUrlEncoded
    @POST("device/bindWechat")
    Observable<ApiResponse<String>> bindWechat(@Field("imei") String imei, @Field("unionid") String unionid);

    @GET("app/version")
    Observable<ApiResponse<AppVersionBean>> getAppVersion();

    /**
     * SyncManager.syncSettings fetches this call and the next two together, then replaces the
     * local tables with their data.
     */
    @GET("device/limitTimes")
    Observable<ApiResponse<List<LimiteTimeInfo>>> getLimitTimes(@Query("imei") String imei);

    @GET("device/whiteList")
    Observable<ApiResponse<List<WhiteListInfo>>> getWhiteList(@Query("imei") String imei);

    @GET("device/webSites")
    Observable<ApiResponse<List<WebSiteInfo>>> getWebSites(@Query("imei") String imei);

    /**
     * KidsApp.uploadInstalledApps sends its JSON object with the imei and apps keys here.
     */
    @POST("device/apps")
    Observable<ApiResponse<String>> uploadApps(@Body RequestBody json);
}
