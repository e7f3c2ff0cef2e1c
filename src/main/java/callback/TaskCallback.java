/*
 * Reacts to the rewarded ad opened from the game screen's watch-ad dialog. It reaches the game
 * activity through the source listener's target, and it hides the progress dialog when asked or
 * when loading fails. On a reward it refreshes the coin label and shows a toast. If no lives
 * remain, it opens a non-cancelable dialog whose button is handled by code 3 with this callback as
 * source.
 */
package callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.display.GameDialogListener;
import app.ui.callbacks.GameClickListener;

import com.fenrira.tebakberhadiahuang.ui.GameActivity;

import androidx.appcompat.app.AlertDialog;

import config.AdsConfig;
import listeners.RewardAdListener;

/**
 * Rewarded-ad listener of GameActivity's "watch ad" dialog (code 16). The source is that dialog's
 * GameDialogListener; its coins were added before the load.
 */
public final class TaskCallback implements RewardAdListener {
    public final Object source;
    public final ProgressDialog dialog;
    public final int code;
    public final boolean shown;

    public TaskCallback(Object source, ProgressDialog dialog, int code, boolean shown) {
        this.source = source;
        this.dialog = dialog;
        this.code = code;
        this.shown = shown;
    }

    /**
     * Unwraps a chain: source must be a GameDialogListener whose target is a GameClickListener
     * holding the activity, or a cast throws.
     */
    private GameActivity activity() {
        return ((GameClickListener) ((GameDialogListener) source).target).activity;
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onUserRewarded() {
        GameActivity gameActivity = activity();
        // Reads the shared balance at reward time, so the label shows whatever value is stored
        // there.
        gameActivity.koinText.setText(gameActivity.getString(2131820806) + " " + AdsConfig.coins);
        Toast.makeText(gameActivity.getApplicationContext(), gameActivity.getString(2131820624), Toast.LENGTH_LONG).show();
        // Zero or fewer lives means the player still cannot go on. The dialog cannot be cancelled,
        // so its button must be used.
        if (gameActivity.lives <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
            builder.setCancelable(false);
            builder.setIcon(2131165380);
            builder.setTitle(2131820578);
            builder.setMessage(2131820620);
            builder.setPositiveButton(2131820814, new GameDialogListener(this, 3));
            builder.create().show();
        }
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailedToLoad() {
        // Dismissing first keeps the progress dialog from staying over the game screen after a
        // failed load.
        dialog.dismiss();
        Toast.makeText(activity(), "Gagal memuat iklan.", Toast.LENGTH_SHORT).show();
    }
}
