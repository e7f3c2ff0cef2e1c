/*
 * Runs the main menu and owns state that other screens share: the static quizItems list and the
 * four sound players, which GameNonSaveActivity reads through MainActivity. onCreate fills
 * quizItems from the server or from the bundled quiz.json through the same ResponseHandler path.
 * It also loads the stored coin count into AdsConfig.coins, wires the menu buttons to
 * MainMenuClickListener codes, and prepares a StatusPoller that starts only once notification
 * permission is held. getCoins limits the ad-for-coins offer to four a day and one an hour, using
 * default preferences that getAdCountToday keeps per day.
 */
package com.fenrira.tebakberhadiahuang.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import tasks.CountdownRunnable;
import tasks.StatusPoller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.OkHttpClient;

import com.android.volley.Request;
import com.fenrira.tebakberhadiahuang.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

import app.display.CancelDialogListener;
import app.ui.callbacks.MainDialogClickListener;
import app.ui.callbacks.MainDialogClickListener2;
import app.ui.callbacks.MainMenuClickListener;

import config.AdsConfig;

import app.display.DismissDialogListener;

import handlers.ResponseHandler;
import helper.AppHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * Questions of the current game, emptied and refilled each time onCreate runs.
     * GameNonSaveActivity reads entries from it by LevelAdapter.currentIndex.
     */
    public static ArrayList quizItems;
    public static MediaPlayer correctSound;
    public static MediaPlayer wrongSound;
    public static MediaPlayer winSound;
    public static MediaPlayer loseSound;

    /**
     * Set up in onCreate, started after the permission check and stopped in onDestroy.
     */
    public StatusPoller poller;
    public TextView koinText;

    // ---------------------------
    // Koin Ads Function
    // ---------------------------
