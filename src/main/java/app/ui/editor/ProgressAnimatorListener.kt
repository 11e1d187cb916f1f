/*
 * Animator listener that copies each Float animated value into the progress view, recomputes its
 * bar rectangle and invalidates the view for redraw.
 */
package app.ui.editor

import android.animation.ValueAnimator
import ixvelio.app.remove.customview.ProgressView

class ProgressAnimatorListener(val progressView: ProgressView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressView.fraction = animation.animatedValue as Float

        val maxWidth = progressView.width

        // Bar width is progress percent of the view width; it slides across with the fraction
        val progressWidth = progressView.progress.toFloat() * maxWidth / 100f

        // For example, width 200, progress 25 and fraction 0.5 give a 50-wide bar from 75 to 125.
        val left = (maxWidth - progressWidth) * progressView.fraction
        val top = 0f
        val right = left + progressWidth
        val bottom = progressView.height.toFloat()

        progressView.progressRect.set(left, top, right, bottom)

        progressView.invalidate()
    }
}
