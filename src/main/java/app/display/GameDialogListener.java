/*
 * A single dialog click listener that dispatches on an action code; target holds the object each
 * code needs, and each case casts it to that type. Several codes end a game session by writing
 * lives, level index and score to SharedPreferences and finishing the activity. Other codes spend
 * or award AdsConfig.coins, persist the balance under "koin" and update the game screen. Two codes
 * start a rewarded ad behind a progress dialog whose callback carries this listener back.
 */
package app.display;

import android.content.Context;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.ui.callbacks.AdRewardCallback;
import app.ui.callbacks.GameClickListener;
import app.ui.callbacks.GameCountDownTimer;
import app.ui.callbacks.GameDialogClickListener;
import app.ui.callbacks.GameTimer;
import app.ui.callbacks.NonSaveClickListener;
import app.ui.callbacks.NonSaveDialogListener;

import com.fenrira.tebakberhadiahuang.ui.GameActivity;

import adapter.LevelAdapter;
import helper.AppHelper;
import callback.TaskCallback;
import config.AdsConfig;

import java.util.concurrent.atomic.AtomicInteger;

public final class GameDialogListener implements DialogInterface.OnClickListener {
    /**
     * action selects the case in onClick and must match the runtime type of target, since each
     * case casts target without checking and a mismatch throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public GameDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                ((AtomicInteger) this.target).set(which);
                return;
            case 1:
                ((DebugGestureHandler) this.target).finishDialog();
                return;
            case 2:
                // Code 2 opens a fixed help page through SystemUtil.openUrl, using the debug link
                // handler's context.
                SystemUtil.openUrl(((DebugLinkHandler) this.target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            case 3:
                // Code 3 reaches the game activity through a TaskCallback whose source is a
                // GameDialogListener wrapping a GameClickListener, as built in code 4. It resets
                // lives to 5, the level index to 0 and the score to 0, saving each value before
                // finishing.
                GameActivity gameActivity = ((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity;
                gameActivity.lives = 5;
                SharedPreferences.Editor bloodEditor = gameActivity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                bloodEditor.putInt("blod", ((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity.lives);
                bloodEditor.apply();
                gameActivity.levelIndex = 0;
                // Both the preferences file name suffix and the key come from the same string
                // resource.
                SharedPreferences.Editor indexEditor = gameActivity.getSharedPreferences("MyIndex" + ((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity.getString(2131820651), Context.MODE_PRIVATE).edit();
                indexEditor.putInt(((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity.getString(2131820651), ((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity.levelIndex);
                indexEditor.apply();
                gameActivity.score = 0;
                SharedPreferences.Editor scoreEditor = gameActivity.getSharedPreferences("MyScore", Context.MODE_PRIVATE).edit();
                scoreEditor.putInt("skore", ((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity.score);
                scoreEditor.apply();
                ((GameClickListener) ((GameDialogListener) ((TaskCallback) this.target).source).target).activity.finish();
                return;
            // Code 4 credits 2 coins and saves them before the rewarded ad loads, so the credit
            // persists whatever the ad load does.
            case 4:
                GameClickListener gameClickListener = (GameClickListener) this.target;
                ProgressDialog progressDialog = new ProgressDialog(gameClickListener.activity);
                progressDialog.setMessage("Memuat iklan...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                AdsConfig.coins += 2;
                GameActivity rewardActivity = gameClickListener.activity;
                SharedPreferences.Editor rewardEditor = rewardActivity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
                rewardEditor.putInt("koin", AdsConfig.coins);
                rewardEditor.apply();
                // The TaskCallback receives this listener as its source and the progress dialog,
                // which is how a code-3 listener built on such a callback reaches the activity.
                AppHelper.loadRewardedAd(rewardActivity, new TaskCallback(this, progressDialog, 16, false));
                return;
            case 5:
                // Code 5 spends one coin and saves the balance. It then shows the new balance and
                // reveals the answer layout in place of the hint button.
                AdsConfig.coins--;
                GameClickListener coinListener = (GameClickListener) this.target;
                SharedPreferences.Editor spendEditor = coinListener.activity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
                spendEditor.putInt("koin", AdsConfig.coins);
                spendEditor.apply();
                coinListener.activity.koinText.setText(coinListener.activity.getString(2131820806) + " " + AdsConfig.coins);
                coinListener.activity.answerLayout.setVisibility(View.VISIBLE);
                coinListener.activity.hintButton.setVisibility(View.GONE);
                return;
            case 6:
                // Code 6 ends a timed round: it releases AppHelper, saves the current score,
                // resets lives to 5 and finishes. Unlike code 3, it does not reset the score or
                // the level index.
                AppHelper.release();
                GameCountDownTimer gameCountDownTimer = (GameCountDownTimer) this.target;
                SharedPreferences.Editor finalScoreEditor = ((GameActivity) gameCountDownTimer.activity).getSharedPreferences("MyScore", Context.MODE_PRIVATE).edit();
                finalScoreEditor.putInt("skore", ((GameActivity) gameCountDownTimer.activity).score);
                finalScoreEditor.apply();
                ((GameActivity) gameCountDownTimer.activity).lives = 5;
                SharedPreferences.Editor finalBloodEditor = ((GameActivity) gameCountDownTimer.activity).getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                finalBloodEditor.putInt("blod", ((GameActivity) gameCountDownTimer.activity).lives);
                finalBloodEditor.apply();
                ((GameActivity) gameCountDownTimer.activity).finish();
                return;
            case 7:
                GameDialogClickListener gameDialogClickListener = (GameDialogClickListener) this.target;
                // Code 7 performs the same full reset as code 3, but reaches the activity directly
                // through a GameDialogClickListener.
                gameDialogClickListener.activity.lives = 5;
                SharedPreferences.Editor resetBloodEditor = gameDialogClickListener.activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                resetBloodEditor.putInt("blod", gameDialogClickListener.activity.lives);
                resetBloodEditor.apply();
                gameDialogClickListener.activity.levelIndex = 0;
                SharedPreferences.Editor resetIndexEditor = gameDialogClickListener.activity.getSharedPreferences("MyIndex" + gameDialogClickListener.activity.getString(2131820651), Context.MODE_PRIVATE).edit();
                resetIndexEditor.putInt(gameDialogClickListener.activity.getString(2131820651), gameDialogClickListener.activity.levelIndex);
                resetIndexEditor.apply();
                gameDialogClickListener.activity.score = 0;
                SharedPreferences.Editor resetScoreEditor = gameDialogClickListener.activity.getSharedPreferences("MyScore", Context.MODE_PRIVATE).edit();
                resetScoreEditor.putInt("skore", gameDialogClickListener.activity.score);
                resetScoreEditor.apply();
                gameDialogClickListener.activity.finish();
                return;
            // Code 8 is the non-save reset: it writes lives 5 directly and resets the static
            // LevelAdapter.currentIndex. It then finishes the activity, which it reaches through
            // an AdRewardCallback whose owner is a listener wrapping a NonSaveClickListener.
            case 8:
                ((NonSaveClickListener) ((GameDialogListener) ((AdRewardCallback) this.target).owner).target).activity.lives = 5;
                ((NonSaveClickListener) ((GameDialogListener) ((AdRewardCallback) this.target).owner).target).activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit().putInt("blod", 5).apply();
                // In this mode the level position exists only in a static field, so it is reset in
                // memory and not persisted.
                LevelAdapter.currentIndex = 0;
                ((NonSaveClickListener) ((GameDialogListener) ((AdRewardCallback) this.target).owner).target).activity.finish();
                return;
            case 9:
                // Code 9 mirrors code 4 for the non-save mode but credits no coins before loading
                // the ad. The AdRewardCallback receives this listener as owner, which is the chain
                // code 8 follows.
                NonSaveClickListener nonSaveClickListener = (NonSaveClickListener) this.target;
                ProgressDialog nonSaveProgressDialog = new ProgressDialog(nonSaveClickListener.activity);
                nonSaveProgressDialog.setMessage("Memuat iklan...");
                nonSaveProgressDialog.setCancelable(false);
                nonSaveProgressDialog.show();
                AppHelper.loadRewardedAd(nonSaveClickListener.activity, new AdRewardCallback(this, nonSaveProgressDialog));
                return;
            case 10:
                // Code 10 is the non-save copy of code 5, with the same coin spend, save and
                // screen update.
                AdsConfig.coins--;
                NonSaveClickListener nonSaveCoinListener = (NonSaveClickListener) this.target;
                SharedPreferences.Editor nonSaveCoinEditor = nonSaveCoinListener.activity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
                nonSaveCoinEditor.putInt("koin", AdsConfig.coins);
                nonSaveCoinEditor.apply();
                nonSaveCoinListener.activity.koinText.setText(nonSaveCoinListener.activity.getString(2131820806) + " " + AdsConfig.coins);
                nonSaveCoinListener.activity.answerLayout.setVisibility(View.VISIBLE);
                nonSaveCoinListener.activity.hintButton.setVisibility(View.GONE);
                return;
            case 11:
                // Non-save time up: lives reset to 5 and saved, then the activity closes.
                AppHelper.release();
                GameTimer gameTimer = (GameTimer) this.target;
                gameTimer.activity.lives = 5;
                gameTimer.activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit().putInt("blod", gameTimer.activity.lives).apply();
                gameTimer.activity.finish();
                return;
            // Any code outside 0 to 11 is treated as the non-save reset through a
            // NonSaveDialogListener target, with the same steps as code 8.
            default:
                ((NonSaveDialogListener) this.target).activity.lives = 5;
                ((NonSaveDialogListener) this.target).activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit().putInt("blod", 5).apply();
                LevelAdapter.currentIndex = 0;
                ((NonSaveDialogListener) this.target).activity.finish();
                return;
        }
    }
}
