// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves: rewarded video events.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
