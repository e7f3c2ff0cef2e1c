/*
 * Robolectric tests of coin rewards from ads on the main menu, the sixty-second ad page, the
 * replay screen and the game screen. Each test starts with 0 coins, level index 0 and one quiz
 * item in the shared statics. RewardedAd.failLoads makes rewarded loads fail, and tearDown turns
 * it off again. Helpers click a view or dialog button and then idle the main looper, so posted
 * work finishes before the assertions.
 */
package com.fenrira.tebakberhadiahuang;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import adapter.LevelAdapter;
import com.fenrira.tebakberhadiahuang.ui.AdViewActivity;
import com.fenrira.tebakberhadiahuang.ui.GameActivity;
import com.fenrira.tebakberhadiahuang.ui.GameNonSaveActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import config.AdsConfig;
import host.Host;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import model.LevelItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdCoinsTest {
    private static final String FAILED = "Gagal memuat iklan.";
    private Context ctx;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        ctx = Host.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        AdsConfig.coins = 0;
        LevelAdapter.currentIndex = 0;
        MainActivity.quizItems = new ArrayList<>(List.of(new LevelItem("Q", "A", "https://quiz-server.example/x.png")));
    }

    @After
    public void tearDown() {
        RewardedAd.failLoads = false;
    }

    private Activity open(Class<?> type) throws Exception {
        return Host.open(new Intent(ctx, type));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The latest dialog may be a platform or an AppCompat AlertDialog, so the button is looked up
     * through whichever class it is.
     */
    private static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which) : ((AlertDialog) d).getButton(which)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String label(int coins) {
        return ctx.getString(R.string.koin_text) + " " + coins;
    }

    private void anHourAgo() {
        // Backdates the last ad by exactly an hour, 3600000 ms, so the hourly wait no longer
        // blocks.
        prefs.edit().putLong("last_ad_time", System.currentTimeMillis() - 3600000).commit();
    }

    /**
     * -1 means no balance was ever saved under "koin".
     */
    private int saved() {
        return ctx.getSharedPreferences("MyKoin", 0).getInt("koin", -1);
    }

    @Test
    public void menuAdGivesTwoCoinsThenWaitsAnHour() throws Exception {
        MainActivity a = (MainActivity) open(MainActivity.class);
        // The banner added by AppHelper.setupBanner is the first child of the rl container.
        assertTrue(((ViewGroup) a.findViewById(R.id.rl)).getChildAt(0) instanceof AdView);
        click(a, R.id.newbtn);
        // Declining closes the dialog with no ad. Accepting gives 2 coins, saves them, updates the
        // label and counts one ad.
        press(BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.newbtn);
        press(BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, saved());
        assertEquals(label(2), a.koinText.getText().toString());
        assertEquals(1, prefs.getInt("ad_count", 0));
        // A second try straight away is refused with the hourly-wait toast.
        click(a, R.id.newbtn);
        assertEquals("Tunggu satu jam sebelum menonton iklan berikutnya.", toast());
        anHourAgo();
        click(a, R.id.newbtn);
        press(BUTTON_POSITIVE);
        // After backdating, another ad brings the balance to 4 and the count to 2.
        assertEquals(4, saved());
        assertEquals(2, prefs.getInt("ad_count", 0));
    }

    @Test
    public void fourAdsADayUntilTheDayChanges() throws Exception {
        MainActivity a = (MainActivity) open(MainActivity.class);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A count of 3 for today allows one more ad, which reaches the limit of 4; once the hour
        // has passed, the next is refused for the day.
        prefs.edit().putInt("ad_day", day).putInt("ad_count", 3).commit();
        click(a, R.id.newbtn);
        press(BUTTON_POSITIVE);
        assertEquals(4, prefs.getInt("ad_count", 0));
        anHourAgo();
        click(a, R.id.newbtn);
        assertEquals("Anda sudah mencapai batas maksimal iklan untuk hari ini.", toast());
        // Moving the stored day back one starts the count over: the next ad stores a count of 1
        // and today's day.
        prefs.edit().putInt("ad_day", day - 1).commit();
        click(a, R.id.newbtn);
        press(BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("ad_count", 0));
        assertEquals(day, prefs.getInt("ad_day", 0));
    }

    @Test
    public void failedMenuAdOpensTheSixtySecondPage() throws Exception {
        MainActivity a = (MainActivity) open(MainActivity.class);
        // A failed load shows a toast, closes the loading dialog, awards nothing and opens
        // AdViewActivity instead.
        RewardedAd.failLoads = true;
        click(a, R.id.newbtn);
        press(BUTTON_POSITIVE);
        assertEquals(FAILED, toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AdsConfig.coins);
        assertEquals(0, prefs.getInt("ad_count", 0));
        assertEquals(AdViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sixtySecondPageGivesOneCoinAndCloses() throws Exception {
        AdViewActivity v = (AdViewActivity) open(AdViewActivity.class);
        press(BUTTON_POSITIVE);
        // The first tick shows 60 or 59, depending on how much wall time has passed.
        assertTrue(v.countdownText.getText().toString().matches("(60|59) detik lagi"));
        // The page counts on the wall clock: move its start half a minute back.
        v.startTime -= 30500;
        idle(1);
        assertEquals("29 detik lagi", v.countdownText.getText().toString());
        // When the count ends, an alert announces one coin while the balance is still 0. Two more
        // seconds close it, save 1 coin and finish the page.
        idle(59);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Anda mendapatkan 1 koin!", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(0, AdsConfig.coins);
        idle(2);
        assertFalse(d.isShowing());
        assertEquals(1, saved());
        assertTrue(v.isFinishing());
    }

    @Test
    public void replayBackImageGivesCoinsOnlyForAWatchedAd() throws Exception {
        GameNonSaveActivity n = (GameNonSaveActivity) open(GameNonSaveActivity.class);
        // Declining saves nothing, and a failed load shows a toast without saving any balance.
        click(n, R.id.backbtn);
        press(BUTTON_NEGATIVE);
        assertEquals(-1, saved());
        RewardedAd.failLoads = true;
        click(n, R.id.backbtn);
        press(BUTTON_POSITIVE);
        assertEquals(FAILED, toast());
        assertEquals(-1, saved());
        RewardedAd.failLoads = false;
        // With "blod" at 0, a watched ad saves 2 coins. The next dialog then sets lives to 5,
        // resets the level index from 3 to 0 and finishes the screen.
        ctx.getSharedPreferences("myblod", 0).edit().putInt("blod", 0).commit();
        click(n, R.id.backbtn);
        press(BUTTON_POSITIVE);
        assertEquals(2, saved());
        assertEquals(label(2), n.koinText.getText().toString());
        LevelAdapter.currentIndex = 3;
        press(BUTTON_POSITIVE);
        assertEquals(5, n.lives);
        assertEquals(0, LevelAdapter.currentIndex);
        assertTrue(n.isFinishing());
    }

    @Test
    public void gameAdButtonGivesCoinsBeforeTheLoad() throws Exception {
        GameActivity g = (GameActivity) open(GameActivity.class);
        // This button awards 2 coins before the load, so even a failed load leaves 2 saved.
        RewardedAd.failLoads = true;
        click(g, R.id.adBtn);
        press(BUTTON_POSITIVE);
        assertEquals(FAILED, toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, saved());
        RewardedAd.failLoads = false;
        // With no lives, a successful load adds 2 more for 4 and shows the reward toast.
        // Confirming the next dialog saves "blod" as 5 and finishes the screen.
        g.lives = 0;
        click(g, R.id.adBtn);
        press(BUTTON_POSITIVE);
        assertEquals(4, saved());
        assertEquals(label(4), g.koinText.getText().toString());
        assertEquals(ctx.getString(R.string.reward_text), toast());
        press(BUTTON_POSITIVE);
        assertEquals(5, ctx.getSharedPreferences("myblod", 0).getInt("blod", 0));
        assertTrue(g.isFinishing());
    }
}
