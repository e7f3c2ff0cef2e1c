/*
 * Holds the quiz document address and wraps the Mobile Ads SDK. init starts the SDK with a
 * context. setupBanner adds a banner view to a container and requests its first ad. loadRewardedAd
 * fetches a rewarded ad, keeps it in the static rewardedAd and reports each stage through a
 * RewardAdListener. release empties that static slot again after the ad is closed or fails to
 * load.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import config.AdsConfig;
import listeners.RewardAdListener;

/**
 * The quiz document's address and the app's ads: the SDK start, banners and rewarded ads.
 */
public final class AppHelper {
    public static String baseUrl = "https://quiz-server.example/webku/quiz.json";
    public static RewardedAd rewardedAd;

    public static void init(Context context) {
        MobileAds.initialize(context);
    }

    public static void setupBanner(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdsConfig.bannerId);
        adView.setAdSize(AdSize.BANNER);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a rewarded ad and shows it as soon as it is loaded.
     */
    public static void loadRewardedAd(Activity activity, RewardAdListener listener) {
        RewardedAd.load(activity, AdsConfig.rewardId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // The ad stays in the static field until release. dismissDialog is called only on
                // this path, so on a failed load the listener has to close its own dialog.
                rewardedAd = ad;
                listener.dismissDialog();
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // release runs before the listener is told, so the static slot is already
                        // empty when the caller reacts.
                        release();
                        listener.onAdDismissed();
                    }
                });
                ad.show(activity, reward -> listener.onUserRewarded());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                release();
                listener.onAdFailedToLoad();
            }
        });
    }

    public static void release() {
        rewardedAd = null;
    }
}
