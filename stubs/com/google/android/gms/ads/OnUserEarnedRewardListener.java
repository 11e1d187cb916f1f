// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central does not serve.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user earns the reward of a rewarded ad. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
