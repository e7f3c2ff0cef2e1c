/*
 * Ad and task callback whose two Object fields are cast to different types depending on the method
 * called. When a rewarded ad pays out, it reloads the game's lives from preferences and shows a
 * no-life dialog when they are gone. It then adds two coins, saves them and refreshes the coin
 * label. Other methods dismiss a progress dialog, report a failed ad load, or remove an entry from
 * a listener registry.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.ui.GameNonSaveActivity;

import tasks.PendingTask;
import tasks.TaskListener;
import listeners.RewardAdListener;
import common.ListenerRegistry;
import common.ServiceAvailability;
import androidx.appcompat.app.AlertDialog;
import config.AdsConfig;
import app.display.GameDialogListener;

public final class AdRewardCallback implements RewardAdListener, TaskListener {
    /**
     * Held as Object and cast at each use: a ProgressDialog in dismissDialog and onAdFailedToLoad,
     * or the entry to drop from the owner's listener list in removeListener. A wrong type throws
     * ClassCastException.
     */
    public final Object adContext;
    /**
     * In the ad methods this is cast to a GameDialogListener whose target must be a
     * NonSaveClickListener. In removeListener it is cast to a ListenerRegistry.
     */
    public final Object owner;

    public AdRewardCallback(Object owner, Object adContext) {
        this.owner = owner;
        this.adContext = adContext;
    }

    /**
     * Pairs ServiceAvailability.instance with a new, empty SparseIntArray.
     */
    public AdRewardCallback() {
        this.owner = ServiceAvailability.instance;
        this.adContext = new SparseIntArray();
    }

    @Override
    public void dismissDialog() {
        ((ProgressDialog) this.adContext).dismiss();
    }

    /**
     * Removes adContext, not the passed listener, from the owner's registry list.
     */
    @Override
    public void removeListener(PendingTask listener) {
        ((ListenerRegistry) this.owner).listeners.remove(this.adContext);
    }

    @Override
    public void onUserRewarded() {
        System.out.println("User Rewarded");
        GameDialogListener gameDialogListener = (GameDialogListener) this.owner;
        SharedPreferences sharedPreferences = ((NonSaveClickListener) gameDialogListener.target).activity.getSharedPreferences("myblod", Context.MODE_PRIVATE);
        NonSaveClickListener nonSaveClickListener = (NonSaveClickListener) gameDialogListener.target;
        GameNonSaveActivity gameNonSaveActivity = nonSaveClickListener.activity;
        // The stored value wins, and the in-memory count is used only when the key "blod" is
        // missing from "myblod".
        gameNonSaveActivity.lives = sharedPreferences.getInt("blod", gameNonSaveActivity.lives);
        // Zero or fewer lives opens a non-cancelable dialog whose button is handled by
        // GameDialogListener type 8. The coin reward below still runs.
        if (gameNonSaveActivity.lives <= 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gameNonSaveActivity);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setIcon(2131165380);
            alertDialogBuilder.setTitle(2131820578);
            alertDialogBuilder.setMessage(2131820620);
            alertDialogBuilder.setPositiveButton(2131820814, new GameDialogListener(this, 8));
            Dialog noLifeDialog = alertDialogBuilder.create();
            noLifeDialog.show();
            gameNonSaveActivity.koinText.setText(gameNonSaveActivity.getString(2131820806) + " " + AdsConfig.coins);
        }
        // This is a static counter shared with the other screens. For example, 3 coins become 5,
        // and "koin" in "MyKoin" is then overwritten with 5; apply writes it in the background.
        AdsConfig.coins += 2;
        SharedPreferences.Editor edit = gameNonSaveActivity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
        edit.putInt("koin", AdsConfig.coins);
        edit.apply();
        gameNonSaveActivity.koinText.setText(gameNonSaveActivity.getString(2131820806) + " " + AdsConfig.coins);
        Toast.makeText(gameNonSaveActivity.getApplicationContext(), gameNonSaveActivity.getString(2131820624), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdFailedToLoad() {
        ((ProgressDialog) this.adContext).dismiss();
        Toast.makeText(((NonSaveClickListener) ((GameDialogListener) this.owner).target).activity, "Gagal memuat iklan.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing happens on dismissal, because the reward is granted only in onUserRewarded.
     */
    @Override
    public void onAdDismissed() {
    }
}
