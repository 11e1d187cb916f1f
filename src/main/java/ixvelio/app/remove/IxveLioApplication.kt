package ixvelio.app.remove

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.appModules
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The application: keeps the instance that the screens read their context and preferences from,
 * sets up remote config with the shipped defaults, starts Koin with the app's modules, and
 * registers the ads service and the subscription repository with the activity and process lifecycles.
 */
class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        FirebaseApp.initializeApp(this)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // A test JVM builds a new Application for every test: Koin is started afresh each time.
        stopKoin()
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModules)
        }
        MobileAds.initialize(this)
        AdsService.application = this
        registerActivityLifecycleCallbacks(AdsService.INSTANCE)
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(AdsService.INSTANCE)
        processLifecycle.addObserver(KoinJavaComponent.get<SubscriptionRepository>(SubscriptionRepository::class.java))
    }

    companion object {
        @JvmStatic
        lateinit var instance: IxveLioApplication

        val context: Context
            get() = instance
    }
}
