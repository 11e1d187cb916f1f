/*
 * Drives the settings screen under Robolectric, reached the way the home screen reaches it: the
 * intent started by the menu button is replayed into a new SettingActivity. Each test taps one
 * row, then checks what the tap starts or shows: the rating and share dialogs, chooser, view and
 * mail intents, the premium screen, or finishing on back. Rows that depend on premium are checked
 * twice, before and after PremiumState.isPremium is set to true while the screen stays open.
 */
package ixvelio.app.remove.home

import android.content.Context
import android.content.Intent
import android.view.View
import app.network.BaseUrl
import app.remove.dialog.RatingDialog
import app.remove.dialog.ShareDialogFragment
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import premium.PremiumState
import server.AiServer
import java.net.URL

class SettingsTest : HomeTestBase() {

    /** Settings as the home screen's menu opens it. */
    private fun openSettings(): SettingActivity {
        val home = startHome()
        home.binding.ibMenu.performClick()
        // The intent the menu click started; the !! fails the test if the menu started nothing.
        val intent = home.nextStarted()!!
        // Building with that intent gives the activity the same extras the real navigation passes,
        // and setup() takes it through create, start and resume.
        return layout(Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get())
    }

    /**
     * Idles after the click so that work posted by the click handler, such as dialog commits or
     * activity starts, has run before the caller asserts.
     */
    private fun SettingActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun rateShowsTheRatingDialogWithoutAnExitButton() {
        val settings = openSettings()
        settings.tap(R.id.layoutRate)
        val rating = settings.shown<RatingDialog>()!!
        // The rating dialog opened from settings hides its exit button entirely (GONE, not just
        // invisible).
        assertEquals(View.GONE, rating.requireView().findViewById<View>(R.id.btnExit)!!.visibility)
    }

    @Test
    fun shareOffersTheAppLinkToOtherApps() {
        val settings = openSettings()
        settings.tap(R.id.layoutShare)
        settings.shown<ShareDialogFragment>()!!.requireView().findViewById<View>(R.id.btnShare)!!.performClick()
        idle()
        val chooser = settings.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must carry the app's store link, whose id matches this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=ixvelio.app.remove"))
        // Sharing also closes the share dialog and records in the snap_edit preferences that the
        // user shared.
        assertNull(settings.shown<ShareDialogFragment>())
        assertTrue(app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("submitted_sharing", false))
    }

    @Test
    fun theWatermarkSwitchShowsForFreeUsersAndIsStored() {
        val settings = openSettings()
        val row = settings.binding.layoutWatermark
        assertEquals(View.VISIBLE, row.visibility)
        // A free user starts with the watermark switch on.
        assertTrue(settings.binding.switchWatermark.isChecked)
        // Tapping the whole row, not only the switch, toggles it. The read below defaults to true,
        // so it passes only if false was actually written.
        settings.tap(R.id.layoutWatermark)
        assertFalse(settings.binding.switchWatermark.isChecked)
        assertFalse(app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("enable_watermark", true))
        // a premium user's exports carry no watermark: the row goes
        PremiumState.isPremium.value = true
        // Idling lets the screen's observer of isPremium run before visibility is read.
        idle()
        assertEquals(View.GONE, row.visibility)
        assertEquals(View.GONE, settings.binding.dividerWaterMark.visibility)
    }

    @Test
    fun termsFaqAndFeedbackOpenTheirPages() {
        // Port 0 lets the server pick a free port. The property is set before the screen opens, so
        // the screen builds its page links from this server.
        System.setProperty(BaseUrl.PROPERTY, "http://127.0.0.1:${AiServer.start(0, AiServerTestBase.apiKey())}/")
        val settings = openSettings()
        // each opens its page on the server at the base URL
        try {
            // Each pair maps a row id to the path expected after the base URL; for example, the
            // terms row must open baseUrl + "terms".
            for ((row, page) in listOf(R.id.layoutToS to "terms", R.id.layoutFaq to "faq")) {
                settings.tap(row)
                val opened = settings.nextStarted()!!
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals(AiServer.baseUrl() + page, opened.dataString)
                // Fetching the URL proves the server really serves an HTML page there, not just
                // that the intent names one.
                assertTrue(URL(opened.dataString).readText().startsWith("<html>"))
            }
        } finally {
            AiServer.stop()
            System.clearProperty(BaseUrl.PROPERTY)
        }
        // Feedback needs no server, so it is checked after the server has stopped.
        settings.tap(R.id.layoutFeedback)
        val mail = settings.nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // A bare mailto: with the subject in an extra; the version in the subject is the same one
        // the back test reads from the screen.
        assertEquals("mailto:", mail.dataString)
        assertEquals("Feedback on version 3.8.2", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun thePremiumRowAndBannerOpenThePremiumScreen() {
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.binding.layoutPremiumPlan.visibility)
        settings.tap(R.id.layoutPremiumPlan)
        val fromRow = settings.nextStarted()!!
        assertEquals(PremiumPlanActivity::class.java.name, fromRow.opens())
        // Each entry point tags the premium intent with its own source extra, which tells the row
        // and the banner apart.
        assertEquals("setting_premium_plan", fromRow.getStringExtra("source"))
        settings.tap(R.id.bannerUnlockPro)
        assertEquals("setting_premium_banner", settings.nextStarted()!!.getStringExtra("source"))
        // once premium, both give way to the purchased title
        PremiumState.isPremium.value = true
        idle()
        assertEquals(View.GONE, settings.binding.layoutPremiumPlan.visibility)
        assertEquals(View.GONE, settings.binding.bannerUnlockPro.visibility)
        assertEquals(View.VISIBLE, settings.binding.tvProTitle.visibility)
    }

    @Test
    fun backLeavesSettings() {
        val settings = openSettings()
        // The screen shows the same version string that the feedback subject carries.
        assertEquals("Version 3.8.2", settings.binding.tvAppVersion.text.toString())
        settings.tap(R.id.ibBack)
        assertTrue(settings.isFinishing)
    }
}
