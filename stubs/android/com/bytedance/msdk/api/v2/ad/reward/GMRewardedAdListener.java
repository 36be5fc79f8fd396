// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): show, reward and close of a rewarded video ad.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdClosed();
}
