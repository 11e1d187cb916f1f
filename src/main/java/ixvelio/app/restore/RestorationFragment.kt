/*
 * A fragment on fragment_restoration that shares RestorationViewModel with its activity. Once the
 * view exists, it wraps the slider in Binding and starts collectUi in the view lifecycle's scope.
 * The binding is cleared when the view is destroyed, so no reference to the old view outlives it.
 */
package ixvelio.app.restore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The restoration result as a before/after slider (the original against the restored image). */
class RestorationFragment : Fragment(R.layout.fragment_restoration) {

    /** The views of layout/fragment_restoration. */
    class Binding(val beforeAfterSlider: BeforeAfterImageSlider)

    val viewModel: RestorationViewModel by activityViewModel()

    private var _binding: Binding? = null
    /**
     * Throws when read before onViewCreated or after onDestroyView, while _binding is null.
     */
    val binding: Binding get() = requireNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = Binding(view.findViewById<BeforeAfterImageSlider>(R.id.beforeAfterSlider)!!)
        viewLifecycleOwner.lifecycleScope.launch { collectUi() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
