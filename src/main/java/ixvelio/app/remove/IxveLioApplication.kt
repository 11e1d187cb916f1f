package ixvelio.app.remove

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * The application: keeps the instance that the screens read their context and preferences from,
 * sets up remote config with the shipped defaults, and starts Koin with the app's modules.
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
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: IxveLioApplication

        val context: Context
            get() = instance
    }
}
