package app.network;

import app.coroutine.util.b0_2;

import dl.l_2;
import dl.o_2;
import dl.q_2;
import dl.t_2;
import dl.w_2;
import dl.x_2;
import dl.y_2;

import app.util.args.m_2;

import jj.e0_2;
import jj.v_2;

import kotlinx.coroutines.k0_2;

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

/**
 * The key strings in the field and part annotations are what the server receives. Java parameter
 * names can change freely, but those strings cannot.
 */
public interface ApiService {

   @o_2("api/restore/v1")
   @l_2
   k0_2<b0_2<RestorationResponse>> restoreImage(@q_2 v_2.c_2 image);

   @o_2("api/rmbg/v1")
   @l_2
   k0_2<b0_2<RemoveBackgroundResponse>> removeBackground(@q_2 v_2.c_2 image);

   @dl.f_2("https://ipinfo.io/json")
   k0_2<b0_2<IpInfoModel>> fetchIpInfo();

   /**
    * The address comes from the url argument at call time. This is the only member that takes a
    * completion argument instead of returning k0_2.
    */
   @dl.f_2
   @w_2
   Object downloadFile(@y_2 String url, mi.d_2<? super b0_2<e0_2>> completion);

   @o_2("api/v6/save_large_image")
   @l_2
   k0_2<b0_2<LargeImageResponse>> saveLargeImage(@q_2 v_2.c_2 image, @q_2 v_2.c_2 mask, @q_2 v_2.c_2 region, @q_2 v_2.c_2 options);

   @o_2("api/video/v1/generate")
   @dl.e
   k0_2<b0_2<AnimeVideoResponse>> generateAnimeVideo(@dl.c_2("image_id") String imageId, @dl.c_2("output_image_id") String outputImageId, @dl.c_2("style") String style);

   /**
    * TimeoutInterceptor matches this path string to double the timeouts, so renaming it here means
    * changing it there too.
    */
   @o_2("api/v2/enhance")
   @l_2
   k0_2<b0_2<EnhanceImageResponse>> enhanceImage(@q_2 v_2.c_2 image, @q_2 v_2.c_2 scale, @x_2 StateListener listener);

   /**
    * Field names such as deviceID and token_id are sent exactly as written, so their spelling and
    * case must stay unchanged.
    */
   @o_2("https://api.appbackend.example/api/apps/register_token.php")
   @dl.e
   k0_2<b0_2<m_2>> registerToken(@dl.c_2("deviceID") String deviceId, @dl.c_2("token_id") String tokenId, @dl.c_2("code") String code, @dl.c_2("package") String packageName, @dl.c_2("os_version") String osVersion, @dl.c_2("version") String version, @dl.c_2("phone_name") String phoneName, @dl.c_2("country") String country, @dl.c_2("referrer") String referrer, @dl.c_2("install_from_store") boolean installFromStore);

   @dl.f_2("https://assets.imagetool.example/skywizard/backgrounds.json")
   k0_2<b0_2<BackgroundResponse>> fetchSkyBackgrounds();

   /**
    * Gets the same doubled timeouts as enhanceImage, through its own path string in
    * TimeoutInterceptor.
    */
   @o_2("api/v2/pro/enhance")
   @l_2
   k0_2<b0_2<EnhanceImageResponse>> enhanceProImage(@q_2 v_2.c_2 image, @q_2 v_2.c_2 scale, @x_2 StateListener listener);

   @dl.f_2("https://assets.imagetool.example/removebg/backgrounds.json")
   k0_2<b0_2<BackgroundResponse>> fetchBackgrounds();

   @dl.f_2("https://assets.imagetool.example/restyle/styles.json")
   k0_2<b0_2<RestyleEffectsResponse>> fetchRestyleEffects();

   @dl.f_2("https://assets.imagetool.example/imagen/styles.json")
   k0_2<b0_2<RestyleEffectsResponse>> fetchImagenStyles();

   @o_2("api/sky/v1")
   @l_2
   k0_2<b0_2<SkyMaskResponse>> fetchSkyMask(@q_2 v_2.c_2 image);

   /**
    * current_time is sent as a long and extend as an int. The field order here does not need to
    * match the server.
    */
   @o_2("https://api.appbackend.example/api/apps/transaction.php")
   @dl.e
   k0_2<b0_2<m_2>> postTransaction(@dl.c_2("deviceID") String deviceId, @dl.c_2("os") String os, @dl.c_2("sub_id") String subId, @dl.c_2("country") String country, @dl.c_2("current_time") long currentTime, @dl.c_2("phone_name") String phoneName, @dl.c_2("os_version") String osVersion, @dl.c_2("version") String version, @dl.c_2("extend") int extend, @dl.c_2("signature") String signature);

   @o_2("api/v1/restyle")
   @l_2
   k0_2<b0_2<RestyleImageResponse>> restyleImage(@q_2 v_2.c_2 image, @q_2 v_2.c_2 style, @q_2 v_2.c_2 options);

   @o_2("api/object_removal/v5/onetouch_suggest")
   @l_2
   k0_2<b0_2<OneTouchSuggestionResponse>> suggestOneTouch(@q_2 v_2.c_2 image, @q_2 v_2.c_2 point);

   /**
    * lang travels through its own annotation, separately from the image and options parts.
    */
   @o_2("api/v6/ai_detection")
   @l_2
   k0_2<b0_2<ScanObjectResponse>> detectObjects(@t_2("lang") String lang, @q_2 v_2.c_2 image, @q_2 v_2.c_2 options);

   @o_2("api/imagen/v1")
   @l_2
   k0_2<b0_2<AnimeResponse>> generateAnimeImage(@q_2 v_2.c_2 image, @q_2 v_2.c_2 style, @q_2 v_2.c_2 prompt, @q_2 v_2.c_2 strength, @q_2 v_2.c_2 options);

   @o_2("api/v6/erase")
   @l_2
   k0_2<b0_2<EraseObjectResponseV5>> eraseObject(@q_2 v_2.c_2 image, @q_2 v_2.c_2 mask, @q_2 v_2.c_2 settings, @q_2 v_2.c_2 region, @q_2 v_2.c_2 options);
}
