/*
 * One-shot timers whose finish action depends on type; ticks do nothing. Type 0 (2 s) moves
 * GameActivity to the next question and saves progress to preferences; after the last level it
 * plays a sound and shows a final dialog. Type 1 (1 s) hides the wrong-answer image. The splash
 * constructor sets type 2 (6 s), which opens MainActivity and closes the splash.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;

import com.fenrira.tebakberhadiahuang.ui.GameActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import com.fenrira.tebakberhadiahuang.ui.SplashActivity;

import app.display.GameDialogListener;
import androidx.appcompat.app.AppCompatActivity;
import adapter.LevelAdapter;
import model.LevelItem;
import com.squareup.picasso.Picasso;

public final class GameCountDownTimer extends CountDownTimer {
    public final int type;
    public final AppCompatActivity activity;

    public GameCountDownTimer(GameActivity gameActivity, int type) {
        // Type 1 lasts 1000 ms and every other type 2000 ms. The interval is 1000 ms, but onTick
        // is empty.
        super(type == 1 ? 1000 : 2000, 1000);
        this.type = type;
        this.activity = gameActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                GameActivity gameActivity = (GameActivity) this.activity;
                gameActivity.correctImage.setVisibility(View.GONE);
                gameActivity.inputLayout.setVisibility(View.VISIBLE);
                gameActivity.cardView.setVisibility(View.VISIBLE);
                // levelNumber is the displayed counter and grows on every finish, while levelIndex
                // is the position in MainActivity.quizItems.
                int i = gameActivity.levelNumber + 1;
                gameActivity.levelNumber = i;
                gameActivity.levelText.setText(Integer.toString(i));
                gameActivity.nextButton.setVisibility(View.GONE);
                gameActivity.submitButton.setVisibility(View.VISIBLE);
                // Example with totalLevels 10: levelIndex 8 passes (8 < 9) and moves to 9. At 9
                // the test fails and the final branch runs.
                if (gameActivity.levelIndex < LevelAdapter.totalLevels - 1) {
                    gameActivity.levelIndex++;
                    gameActivity.totalIndex++;
                    // totalIndex is stored under "totalindex" in "MyIndex". levelIndex goes into a
                    // file named "MyIndex" plus a string resource, under a key equal to that same
                    // string.
                    SharedPreferences.Editor edit = gameActivity.getSharedPreferences("MyIndex", Context.MODE_PRIVATE).edit();
                    edit.putInt("totalindex", gameActivity.totalIndex);
                    edit.apply();
                    SharedPreferences.Editor edit2 = gameActivity.getSharedPreferences("MyIndex" + gameActivity.getString(2131820651), Context.MODE_PRIVATE).edit();
                    edit2.putInt(gameActivity.getString(2131820651), gameActivity.levelIndex);
                    edit2.apply();
                    // This runs after levelIndex was increased, so the image and question shown
                    // are those of the next item.
                    Picasso.get().load(((LevelItem) MainActivity.quizItems.get(gameActivity.levelIndex)).imageUrl).into(gameActivity.questionImage);
                    gameActivity.questionText.setText(((LevelItem) MainActivity.quizItems.get(gameActivity.levelIndex)).question);
                    gameActivity.inputLayout.setVisibility(View.VISIBLE);
                    gameActivity.answerInput.setText("");
                    return;
                }
                // The last level was answered.
                gameActivity.totalIndex++;
                SharedPreferences.Editor edit3 = gameActivity.getSharedPreferences("MyIndex", Context.MODE_PRIVATE).edit();
                edit3.putInt("totalindex", gameActivity.totalIndex);
                edit3.apply();
                // The index ends one past the last item, for example 10 for 10 levels, and that
                // value is what gets saved.
                gameActivity.levelIndex++;
                SharedPreferences.Editor edit4 = gameActivity.getSharedPreferences("MyIndex" + gameActivity.getString(2131820651), Context.MODE_PRIVATE).edit();
                edit4.putInt(gameActivity.getString(2131820651), gameActivity.levelIndex);
                edit4.apply();
                MainActivity.loseSound.start();
                // The dialog cannot be cancelled, so the user must press the button handled by
                // GameDialogListener type 6.
                new AlertDialog.Builder(gameActivity).setCancelable(false).setMessage(2131820630).setPositiveButton(2131820814, new GameDialogListener(GameCountDownTimer.this, 6)).show();
                return;
            case 1:
                ((GameActivity) this.activity).wrongImage.setVisibility(View.GONE);
                return;
            default:
                // The cast requires a SplashActivity, which the SplashActivity constructor
                // supplies.
                SplashActivity splashActivity = (SplashActivity) this.activity;
                Context baseContext = splashActivity.getBaseContext();
                Intent intent = new Intent(baseContext, MainActivity.class);
                splashActivity.startActivity(intent);
                // finish removes the splash, so Back does not return to it.
                splashActivity.finish();
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public GameCountDownTimer(SplashActivity splashActivity) {
        super(6000, 1000);
        this.type = 2;
        this.activity = splashActivity;
    }
}
