package app.premium

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.lifecycle.q0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The premium code's name for AnalyticsEvent.putParams. */
internal fun AnalyticsEvent.setParams(params: Bundle): AnalyticsEvent = putParams(params)

/** The purchases observer's flow adapter (under the helper name it calls): the non-null values of [flow]. */
internal fun <T : Any> q0_2.t(flow: Flow<T?>): Flow<T> = flow.filterNotNull()
