/*
 * Tests the enhance screen after the test server has processed an image. Each test opens the
 * screen with the portrait, landscape or default image and checks what the server's answer
 * produced. This covers the request sent, the result sizes, the single face offered as an option,
 * the pixels where a model is pasted, how the before/after slider clips its two layers, when
 * premium or unlock hints appear, and which tutorial stage shows for each preference flag. The
 * models test works in two coordinate spaces: face boxes are in the server's 1x image and the
 * result is 2x, so box positions are doubled before pixels are read.
 */
package ixvelio.app.remove.enhance

import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The enhance itself, the faces it finds, the models, the slider and its first-run tutorial. */
class EnhanceImageTest : EnhanceTestBase() {

    @Test
    fun thePickedImageComesBackTwiceItsSizeWithItsFaceListed() {
        val screen = open(portrait())
        // Exactly one enhance request is sent by opening the screen.
        assertEquals(listOf("POST api/v2/enhance"), enhanceRequests())
        val result = decode(screen.viewModel.resultImageUrl!!)
        assertEquals(2 * W to 2 * H, result.width to result.height)
        // the slider: the original before, the result after
        val before = shown(screen.binding.vSnapPad.binding.beforeImageViewId)!!
        val after = shown(screen.binding.vSnapPad.binding.afterImageViewId)!!
        assertEquals(W to H, before.width to before.height)
        assertEquals(2 * W to 2 * H, after.width to after.height)
        // the one face the server found, as an option
        screen.binding.rvFace.measure(0, 0)
        assertEquals(1, screen.viewModel.faceListFlow.value.faces.size)
        assertEquals(1, screen.binding.rvFace.adapter!!.itemCount)
    }

    @Test
    fun fourTimesIsForPremiumUsersTheFreeUserIsOfferedThePremiumScreen() {
        val screen = open()
        screen.binding.tvPreset4X.performClick()
        idle()
        val next = shadowOf(screen).nextStartedActivityForResult!!.intent
        assertEquals(PremiumPlanActivity::class.java.name, next.component!!.className)
        assertEquals("select_enhance_quality", next.getStringExtra("source"))
        // Sleeping and then idling gives any enhance the tap might have started time to reach the
        // server, so a count of one shows that none was sent.
        Thread.sleep(300)
        idle()
        assertEquals(1, enhanceRequests().size)
        assertEquals(2 * W, decode(screen.viewModel.resultImageUrl!!).width)
    }

    @Test
    fun draggingTheSliderThumbMovesTheSplitWithIt() {
        val slider = layout(open()).binding.vSnapPad.binding
        val bar = slider.seekbar
        // The thumb bounds are relative to the bar's padded content, so paddingLeft is added to
        // get a touch x in the bar's own coordinates.
        val thumbX = bar.paddingLeft + bar.thumb.bounds.centerX().toFloat()
        touch(bar, MotionEvent.ACTION_DOWN, thumbX)
        // The drag moves a quarter of the bar's width to the right of the thumb's centre.
        touch(bar, MotionEvent.ACTION_MOVE, thumbX + bar.width / 4f)
        touch(bar, MotionEvent.ACTION_UP, thumbX + bar.width / 4f)
        assertTrue(bar.progress > 60)
        // For example, flAfter 400 wide at progress 75 gives a clip left of 400 * 75 / 100 = 300,
        // and that must also be the right edge of the before layer.
        assertEquals(slider.flAfter.width * bar.progress / 100, slider.flAfter.clipBounds.left)
        assertEquals(slider.flAfter.clipBounds.left, slider.flBefore.clipBounds.right)
    }

    @Test
    fun anImageTallerThanTheUpscaleLimitIsEnhancedAtItsOwnSize() {
        val screen = open(portrait(600, 1100))
        val result = decode(screen.viewModel.resultImageUrl!!)
        // The 600 x 1100 result has the same size as the input, not double.
        assertEquals(600 to 1100, result.width to result.height)
    }

    @Test
    fun aFaceTappedByAFreeUserShowsTheUnlockProHintForFiveSeconds() {
        val screen = open()
        waitFor("the face on screen") { screen.binding.rvFace.childCount == 1 }
        screen.binding.rvFace.getChildAt(0).performClick()
        idle()
        assertEquals(View.VISIBLE, screen.binding.vUnlockPro.visibility)
        // Advancing the looper clock by five seconds runs the delayed hide.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals(View.GONE, screen.binding.vUnlockPro.visibility)
    }

    @Test
    fun aModelPastesThatModelOfTheFaceIntoTheResult() {
        val screen = open(portrait())
        val plain = decode(screen.viewModel.resultImageUrl!!)
        val face = screen.viewModel.additionalFaces.single()
        val (x, y, w, h) = face.box!!
        screen.binding.tvResult2.performClick()
        // resultFlow holds the plain result until the model's version is ready, and then it
        // differs from resultImageUrl.
        waitFor("the result with model 2") { screen.viewModel.resultFlow.value != screen.viewModel.resultImageUrl }
        assertFalse(screen.binding.tvResult2.isEnabled)
        assertTrue(screen.binding.tvResult1.isEnabled)
        val withModel = decode(screen.viewModel.resultFlow.value!!)
        // Index 1 is read because tvResult2 was tapped.
        val model = URL(face.faces!![1]).openStream().use { BitmapFactory.decodeStream(it) }
        // inside the box: the model's face (the box is in the server's 1x coordinates, the result is 2x)
        val cx = (x + w / 2) * 2
        val cy = (y + h / 2) * 2
        assertColor(model.getPixel(model.width / 2, model.height / 2), withModel.getPixel(cx, cy))
        // outside it: the result as it was
        assertColor(plain.getPixel(10, 10), withModel.getPixel(10, 10))
        waitFor("the slider showing it") { shown(screen.binding.vSnapPad.binding.afterImageViewId) != null }
    }

    @Test
    fun theFirstRunShowsTheSliderHintThenTheModelsTutorialAndNeverAgain() {
        val screen = open()
        val tutorial = screen.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.hintGroup.visibility)
        assertEquals(View.GONE, tutorial.optionsGroup.visibility)
        // The slider flag is already set while the hint is showing, and the models flag is not yet
        // set.
        assertTrue(prefs.getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false))
        assertFalse(prefs.getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false))

        tutorial.finishButton.performClick()
        idle()
        assertEquals(View.GONE, tutorial.hintGroup.visibility)
        assertEquals(View.VISIBLE, tutorial.optionsGroup.visibility)
        assertTrue(prefs.getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false))
        tutorial.option1.performClick()
        assertEquals(View.GONE, tutorial.overlay.visibility)

        // The screen is torn down and rebuilt from the same intent. this.screen is used below
        // because the local screen still names the destroyed activity.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(EnhanceImageActivity::class.java, screen.intent).setup()
        waitForResult(this.screen)
        assertNull(this.screen.tutorialBinding)
    }

    @Test
    fun aTutorialLeftAtTheSliderHintShowsTheModelsNextTime() {
        // Only the slider flag is set, so the overlay opens straight at the models stage and sets
        // that stage's flag.
        prefs.edit().putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).commit()
        val tutorial = open().tutorialBinding!!
        assertEquals(View.GONE, tutorial.hintGroup.visibility)
        assertEquals(View.VISIBLE, tutorial.optionsGroup.visibility)
        assertTrue(prefs.getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false))
    }
}
