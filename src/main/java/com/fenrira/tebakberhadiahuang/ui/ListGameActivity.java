/*
 * Lists the levels in a RecyclerView, with the stored coin count and answered total shown above
 * it. onCreate sets up the list and reads both totals once. onResume reads them again and rebuilds
 * the level list each time the screen comes to the front. Online, the list is requested from
 * AppHelper.baseUrl and handled by LevelListResponseHandler. Offline, it is parsed from the
 * bundled quiz.json asset and a LevelAdapter is attached here.
 */
package com.fenrira.tebakberhadiahuang.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import config.AdsConfig;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrira.tebakberhadiahuang.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import helper.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.LevelAdapter;

import model.LevelModel;

import app.ui.callbacks.LevelListResponseHandler;

public class ListGameActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList levelList;
    public int totalIndex;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);

        recyclerView = findViewById(R.id.levelRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.levelList = new ArrayList();

        // Coins are stored in the "MyKoin" preferences under "koin". The current AdsConfig.coins
        // is used only when nothing is stored.
        AdsConfig.coins = getSharedPreferences("MyKoin", MODE_PRIVATE)
                .getInt("koin", AdsConfig.coins);

        // totalIndex comes from "MyIndex" under "totalindex" and fills the Answer label.
        this.totalIndex = getSharedPreferences("MyIndex", MODE_PRIVATE)
                .getInt("totalindex", this.totalIndex);

        ((TextView) findViewById(R.id.koinText))
                .setText(getString(R.string.koin_text) + " " + AdsConfig.coins);

        ((TextView) findViewById(R.id.totalAnswer))
                .setText("Answer: " + this.totalIndex);

        AppHelper.setupBanner(this, (RelativeLayout) findViewById(R.id.rl));
    }

    @Override
    public final void onResume() {
        AdsConfig.coins = getSharedPreferences("MyKoin", MODE_PRIVATE)
                .getInt("koin", AdsConfig.coins);

        this.totalIndex = getSharedPreferences("MyIndex", MODE_PRIVATE)
                .getInt("totalindex", this.totalIndex);

        ((TextView) findViewById(R.id.koinText))
                .setText(getString(R.string.koin_text) + " " + AdsConfig.coins);

        ((TextView) findViewById(R.id.totalAnswer))
                .setText("Answer: " + this.totalIndex);

        // A fresh list on every resume, so the offline parse below never adds a second copy of the
        // levels.
        this.levelList = new ArrayList();

        // "connectivity" is the CONNECTIVITY_SERVICE name. The request is sent only when an active
        // network reports both connected and available.
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {

            // Two separate LevelListResponseHandler instances serve as the success listener and
            // the error listener.
            StringRequest quizRequest = new StringRequest(
                    Request.Method.GET,
                    AppHelper.baseUrl,
                    new LevelListResponseHandler(this),
                    new LevelListResponseHandler(this)
            );

            com.android.volley.toolbox.Volley.newRequestQueue(this).add(quizRequest);

        } else {
            // Offline: read the levels from the bundled asset
            try {
                String str;
                try {
                    InputStream inputStream = getAssets().open("quiz.json");
                    byte[] bArr = new byte[inputStream.available()];
                    inputStream.read(bArr);
                    inputStream.close();
                    str = new String(bArr, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                    str = null;
                }

                // The asset is a JSON object whose "Level" array holds one entry per level, each
                // with a string "level_number" and an int "number". Example:
                // {"level_number":"1","number":10} becomes LevelModel("1", 10).
                JSONArray jArray = new JSONObject(str).getJSONArray("Level");

                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject object = jArray.getJSONObject(i);

                    String levelNumber = object.getString("level_number");
                    int number = object.getInt("number");

                    LevelModel levelModel = new LevelModel(levelNumber, number);
                    this.levelList.add(levelModel);
                }

                LevelAdapter levelAdapter = new LevelAdapter(this.levelList, this);
                recyclerView.setAdapter(levelAdapter);

            } catch (JSONException e2) {
                // A missing key or a malformed document shows the parse error as a long toast, and
                // no new adapter is set.
                Toast.makeText(this, e2.toString(), Toast.LENGTH_LONG).show();
            }
        }

        super.onResume();
    }
}
