/*
 * Covers the style screen as Home's Anime Styles service opens it: the category tabs and their
 * effect pages, the premium badge and a premium tap, the free-style path to the picker or, when
 * the intent says a photo is picked, to the quality sheet and the result, the one-time tutorial,
 * and back. Effect names come from the current page's RecyclerView cells, and the chosen style and
 * render type from the view model's AnimeRepository request.
 */
package ixvelio.app.remove.anime

import android.view.View
import app.quality.QualitySelectorSheet
import app.quality.RenderType
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The style screen (EffectSelectionActivity) as Home's "Anime Styles" service opens it. */
class StyleScreenTest : AnimeTestBase() {

    /**
     * Reads each cell's name in the order models() gives for the shown page; page() must not be
     * null, so this is only used after the styles have loaded.
     */
    private fun EffectSelectionActivity.pageNames(): List<String> =
        page()!!.models().map { (view, _) -> view.findViewById<android.widget.TextView>(R.id.name)!!.text.toString() }

    @Test
    fun theCategoryTabsEachShowTheirPageOfEffects() {
        val styles = openStyles()
        // Two tabs, Anime and Comic, with the first page current when the screen opens.
        assertEquals(2, styles.binding.categoryList.childCount)
        assertEquals(0, styles.binding.viewPager.currentItem)
        assertEquals(listOf("Classic anime", "Soft anime", "Pastel dream"), styles.pageNames())
        // the premium badge on the premium style only
        assertEquals(View.VISIBLE, styles.effect("Pastel dream").findViewById<View>(R.id.premium)!!.visibility)
        assertEquals(View.GONE, styles.effect("Soft anime").findViewById<View>(R.id.premium)!!.visibility)

        // The tap goes to the name view inside the Comic tab cell; the selected category changes
        // as soon as the tap is handled.
        styles.binding.categoryList.cell("Comic").findViewById<View>(R.id.name)!!.performClick()
        idle()
        assertEquals("Comic", styles.viewModel.uiState.value.selectedCategory!!.categoryName)
        // The pager page is polled for, with idleFor(100) and a layout on each try, until page 1
        // is current and shows its two cells.
        waitFor("the Comic page") { idleFor(100); layout(styles); styles.binding.viewPager.currentItem == 1 && styles.page()?.childCount == 2 }
        assertEquals(listOf("Comic ink", "Cyber neon"), styles.pageNames())

        // swiping back to the first page selects its tab
        styles.binding.viewPager.setCurrentItem(0, false)
        // Moving the pager back selects the Anime category, so tab and pager stay in step both
        // ways.
        idle()
        assertEquals("Anime", styles.viewModel.uiState.value.selectedCategory!!.categoryName)
    }

    @Test
    fun aPremiumEffectOpensThePremiumScreenForAFreeUser() {
        val styles = openStyles()
        styles.effect("Pastel dream").performClick()
        idle()
        // The premium screen is started with source select_anime_effect, the effect is not stored,
        // and a second nextStarted() gives null, so no other screen followed.
        val premium = styles.nextStarted()!!
        assertEquals(PremiumPlanActivity::class.java.name, premium.opens())
        assertEquals("select_anime_effect", premium.getStringExtra("source"))
        assertNull("the style is not taken", styles.viewModel.animeRepository.request.effect)
        assertNull(styles.nextStarted())
    }

    @Test
    fun aFreeEffectWithoutAPhotoOpensTheAnimePicker() {
        val styles = openStyles()
        styles.effect("Soft anime").performClick()
        idle()
        // The picker gets FEATURE anime, and the effect is stored with BEST_LOOK as its render
        // type before any sheet is seen.
        val picker = styles.nextStarted()!!
        assertEquals(ImagePickerActivity::class.java.name, picker.opens())
        assertEquals("anime", picker.getStringExtra("FEATURE"))
        val request = styles.viewModel.animeRepository.request
        assertEquals("anime_soft", request.effect!!.styleId)
        assertEquals(RenderType.BEST_LOOK, request.renderType)
        assertNull("no sheet on the style screen", styles.shown<QualitySelectorSheet>())
    }

    @Test
    fun withAPhotoAlreadyPickedAFreeEffectAsksForTheQualityThenOpensTheResult() {
        // the branch for a screen told a photo is picked (nothing in the app passes true today)
        grantStorage()
        val home = startHome()
        home.binding.rvServices.cell("Anime Styles").performClick()
        // The flag is put on Home's own intent before the style screen is built, so the screen has
        // it from creation.
        val intent = home.nextStarted()!!.putExtra("extra_is_photo_selected", true)
        val styles = open(EffectSelectionActivity::class.java, intent)
        waitFor("the styles") { layout(styles); styles.page()?.childCount ?: 0 > 0 }
        styles.effect("Classic anime").performClick()
        idle()
        // The sheet opens on the style screen itself and no picker starts; fast_render then starts
        // QuaroVikActivity and stores FAST_RENDER.
        val sheet = styles.shown<QualitySelectorSheet>()!!
        assertNull("no picker", styles.nextStarted())
        sheet.requireView().findViewById<View>(R.id.fast_render)!!.performClick()
        idle()
        assertEquals(ixvelio.app.remove.screen.anime.result.QuaroVikActivity::class.java.name, styles.nextStarted().opens())
        assertEquals(RenderType.FAST_RENDER, styles.viewModel.animeRepository.request.renderType)
    }

    @Test
    fun theTutorialSpotlightsTheFirstStyleOnceAndTappingItPicksIt() {
        val styles = openStyles()
        // tutorialBinding is set on the first open; once the tutorial is dismissed and its
        // preference saved, a later openStyles gets null.
        val tutorial = styles.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.root.visibility)
        assertEquals("Classic anime", tutorial.effectItem.effect.name)
        // Tapping the spotlighted item acts as tapping Classic anime: the overlay hides and the
        // picker opens with anime_classic stored.
        tutorial.effectItem.performClick()
        idle()
        assertEquals(View.GONE, tutorial.root.visibility)
        assertTrue(prefs.getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false))
        assertEquals(ImagePickerActivity::class.java.name, styles.nextStarted().opens())
        assertEquals("anime_classic", styles.viewModel.animeRepository.request.effect!!.styleId)

        val again = openStyles()
        assertNull(again.tutorialBinding)
    }

    @Test
    fun theTutorialButtonOnlyClosesIt() {
        val styles = openStyles()
        // The tutorial button hides the overlay and saves the preference, but starts no screen.
        styles.tutorialBinding!!.btnTutorialAction.performClick()
        idle()
        assertEquals(View.GONE, styles.tutorialBinding!!.root.visibility)
        assertNull(styles.nextStarted())
        assertTrue(prefs.getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false))
    }

    @Test
    fun backClosesTheStyleScreen() {
        val styles = openStyles()
        styles.binding.imgBack.performClick()
        idle()
        assertTrue(styles.isFinishing)
    }
}
