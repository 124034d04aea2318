// Stand-in for the AdColony ad SDK (com.adcolony:sdk), which is not served here: only the members this app calls.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
