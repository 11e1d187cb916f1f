/*
 * Turns the restyle screen's list of styles into Epoxy models, one card per style, each drawn by
 * an AnimeEffectItemView created in code. StyleController is the builder function passed to
 * withModels, and it holds the selected style and the activity. Each model compares equal by its
 * style and selected flag, so Epoxy rebinds a card only when one of those changes. A tap either
 * opens the premium plans screen or hands the style to the activity view model's selectStyle.
 */
package app.restyle

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import premium.PremiumState

/**
 * Builds the restyle screen's style list (EpoxyRecyclerView.withModels): one card a style, a tap
 * restyles with it (a premium style, for a free user, opens the premium plans instead).
 */
class StyleController(
    private val selected: Effect?,
    private val styles: List<Effect>,
    private val activity: RestyleActivity,
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // The model id falls back from styleId to name to the style's hash, so each card keeps a
        // stable id across rebuilds as long as these values stay distinct.
        styles.forEach { style ->
            StyleModel(style, style == selected) { if (style.isPremium && !PremiumState.isPremium.value) showPremium() else activity.viewModel.selectStyle(style) }
                .id(style.styleId ?: style.name ?: style.hashCode().toString())
                .addTo(controller)
        }
    }

    /** A premium style sends a free user to the premium plans, as the anime styles do. */
    private fun showPremium() =
        activity.startActivity(Intent(activity, PremiumPlanActivity::class.java).putExtra("source", "select_restyle_style"))

    private class StyleModel(
        private val style: Effect,
        private val isSelected: Boolean,
        private val onClick: () -> Unit,
    ) : EpoxyModel<AnimeEffectItemView>() {
        // Returns 0 because buildView creates the view in code instead of inflating a layout.
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup): View = AnimeEffectItemView(parent.context, null).apply {
            // Every card is 96dp wide, for example 288px at density 3, and its height follows the
            // content.
            val size = (96 * parent.resources.displayMetrics.density).toInt()
            layoutParams = ViewGroup.MarginLayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(view: AnimeEffectItemView) {
            view.setEffect(style)
            view.setClickListener { onClick() }
            view.bind()
            // isSelected is set last, after the effect and click listener are set and bind has
            // run.
            view.isSelected = isSelected
        }

        override fun unbind(view: AnimeEffectItemView) {
            // Clears the listener so that a recycled card cannot call back into a model it no
            // longer shows.
            view.setClickListener(null)
        }

        // Equality leaves out onClick, so a rebuilt model with a new lambda still counts as
        // unchanged.
        override fun equals(other: Any?) = other is StyleModel && other.style == style && other.isSelected == isSelected

        // Consistent with equals: a selected card's hash is the style's hash times 31, plus 1.
        override fun hashCode() = style.hashCode() * 31 + if (isSelected) 1 else 0
    }
}
