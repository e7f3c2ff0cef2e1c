/*
 * Runs one quiz round over the shared question list: it shows the question at
 * LevelAdapter.currentIndex, checks the typed answer and moves on until the last question. Lives
 * are written to the "myblod" preferences under "blod" after every wrong answer and read back in
 * onCreate and onResume, so the count carries over between openings of this screen. Each heart
 * view stands for one life and is emptied once lives falls to its index or below. The sound
 * players and quizItems belong to MainActivity, so this screen relies on MainActivity having
 * filled them first.
 */
package com.fenrira.tebakberhadiahuang.ui;

import config.AdsConfig;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.ui.callbacks.GameTimer;
import app.ui.callbacks.NonSaveClickListener;
import app.ui.callbacks.NonSaveDialogListener;

import com.fenrira.tebakberhadiahuang.R;

import androidx.appcompat.app.AppCompatActivity;

import helper.AppHelper;

import adapter.LevelAdapter;

import model.LevelItem;

import com.squareup.picasso.Picasso;

public class GameNonSaveActivity extends AppCompatActivity implements View.OnClickListener {
   public android.app.AlertDialog.Builder exitDialog;
   public android.app.AlertDialog.Builder resultDialog;
   public EditText answerInput;
   public RelativeLayout answerLayout;
   public ImageView questionImage;
   public ImageView hintButton;
   public TextView levelCounter;
   public TextView questionText;
   public Button nextButton;
   public Button submitButton;
   /**
    * Five only until onCreate replaces it with the stored value; 5 is also the default when
    * nothing is stored yet.
    */
   public int lives = 5;
   /**
    * heartIconN stands for life N. onCreate binds heartIcon4 to imgheart1 and so on down to
    * heartIcon0 on imgheart5.
    */
   public ImageView heartIcon2;
   public ImageView heartIcon1;
   public ImageView heartIcon0;
   public ImageView heartIcon3;
   public ImageView heartIcon4;
   public ImageView correctImage;
   public ImageView wrongImage;
   public CardView cardView;
   public TextView koinText;
   /**
    * Counts the questions reached during this visit, not the list position: onCreate sets it to 1
    * and each Next press adds one.
    */
   public int score = 0;

