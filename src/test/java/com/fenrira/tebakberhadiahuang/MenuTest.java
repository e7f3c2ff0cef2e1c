/*
 * Covers the launch flow and main menu under Robolectric: the splash screen online and offline,
 * the menu buttons and their dialogs, the redirect and notification-permission handling, the
 * back-press exit dialog, the leaderboard and the tutorial text. Started activities are read from
 * the application shadow through started and opened, and AppCompat dialogs are answered through
 * click. The leaderboard test first seeds two users by posting forms to the quiz server with
 * HttpURLConnection. setUp grants the notification permission and clears the redirect flag, so a
 * test only sees a permission request or a redirect when it sets them up itself.
 */
package com.fenrira.tebakberhadiahuang;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.*;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.callbacks.MainDialogClickListener2;
import app.ui.callbacks.SplashAdsResponseHandler;

import com.fenrira.tebakberhadiahuang.ui.*;

import config.AdsConfig;

import host.Host;

import java.lang.reflect.Field;
import java.net.*;
import java.time.Duration;

import javax.net.ssl.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Store page link that shows up in the share text, the redirect URL and the rate intent.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.tebakberhadiahuang";
    static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    Context ctx;
    /**
     * Records every activity start in the app; started() pops these one at a time.
     */
    ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        ctx = Host.start();
        app = shadowOf(RuntimeEnvironment.getApplication());
        AdsConfig.redirectFlag = "0";
        app.grantPermissions(NOTIFY);
    }

    Intent started() {
        return app.getNextStartedActivity();
    }

    String opened() {
        return started().getComponent().getClassName();
    }

    /**
     * Counts as polling only when the poller's running flag is set and its runnable is actually
     * queued on its handler. A stopped poller fails on either one.
     */
    static boolean polling(MainActivity m) {
        return m.poller.running && m.poller.handler.hasCallbacks(m.poller.runnable);
    }

    AlertDialog click(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(which).performClick();
        // Runs work posted by the button, then returns the dialog so the caller can check
        // isShowing.
        shadowOf(getMainLooper()).idle();
        return d;
    }

    MainActivity menu() throws Exception {
        return (MainActivity) Host.open(new Intent(ctx, MainActivity.class));
    }

    /**
     * Setting doOutput and writing the body makes HttpURLConnection send a POST. The body is not
     * URL-encoded, which is fine only because the generated names are plain letters and digits.
     */
    static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://quiz.example/webku/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes());
        return new String(c.getInputStream().readAllBytes());
    }

    static void user(String name, int coins) throws Exception {
        post("register.php", "full_name=" + name + "&bca_account_name=" + name + "&email=" + name + "&password=p");
        // Logs in to read the user_id from the JSON reply; update_coins needs that id rather than
        // the name.
        String id = new JSONObject(post("login.php", "email=" + name + "&password=p")).getString("user_id");
        post("update_coins.php", "user_id=" + id + "&coins=" + coins);
    }

    static String row(LeaderboardActivity lb, int i) {
        ViewGroup r = (ViewGroup) lb.recyclerView.getChildAt(i);
        return ((TextView) r.getChildAt(0)).getText() + " " + ((TextView) r.getChildAt(1)).getText();
    }

    @Test
    public void splashOnlineThenMenuLoads() throws Exception {
        // Clearing all five fields first means the values asserted below can only come from the
        // splash's fetch.
        AdsConfig.redirectFlag = AdsConfig.redirectUrl = AdsConfig.bannerId = AdsConfig.interstitialId = AdsConfig.rewardId = "";
        ctx.getSharedPreferences("MyKoin", 0).edit().putInt("koin", 37).commit();
        Activity splash = Host.launch(ctx);
        assertTrue(Host.waitUntil(() -> AdsConfig.rewardId.equals("fake-reward-unit-0000")));
        assertEquals("0 https://quiz-server.example/webku/ fake-banner-unit-0000 fake-interstitial-unit-0000",
                AdsConfig.redirectFlag + " " + AdsConfig.redirectUrl + " " + AdsConfig.bannerId + " " + AdsConfig.interstitialId);
        // Nothing starts while the splash is still waiting. After 6 seconds of looper time it has
        // finished and MainActivity is the next activity.
        assertNull(app.peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) Host.next();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The ProgressDialog must be gone and the ten questions loaded; 37 seeded coins then show
        // as "Koin: 37".
        assertTrue(Host.waitUntil(() -> MainActivity.quizItems.size() == 10 && !loading.isShowing()));
        assertEquals("Koin: 37", main.koinText.getText().toString());
    }

    @Test
    public void splashOfflineDialog() throws Exception {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Both buttons of the offline dialog lead to MainActivity and close the splash, so each
        // choice is run on a fresh splash.
        for (int which : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            Activity splash = Host.launch(ctx);
            click(which);
            assertEquals(MainActivity.class.getName(), opened());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void splashProceedsOnceWhateverTheNumberOfAdsEntries() throws Exception {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Reuses the first Ads entry from the bundled quiz.json to build a two-entry reply.
        JSONObject ad = new JSONObject(new String(ctx.getAssets().open("quiz.json").readAllBytes())).getJSONArray("Ads").getJSONObject(0);
        for (JSONArray ads : new JSONArray[] {new JSONArray(), new JSONArray().put(ad).put(ad)}) {
            new SplashAdsResponseHandler((SplashActivity) Host.launch(ctx)).onResponse(new JSONObject().put("Ads", ads).toString());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(MainActivity.class.getName(), opened());
            // With an empty list and with two entries alike, MainActivity starts exactly once: no
            // second start is queued.
            assertNull(started());
        }
    }

    @Test
    public void menuButtons() throws Exception {
        MainActivity main = menu();
        // exitbtn appears twice because its dialog leads to login on positive and to register on
        // negative. For i > 1 the dialog is answered before the started activity is checked.
        int[] ids = {R.id.mem, R.id.newupdate, R.id.exitbtn, R.id.exitbtn};
        Class<?>[] to = {ListGameActivity.class, LeaderboardActivity.class, LoginActivity.class, RegisterActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            if (i > 1) {
                click(i == 2 ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
            }
            assertEquals(to[i].getName(), opened());
        }
        main.findViewById(R.id.exitbtn).performClick();
        // Neutral only dismisses the exit dialog and starts nothing.
        assertFalse(click(BUTTON_NEUTRAL).isShowing());
        assertNull(started());
        main.findViewById(R.id.rate).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the catchPhrase string followed directly by the store link.
        assertEquals(ctx.getString(R.string.catchPhrase) + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void redirectAndNotifyPermission() throws Exception {
        AdsConfig.redirectFlag = "1";
        AdsConfig.redirectUrl = STORE;
        MainActivity main = menu();
        // The poller starts even though the menu redirects and finishes right away.
        assertTrue(polling(main));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW + " " + AdsConfig.redirectUrl, view.getAction() + " " + view.getData());
        assertTrue(main.isFinishing());
        AdsConfig.redirectFlag = "0";
        app.denyPermissions(NOTIFY);
        // Captured before the second menu opens. All four must then be in END, the state release()
        // leaves, so opening a new menu releases the previous players.
        MediaPlayer[] sounds = {MainActivity.correctSound, MainActivity.wrongSound, MainActivity.winSound, MainActivity.loseSound};
        main = menu();
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
        String[] perms = {NOTIFY};
        assertEquals(NOTIFY, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 100. Result -1 (PERMISSION_DENIED) shows a toast and stops polling; 0
        // (PERMISSION_GRANTED) starts it again.
        main.onRequestPermissionsResult(100, perms, new int[] {-1});
        assertEquals("Izin notifikasi ditolak", ShadowToast.getTextOfLatestToast());
        assertFalse(polling(main));
        main.onRequestPermissionsResult(100, perms, new int[] {0});
        assertTrue(polling(main));
    }

    @Test
    public void backExitDialog() throws Exception {
        MainActivity main = menu();
        main.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ya", d.getButton(BUTTON_POSITIVE).getText().toString());
        // Yes exits the JVM, so only its wiring is checked.
        Field f = AlertDialog.class.getDeclaredField("mAlert");
        f.setAccessible(true);
        Object alert = f.get(d);
        f = alert.getClass().getDeclaredField("mButtonPositiveMessage");
        f.setAccessible(true);
        assertEquals(0, ((MainDialogClickListener2) ((Message) f.get(alert)).obj).option);
        assertFalse(click(BUTTON_NEUTRAL).isShowing());
        Intent rate = started();
        // Neutral on the back dialog opens the store page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " " + STORE, rate.getAction() + " " + rate.getData());
        main.onBackPressed();
        assertFalse(click(BUTTON_NEGATIVE).isShowing());
        // Negative dismisses the dialog and keeps the menu open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void leaderboardRowsAndError() throws Exception {
        // nanoTime suffixes give fresh accounts on every run. Coins near Integer.MAX_VALUE
        // (2147483647) put both users at the top of the board.
        String a = "t4a" + System.nanoTime(), b = "t4b" + System.nanoTime();
        user(a, 2000000000);
        user(b, 2000000001);
        menu().findViewById(R.id.newupdate).performClick();
        LeaderboardActivity lb = (LeaderboardActivity) Host.open(started());
        assertTrue(Host.waitUntil(() -> lb.recyclerView.getChildCount() > 1));
        // Rows are ordered by coins from high to low, so b with 2000000001 comes before a.
        assertEquals(b + " 2000000001 koin\n" + a + " 2000000000 koin", row(lb, 0) + "\n" + row(lb, 1));
        SSLSocketFactory ok = HttpsURLConnection.getDefaultSSLSocketFactory();
        SSLContext broken = SSLContext.getInstance("TLS");
        // An SSL context with no trust managers fails every TLS handshake, forcing the
        // leaderboard's error path.
        broken.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(broken.getSocketFactory());
        try {
            LeaderboardActivity failed = (LeaderboardActivity) Host.open(new Intent(ctx, LeaderboardActivity.class));
            // The failure is logged under ResponseError with a message starting "26:", and the
            // activity stays open.
            assertTrue(Host.waitUntil(() -> ShadowLog.getLogsForTag("ResponseError").stream().anyMatch(l -> l.msg.startsWith("26:"))));
            assertFalse(failed.isFinishing());
        } finally {
            // Restores the real socket factory so later HTTPS calls in the same JVM still work.
            HttpsURLConnection.setDefaultSSLSocketFactory(ok);
        }
    }

    @Test
    public void tutorialText() throws Exception {
        // The button with id shareButton opens the tutorial.
        menu().findViewById(R.id.shareButton).performClick();
        TutorialActivity t = (TutorialActivity) Host.open(started());
        assertTrue(((TextView) ((ViewGroup) t.contentView).getChildAt(0)).getText().toString().startsWith("Cara bermain:"));
    }
}
