/*
 * RewardAdListener for the main menu's coin ad, bound to the activity and the loading dialog it
 * shows. A reward adds 2 to AdsConfig.coins, saves the balance, raises the day's ad count, stamps
 * the time and refreshes the coin label. A failed load closes the dialog, shows a toast and opens
 * AdViewActivity.
 */
package rewards;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.R;
import com.fenrira.tebakberhadiahuang.ui.AdViewActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;

import config.AdsConfig;
import listeners.RewardAdListener;

/**
 * The main menu's coin ad: 2 coins per reward, counted against the daily limit that
 * MainActivity.getCoins checks. A failed load opens the 60-second ad page instead.
 */
public final class RewardLoadCallback implements RewardAdListener {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    public RewardLoadCallback(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onUserRewarded() {
        AdsConfig.coins += 2;
        activity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit().putInt("koin", AdsConfig.coins).apply();
        // Stores one more than getAdCountToday reports, along with the current time, in the
        // default preferences; for example, 3 becomes 4.
        int adCount = activity.getAdCountToday() + 1;
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("ad_count", adCount)
                .putLong("last_ad_time", System.currentTimeMillis())
                .apply();
        activity.koinText.setText(activity.getString(R.string.koin_text) + " " + AdsConfig.coins);
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailedToLoad() {
        // The loader does not call dismissDialog when a load fails, so the dialog is closed here.
        dialog.dismiss();
        Toast.makeText(activity, "Gagal memuat iklan.", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, AdViewActivity.class));
    }
}
