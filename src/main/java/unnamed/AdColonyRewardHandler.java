/*
 * Receives AdColony reward callbacks; onReward has an empty body, so a reward triggers nothing.
 */
package unnamed;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

public final class AdColonyRewardHandler implements AdColonyRewardListener {
    @Override
    public void onReward(AdColonyReward reward) {
    }
}
