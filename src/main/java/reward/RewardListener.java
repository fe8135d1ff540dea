package reward;

import app.oaid.ErrorInfo;
import callback.AdLoadCallback;

/**
 * Events of a shown reward video: show, click, reward, video end, close, and a failure to show.
 */
public interface RewardListener extends AdLoadCallback {

    void onShow();

    void onClick();

    /**
     * verified carries the network's check result. rewardInfo may report no currency or amount.
     */
    void onReward(boolean verified, RewardInfo rewardInfo);

    void onVideoComplete();

    void onDismiss();

    void onError(ErrorInfo errorInfo);
}
