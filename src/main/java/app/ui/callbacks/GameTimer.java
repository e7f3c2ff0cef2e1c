/*
 * Counts down after an answer in GameNonSaveActivity and then changes that activity's views
 * directly through its public fields. In mode 0, the finish step advances the shared static
 * LevelAdapter.currentIndex and loads the next entry from MainActivity.quizItems. Once the last
 * level has been passed, it shows a dialog that cannot be cancelled instead. Other modes only hide
 * the wrong-answer image. Nothing happens until the timer is started and runs out.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;

import adapter.LevelAdapter;
import app.display.GameDialogListener;
import com.fenrira.tebakberhadiahuang.R;
import com.fenrira.tebakberhadiahuang.ui.GameNonSaveActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import model.LevelItem;
import com.squareup.picasso.Picasso;

/**
 * Mode 0 waits two seconds and then moves on to the next question;
 * any other mode waits one second and hides the feedback view.
 */
public final class GameTimer extends CountDownTimer {
    public final int mode;
    public final GameNonSaveActivity activity;

    public GameTimer(GameNonSaveActivity activity, int mode) {
        // Only mode 1 gets a 1000 ms total. Every other mode, 0 included, runs for 2000 ms. The
        // 1000 ms interval makes onTick fire about once per second.
        super(mode == 1 ? 1000L : 2000L, 1000L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                GameNonSaveActivity activity = this.activity;
                activity.correctImage.setVisibility(View.GONE);
                activity.answerLayout.setVisibility(View.VISIBLE);
                activity.cardView.setVisibility(View.VISIBLE);
                // The score rises by one before the next question loads, and levelCounter is set
                // to the new value.
                activity.score++;
                activity.levelCounter.setText(Integer.toString(activity.score));
                activity.nextButton.setVisibility(View.GONE);
                activity.submitButton.setVisibility(View.VISIBLE);
                // Example: with totalLevels 10 and currentIndex 8, the index becomes 9 and entry 9
                // is loaded. At currentIndex 9 the test fails and the end-of-levels branch runs.
                if (LevelAdapter.currentIndex < LevelAdapter.totalLevels - 1) {
                    ++LevelAdapter.currentIndex;
                    Picasso.get().load(((LevelItem) MainActivity.quizItems.get(LevelAdapter.currentIndex)).imageUrl).into(activity.questionImage);
                    activity.questionText.setText(((LevelItem) MainActivity.quizItems.get(LevelAdapter.currentIndex)).question);
                    activity.answerLayout.setVisibility(View.VISIBLE);
                    activity.answerInput.setText("");
                    return;
                }
                // No questions left
                ++LevelAdapter.currentIndex;
                // The index has already been incremented past totalLevels - 1 at this point. The
                // dialog's button passes this timer to GameDialogListener with code 11.
                MainActivity.loseSound.start();
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the player has to use the try-again button.
                AlertDialog.Builder cancelable = new AlertDialog.Builder(activity).setCancelable(false);
                cancelable.setMessage(R.string.lose).setPositiveButton(R.string.try_again, new GameDialogListener(this, 11));
                cancelable.show();
                return;
            default:
                this.activity.wrongImage.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
