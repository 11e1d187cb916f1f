/*
 * Checks that a free user who taps a premium anime style is sent to the premium screen and that
 * the style stays unselected. A server started for each test supplies the style list through the
 * ixvelio.base_url property, which is cleared afterwards. The view helpers search the live view
 * tree, so items can be found by their visible label.
 */
package ixvelio.app.remove.premium

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import ixvelio.app.remove.AiServerTestBase
import server.AiServer

class PremiumGateTest : PremiumTestBase() {

    @Before
    fun startServer() {
        AiServer.start(0, AiServerTestBase.apiKey())
        System.setProperty("ixvelio.base_url", AiServer.baseUrl())
    }

    @After
    fun stopServer() {
        AiServer.stop()
        System.clearProperty("ixvelio.base_url")
    }

    /**
     * Lists the view itself and then all its descendants, depth first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * The match may be a parent of the label, such as a clickable card around its text, because it
     * is the clickable view that gets the click.
     */
    private fun View.withText(text: String): View? = all().firstOrNull { v -> v.all().any { it is TextView && it.text.toString() == text } && v.isClickable }

    @Test
    fun aPremiumAnimeStyleOpensThePremiumScreenForAFreeUserAndStaysUnselected() {
        // Marks the tutorial as already shown before the style selection screen opens.
        app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true).commit()
        val home = layout(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        home.binding.rvServices.withText("Anime Styles")!!.performClick()
        val anime = layout(Robolectric.buildActivity(EffectSelectionActivity::class.java, home.nextStarted()).setup().get())
        val styles = { anime.window.decorView.all().filterIsInstance<AnimeEffectItemView>() }
        // Styles arrive asynchronously, so each poll lays the screen out again until the named
        // item exists.
        waitFor("the anime styles") { layout(anime); styles().any { it.effect?.name == "Pastel dream" } }

        styles().first { it.effect?.name == "Pastel dream" }.performClick()
        idle()
        val premium = anime.nextStarted()!!
        assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
        assertEquals("select_anime_effect", premium.getStringExtra("source"))
        // The click only opened the premium screen; no effect was selected.
        assertNull(anime.viewModel.uiState.value.selectedEffect)
    }
}
