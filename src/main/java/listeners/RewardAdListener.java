package listeners;

/**
 * What AppHelper.loadRewardedAd tells its caller about one rewarded ad.
 */
public interface RewardAdListener {
    void dismissDialog();

    void onUserRewarded();

    void onAdDismissed();

    void onAdFailedToLoad();
}