   // ---------------------------
   // OnClick Listener for Views
   // ---------------------------
   @Override
   public void onClick(View view) {
      // Submit: the input is uppercased and then compared, ignoring case, with the answer of the
      // current LevelItem.
      if (view == submitButton) {
         MainActivity.correctSound.start();
         String yourAnswer = answerInput.getText().toString().toUpperCase();
         String correctAnswer = ((LevelItem) MainActivity.quizItems
               .get(LevelAdapter.currentIndex)).answer;
         // Wrong answer: one life is taken and written at once with apply(), so the loss is kept
         // even if the screen is left right away.
         if (!yourAnswer.equalsIgnoreCase(correctAnswer)) {
            MainActivity.wrongSound.start();
            lives--;
            SharedPreferences sharedPreferences = getSharedPreferences("myblod", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("blod", lives);
            editor.apply();
            // Only the heart for the new count is emptied, because earlier misses or onCreate have
            // already emptied the ones above it. Example: lives 3 becomes 2, so heartIcon2 goes
            // empty. At 0 the failure dialog opens and cannot be cancelled, so its two buttons are
            // the only way out. Counts below 0 match no case.
            switch (lives) {
               case 0:
                  heartIcon0.setBackgroundResource(R.drawable.ic_heartempty);
                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  builder.setCancelable(false);
                  builder.setIcon(R.drawable.ic_err);
                  builder.setTitle(R.string.failed);
                  builder.setMessage(R.string.notice_blod);
                  builder.setPositiveButton(R.string.share_text_btn, new NonSaveDialogListener(this, 1));
                  builder.setNegativeButton(R.string.close_text, new NonSaveDialogListener(this, 2));
                  builder.create().show();
                  break;
               case 1:
                  heartIcon1.setBackgroundResource(R.drawable.ic_heartempty);
                  break;
               case 2:
                  heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
                  break;
               case 3:
                  heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
                  break;
            }
            // The case for 4, reached from a full 5 lives, sits in its own switch. Together the
            // two switches cover 0 to 4.
            switch (lives) {
               case 4:
                  heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
                  break;
            }
            // The wrong mark shows and GameTimer code 1 takes over. The return keeps the
            // correct-answer steps below from running.
            wrongImage.setVisibility(View.VISIBLE);
            new GameTimer(this, 1).start();
            return;
         }
         // Right answer: submit and the answer card are hidden, so this question cannot be
         // submitted a second time, and GameTimer code 0 takes over.
         MainActivity.winSound.start();
         submitButton.setVisibility(View.GONE);
         cardView.setVisibility(View.GONE);
         correctImage.setVisibility(View.VISIBLE);
         new GameTimer(this, 0).start();
      } else if (view == nextButton) {
         nextButton.setVisibility(View.GONE);
         submitButton.setVisibility(View.VISIBLE);
         cardView.setVisibility(View.VISIBLE);
         score++;
         levelCounter.setText(Integer.toString(score));
         answerLayout.setVisibility(View.GONE);
         hintButton.setVisibility(View.VISIBLE);
         // A next question exists only while currentIndex is below totalLevels - 1. Example: with
         // 10 levels, index 8 moves to 9 and that question is shown. At index 9 the test fails and
         // the end branch runs.
         if (LevelAdapter.currentIndex < LevelAdapter.totalLevels - 1) {
            LevelAdapter.currentIndex++;
            Picasso.get()
                  .load(((LevelItem) MainActivity.quizItems.get(LevelAdapter.currentIndex)).imageUrl)
                  .into(questionImage);
            questionText.setText(((LevelItem) MainActivity.quizItems.get(LevelAdapter.currentIndex)).question);
            submitButton.setVisibility(View.VISIBLE);
            answerInput.setText("");
            return;
         }
         // After the last question the index is still raised, to totalLevels. The closing dialog
         // cannot be cancelled, so its single button decides what follows.
         LevelAdapter.currentIndex++;
         MainActivity.loseSound.start();
         new android.app.AlertDialog.Builder(this)
               .setCancelable(false)
               .setMessage(R.string.congratulations_all_questions_answered)
               .setPositiveButton(R.string.yes_text, new NonSaveDialogListener(this, 3))
               .show();
      }
   }

   // ---------------------------
   // onCreate
   // ---------------------------
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Window features have to be requested before content is set, so this call comes ahead of
      // setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_play);
      AppHelper.init(this);
      // Lives come back from the shared preferences, with the field value 5 as the default when
      // nothing is stored.
      lives = getSharedPreferences("myblod", MODE_PRIVATE).getInt("blod", lives);
      heartIcon4 = findViewById(R.id.imgheart1);
      heartIcon3 = findViewById(R.id.imgheart2);
      heartIcon2 = findViewById(R.id.imgheart3);
      heartIcon1 = findViewById(R.id.imgheart4);
      heartIcon0 = findViewById(R.id.imgheart5);
      // Empties every heart whose index is at least lives. Example: lives 2 empties heartIcon4, 3
      // and 2 and leaves 1 and 0 full. A count of 5 or more matches no case, so all hearts stay as
      // the layout drew them.
      switch (lives) {
         case 0:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon1.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon0.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 1:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon1.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 2:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 3:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 4:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            break;
      }
      AppHelper.setupBanner(this, (RelativeLayout) findViewById(R.id.ll));
      // Back Button
      ImageView backButton = findViewById(R.id.backbtn);
      backButton.setOnClickListener(new NonSaveClickListener(this, 0));
      // Images and Text Views
      wrongImage = findViewById(R.id.imgwrong);
      correctImage = findViewById(R.id.imgright);
      cardView = findViewById(R.id.imgcardview);
      koinText = findViewById(R.id.koinText);
      // Shows AdsConfig.coins as it stands; this screen does not read the coin preferences itself.
      koinText.setText(getString(R.string.koin_text) + " " + AdsConfig.coins);
      ((TextView) findViewById(R.id.titlelevel)).setText(LevelAdapter.title);
      ((TextView) findViewById(R.id.levelx))
            .setText(LevelAdapter.totalLevels + "");
      // Sounds Initialization: the player it replaces is released first.
      if (MainActivity.correctSound != null) {
         MainActivity.correctSound.release();
      }
      // The player is recreated against this activity's context. wrongSound, winSound and
      // loseSound stay as MainActivity made them.
      MainActivity.correctSound = MediaPlayer.create(this, R.raw.crr);
      MainActivity.correctSound.setVolume(1.0f, 1.0f);
      // Built once here and shown by onBackPressed. The close button has no listener, so it only
      // dismisses; the yes button hands off to NonSaveDialogListener code 0.
      exitDialog = new android.app.AlertDialog.Builder(this)
            .setMessage(R.string.out_text)
            .setNegativeButton(R.string.close_text, null)
            .setCancelable(false)
            .setPositiveButton(R.string.yes_text, new NonSaveDialogListener(this, 0));
      // Question Image
      questionImage = findViewById(R.id.imgques);
      // The first question shown is the one at LevelAdapter.currentIndex as it stands when the
      // screen opens.
      Picasso.get()
            .load(((LevelItem) MainActivity.quizItems
                  .get(LevelAdapter.currentIndex)).imageUrl)
            .into(questionImage);
      // Question Text
      questionText = findViewById(R.id.question);
      questionText.setText(
            ((LevelItem) MainActivity.quizItems.get(LevelAdapter.currentIndex)).question);
      // Buttons
      nextButton = findViewById(R.id.nextButton);
      nextButton.setOnClickListener(this);
      submitButton = findViewById(R.id.checkBtn);
      submitButton.setOnClickListener(this);
      // Answer Input
      answerInput = findViewById(R.id.editTextAnswer);
      // AllCaps uppercases letters as they are typed. The submit check also uppercases and ignores
      // case, so matching does not depend on case either way.
      answerInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
      levelCounter = findViewById(R.id.leveltext);
      // Set to 1 so the first question reads as 1; each Next press then adds one.
      score = 1;
      levelCounter.setText(Integer.toString(score));
      // Answer Layout Visibility
      answerLayout = findViewById(R.id.layoutAnswer);
      // The answer layout starts hidden, and the Next handler hides it again for every new
      // question.
      answerLayout.setVisibility(View.GONE);
      hintButton = findViewById(R.id.hintBtn);
      hintButton.setOnClickListener(new NonSaveClickListener(this, 1));
   }

