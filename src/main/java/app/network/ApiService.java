/*
 * Retrofit interface declaring the app's HTTP calls. Relative paths resolve against the Retrofit
 * base URL, while absolute URLs reach fixed hosts for static JSON assets, token registration and
 * IP lookup. All but downloadFile return Deferred<Response<…>>, so callers await the result and
 * check the Response status themselves. downloadFile is a suspending call whose streamed body the
 * caller must read and close. Images and options travel as multipart parts and plain values as
 * form fields, and a null part is left out of the request.
 */
package app.network;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import kotlinx.coroutines.Deferred;

import ixvelio.app.remove.data.BackgroundResponse;
import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.AnimeResponse;
import ixvelio.app.remove.network.model.AnimeVideoResponse;
import ixvelio.app.remove.network.model.EnhanceImageResponse;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;
import ixvelio.app.remove.network.model.IpInfoModel;
import ixvelio.app.remove.network.model.LargeImageResponse;
import ixvelio.app.remove.network.model.OneTouchSuggestionResponse;
import ixvelio.app.remove.network.model.RemoveBackgroundResponse;
import ixvelio.app.remove.network.model.RestorationResponse;
import ixvelio.app.remove.network.model.RestyleImageResponse;
import ixvelio.app.remove.network.model.ScanObjectResponse;
import ixvelio.app.remove.network.model.SkyMaskResponse;

public interface ApiService {

   @POST("api/restore/v1")
   @Multipart
   Deferred<Response<RestorationResponse>> restoreImage(@Part MultipartBody.Part image);

   @POST("api/rmbg/v1")
   @Multipart
   Deferred<Response<RemoveBackgroundResponse>> removeBackground(@Part MultipartBody.Part image);

   /**
    * The absolute URL overrides the base URL, and the call takes no parameters.
    */
   @GET("https://ipinfo.io/json")
   Deferred<Response<IpInfoModel>> fetchIpInfo();

   /**
    * The address comes from the url argument at call time. This is the only member that takes a
    * completion argument instead of returning a Deferred.
    */
   @GET
   @Streaming
   Object downloadFile(@Url String url, Continuation<? super Response<ResponseBody>> completion);

   /**
    * Same parts as eraseObject, minus the settings part.
    */
   @POST("api/v6/save_large_image")
   @Multipart
   Deferred<Response<LargeImageResponse>> saveLargeImage(@Part MultipartBody.Part image, @Part MultipartBody.Part mask, @Part MultipartBody.Part region, @Part MultipartBody.Part options);

   /**
    * Sends only ids and a style name as form fields, so no image is uploaded here.
    */
   @POST("api/video/v1/generate")
   @FormUrlEncoded
   Deferred<Response<AnimeVideoResponse>> generateAnimeVideo(@Field("image_id") String imageId, @Field("output_image_id") String outputImageId, @Field("style") String style);

   /**
    * The listener is attached to the request as a tag keyed by the StateListener type and can be
    * read with request.tag(StateListener.class). TimeoutInterceptor doubles the timeouts for this
    * path.
    */
   @POST("api/v2/enhance")
   @Multipart
   Deferred<Response<EnhanceImageResponse>> enhanceImage(@Part MultipartBody.Part image, @Part MultipartBody.Part scale, @Tag StateListener listener);

   /**
    * Form values are sent as text, so installFromStore becomes "true" or "false". The Unit
    * response means the body is not used.
    */
   @POST("https://api.appbackend.example/api/apps/register_token.php")
   @FormUrlEncoded
   Deferred<Response<Unit>> registerToken(@Field("deviceID") String deviceId, @Field("token_id") String tokenId, @Field("code") String code, @Field("package") String packageName, @Field("os_version") String osVersion, @Field("version") String version, @Field("phone_name") String phoneName, @Field("country") String country, @Field("referrer") String referrer, @Field("install_from_store") boolean installFromStore);

   /**
    * Static asset listings share response types: both background lists use BackgroundResponse, and
    * both style lists use RestyleEffectsResponse.
    */
   @GET("https://assets.imagetool.example/skywizard/backgrounds.json")
   Deferred<Response<BackgroundResponse>> fetchSkyBackgrounds();

   /**
    * Same parts and tag as enhanceImage, on the pro path, which TimeoutInterceptor also matches.
    */
   @POST("api/v2/pro/enhance")
   @Multipart
   Deferred<Response<EnhanceImageResponse>> enhanceProImage(@Part MultipartBody.Part image, @Part MultipartBody.Part scale, @Tag StateListener listener);

   @GET("https://assets.imagetool.example/removebg/backgrounds.json")
   Deferred<Response<BackgroundResponse>> fetchBackgrounds();

   @GET("https://assets.imagetool.example/restyle/styles.json")
   Deferred<Response<RestyleEffectsResponse>> fetchRestyleEffects();

   @GET("https://assets.imagetool.example/imagen/styles.json")
   Deferred<Response<RestyleEffectsResponse>> fetchImagenStyles();

   @POST("api/sky/v1")
   @Multipart
   Deferred<Response<SkyMaskResponse>> fetchSkyMask(@Part MultipartBody.Part image);

   /**
    * currentTime and extend are written as decimal text in the form body.
    */
   @POST("https://api.appbackend.example/api/apps/transaction.php")
   @FormUrlEncoded
   Deferred<Response<Unit>> postTransaction(@Field("deviceID") String deviceId, @Field("os") String os, @Field("sub_id") String subId, @Field("country") String country, @Field("current_time") long currentTime, @Field("phone_name") String phoneName, @Field("os_version") String osVersion, @Field("version") String version, @Field("extend") int extend, @Field("signature") String signature);

   @POST("api/v1/restyle")
   @Multipart
   Deferred<Response<RestyleImageResponse>> restyleImage(@Part MultipartBody.Part image, @Part MultipartBody.Part style, @Part MultipartBody.Part options);

   @POST("api/object_removal/v5/onetouch_suggest")
   @Multipart
   Deferred<Response<OneTouchSuggestionResponse>> suggestOneTouch(@Part MultipartBody.Part image, @Part MultipartBody.Part point);

   /**
    * Shares the path and lang query with scanObjects, but sends an image part and an options part
    * rather than the session_id and preview parts.
    */
   @POST("api/v6/ai_detection")
   @Multipart
   Deferred<Response<ScanObjectResponse>> detectObjects(@Query("lang") String lang, @Part MultipartBody.Part image, @Part MultipartBody.Part options);

   /**
    * Five parts, any of which may be null and then omitted. prompt and strength are parts too, not
    * query or form values.
    */
   @POST("api/imagen/v1")
   @Multipart
   Deferred<Response<AnimeResponse>> generateAnimeImage(@Part MultipartBody.Part image, @Part MultipartBody.Part style, @Part MultipartBody.Part prompt, @Part MultipartBody.Part strength, @Part MultipartBody.Part options);

   @POST("api/v6/erase")
   @Multipart
   Deferred<Response<EraseObjectResponseV5>> eraseObject(@Part MultipartBody.Part image, @Part MultipartBody.Part mask, @Part MultipartBody.Part settings, @Part MultipartBody.Part region, @Part MultipartBody.Part options);

   /**
    * The form StartAiScan calls: the first scan sends the preview file part, later scans only the
    * session_id part (a null part is left out of the request).
    */
   @POST("api/v6/ai_detection")
   @Multipart
   Deferred<Response<ScanObjectResponse>> scanObjects(@Query("lang") String lang, @Part MultipartBody.Part sessionId, @Part MultipartBody.Part originalPreviewImage);
}
