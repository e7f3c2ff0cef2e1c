/*
 * Dialog button handler for GameActivity, with the action chosen by type. Types 0 and 3 restart
 * from scratch: lives go back to 5 and level index and score to 0, all saved, then the screen
 * closes. Type 2 trades coins for lives or shows a no-life dialog. The default saves the current
 * score and refills lives before closing, and type 1 only closes. Values go to the same preference
 * files and keys read elsewhere, such as "myblod"/"blod" for lives and "MyKoin"/"koin" for coins.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenrira.tebakberhadiahuang.ui.GameActivity;

import app.display.GameDialogListener;
import config.AdsConfig;
import androidx.appcompat.app.AlertDialog;

public final class GameDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final GameActivity activity;

    public GameDialogClickListener(GameActivity gameActivity, int type) {
        this.type = type;
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                GameActivity gameActivity = this.activity;
                // Each value is saved right after it is set. apply writes in the background, so
                // finish does not wait for the disk.
                gameActivity.lives = 5;
                SharedPreferences.Editor edit = gameActivity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                edit.putInt("blod", gameActivity.lives);
                edit.apply();
                gameActivity.levelIndex = 0;
                // The file name is "MyIndex" plus a string resource and the key is that same
                // string, matching what GameCountDownTimer writes.
                SharedPreferences.Editor levelEditor = gameActivity.getSharedPreferences("MyIndex" + gameActivity.getString(2131820651), Context.MODE_PRIVATE).edit();
                levelEditor.putInt(gameActivity.getString(2131820651), gameActivity.levelIndex);
                levelEditor.apply();
                gameActivity.score = 0;
                SharedPreferences.Editor indexEditor = gameActivity.getSharedPreferences("MyScore", Context.MODE_PRIVATE).edit();
                indexEditor.putInt("skore", gameActivity.score);
                indexEditor.apply();
                gameActivity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                // Reads the shared static coin count once, and the write below is based on this
                // snapshot.
                int coins = AdsConfig.coins;
                GameActivity gameActivity2 = this.activity;
                // Trade 5 coins for 2 extra lives.
                if (coins >= 5) {
                    // Example: 7 coins become 2 and 1 life becomes 3. With 4 coins nothing is
                    // spent and the else branch runs.
                    AdsConfig.coins = coins - 5;
                    SharedPreferences.Editor coinEditor = gameActivity2.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
                    coinEditor.putInt("koin", AdsConfig.coins);
                    coinEditor.apply();
                    gameActivity2.lives += 2;
                    SharedPreferences.Editor edit2 = gameActivity2.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                    edit2.putInt("blod", gameActivity2.lives);
                    edit2.apply();
                    gameActivity2.heartIcon0.setBackgroundResource(2131165375);
                    gameActivity2.heartIcon1.setBackgroundResource(2131165375);
                } else {
                    // The dialog cannot be cancelled, and its button is handled by
                    // GameDialogListener type 7.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gameActivity2);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setIcon(2131165380);
                    alertDialogBuilder.setTitle(2131820578);
                    alertDialogBuilder.setMessage(2131820620);
                    alertDialogBuilder.setPositiveButton(2131820814, new GameDialogListener(this, 7));
                    alertDialogBuilder.create().show();
                }
                // Runs in both branches, so the label shows either the new count or the unchanged
                // one.
                gameActivity2.koinText.setText(gameActivity2.getString(2131820806) + " " + AdsConfig.coins);
                return;
            case 3:
                GameActivity gameActivity3 = this.activity;
                gameActivity3.lives = 5;
                SharedPreferences.Editor edit3 = gameActivity3.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                edit3.putInt("blod", gameActivity3.lives);
                edit3.apply();
                gameActivity3.levelIndex = 0;
                SharedPreferences.Editor levelEditor2 = gameActivity3.getSharedPreferences("MyIndex" + gameActivity3.getString(2131820651), Context.MODE_PRIVATE).edit();
                levelEditor2.putInt(gameActivity3.getString(2131820651), gameActivity3.levelIndex);
                levelEditor2.apply();
                gameActivity3.score = 0;
                SharedPreferences.Editor indexEditor2 = gameActivity3.getSharedPreferences("MyScore", Context.MODE_PRIVATE).edit();
                indexEditor2.putInt("skore", gameActivity3.score);
                indexEditor2.apply();
                gameActivity3.finish();
                return;
            default:
                GameActivity gameActivity4 = this.activity;
                // Unlike types 0 and 3, the score is kept as it is and levelIndex is not reset.
                SharedPreferences.Editor editor = gameActivity4.getSharedPreferences("MyScore", Context.MODE_PRIVATE).edit();
                editor.putInt("skore", gameActivity4.score);
                editor.apply();
                gameActivity4.lives = 5;
                SharedPreferences.Editor edit4 = gameActivity4.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                edit4.putInt("blod", gameActivity4.lives);
                edit4.apply();
                gameActivity4.finish();
                return;
        }
    }
}
