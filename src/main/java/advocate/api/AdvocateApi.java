/*
 * Declares the Retrofit endpoints the app calls, each returning an unexecuted Call<ResponseBody>
 * that the caller must execute or enqueue and whose raw body it must parse itself. Every method
 * takes a header map, so headers are chosen per request. Form-encoded methods send a map of plain
 * fields; multipart methods send a map of RequestBody parts plus one file part. All endpoints but
 * getInfo use absolute URLs, which override the Retrofit base URL; getInfo is resolved against
 * that base URL.
 */
package advocate.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import java.util.Map;

public interface AdvocateApi {

    @FormUrlEncoded
    @POST("https://server.example/Login/")
    Call<ResponseBody> login(@HeaderMap Map<String, String> headers,
                             @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://server.example/Login/checkPhone")
    Call<ResponseBody> checkPhone(@HeaderMap Map<String, String> headers,
                                  @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://server.example/Common/frgtPwd")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers,
                                      @FieldMap Map<String, String> fields);

    /**
     * Takes no fields at all; the request carries only the supplied headers.
     */
    @POST("https://server.example/VersionCheck")
    Call<ResponseBody> checkVersion(@HeaderMap Map<String, String> headers);

    /**
     * Each PartMap entry becomes a part named by its key with the given RequestBody as content;
     * the part name and file name of profileImage come from however the caller built that
     * MultipartBody.Part.
     */
    @Multipart
    @POST("https://server.example/Signup/")
    Call<ResponseBody> signUp(@HeaderMap Map<String, String> headers,
                              @PartMap Map<String, RequestBody> fields,
                              @Part MultipartBody.Part profileImage);

    @FormUrlEncoded
    @POST("https://server.example/Signup/updateFcmId")
    Call<ResponseBody> updateFcmId(@HeaderMap Map<String, String> headers,
                                   @FieldMap Map<String, String> fields);

    @POST("https://server.example/Signup/getadvocate")
    Call<ResponseBody> getAdvocate(@HeaderMap Map<String, String> headers);

    @Multipart
    @POST("https://server.example/Signup/updateProfilePic")
    Call<ResponseBody> updateProfilePic(@HeaderMap Map<String, String> headers,
                                        @PartMap Map<String, RequestBody> fields,
                                        @Part MultipartBody.Part profileImage);

    @POST("https://server.example/Common/getMember")
    Call<ResponseBody> getMember(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("https://server.example/Login/chngPwd")
    Call<ResponseBody> changePassword(@HeaderMap Map<String, String> headers,
                                      @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://server.example/Otp/otp")
    Call<ResponseBody> verifyOtp(@HeaderMap Map<String, String> headers,
                                 @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://server.example/Common/")
    Call<ResponseBody> postCommon(@HeaderMap Map<String, String> headers,
                                  @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("https://server.example/Signup/updateProfile")
    Call<ResponseBody> updateProfile(@HeaderMap Map<String, String> headers,
                                     @FieldMap Map<String, String> fields);

    /**
     * The relative path is resolved against the base URL of the Retrofit instance. The fcm value
     * fills the path segment and is URL-encoded by default, and details=true is always appended as
     * a fixed query parameter.
     */
    @GET("info/{fcm}?details=true")
    Call<ResponseBody> getInfo(@Path("fcm") String fcm,
                               @HeaderMap Map<String, String> headers);


}