public void getCoins(View view) {
    // Two gates, checked in order: no more than 4 ads per day according to getAdCountToday, then
    // at least 3600000 ms since "last_ad_time". With no stored time the default 0 makes the gap
    // huge, so a first offer always passes the hour test. Example: a last watch at 10:00 and a
    // time now of 10:45 give 2700000 ms, so the wait toast appears.
    int adCountToday = getAdCountToday();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);  // Mendapatkan SharedPreferences
    long lastAdWatchTime = prefs.getLong("last_ad_time", 0);  // Mendapatkan waktu terakhir iklan ditonton
    long currentTime = System.currentTimeMillis();  // Mendapatkan waktu sekarang dalam milidetik

    // Cek apakah batas maksimal iklan per hari sudah tercapai
    if (adCountToday >= 4) {
        Toast.makeText(this, "Anda sudah mencapai batas maksimal iklan untuk hari ini.", 
                Toast.LENGTH_SHORT).show();
    } else {
        // Cek apakah sudah lebih dari 1 jam sejak iklan ditonton terakhir
        if (currentTime - lastAdWatchTime >= 3600000) {  // 3600000 ms = 1 jam
            // This method only reads ad_count and last_ad_time. The Ya button hands off to
            // MainDialogClickListener code 1.
            AlertDialog.Builder alertDialogBuild = new AlertDialog.Builder(this);
            alertDialogBuild.setTitle("Dapatkan Koin");
            alertDialogBuild.setMessage("Ini adalah layanan untuk mendapatkan koin dengan melihat iklan. Iklan ini akan BERDURASI antara 5 hingga 15 detik. Klik 'Ya' jika bersedia dan 'Tidak' untuk batal.");
            
            // Tombol "Ya"
            alertDialogBuild.setPositiveButton("Ya", new MainDialogClickListener(this, 1));
            
            // Tombol "Tidak"
            alertDialogBuild.setNegativeButton("Tidak", new CancelDialogListener(0));

            // Menampilkan dialog
            alertDialogBuild.create().show();
        } else {
            // Jika belum 1 jam sejak iklan terakhir ditonton
            Toast.makeText(this, "Tunggu satu jam sebelum menonton iklan berikutnya.", 
                    Toast.LENGTH_SHORT).show();
        }
    }
}


    // ---------------------------
    // Helper: Get Daily Ad Count
    // ---------------------------
    public final int getAdCountToday() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        Calendar calendar = Calendar.getInstance();
        // The count is keyed on DAY_OF_YEAR alone. When the stored "ad_day" differs, or is missing
        // and read as -1, the day and a zero count are written and 0 is returned; otherwise the
        // stored count is returned. Example: stored day 45 and today 46, so ad_count resets to 0.
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        if (currentDay != prefs.getInt("ad_day", -1)) {
            prefs.edit().putInt("ad_day", currentDay).putInt("ad_count", 0).apply();
            return 0;
        }
        return prefs.getInt("ad_count", 0);
    }

    // ---------------------------
    // Back Press Handler
    // ---------------------------
    @Override
    public final void onBackPressed() {
        // The dialog can be cancelled, so back or an outside tap just closes it. Yes and Rate go
        // to MainDialogClickListener2 codes 0 and 1, and close goes to DismissDialogListener code
        // 4.
        AlertDialog.Builder alertDialogBuild = new AlertDialog.Builder(this);
        alertDialogBuild.setCancelable(true);
        alertDialogBuild.setIcon(2131623937);
        alertDialogBuild.setTitle(R.string.exit_title);
        alertDialogBuild.setMessage(R.string.out_text);
        alertDialogBuild.setPositiveButton(R.string.yes_text, new MainDialogClickListener2(this, 0));
        alertDialogBuild.setNeutralButton("Rate", new MainDialogClickListener2(this, 1));
        alertDialogBuild.setNegativeButton(R.string.close_text, new DismissDialogListener(4));
        alertDialogBuild.create().show();

    }

    // ---------------------------
    // onCreate
    // ---------------------------
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppHelper.init(this);
        // Emptied before the request below refills it. When offline the bundled quiz.json fills it.
        quizItems = new ArrayList();
        // Sound players are created here and shared statically; those of an earlier MainActivity
        // are released first. GameNonSaveActivity recreates only correctSound.
        if (correctSound != null) {
            correctSound.release();
            wrongSound.release();
            winSound.release();
            loseSound.release();
        }
        correctSound = MediaPlayer.create(this, R.raw.crr);
        correctSound.setVolume(1.0f, 1.0f);
        wrongSound = MediaPlayer.create(this, R.raw.wrg);
        wrongSound.setVolume(1.0f, 1.0f);
        winSound = MediaPlayer.create(this, R.raw.win);
        winSound.setVolume(1.0f, 1.0f);
        loseSound = MediaPlayer.create(this, R.raw.lss);
        loseSound.setVolume(1.0f, 1.0f);
        // Muat AdsConfig.coins dari SharedPreferences
        AdsConfig.coins = getSharedPreferences(
            "MyKoin",
            MODE_PRIVATE).getInt(
            "koin",
            AdsConfig.coins
        );
        // The poller is configured field by field, with running false, an empty lastStatus and
        // CountdownRunnable code 29 as its task. Nothing runs until one of the starts below.
        poller = new StatusPoller();
        poller.handler = new Handler();
        poller.running = false;
        poller.statusUrl = "https://quiz-server.example/webku/webku/get_transaction_status.php?transaction_id=";
        poller.client = new OkHttpClient.Builder().build();
        poller.lastStatus = "";
        poller.runnable = new CountdownRunnable(poller, 29);
        poller.context = this;
        poller.idKey = "transaction_id";
        // Polling starts 60000 ms (one minute) after posting, and only with notification
        // permission. Without it, the request here uses code 100 and onRequestPermissionsResult
        // starts polling on a grant.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
        } else {
            poller.running = true;
            poller.handler.postDelayed(poller.runnable, 60000L);
        }
        koinText = findViewById(R.id.koinText);
        // Tampilkan koin menggunakan AdsConfig
        koinText.setText(getString(R.string.koin_text) + " " + AdsConfig.coins);
        Button memberButton = findViewById(R.id.mem);
        // Each menu button gets a MainMenuClickListener whose code picks the action, from 0 for
        // the member button to 5 for the update button.
        memberButton.setOnClickListener(new MainMenuClickListener(this, 0));
        ImageView imageView = findViewById(R.id.shareButton);
        imageView.setOnClickListener(new MainMenuClickListener(this, 1));
        
        AppHelper.setupBanner(this, (RelativeLayout) findViewById(R.id.rl));
        
        Button newLevelButton = findViewById(R.id.newbtn);
        newLevelButton.setOnClickListener(new MainMenuClickListener(this, 2));
        
        ((Button) findViewById(R.id.exitbtn)).setOnClickListener(new MainMenuClickListener(this, 3));
        ((ImageView) findViewById(R.id.rate)).setOnClickListener(new MainMenuClickListener(this, 4));
        
        ((Button) findViewById(R.id.newupdate)).setOnClickListener(new MainMenuClickListener(this, 5));
        
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Created even when offline, so the redirect branch below can dismiss it in either case.
        final ProgressDialog dialog = new ProgressDialog(this);
        // Online: the progress dialog stays up while the quiz request runs. ResponseHandler code
        // 24 receives this dialog together with the response, and code 25 handles errors.
        if (ni != null && ni.isConnected() && ni.isAvailable()) {
            dialog.setMessage("Loading...");
            dialog.show();
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                    Request.Method.GET,
                    AppHelper.baseUrl,
                    new ResponseHandler(dialog, 24),
                    new ResponseHandler(this, 25)
            );
            com.android.volley.toolbox.Volley.newRequestQueue(this).add(request);
        } else {
            // Offline: the bundled quiz document's questions, parsed as the online answer is.
            try (java.util.Scanner assetScanner = new java.util.Scanner(getAssets().open("quiz.json"), "UTF-8").useDelimiter("\\A")) {
                new ResponseHandler(new ProgressDialog(this), 24).onResponse(assetScanner.next());
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        // When redirectFlag is "1", redirectUrl opens in a viewer, the loading dialog closes and
        // this activity finishes. The quiz request above has already been queued by then.
        String redirectFlag = AdsConfig.redirectFlag;
        if (redirectFlag.equals("1")) {
            String redirectUrl = AdsConfig.redirectUrl;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(redirectUrl));
            startActivity(intent);
            dialog.dismiss();
            finish();
        }
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in onCreate. An empty result, as when the prompt is
        // dismissed, counts as a denial, and only a toast appears.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                poller.running = true;
                poller.handler.postDelayed(poller.runnable, 60000L);
            } else {
                Toast.makeText(this, "Izin notifikasi ditolak", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The status poller stops with the menu that started it.
        poller.running = false;
        poller.handler.removeCallbacks(poller.runnable);
    }

    @Override
    public final void onResume() {
        // The label uses AdsConfig.coins as it stands and does not reread preferences.
        super.onResume();
        // Perbarui koin setiap kali aplikasi kembali ke foreground
        koinText.setText(getString(R.string.koin_text) + " " + AdsConfig.coins);
    }
}
