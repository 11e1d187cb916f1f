/*
 * Covers the render-quality step between the picker and the result screen: after a photo is picked
 * the sheet shows that photo, a choice closes it and opens the result, closing it opens nothing,
 * and a config with a single known type skips it. The chosen render type and style are read back
 * from the request of AnimeRepository, fetched from Koin.
 */
package ixvelio.app.remove.anime

import android.view.View
import app.quality.QualitySelectorSheet
import app.quality.RenderType
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent
import app.background.removal.AnimeRepository
import server.AiServer

/** The render-quality sheet the picker shows after the anime photo is picked. */
class QualitySheetTest : AnimeTestBase() {

    /**
     * A getter, so each read fetches the repository from Koin and sees the request as it is at
     * that moment.
     */
    private val request get() = KoinJavaComponent.get<AnimeRepository>(AnimeRepository::class.java).request

    @Test
    fun fastRenderIsTakenAndTheResultOpensOnIt() {
        val photo = animePhoto()
        val picker = pickPhotoFor("Soft anime", photo)
        val sheet = picker.qualitySheet()
        val preview = sheet.requireView().findViewById<android.widget.ImageView>(R.id.image)!!
        // The preview may be scaled to its view, so it is resized to the photo before being
        // compared.
        waitFor("the photo on the sheet") { (preview.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.let { alike(sized(it, photo), photo) } == true }
        sheet.requireView().findViewById<View>(R.id.fast_render)!!.performClick()
        val result = picker.resultScreen()
        assertNull(picker.shown<QualitySelectorSheet>())
        assertEquals(RenderType.FAST_RENDER, request.renderType)
        assertEquals("anime_soft", request.effect!!.styleId)
        assertEquals("Soft anime", result.findViewById<android.widget.TextView>(R.id.subtitle)!!.text.toString())
    }

    @Test
    fun closingTheSheetOpensNothing() {
        val picker = pickPhotoFor("Classic anime")
        picker.qualitySheet().requireView().findViewById<View>(R.id.close)!!.performClick()
        idle()
        assertNull(picker.shown<QualitySelectorSheet>())
        assertNull(picker.nextStarted())
    }

    @Test
    fun withOneRenderTypeInTheConfigThereIsNoSheetAndThatTypeIsUsed() {
        // With simple and sketchy listed, the test expects one known type, FAST_RENDER, so no
        // sheet is shown and the result opens on its own after one request.
        remoteConfig("ANIME_TRANSFORM_CONFIG", """{"available_image_formats":["simple","sketchy"],"is_valid":true,"ad_type":"inter"}""")
        val picker = pickPhotoFor("Classic anime")
        val result = picker.resultScreen()
        assertNull(picker.shown<QualitySelectorSheet>())
        assertEquals(RenderType.FAST_RENDER, request.renderType)
        assertEquals(1, AiServer.requests().count { it == "POST api/imagen/v1" })
        assertNotNull(result.state().selected)
        assertEquals("one known type: no choice of results", View.GONE, result.findViewById<View>(R.id.layoutResultModels)!!.visibility)
    }
}
