package app.remove.dialog

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.gms.internal.measurement.d6_2
import ixvelio.app.remove.IxveLioApplication

/*
 * Names the dialogs' Kotlin code calls in the shrunk build's form, each handing on to the real call.
 */

/** EpoxyRecyclerView.withModels (the shrunk name l0) with a Java lambda class as the builder. */
@Suppress("UNCHECKED_CAST")
fun EpoxyRecyclerView.l0(buildModels: Function1<*, *>) {
    withModels(buildModels as EpoxyController.() -> Unit)
}

/** dp to pixels (the shrunk helper d6_2.f). */
fun d6_2.f(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/** The application context (IxveLioApplication.context). */
fun IxveLioApplication.Companion.appContext(): Context = IxveLioApplication.context
