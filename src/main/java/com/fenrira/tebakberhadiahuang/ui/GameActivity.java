/*
 * Asks one question at a time from the shared quiz list and stores progress. onCreate restores the
 * index, total and score from preferences, loads the question image with Picasso, and wires the
 * ad, back and hint buttons to GameClickListener codes 0 to 2 and the check button to this
 * activity. onResume re-reads lives, shows a dialog when none are left, and redraws the hearts.
 * onClick checks the typed answer, then starts GameCountDownTimer code 0 when it is right, or code
 * 1 after saving the lost life when it is wrong.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import adapter.LevelAdapter;

import app.ui.callbacks.GameClickListener;
import app.ui.callbacks.GameCountDownTimer;
import app.ui.callbacks.GameDialogClickListener;

import com.fenrira.tebakberhadiahuang.R;
import com.squareup.picasso.Picasso;

import config.AdsConfig;

import helper.AppHelper;

import model.LevelItem;

/**
 * Quiz screen that keeps its progress: lives in "myblod", the question index in "MyIndex" plus the
 * index key, the answered total in "MyIndex" and the score in "MyScore".
 */
public class GameActivity extends AppCompatActivity implements View.OnClickListener {
    public AlertDialog.Builder resultDialog;
    public EditText answerInput;
    public RelativeLayout answerLayout;
    public RelativeLayout inputLayout;
    public ImageView questionImage;
    public ImageView hintButton;
    public ImageView correctImage;
    public ImageView wrongImage;
    public ImageView heartIcon0;
    public ImageView heartIcon1;
    public CardView cardView;
    public TextView koinText;
    public TextView levelText;
    public TextView questionText;
    public Button nextButton;
    public Button submitButton;
    /**
     * The default of 5 matches the five hearts and is the fallback when "myblod" holds no value
     * yet.
     */
    public int lives = 5;
    public int score;
    public int levelIndex;
    public int totalIndex;
    public int levelNumber;
    // hearts[i] empties when lives fall to i.
    private ImageView[] hearts;

