/*
 * Exercises the quiz game screens under Robolectric: the level list, the saved game, which writes
 * progress to shared preferences, and the replay, which keeps its position in
 * LevelAdapter.currentIndex. setUp opens the main menu and waits for its ten quiz items, because
 * item(i) and the expected question texts come from MainActivity.quizItems. It then resets the
 * static coin and level fields that the tests change. Each test types an answer, clicks the check
 * button, answers dialogs through click, advances the paused main looper with idle, and reads or
 * seeds state through pref and put. Lives are kept in file myblod under key blod, coins in MyKoin
 * under koin, and per-level progress in MyIndex plus the index_key string.
 */
package com.fenrira.tebakberhadiahuang;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LevelAdapter;
import com.fenrira.tebakberhadiahuang.ui.*;
import config.AdsConfig;
import host.Host;
import java.time.Duration;
import model.LevelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Context from Host.start; every intent and every preference read or write in these tests goes
     * through it.
     */
    private Context ctx;
    /**
     * Value of the index_key string. It is both part of the per-level progress file name
     * ("MyIndex" + key) and the int key inside that file.
     */
    private String key;

    @Before
    public void setUp() throws Exception {
        ctx = Host.start();
        // Set before the menu opens. With "1" the menu starts an ACTION_VIEW to the redirect URL
        // and finishes, as MenuTest.redirectAndNotifyPermission checks.
        AdsConfig.redirectFlag = "0";
        Host.open(new Intent(ctx, MainActivity.class));
        // The tests index quizItems and expect ten entries, so nothing may run until loading has
        // filled the list.
        assertTrue(Host.waitUntil(() -> MainActivity.quizItems.size() == 10));
        key = ctx.getString(R.string.index_key);
        // Coins start at zero so the first hint click hits the no-coin toast and the first
        // out-of-lives dialog cannot buy lives.
        AdsConfig.coins = 0;
        LevelAdapter.title = "Level 1";
        LevelAdapter.totalLevels = 5;
        // Tests move currentIndex to start the replay mid-game, so it goes back to the first
        // question before each test.
        LevelAdapter.currentIndex = 0;
    }

    @Test
    public void levelListOpensTheSavedGameOrTheReplayAndRefreshesItsLabels() throws Exception {
        // setup() runs create, start and resume, so the list is bound before rows are counted.
        ActivityController<ListGameActivity> c = Robolectric.buildActivity(ListGameActivity.class).setup();
        ListGameActivity list = c.get();
        RecyclerView rv = list.recyclerView;
        // Rows are added after layout passes, so the test polls until both are attached instead of
        // reading them at once.
        assertTrue(Host.waitUntil(() -> rv.getChildCount() == 2));
        assertEquals("Level 2", text(rv.getChildAt(1)));
        rv.getChildAt(0).performClick();
        // started() consumes the queued intent, so each later call checks only the next click.
        assertEquals(GameActivity.class.getName(), started(list));
        assertEquals("Level 1", LevelAdapter.title);
        assertEquals(5, LevelAdapter.totalLevels);
        // Per-level progress of 5 equals totalLevels, together with 7 coins and 5 answered
        // overall. The pause/resume cycle makes the list reread these values.
        put("MyIndex" + key, key, 5);
        put("MyKoin", "koin", 7);
        put("MyIndex", "totalindex", 5);
        c.pause().resume();
        assertEquals("Koin: 7", text(list.findViewById(R.id.koinText)));
        assertEquals("Answer: 5", text(list.findViewById(R.id.totalAnswer)));
        assertTrue(Host.waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2));
        // A nonzero index shows that opening the replay from row 0 sets currentIndex back to 0.
        LevelAdapter.currentIndex = 5;
        rv.getChildAt(0).performClick();
        assertEquals(0, LevelAdapter.currentIndex);
        // With progress 5 saved for this level, the same row now opens GameNonSaveActivity instead
        // of GameActivity. Row 1 still opens the saved game.
        assertEquals(GameNonSaveActivity.class.getName(), started(list));
        rv.getChildAt(1).performClick();
        assertEquals(GameActivity.class.getName(), started(list));
    }

    @Test
    public void levelListOfflineReadsTheBundledLevelsAndQuestions() throws Exception {
        // A null active network makes the app treat the device as offline. MainActivity is then
        // reopened so the level list and questions are taken from the bundled data.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.open(new Intent(ctx, MainActivity.class));
        ListGameActivity list = Robolectric.buildActivity(ListGameActivity.class).setup().get();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Level 1", ((model.LevelModel) list.levelList.get(0)).levelNumber);
        // Runs pending main-looper work so the first row exists before it is clicked.
        idle(0);
        list.recyclerView.getChildAt(0).performClick();
        // Host.next returns the GameActivity that the row click started.
        GameActivity g = (GameActivity) Host.next();
        assertEquals("Hewan apa yang ada di gambar ini?", text(g.questionText));
        answer(g, "kucing");
        // The next question appears only after a delay. Advancing 2000 ms of looper time is enough
        // for the swap, which the next line checks.
        idle(2000);
        assertEquals(item(1).question, text(g.questionText));
    }

    @Test
    public void savedGameRightAnswerShowsTheNextQuestionAndSavesProgress() throws Exception {
        GameActivity g = open(GameActivity.class);
        assertEquals("Hewan apa yang ada di gambar ini?", text(g.questionText));
        // The question image loads asynchronously, so the test waits for a drawable rather than
        // asserting right away.
        assertTrue(Host.waitUntil(() -> g.questionImage.getDrawable() != null));
        // A positive height shows the submit button was laid out and not collapsed.
        assertTrue(g.submitButton.getHeight() > 0);
        answer(g, "kucing");
        assertTrue(MainActivity.winSound.isPlaying());
        assertEquals(View.VISIBLE, g.correctImage.getVisibility());
        idle(2000);
        assertEquals(item(1).question, text(g.questionText));
        assertEquals("2", text(g.levelText));
        // A correct answer raises both counters from 0 to 1: the per-level index and the overall
        // totalindex.
        assertEquals(1, pref("MyIndex" + key, key));
        assertEquals(1, pref("MyIndex", "totalindex"));
        // After the delay the correct marker is hidden again, so it shows only between answer and
        // next question.
        assertEquals(View.GONE, g.correctImage.getVisibility());
    }

    @Test
    public void savedGameWrongAnswersTakeLivesUntilGameOverAndItsButtons() throws Exception {
        // Two lives and progress 3 are seeded so two wrong answers reach zero lives.
        put("myblod", "blod", 2);
        put("MyIndex" + key, key, 3);
        GameActivity g = open(GameActivity.class);
        answer(g, "SALAH");
        assertTrue(MainActivity.wrongSound.isPlaying());
        assertEquals(1, pref("myblod", "blod"));
        // Hearts empty from the left. With 1 life left, imgheart4 is empty and imgheart5 still
        // full. In general n lives keep hearts 6-n through 5 filled.
        assertEquals(R.drawable.ic_heartempty, bg(g, R.id.imgheart4));
        assertEquals(R.drawable.ic_heart, bg(g, R.id.imgheart5));
        assertEquals(View.VISIBLE, g.wrongImage.getVisibility());
        // The wrong marker disappears after 1000 ms of looper time.
        idle(1000);
        assertEquals(View.GONE, g.wrongImage.getVisibility());
        answer(g, "SALAH");
        assertEquals(R.drawable.ic_heartempty, bg(g, R.id.imgheart5));
        // At zero lives the notice_blod dialog offers to buy lives.
        assertEquals(ctx.getString(R.string.notice_blod), msg());
        AdsConfig.coins = 6;
        // Positive with 6 coins costs 5 and gives 2 lives: coins 6 - 5 = 1 and lives 0 + 2 = 2.
        // Both are saved and the koin label is refreshed.
        click(BUTTON_POSITIVE);
        assertEquals(2, pref("myblod", "blod"));
        assertEquals(1, pref("MyKoin", "koin"));
        assertEquals(R.drawable.ic_heart, bg(g, R.id.imgheart4));
        assertEquals("Koin: 1", text(g.koinText));
        answer(g, "SALAH");
        answer(g, "SALAH");
        // Only 1 coin is left, below the cost of 5, so accepting the offer leads to the
        // game_over_text dialog instead of new lives.
        click(BUTTON_POSITIVE);
        assertEquals(ctx.getString(R.string.game_over_text), msg());
        click(BUTTON_POSITIVE);
        // Game over resets lives to 5, per-level progress to 0 and score to 0, then finishes the
        // activity.
        assertReset(g);
        put("MyIndex" + key, key, 3);
        put("myblod", "blod", 1);
        GameActivity g2 = open(GameActivity.class);
        answer(g2, "SALAH");
        // Declining the offer at zero lives resets the game the same way as accepting game over.
        click(BUTTON_NEGATIVE);
        assertReset(g2);
    }

    @Test
    public void savedGameResumedWithoutLivesStartsOver() throws Exception {
        put("myblod", "blod", 0);
        put("MyIndex" + key, key, 3);
        GameActivity g = open(GameActivity.class);
        // A saved game reopened with 0 lives shows notice_blod2 at once, before any answer.
        assertEquals(ctx.getString(R.string.notice_blod2), msg());
        click(BUTTON_POSITIVE);
        assertReset(g);
    }

    @Test
    public void savedGameHintCostsACoin() throws Exception {
        GameActivity g = open(GameActivity.class);
        g.hintButton.performClick();
        // With 0 coins a hint is refused with a toast and no dialog.
        assertEquals(ctx.getString(R.string.no_coin_text), ShadowToast.getTextOfLatestToast());
        AdsConfig.coins = 2;
        g.hintButton.performClick();
        click(BUTTON_POSITIVE);
        // Confirming the hint with 2 coins costs one, leaving 1 in MyKoin. It also shows the
        // answer layout and hides the hint button, so a hint can be taken once per question.
        assertEquals(1, pref("MyKoin", "koin"));
        assertEquals("Koin: 1", text(g.koinText));
        assertEquals(View.VISIBLE, g.answerLayout.getVisibility());
        assertEquals(View.GONE, g.hintButton.getVisibility());
    }

    @Test
    public void savedGameLastQuestionSavesScoreAndResetsLives() throws Exception {
        // Index 4 is the last of totalLevels 5, so one right answer ends the level.
        put("MyIndex" + key, key, 4);
        put("MyScore", "skore", 2);
        put("myblod", "blod", 3);
        GameActivity g = open(GameActivity.class);
        answer(g, "PAYUNG");
        idle(2000);
        assertTrue(MainActivity.loseSound.isPlaying());
        assertEquals(ctx.getString(R.string.congratulations_all_questions_answered), msg());
        // Progress 5 is saved when the final dialog appears, before it is confirmed.
        assertEquals(5, pref("MyIndex" + key, key));
        click(BUTTON_POSITIVE);
        assertEquals(3, pref("MyScore", "skore"));
        // Confirming adds one to the score (2 to 3) and refills lives to 5 whatever remained.
        assertEquals(5, pref("myblod", "blod"));
        assertTrue(g.isFinishing());
    }

    @Test
    public void replayPlaysInMemoryKeepingLives() throws Exception {
        GameNonSaveActivity g = open(GameNonSaveActivity.class);
        answer(g, "kucing");
        idle(2000);
        assertEquals(item(1).question, text(g.questionText));
        assertEquals("2", text(g.levelCounter));
        // The replay advances currentIndex in memory instead of writing per-level progress.
        assertEquals(1, LevelAdapter.currentIndex);
        answer(g, "SALAH");
        // Lives are still saved to myblod in the replay: one wrong answer drops them from 5 to 4
        // and empties imgheart1.
        assertEquals(4, pref("myblod", "blod"));
        assertEquals(R.drawable.ic_heartempty, bg(g, R.id.imgheart1));
        // -1 is pref's default for a missing key, so the replay never wrote per-level progress.
        assertEquals(-1, pref("MyIndex" + key, key));
        g.hintButton.performClick();
        assertEquals(ctx.getString(R.string.no_coin_text), ShadowToast.getTextOfLatestToast());
        AdsConfig.coins = 1;
        g.hintButton.performClick();
        click(BUTTON_POSITIVE);
        // The replay hint takes its coin from the static AdsConfig.coins, 1 to 0.
        assertEquals(0, AdsConfig.coins);
        assertEquals(View.VISIBLE, g.answerLayout.getVisibility());
        g.onBackPressed();
        // Back asks for confirmation; positive closes the replay.
        click(BUTTON_POSITIVE);
        assertTrue(g.isFinishing());
    }

    @Test
    public void replayGameOverBuysLivesOrEnds() throws Exception {
        put("myblod", "blod", 1);
        // Starting the replay at question 3 shows that game over later resets currentIndex to 0.
        LevelAdapter.currentIndex = 2;
        GameNonSaveActivity g = open(GameNonSaveActivity.class);
        answer(g, "SALAH");
        assertEquals(ctx.getString(R.string.notice_blod), msg());
        AdsConfig.coins = 5;
        click(BUTTON_POSITIVE);
        // Buying with 5 coins sets the in-memory lives field and the saved value both to 2.
        assertEquals(2, g.lives);
        assertEquals(2, pref("myblod", "blod"));
        assertEquals(R.drawable.ic_heart, bg(g, R.id.imgheart4));
        answer(g, "SALAH");
        answer(g, "SALAH");
        click(BUTTON_POSITIVE);
        assertEquals(ctx.getString(R.string.game_over_text), msg());
        click(BUTTON_POSITIVE);
        assertEquals(0, LevelAdapter.currentIndex);
        // Game over in the replay refills saved lives to 5, as well as finishing.
        assertEquals(5, pref("myblod", "blod"));
        assertTrue(g.isFinishing());
        put("myblod", "blod", 0);
        GameNonSaveActivity g2 = open(GameNonSaveActivity.class);
        assertEquals(ctx.getString(R.string.notice_blod2), msg());
        click(BUTTON_POSITIVE);
        assertEquals(5, pref("myblod", "blod"));
        assertTrue(g2.isFinishing());
        put("myblod", "blod", 1);
        GameNonSaveActivity g3 = open(GameNonSaveActivity.class);
        answer(g3, "SALAH");
        click(BUTTON_NEGATIVE);
        assertEquals(5, pref("myblod", "blod"));
        assertTrue(g3.isFinishing());
        int shown = ShadowDialog.getShownDialogs().size();
        GameNonSaveActivity g4 = open(GameNonSaveActivity.class);
        // The dialog count is unchanged, so a replay opened with saved lives of 5 shows no dialog
        // on start and begins at question 1 with full hearts.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(item(0).question, text(g4.questionText));
        assertEquals(R.drawable.ic_heart, bg(g4, R.id.imgheart1));
    }

    @Test
    public void replayLastQuestionEndsTheGame() throws Exception {
        LevelAdapter.currentIndex = 4;
        GameNonSaveActivity g = open(GameNonSaveActivity.class);
        answer(g, "PAYUNG");
        idle(2000);
        // On its last question the replay shows the lose dialog instead of saving a score.
        assertEquals(ctx.getString(R.string.lose), msg());
        click(BUTTON_POSITIVE);
        assertTrue(g.isFinishing());
    }

    /**
     * Host.open returns the activity it started; the cast fails fast if another class was opened.
     */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        return type.cast(Host.open(new Intent(ctx, type)));
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue. A second call therefore
     * sees the following start, or null if there is none.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Works for both game activities because both layouts use the editTextAnswer and checkBtn ids.
     */
    private static void answer(Activity a, String s) {
        ((EditText) a.findViewById(R.id.editTextAnswer)).setText(s);
        a.findViewById(R.id.checkBtn).performClick();
    }

    /**
     * The state both game-over paths and the zero-lives restart must leave: full lives, progress
     * and score at 0, and the activity finishing.
     */
    private void assertReset(GameActivity g) {
        assertEquals(5, pref("myblod", "blod"));
        assertEquals(0, pref("MyIndex" + key, key));
        assertEquals(0, pref("MyScore", "skore"));
        assertTrue(g.isFinishing());
    }

    private static void click(int which) {
        // Dialogs may be platform or AppCompat AlertDialogs, which share no getButton type, so the
        // code casts to whichever class matches. idle(0) then runs work the button posted.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        idle(0);
    }

    private static String msg() {
        // Reads the text of the latest dialog's standard message view.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static LevelItem item(int i) {
        return (LevelItem) MainActivity.quizItems.get(i);
    }

    private static int bg(Activity a, int id) {
        // Robolectric records the resource a drawable was inflated from, so hearts are compared by
        // drawable id rather than by pixels.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void idle(int ms) {
        // The main looper is paused: delayed tasks run only when the test advances its clock by
        // this many milliseconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int pref(String file, String k) {
        // Returns -1 when the key is absent, which tells "never written" apart from a stored 0.
        return ctx.getSharedPreferences(file, 0).getInt(k, -1);
    }

    private void put(String file, String k, int v) {
        // commit writes synchronously, so the activity opened next reads the seeded value.
        ctx.getSharedPreferences(file, 0).edit().putInt(k, v).commit();
    }
}
