package ixvelio.app.remove

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: keeps the instance that the screens read their context and preferences from,
 * and starts Koin with the app's modules.
 */
class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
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