   // ---------------------------
   // onResume
   // ---------------------------
   @Override
   public final void onResume() {
      super.onResume();
      // Rereads lives, keeping the current value if nothing is stored, so the hearts match the
      // stored count each time the screen returns.
      lives = getSharedPreferences("myblod", MODE_PRIVATE).getInt("blod", lives);
      // With no lives left, a failure dialog that cannot be cancelled opens and the coin label is
      // refreshed from AdsConfig.coins.
      if (lives <= 0) {
         AlertDialog.Builder alertDialogBuild = new AlertDialog.Builder(this);
         alertDialogBuild.setCancelable(false);
         alertDialogBuild.setIcon(R.drawable.ic_err);
         alertDialogBuild.setTitle(R.string.failed);
         alertDialogBuild.setMessage(R.string.notice_blod2);
         alertDialogBuild.setPositiveButton(R.string.yes_text, new NonSaveDialogListener(this, 4));
         alertDialogBuild.create().show();
         koinText.setText(getString(R.string.koin_text) + " " + AdsConfig.coins);
      }
      // Same repaint as in onCreate. It only empties hearts, so a higher stored count does not
      // refill hearts already emptied.
      switch (lives) {
         case 0:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon1.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon0.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 1:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon1.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 2:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon2.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 3:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            heartIcon3.setBackgroundResource(R.drawable.ic_heartempty);
            break;
         case 4:
            heartIcon4.setBackgroundResource(R.drawable.ic_heartempty);
            break;
      }
   }

   // ---------------------------
   // onBackPressed
   // ---------------------------
   @Override
   public final void onBackPressed() {
      // Back never closes the screen directly; it always opens the exit dialog built in onCreate.
      exitDialog.show();
   }

}
