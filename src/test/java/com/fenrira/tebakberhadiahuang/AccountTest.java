/*
 * End-to-end Robolectric tests of the account screens, run through the Host harness and the quiz
 * server: registration, login, coin exchange on the withdraw screen, the transaction history and
 * the main menu's status notification. Helpers fill forms, wait for the dialog or started activity
 * that a step produces, and set up a registered, logged-in user on the withdraw screen. Each test
 * uses a nanoTime email, so its registrations cannot clash with accounts made by earlier tests.
 */
package com.fenrira.tebakberhadiahuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.callbacks.TransactionHistoryResponseHandler;

import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import com.fenrira.tebakberhadiahuang.ui.RegisterActivity;
import com.fenrira.tebakberhadiahuang.ui.TransactionHistoryActivity;
import com.fenrira.tebakberhadiahuang.ui.WithDrawActivity;

import config.AdsConfig;

import data.TransactionModel;

import host.Host;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;
    private String email;

    @Before
    public void setUp() throws Exception {
        Host.start();
        app = RuntimeEnvironment.getApplication();
        email = "u" + System.nanoTime() + "@mail.id";
    }

    // Fills username, email, phone, full name, address, password and clicks register.
    private void register(String... f) throws Exception {
        RegisterActivity a = (RegisterActivity) Host.open(new Intent(app, RegisterActivity.class));
        // The varargs must follow this field order, and fewer than six values throws
        // ArrayIndexOutOfBoundsException.
        EditText[] in = {a.usernameInput, a.emailInput, a.phoneInput, a.fullNameInput, a.addressInput, a.passwordInput};
        for (int i = 0; i < 6; i++) {
            in[i].setText(f[i]);
        }
        a.registerButton.performClick();
    }

    private void login(String mail, String password) throws Exception {
        LoginActivity a = (LoginActivity) Host.open(new Intent(app, LoginActivity.class));
        a.emailInput.setText(mail);
        a.passwordInput.setText(password);
        a.loginButton.performClick();
    }

    // Waits for a dialog with this message.
    private void says(String message) throws Exception {
        // Polls until the newest dialog is showing with exactly this text; if it never appears,
        // the assertion message names the text.
        assertTrue(message, Host.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString());
        }));
    }

    private Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // The lambda writes through a one-slot array because it cannot assign a local. The result
        // stays null if the wait gives up, since the boolean is not checked.
        Host.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    // A registered, logged-in user who has earned coins since, on the withdraw screen.
    private WithDrawActivity withdraw(int coins) throws Exception {
        register("Budi", email, "0812", "Budi", "Jl. Mawar 1", "rahasia");
        says("Pendaftaran berhasil!");
        login(email, "rahasia");
        says("Login berhasil!");
        // Coins are set after login because login resets the balance to 0, as
        // loginSavesTheAccountAndOpensWithdraw checks.
        prefs("MyKoin").edit().putInt("koin", coins).commit();
        WithDrawActivity w = (WithDrawActivity) Host.open(new Intent(app, WithDrawActivity.class));
        // The helper returns only after the screen has logged its updateCoins step, so callers
        // click afterwards.
        assertTrue(Host.waitUntil(() -> !ShadowLog.getLogsForTag("updateCoins").isEmpty()));
        return w;
    }

    private List<Notification> notes() {
        return shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications();
    }

    @Test
    public void registerOpensLoginAndRefusesAKnownEmail() throws Exception {
        register("Budi", email, "0812", "Budi", "Jl. Mawar 1", "rahasia");
        says("Pendaftaran berhasil!");
        // A successful registration starts LoginActivity; registering the same email again is
        // refused.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        register("Budi", email, "0812", "Budi", "Jl. Mawar 1", "rahasia");
        says("Email sudah terdaftar.");
    }

    @Test
    public void registerNeedsEveryFieldAndTheAccountNameAsUsername() throws Exception {
        // An empty address is rejected, and so is a full form whose account name differs from the
        // username.
        register("Budi", email, "0812", "Budi", "", "rahasia");
        says("Isi semua kolom");
        register("Budi", email, "0812", "Ani", "Jl. Mawar 1", "rahasia");
        says("Nama pemilik rekening harus sama dengan nama pengguna.");
    }

    @Test
    public void loginSavesTheAccountAndOpensWithdraw() throws Exception {
        register("Budi", email, "0812", "Budi", "Jl. Mawar 1", "rahasia");
        says("Pendaftaran berhasil!");
        prefs("MyKoin").edit().putInt("koin", 77).commit();
        login(email, "rahasia");
        says("Login berhasil!");
        assertEquals(WithDrawActivity.class.getName(), started().getComponent().getClassName());
        // The 77 coins stored before login become 0, and the email and a non-empty user id are
        // saved in "MyAppPrefs".
        assertEquals(0, prefs("MyKoin").getInt("koin", -1));
        assertEquals(email, prefs("MyAppPrefs").getString("email", null));
        assertTrue(!prefs("MyAppPrefs").getString("user_id", "").isEmpty());
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() throws Exception {
        login(email, "");
        // An empty password and a wrong one each bring their own message.
        says("Isi semua kolom");
        login(email, "salah");
        says("Email atau password salah");
    }

    @Test
    public void withdrawExchangesEachOptionAndHistoryListsThem() throws Exception {
        WithDrawActivity w = withdraw(20450);
        w.findViewById(R.id.info_button).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull(info.findViewById(R.id.dialog_title));
        info.findViewById(R.id.dialog_button).performClick();
        assertFalse(info.isShowing());
        // Starting from 20450, each option takes off its cost in turn: 20450-10000=10450,
        // -5500=4950, -3000=1950, -1950=0. Each wait polls the balance that the exchange reply
        // saves.
        int[] buttons = {R.id.exchange_10000, R.id.exchange_5500, R.id.exchange_3000, R.id.exchange_1950};
        int[] left = {10450, 4950, 1950, 0};
        for (int i = 0; i < 4; i++) {
            w.findViewById(buttons[i]).performClick();
            int expected = left[i];
            assertTrue(Host.waitUntil(() -> prefs("MyKoin").getInt("koin", -1) == expected));
        }
        assertEquals(0, AdsConfig.coins);
        assertEquals("Penukaran koin berhasil, menunggu diproses", ShadowToast.getTextOfLatestToast());
        assertNotNull(prefs("MyAppPrefs").getString("transaction_id", null));
        // With 0 coins left, another 1950 exchange is refused, and the toast is already there
        // without waiting.
        w.findViewById(R.id.exchange_1950).performClick();
        assertEquals("Koin Anda tidak cukup", ShadowToast.getTextOfLatestToast());

        w.findViewById(R.id.history_button).performClick();
        TransactionHistoryActivity h = (TransactionHistoryActivity) Host.next();
        // History lists all four exchanges in the order they were made, each with its transferred
        // amount, from 10000 to 1750000 down to 1950 to 50000.
        assertTrue(Host.waitUntil(() -> h.transactions.size() == 4));
        StringBuilder rows = new StringBuilder();
        for (Object t : h.transactions) {
            rows.append(((TransactionModel) t).coinsExchanged).append(':').append(((TransactionModel) t).amountTransferred).append(' ');
        }
        assertEquals("10000:1750000 5500:350000 3000:150000 1950:50000 ", rows.toString());
        // Idling the looper lets the list lay out its rows, so the first row's views can be found.
        ShadowLooper.idleMainLooper();
        StringBuilder row = new StringBuilder();
        for (int id : new int[] {R.id.tx_name, R.id.tx_coins, R.id.tx_amount, R.id.tx_status}) {
            row.append(((TextView) h.findViewById(id)).getText()).append('|');
        }
        assertEquals("Budi|10000 koin|Rp 1750000|pending|", row.toString());
        assertTrue(((TextView) h.findViewById(R.id.tx_date)).getText().length() > 0);
        // A body that is not JSON makes the history handler toast its parse error.
        new TransactionHistoryResponseHandler(h).onResponse("<html>");
        assertEquals("Error parsing data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainMenuNotifiesWhenTheTransactionStatusChanges() throws Exception {
        // Exchanging the whole 1950 balance saves a transaction id for the poller to check.
        withdraw(1950).findViewById(R.id.exchange_1950).performClick();
        assertTrue(Host.waitUntil(() -> prefs("MyAppPrefs").contains("transaction_id")));
        AdsConfig.redirectFlag = "0";
        // Posting notifications needs this runtime permission on newer API levels.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity m = (MainActivity) Host.open(new Intent(app, MainActivity.class));
        // Advancing a minute lets the poller run; its first reply only records "pending", so
        // nothing is posted.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Host.waitUntil(() -> "pending".equals(m.poller.lastStatus)));
        assertTrue(notes().isEmpty());
        // After the server's status changes, the next poll sees a difference from "pending" and
        // posts one notification with the new status.
        QuizServer.start().setStatus(prefs("MyAppPrefs").getString("transaction_id", null), "berhasil");
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Host.waitUntil(() -> !notes().isEmpty()));
        assertEquals("Status transaksi: berhasil", notes().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
