package restoration

/** After the restoration reward ad was watched: the result is already on its way. */
object RewardEarnedCallback : () -> Unit {
    override fun invoke() = Unit
}

/** The reward ad was closed early: the restoration still shows. */
object RewardClosedCallback : () -> Unit {
    override fun invoke() = Unit
}

/** No reward ad could be shown: nothing to do. */
object RewardFailedCallback : () -> Unit {
    override fun invoke() = Unit
}

/** After the restoration interstitial. */
object InterstitialClosedCallback : () -> Unit {
    override fun invoke() = Unit
}
