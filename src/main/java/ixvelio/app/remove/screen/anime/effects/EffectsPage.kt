package ixvelio.app.remove.screen.anime.effects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import binding.TutorialOverlayBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.data.Effect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The style picker's page names the fragment this way. */
typealias EffectSelectionFragment = EffectsPage

/**
 * One page of the style picker: the effect grid of the category at its position. Taps go to the
 * activity's shared view model (EffectSelectListener).
 */
class EffectsPage : Fragment() {
    @JvmField
    val viewModel: Lazy<EffectSelectionViewModel> = activityViewModel()

    private val controller = EffectsEpoxyController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(inflater.context).apply {
            id = ixvelio.app.remove.R.id.effectsList
            layoutManager = GridLayoutManager(inflater.context, SPAN_COUNT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        controller.callback = EffectSelectListener(this)
        controller.spanCount = SPAN_COUNT
        (view as EpoxyRecyclerView).setController(controller)
        val position = requireArguments().getInt(ARG_POSITION)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.uiState.collectLatest { state ->
                controller.effects = state.categories.getOrNull(position)?.effects.orEmpty()
            }
        }
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val SPAN_COUNT = 2

        @JvmStatic
        fun newInstance(position: Int): EffectsPage =
            EffectsPage().apply { arguments = Bundle().apply { putInt(ARG_POSITION, position) } }
    }
}

/**
 * Sets up the tutorial overlay on the first effect of the selected category: tapping the effect
 * picks it, the action button or the dimmed area ends the tutorial.
 */
fun TutorialOverlayBinding.bindTutorial(item: Effect, tag: String, onFinish: () -> Unit) {
    effectItem.setEffect(item)
    effectItem.setClickListener {
        analytics.AnalyticsEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_SPOTLIGHT", tag).log()
        onFinish()
        (root.context as? EffectSelectionActivity)?.viewModel?.selectEffect(item)
    }
    effectItem.bind()
    btnTutorialAction.setOnClickListener { onFinish() }
    root.setOnClickListener { onFinish() }
}
