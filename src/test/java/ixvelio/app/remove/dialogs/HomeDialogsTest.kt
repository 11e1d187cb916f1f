/*
 * Tests the dialogs Home opens, through the HomeTestBase helpers as they are used here: shown<T>()
 * for the dialog of a type (null once it is dismissed), nextStarted() for the next started intent,
 * and opens() for that intent's target class. Pressing back while "submitted_rating" is unset
 * shows the rating dialog; once the flag is set, back shows the exit dialog instead. Seeded
 * preference keys (tutorial and announcements seen, three saves) make Home show the rating dialog
 * by itself as a feedback request. Each test checks what the dialog writes to prefs, which
 * activity it starts, if any, and whether Home finishes.
 */
package ixvelio.app.remove.dialogs

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.DialogFragment
import app.home.HomeViewModel
import app.remove.dialog.AnimeAnnouncementDialog
import app.remove.dialog.EnhanceAnnouncementDialog
import app.remove.dialog.ExitAppDialog
import app.remove.dialog.PermissionDialogFragment
import app.remove.dialog.RatingDialog
import com.karumi.dexter.DexterActivity
import ixvelio.app.remove.BuildConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.home.HomeTestBase
import ixvelio.app.remove.screen.home.ExitAppActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The dialogs Home opens: rating and exit (back, feedback) and the storage prompt. */
class HomeDialogsTest : HomeTestBase() {