    @Override
    public void onClick(View view) {
        // Plays on every submit before the answer is judged; right and wrong answers then add
        // their own sound.
        MainActivity.correctSound.start();
        String answer = ((LevelItem) MainActivity.quizItems.get(levelIndex)).answer;
        // The AllCaps filter uppercases the input, so the comparison ignores case. "Kucing"
        // matches a typed "KUCING". There is no trimming, so a trailing space fails.
        if (answerInput.getText().toString().equalsIgnoreCase(answer)) {
            MainActivity.winSound.start();
            // The score rises in memory only; this method writes nothing to "MyScore".
            score++;
            // Hiding the check button prevents a second submit while the timer runs.
            submitButton.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            correctImage.setVisibility(View.VISIBLE);
            new GameCountDownTimer(this, 0).start();
            return;
        }
        MainActivity.wrongSound.start();
        // Lives are saved at once, so onResume and later screens see the loss. Going from 5 to 4
        // saves 4, and emptyHearts blanks hearts[4].
        lives--;
        getSharedPreferences("myblod", MODE_PRIVATE).edit().putInt("blod", lives).apply();
        emptyHearts();
        // Only the click that brings lives to exactly 0 shows this dialog; the wrong image and
        // timer still start after it.
        if (lives == 0) {
            noLivesDialog(R.string.notice_blod)
                    .setPositiveButton(R.string.share_text_btn, new GameDialogClickListener(this, 2))
                    .setNegativeButton(R.string.close_text, new GameDialogClickListener(this, 0))
                    .show();
        }
        wrongImage.setVisibility(View.VISIBLE);
        new GameCountDownTimer(this, 1).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        AppHelper.init(this);
        String indexKey = getString(R.string.index_key);
        // Same file and key that LevelAdapter checks. MainActivity.quizItems must have an item at
        // this index or the later get throws.
        levelIndex = getSharedPreferences("MyIndex" + indexKey, MODE_PRIVATE).getInt(indexKey, 0);
        totalIndex = getSharedPreferences("MyIndex", MODE_PRIVATE).getInt("totalindex", 0);
        score = getSharedPreferences("MyScore", MODE_PRIVATE).getInt("skore", 0);
        // imgheart1 is the first heart lost, imgheart5 the last.
        hearts = new ImageView[]{findViewById(R.id.imgheart5), findViewById(R.id.imgheart4),
                findViewById(R.id.imgheart3), findViewById(R.id.imgheart2), findViewById(R.id.imgheart1)};
        // The first two array entries, imgheart5 and imgheart4, the last hearts to empty.
        heartIcon0 = hearts[0];
        heartIcon1 = hearts[1];
        AppHelper.setupBanner(this, (RelativeLayout) findViewById(R.id.ll));
        findViewById(R.id.adBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.adBtn).setOnClickListener(new GameClickListener(this, 0));
        findViewById(R.id.backbtn).setOnClickListener(new GameClickListener(this, 1));
        hintButton = findViewById(R.id.hintBtn);
        hintButton.setOnClickListener(new GameClickListener(this, 2));
        wrongImage = findViewById(R.id.imgwrong);
        correctImage = findViewById(R.id.imgright);
        cardView = findViewById(R.id.imgcardview);
        koinText = findViewById(R.id.koinText);
        koinText.setText(getString(R.string.koin_text) + " " + AdsConfig.coins);
        ((TextView) findViewById(R.id.titlelevel)).setText(LevelAdapter.title);
        ((TextView) findViewById(R.id.levelx)).setText(LevelAdapter.totalLevels + "");
        // Reads MainActivity's static list, which must already be loaded when this screen opens.
        LevelItem item = (LevelItem) MainActivity.quizItems.get(levelIndex);
        questionImage = findViewById(R.id.imgques);
        // Picasso loads asynchronously, so the image appears after onCreate returns.
        Picasso.get().load(item.imageUrl).into(questionImage);
        questionText = findViewById(R.id.question);
        questionText.setText(item.question);
        nextButton = findViewById(R.id.nextButton);
        submitButton = findViewById(R.id.checkBtn);
        submitButton.setOnClickListener(this);
        answerInput = findViewById(R.id.editTextAnswer);
        answerInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // The counter shows the number of the current question.
        levelNumber = levelIndex + 1;
        levelText = findViewById(R.id.leveltext);
        levelText.setText(Integer.toString(levelNumber));
        answerLayout = findViewById(R.id.layoutAnswer);
        // The answer layout starts hidden; inputLayout refers to the same view.
        answerLayout.setVisibility(View.GONE);
        inputLayout = answerLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The saved value wins, and the field's current value is only the fallback, 5 on a fresh
        // install.
        lives = getSharedPreferences("myblod", MODE_PRIVATE).getInt("blod", lives);
        // Zero or below shows a different message and routes the button to code 3. The coin label
        // is refreshed because the balance may have changed while the screen was away.
        if (lives <= 0) {
            noLivesDialog(R.string.notice_blod2)
                    .setPositiveButton(R.string.yes_text, new GameDialogClickListener(this, 3))
                    .show();
            koinText.setText(getString(R.string.koin_text) + " " + AdsConfig.coins);
        }
        // Runs on every resume, so the hearts match the saved lives after returning from another
        // screen.
        emptyHearts();
    }

    @Override
    public final void onBackPressed() {
        // Yes keeps the score (code 4); the neutral button leaves without it (code 1).
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.out_text)
                .setPositiveButton(R.string.yes_text, new GameDialogClickListener(this, 4))
                .setNeutralButton("Keluar tanpa simpan skor", new GameDialogClickListener(this, 1))
                .setNegativeButton(R.string.close_text, null)
                .show();
    }

    private void emptyHearts() {
        // Math.max makes a negative count start at 0. Lives 3 empties hearts[3] and hearts[4], and
        // lives 0 empties all five. This loop only empties hearts and never refills them.
        for (int i = Math.max(lives, 0); i < hearts.length; i++) {
            hearts[i].setBackgroundResource(R.drawable.ic_heartempty);
        }
    }

    /**
     * Shared header for both no-lives dialogs; callers add the buttons and show it.
     */
    private AlertDialog.Builder noLivesDialog(int message) {
        return new AlertDialog.Builder(this)
                .setCancelable(false)
                .setIcon(R.drawable.ic_err)
                .setTitle(R.string.failed)
                .setMessage(message);
    }
}
