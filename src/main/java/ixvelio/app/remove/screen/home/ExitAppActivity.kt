package ixvelio.app.remove.screen.home

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

/**
 * Shows the exit layout and closes the app's task after a short delay.
 */
class ExitAppActivity : androidx.appcompat.app.AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_exit_app)
		// The coroutine is bound to this activity's lifecycle, so if the activity is destroyed
		// within the second, finishAffinity never runs.
		lifecycle.coroutineScope.launch(Dispatchers.Main) {
			delay(1000)
			finishAffinity()
		}
	}
}
