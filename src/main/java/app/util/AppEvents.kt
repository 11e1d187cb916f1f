package app.util

import app.remove.base.BackgroundRemovalBase
import common.ErrorType

/** Events the feature view models send to BaseActivity. */
object AppEvents {
    /** A request failed: the generic error dialog. */
    @JvmField
    val defaultError = BackgroundRemovalBase.BaseEvent.Error(ErrorType.API)
}
