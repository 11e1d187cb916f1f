// Koin choice: io.insert-koin:koin-android:3.5.0 (aar) + koin-core-jvm:3.5.0, written in the Kotlin DSL below.
// Checked with `mvn dependency:get`: koin-android 3.2.0 and 3.5.0 resolve on Maven Central, 3.2.2/3.2.3 do not
// (koin-core-jvm 3.2.2 does). Mending the inlined Koin 3.2 code (app/di/AppModule + ContextProvider = koin-android's
// own androidContext(); app/di2/AppModules, ModuleConfig, LifecycleProviderA/B = R8-outlined `module { factory {} }`
// over Koin internals) would change ~90 first-commit lines and need 18 missing factory classes; this DSL changes
// none: those six files stay out of the build (build/left-out.txt), untouched.
//
// Base URL setting (one plain mechanism): the string resource `base_url` (default http://127.0.0.1:8080/),
// overridden by the JVM system property `ixvelio.base_url` when that is set (tests set it to their local server).
// See app.network.BaseUrl.
package app.di2

import app.background.removal.AnimeRepository
import app.background.removal.BackgroundRepository
import app.background.removal.BitmapHandler
import app.background.removal.RemoteConfig
import app.network.ApiService
import app.network.AuthHeaderInterceptor
import app.network.AuthorizationAuthenticator
import app.network.BaseUrl
import app.network.HostRewriteInterceptor
import app.network.TimeoutInterceptor
import app.network.TokenProvider
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime
import ixvelio.app.remove.repository.SubscriptionRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The device clock as the token clock: the JWT's `exp` is checked by the app's own server, so no NTP sync
 * (which would block offline) is needed.
 */
class DeviceClock : KronosClock {
    override fun getCurrentTimeMs(): Long = System.currentTimeMillis()
    override fun getElapsedTimeMs(): Long = android.os.SystemClock.elapsedRealtime()
    override fun getCurrentNtpTimeMs(): Long? = System.currentTimeMillis()
    override fun getCurrentTime(): KronosTime = KronosTime(System.currentTimeMillis(), 0L)
    override fun sync(): Boolean = true
    override fun syncInBackground() {}
    override fun shutdown() {}
}

/** The network singles: clock, token provider, OkHttp client and the Retrofit ApiService. */
val networkModule = module {
    single<KronosClock> { DeviceClock() }
    single { TokenProvider(get(), androidApplication()) }
    single {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HostRewriteInterceptor(androidContext()))
            .addInterceptor(AuthHeaderInterceptor(get(), androidApplication()))
            .addInterceptor(TimeoutInterceptor())
            .authenticator(AuthorizationAuthenticator(get()))
            .build()
    }
    single<ApiService> {
        Retrofit.Builder()
            .baseUrl(BaseUrl.get(androidContext()))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ApiService::class.java)
    }
}

/**
 * The repositories. RemoteConfig (app.background.removal.RemoteConfig) is a Kotlin object: no single; it is passed
 * as itself. BitmapHandler (editor/removebg areas), AnimeRepository (features) and BackgroundRepository (removebg)
 * are their owners' classes.
 */
val repositoryModule = module {
    single { SubscriptionRepository(androidContext(), RemoteConfig, get()) }
    single { BitmapHandler(androidContext()) }
    single { AnimeRepository(androidContext(), get()) }
    single { BackgroundRepository(androidApplication(), get()) }
}

/**
 * The view models that the screens resolve with `by viewModel()`; each constructor's arguments are taken from the
 * singles above by type, in whatever order the class declares them.
 */
val viewModelModule = module {
    viewModel { app.home.HomeViewModel(get(), get(), get(), get()) }
    viewModel { app.remove.base.BackgroundRemovalBase(get(), get(), get(), get()) }
    viewModel { editor.callbacks.RemoveObjectViewModel(get(), get(), get(), get()) }
    viewModel { premium.PremiumViewModel(get(), get(), get(), get()) }
    viewModel { app.enhance.EnhanceViewModel(get(), get(), get(), get()) }
    viewModel { app.restyle.RestyleViewModel(get(), get(), get(), get()) }
    viewModel { app.settingsui.BitmapProcessorView(get(), get(), get(), get()) }
    viewModel { app.remove.dialog.BackgroundRemovalTask(get(), get(), get(), get()) }
    viewModel { app.quarovik.QuaroVikViewModel(get(), get(), get(), get(), get()) }
    viewModel { ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.quality.RenderRequest(get(), get(), get(), get(), get()) }
    viewModel { editor.RemoveBackgroundEditorViewModel(get(), get(), get(), get(), get()) }
    viewModel { removebg.RemoveBackgroundViewModel(get(), get(), get(), get()) }
    viewModel { ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel(get(), get(), get(), get(), get()) }
    viewModel { ixvelio.app.remove.screen.removebg.crop.CropViewModel(get(), get()) }
    viewModel { ixvelio.app.remove.screen.skywizard.SkyWizardViewModel(get(), get(), get(), get()) }
    viewModel { ixvelio.app.restore.RestorationViewModel(get(), get(), get(), get()) }
    viewModel { viewmodel.ImagePickerViewModel(get(), get(), get(), get()) }
    viewModel { settings.SettingViewModel(get(), get(), get(), get()) }
}

/** Everything the Application passes to `startKoin { androidContext(app); modules(appModules) }`. */
val appModules = listOf(networkModule, repositoryModule, viewModelModule)
