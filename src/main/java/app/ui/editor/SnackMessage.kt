/*
 * Builds a transient message view from a Builder's fields, attaches it to a given container or the
 * window's decor view, and removes it with a fade-out. show must run before dismiss, because
 * dismiss uses the lateinit view, root and animation set there. Builder analytics events are sent
 * on show and when hideRunnable runs.
 */
package app.ui.editor

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsEvent
import layout.GlobalLayoutListener
import androidx.appcompat.R

class SnackMessage(builder: Builder) {

    /**
     * Reading builder.message throws if it was never set.
     */
    val message: String = builder.message
    val icon = builder.icon
    /**
     * A type of 0 counts as unset, so constructing from a Builder whose type is still 0 throws
     * UninitializedPropertyAccessException.
     */
    val color = SnackMessageView.statusColor(
        builder.type.takeIf { it != 0 }
            ?: throw UninitializedPropertyAccessException("lateinit property type has not been initialized")
    )
    /**
     * Builder.duration is a fixed val of 2, so every message gets the same mapped duration.
     */
    val duration = SnackMessageView.durationMillis(builder.duration)
    val shownEvent = builder.shownEvent
    val clickEvent = builder.clickEvent
    val dismissEvent = builder.dismissEvent

    lateinit var snackMessageView: SnackMessageView
    lateinit var rootView: ViewGroup
    lateinit var exitAnimation: Animation
    lateinit var enterAnimation: Animation
    val hideRunnable = Runnable { dismissEvent?.send(); dismiss() }

    class Builder {
        lateinit var message: String
        @JvmField var icon: Int = ixvelio.app.remove.R.drawable.ic_info
        @JvmField var type = 0
        val duration = 2
        @JvmField var shownEvent: AnalyticsEvent? = null
        @JvmField var clickEvent: AnalyticsEvent? = null
        @JvmField var dismissEvent: AnalyticsEvent? = null
    }

    fun show(activity: FragmentActivity, vg: ViewGroup?) {
        //初始化对应的布局、动画信息，待开始显示的资源就绪时一键显示
        snackMessageView = SnackMessageView(activity).apply {
            setIcon(this@SnackMessage.icon)
            setMessage(this@SnackMessage.message)
            setColor(this@SnackMessage.color)
            setOnClosePressedListener(CloseListener(this@SnackMessage))
        }

        //注意至此并没有将其添加到布局层级上
        rootView = vg ?: (activity.window?.decorView as ViewGroup?) ?: return
        exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out)
        enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in)

        enterAnimation.duration = 100

        rootView.addView(snackMessageView)

        val viewTreeObserver = rootView.viewTreeObserver
        val onGlobalLayoutListener = LayoutCallback(this@SnackMessage, activity)
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(rootView, onGlobalLayoutListener))

        shownEvent?.send()

    }

    fun dismiss() {
        // Cancels any pending hideRunnable so a manual dismiss is not followed by a second one;
        // the view leaves the hierarchy only when the fade-out ends.
        rootView.removeCallbacks(hideRunnable)
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                rootView.removeView(snackMessageView)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        snackMessageView.startAnimation(exitAnimation)
    }
}
