package gm

/** Ad callback of the remove-background launch ad that does nothing (the screen goes on either way). */
object OnRewardFailed : () -> Unit {
    override fun invoke() = Unit
}