    private fun DialogFragment.tap(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun noStarsOnlyWarnsAndALowRatingAsksForFeedbackByMailThenExits() {
        val home = startHome()
        home.onBackPressed()
        idle()
        val rating = home.shown<RatingDialog>()!!
        // Rate with no star selected only shows a toast: the same dialog instance stays open and
        // nothing is stored.
        rating.tap(R.id.btnRate)
        assertEquals(app.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
        assertSame(rating, home.shown<RatingDialog>())
        assertFalse(prefs.getBoolean("submitted_rating", false))

        rating.tap(R.id.btnStar3)
        rating.tap(R.id.btnRate)
        // Drains every intent the rating started, because both the mail and the exit screen are
        // started; their order is not asserted.
        val started = generateSequence { home.nextStarted() }.toList()
        val mail = started.single { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto:", mail.dataString)
        // Only the mailto scheme, the single support recipient and a subject holding the version
        // name are checked, not the body.
        assertEquals(listOf("support@ixvelio.app"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(app.getString(R.string.rating_email_subject, BuildConfig.VERSION_NAME), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(started.any { it.opens() == ExitAppActivity::class.java.name })
        assertTrue(prefs.getBoolean("submitted_rating", false))
        assertNull(home.shown<RatingDialog>())
        assertTrue(home.isFinishing)
    }

    @Test
    fun closingTheRatingKeepsHomeAndExitLeavesWithoutARating() {
        val home = startHome()
        home.onBackPressed()
        idle()
        // Close dismisses the rating without finishing Home or starting anything.
        home.shown<RatingDialog>()!!.tap(R.id.btnClose)
        assertNull(home.shown<RatingDialog>())
        assertFalse(home.isFinishing)
        assertNull(home.nextStarted())

        home.onBackPressed()
        idle()
        // Exit leaves through ExitAppActivity and finishes Home, yet still records no rating.
        home.shown<RatingDialog>()!!.tap(R.id.btnExit)
        assertEquals(ExitAppActivity::class.java.name, home.nextStarted().opens())
        assertTrue(home.isFinishing)
        assertFalse(prefs.getBoolean("submitted_rating", false))
    }

    @Test
    fun closeAndCancelInTheExitDialogKeepTheAppOpen() {
        // With the rating already submitted, back shows the exit dialog instead of the rating
        // dialog.
        prefs.edit().putBoolean("submitted_rating", true).commit()
        val home = startHome()
        // Close and Cancel take the same path, so each round reopens the dialog with back and
        // dismisses it with one of the two buttons.
        for (button in listOf(R.id.btnClose, R.id.btnCancel)) {
            home.onBackPressed()
            idle()
            home.shown<ExitAppDialog>()!!.tap(button)
            assertNull(home.shown<ExitAppDialog>())
        }
        assertFalse(home.isFinishing)
        assertNull(home.nextStarted())
    }

    /** Home after three saves, the tutorial and announcements seen: the feedback request is its content. */
    private fun homeWithTheFeedbackRequest(): HomeActivity {
        // Seeds Home's state: the add-photo tutorial and enhance announcement seen, the anime
        // popup count at 1 and three saved images; with these values the rating dialog is what
        // Home shows.
        prefs.edit().putBoolean("SHOWN_HOME_ADD_PHOTO_TUTORIAL", true).putBoolean("SHOWN_ENHANCE_ANNOUNCEMENT", true)
            .putLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 1).putInt("SAVED_IMAGE_COUNT", 3).commit()
        // idleFor(1000) lets Home's delayed content appear before a test looks for the dialog.
        return startHome().also { idleFor(1000) }
    }

    @Test
    fun afterThreeSavesHomeAsksForARatingAndAFiveStarRatingKeepsTheAppOpen() {
        val home = homeWithTheFeedbackRequest()
        val rating = home.shown<RatingDialog>()!!
        rating.tap(R.id.btnStar5)
        rating.tap(R.id.btnRate)
        // Five stars starts only the store listing of this package, with no mail and no exit
        // screen, and Home stays open.
        assertEquals("market://details?id=ixvelio.app.remove", home.nextStarted()!!.dataString)
        assertNull(home.nextStarted())
        assertNull(home.shown<RatingDialog>())
        assertTrue(prefs.getBoolean("submitted_rating", false))
        assertFalse(home.isFinishing)
    }

    @Test
    fun closingTheAnimeAnnouncementOpensNothingAndHomeGoesOnToItsNextContent() {
        // The same state as homeWithTheFeedbackRequest, but with the anime popup count unset, so
        // the anime announcement comes before the feedback request.
        prefs.edit().putBoolean("SHOWN_HOME_ADD_PHOTO_TUTORIAL", true).putBoolean("SHOWN_ENHANCE_ANNOUNCEMENT", true)
            .putInt("SAVED_IMAGE_COUNT", 3).commit()
        val home = startHome()
        idleFor(1000)
        home.shown<AnimeAnnouncementDialog>()!!.tap(R.id.ibClose)
        assertNull(home.shown<AnimeAnnouncementDialog>())
        assertNull(home.nextStarted())
        // Closing the announcement leaves the count at 0.
        assertEquals(0L, prefs.getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0))
        assertNotNull("the feedback request", home.shown<RatingDialog>())
    }

    @Test
    fun exitClosesTheFeedbackRequestAndKeepsHome() {
        val home = homeWithTheFeedbackRequest()
        // Exit on the feedback request only closes it, unlike Exit on the back-press rating, which
        // finished Home.
        home.shown<RatingDialog>()!!.tap(R.id.btnExit)
        assertNull(home.shown<RatingDialog>())
        assertNull(home.nextStarted())
        assertFalse(home.isFinishing)
    }

    @Test
    fun closingTheFeedbackRequestPutsItOffAndHomeGoesOn() {
        val home = homeWithTheFeedbackRequest()
        home.shown<RatingDialog>()!!.tap(R.id.btnClose)
        assertNull(home.shown<RatingDialog>())
        // Closing the feedback request sets the content state to None.
        assertEquals(HomeViewModel.HomeContentState.None, (home.viewModel as HomeViewModel).contentState.value)
    }

    @Test
    fun cancelClosesTheStoragePromptAndOpensNothing() {
        val home = startHome()
        // Tapping Restoration starts DexterActivity to ask for storage; the test builds that
        // activity from the started intent itself, then answers the request with a denial.
        home.binding.rvServices.cell("Restoration").performClick()
        idle()
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, home.nextStarted()).setup()
        val asked = shadowOf(dexter.get()).lastRequestedPermission
        dexter.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        dexter.destroy()
        idle()
        // Drains the intents started meanwhile, so the assertNull below checks only what Cancel
        // starts.
        generateSequence { home.nextStarted() }.toList()
        home.shown<PermissionDialogFragment>()!!.tap(R.id.vCancel)
        assertNull(home.shown<PermissionDialogFragment>())
        assertNull(home.nextStarted())
        assertFalse(home.isFinishing)
    }

    @Test
    fun theEnhanceAnnouncementsButtonOpensTheEnhancePicker() {
        // Storage is granted, and only the tutorial is marked seen, so Home shows the enhance
        // announcement after its delay.
        grantStorage()
        prefs.edit().putBoolean("SHOWN_HOME_ADD_PHOTO_TUTORIAL", true).commit()
        val home = startHome()
        idleFor(1000)
        home.shown<EnhanceAnnouncementDialog>()!!.tap(R.id.vPrimary)
        assertNull(home.shown<EnhanceAnnouncementDialog>())
        val picker = home.nextStarted()!!
        assertEquals(ImagePickerActivity::class.java.name, picker.opens())
        // The picker opens with FEATURE set to enhance_image, and the announcement is marked
        // shown.
        assertEquals("enhance_image", picker.getStringExtra("FEATURE"))
        assertTrue(prefs.getBoolean("SHOWN_ENHANCE_ANNOUNCEMENT", false))
    }
}
