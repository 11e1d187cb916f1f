package ixvelio.app.remove

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ApiCallRunner
import app.network.ApiService
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AiServer
import kotlin.system.exitProcess

/**
 * The start command (README): starts the stand-in AI server on this machine, runs the launcher
 * under Robolectric, follows it to the screen it opens, and prints what that screen shows.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartAppRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Not a test of the suite (Surefire runs *Test classes only): StartApp runs it. */
@RunWith(RobolectricTestRunner::class)
class StartAppRun {
    companion object {
        /** Before the Application starts, which builds the app's server client with this address. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() = AiServerTestBase.pointTheAppAtTheServer()

        @AfterClass
        @JvmStatic
        fun clearServerAddress() = AiServerTestBase.clearServerAddress()
    }

    @Test
    fun start() {
        AiServerTestBase.startServer()
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            println("Started ${splash.get().javaClass.simpleName} (stand-in AI server at ${AiServer.baseUrl()})")
            val next = shadowOf(splash.get()).nextStartedActivity ?: return
            val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val screen = Robolectric.buildActivity(activityClass, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = screen.window.decorView
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            println("Now showing ${activityClass.simpleName}:")
            printTexts(root, "  ")
            // the Anime Styles screen's first request, through the started app's own server client
            val styles = runBlocking { ApiCallRunner.call { KoinJavaComponent.get<ApiService>(ApiService::class.java).fetchImagenStyles() } }
            println("Anime styles from the stand-in server: " + if (styles is CustomResult.Success) styles.data.styles?.map { it.name } else styles)
        } finally {
            AiServer.stop()
        }
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) {
            println("$indent${view.javaClass.simpleName}: ${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
        }
    }
}
