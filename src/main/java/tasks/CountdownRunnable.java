/*
 * Each run reads the saved transaction id from "MyAppPrefs" under the poller's idKey. If one is
 * present, it asks statusUrl plus that id for the status through the poller's OkHttp client. The
 * reply's "status" is compared with the poller's lastStatus, a notification is posted when they
 * differ, and the new value is then stored. While the poller's running flag is set, the runnable
 * reposts itself on the poller's handler one minute later.
 */
package tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenrira.tebakberhadiahuang.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Code 29: polls the status of the last exchange, saved under the poller's key in "MyAppPrefs",
 * and posts a notification when it changes. It runs again every minute while the poller runs.
 */
public final class CountdownRunnable implements Runnable {
    public final Object target;
    public final int code;

    public CountdownRunnable(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        StatusPoller poller = (StatusPoller) target;
        String transactionId = poller.context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getString(poller.idKey, null);
        if (transactionId != null) {
            poller.client.newCall(new Request.Builder().url(poller.statusUrl + transactionId).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String status = new JSONObject(response.body().string()).getString("status");
                        // An empty lastStatus marks the first reply, which only records the
                        // status; pending then berhasil posts once, and pending then pending posts
                        // nothing.
                        if (!poller.lastStatus.isEmpty() && !status.equals(poller.lastStatus)) {
                            notifyStatus(poller.context, status);
                        }
                        poller.lastStatus = status;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The repost happens whether or not a request was sent, so polling goes on even before any
        // exchange has been saved.
        if (poller.running) {
            poller.handler.postDelayed(this, 60000L);
        }
    }

    private static void notifyStatus(Context context, String status) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older versions post without creating
        // one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("transaksi", "Transaksi", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(1, new NotificationCompat.Builder(context, "transaksi")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Status transaksi: " + status)
                .build());
    }
}
