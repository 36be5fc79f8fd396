// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): the reward a rewarded ad reports.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();
}
