/*
 * Drives the home screen under Robolectric as HomeTestBase sets it up: each test starts
 * HomeActivity, clicks views found through its binding or by a cell's text, and then checks the
 * intent of the next activity started, the dialog shown, or the shared preferences left behind.
 * Most tests call grantStorage before the clicks so features open the picker at once. One test
 * leaves the permission out and answers Dexter's request screen itself. The last test runs two
 * sessions in a row on the same preferences, so what the first session writes decides what back
 * does in the second.
 */
package ixvelio.app.remove.home

import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remove.dialog.AnimeAnnouncementDialog
import app.remove.dialog.EnhanceAnnouncementDialog
import app.remove.dialog.ExitAppDialog
import app.remove.dialog.PermissionDialogFragment
import app.remove.dialog.RatingDialog
import com.karumi.dexter.DexterActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.home.ExitAppActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : HomeTestBase() {

    /**
     * Checks that the next started intent opens ImagePickerActivity, carries the given FEATURE
     * string and asks for no result back.
     */
    private fun HomeActivity.pickerOpened(feature: String) {
        val next = nextStarted()
        assertEquals(ImagePickerActivity::class.java.name, next.opens())
        // opens() gives null for a null intent, so the assertion above fails with a readable
        // message before this !! could throw.
        assertEquals(feature, next!!.getStringExtra("FEATURE"))
        // The default is true, so a missing extra fails here as well as an explicit true.
        assertFalse(next.getBooleanExtra("SHOULD_SEND_RESULT", true))
    }

    @Test
    fun aServiceOrBannerOpensThePickerForItsFeatureOnceStorageIsGranted() {
        grantStorage()
        val home = startHome()
        // cell searches the laid-out children for one whose TextViews hold the text and throws an
        // AssertionError listing every cell's texts if none does.
        home.binding.rvServices.cell("Sky Replacement").performClick()
        home.pickerOpened("sky_wizard")
        home.binding.layoutBanner1.performClick()
        home.pickerOpened("remove_object")
        home.binding.layoutBanner2.performClick()
        home.pickerOpened("remove_background")
        // Anime Styles skips the picker and opens the effect screen directly; its extra also
        // defaults to true, so it must be set to false.
        home.binding.rvServices.cell("Anime Styles").performClick()
        val anime = home.nextStarted()
        assertEquals(EffectSelectionActivity::class.java.name, anime.opens())
        assertFalse(anime!!.getBooleanExtra("extra_is_photo_selected", true))
    }

    @Test
    fun storageDeniedForGoodOffersTheAppSettings() {
        // Storage is not granted here, so the click has to go through Dexter's permission screen.
        val home = startHome()
        home.binding.rvServices.cell("Restoration").performClick()
        idle()
        // Dexter asks through its own screen; the user denies and is not to be asked again.
        val request = home.nextStarted()
        assertEquals(DexterActivity::class.java.name, request.opens())
        // Building the Dexter screen from Home's intent makes it issue the real permission
        // request, which the test then answers as denied.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup()
        val asked = shadowOf(dexter.get()).lastRequestedPermission
        // Exactly one permission is requested: the one HomeActivity.storagePermission returns.
        assertEquals(listOf(HomeActivity.storagePermission()), asked.requestedPermissions.toList())
        dexter.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        dexter.destroy()
        idle()
        // The sequence runs until nextStarted first returns null, so every activity started so far
        // is checked and none may be the picker.
        assertTrue("no picker without the permission", generateSequence { home.nextStarted() }
            .none { it.opens() == ImagePickerActivity::class.java.name })

        val dialog = home.shown<PermissionDialogFragment>()!!
        dialog.requireView().findViewById<View>(R.id.vGoSetting)!!.performClick()
        idle()
        val settings = home.nextStarted()!!
        // Go to settings opens this app's details page, named by its package in the intent's data.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:ixvelio.app.remove", settings.dataString)
        assertNull(home.shown<PermissionDialogFragment>())
    }

    @Test
    fun theAddPhotoButtonTogglesTheToolsSheet() {
        grantStorage()
        val home = startHome()
        val sheet = home.binding.toolsView
        assertEquals(View.GONE, sheet.visibility)
        home.binding.vAddPhoto.performClick()
        idleFor(300)
        assertEquals(View.VISIBLE, sheet.visibility)
        // cell reads only children that are already laid out, so the sheet's recycler must be laid
        // out before its cells can be found.
        layout(home)
        // a cell of the sheet opens its feature and closes the sheet
        sheet.findViewById<RecyclerView>(R.id.rvServicesBottomSheet)!!.cell("Remove Objects").performClick()
        idleFor(300)
        home.pickerOpened("remove_object")
        assertEquals(View.GONE, sheet.visibility)
        home.binding.vAddPhoto.performClick()
        idleFor(300)
        assertEquals(View.VISIBLE, sheet.visibility)
        // A second click while the sheet is open hides it again.
        home.binding.vAddPhoto.performClick()
        idleFor(300)
        assertEquals(View.GONE, sheet.visibility)
    }

    @Test
    fun theProBadgeAndTheUnlockBannerOpenThePremiumScreen() {
        val home = startHome()
        assertEquals(View.VISIBLE, home.binding.ivProBadge.visibility)
        home.binding.ivProBadge.performClick()
        val fromBadge = home.nextStarted()
        assertEquals(PremiumPlanActivity::class.java.name, fromBadge.opens())
        // The source extra tells the premium screen which entry point opened it: home_pro_icon
        // here, home_banner for the banner.
        assertEquals("home_pro_icon", fromBadge!!.getStringExtra("source"))
        assertEquals(View.VISIBLE, home.binding.ivUnlockProBanner.visibility)
        home.binding.ivUnlockProBanner.performClick()
        val fromBanner = home.nextStarted()
        assertEquals(PremiumPlanActivity::class.java.name, fromBanner.opens())
        assertEquals("home_banner", fromBanner!!.getStringExtra("source"))
    }

    @Test
    fun theMenuOpensSettings() {
        val home = startHome()
        home.binding.ibMenu.performClick()
        assertEquals(SettingActivity::class.java.name, home.nextStarted().opens())
    }

    @Test
    fun theTutorialAndTheAnnouncementsShowOneAtATime() {
        grantStorage()
        val home = startHome()
        // Right after start there is no tutorial; it appears only once the clock has moved on by
        // 1000 ms.
        assertNull(home.tutorialBinding)
        idleFor(1000)
        val tutorial = home.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.root.visibility)
        assertNull(home.shown<EnhanceAnnouncementDialog>())

        // dismissing the tutorial brings the enhance announcement, and closing that the anime one
        tutorial.root.performClick()
        idle()
        assertEquals(View.GONE, tutorial.root.visibility)
        val enhance = home.shown<EnhanceAnnouncementDialog>()!!
        assertNull(home.shown<AnimeAnnouncementDialog>())
        enhance.requireView().findViewById<View>(R.id.ibClose)!!.performClick()
        idle()
        assertNull(home.shown<EnhanceAnnouncementDialog>())
        // Closing the enhance announcement starts nothing and lets the anime announcement show
        // next.
        assertNull("closing opens nothing", home.nextStarted())

        // trying the anime styles opens them
        val anime = home.shown<AnimeAnnouncementDialog>()!!
        // A click on the dialog's root view counts as trying the anime styles.
        anime.requireView().performClick()
        idle()
        assertEquals(EffectSelectionActivity::class.java.name, home.nextStarted().opens())
        assertNull(home.shown<AnimeAnnouncementDialog>())
        // Each piece of onboarding leaves its own record in the preferences: the anime popup count
        // is 1, and both the tutorial and enhance flags are true.
        assertEquals(1L, prefs.getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0))
        assertTrue(prefs.getBoolean("SHOWN_HOME_ADD_PHOTO_TUTORIAL", false))
        assertTrue(prefs.getBoolean("SHOWN_ENHANCE_ANNOUNCEMENT", false))
    }

    @Test
    fun gotItOnTheTutorialAlsoBringsTheNextContent() {
        grantStorage()
        val home = startHome()
        idleFor(1000)
        home.tutorialBinding!!.actionButton.performClick()
        idle()
        assertEquals(View.GONE, home.tutorialBinding!!.root.visibility)
        assertNotNull(home.shown<EnhanceAnnouncementDialog>())
    }

    @Test
    fun backAsksForARatingUntilOneIsGivenThenOffersToExit() {
        val home = startHome()
        home.onBackPressed()
        idle()
        val rating = home.shown<RatingDialog>()!!
        rating.requireView().findViewById<View>(R.id.btnStar5)!!.performClick()
        rating.requireView().findViewById<View>(R.id.btnRate)!!.performClick()
        idle()
        // Rating opens two screens: the store page, identified by its data, and the exit screen,
        // identified by its class; comparing them as a set makes their order irrelevant.
        val started = generateSequence { home.nextStarted() }.toList()
        assertEquals(setOf("market://details?id=ixvelio.app.remove", ExitAppActivity::class.java.name),
            started.map { it.dataString ?: it.opens() }.toSet())
        assertTrue(prefs.getBoolean("submitted_rating", false))
        assertTrue(home.isFinishing)
        // This counter goes up by one on each exit: 1 now and 2 after the second session.
        assertEquals(1, prefs.getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0))

        // the next session: back offers the exit dialog; exit shows the loaded exit ad first
        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_REMOVE)
        idle()
        // Keeping this reference lets the test check afterwards that this very ad was shown and
        // then replaced.
        val exitAd = AdsService.removeInterstitial!!
        // The new session reads the same preferences, where submitted_rating is now true, so back
        // shows the exit dialog instead of the rating.
        val next = startHome()
        next.onBackPressed()
        idle()
        assertNull(next.shown<RatingDialog>())
        next.shown<ExitAppDialog>()!!.requireView().findViewById<View>(R.id.btnExit)!!.performClick()
        idle()
        // A full-screen callback set on the kept ad is taken as the sign that it was shown.
        assertNotNull("the exit ad was shown", exitAd.fullScreenContentCallback)
        assertNotSame(exitAd, AdsService.removeInterstitial)
        assertEquals(ExitAppActivity::class.java.name, next.nextStarted().opens())
        assertTrue(next.isFinishing)
        assertEquals(2, prefs.getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0))

        // The exit screen finishes itself within one second of starting.
        val exit = Robolectric.buildActivity(ExitAppActivity::class.java).setup().get()
        idleFor(1000)
        assertTrue(exit.isFinishing)
    }
}
