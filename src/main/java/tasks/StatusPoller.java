package tasks;

import android.content.Context;
import android.os.Handler;

import okhttp3.OkHttpClient;

/**
 * State of the transaction status poller that MainActivity sets up and CountdownRunnable (code 29)
 * runs.
 */
public final class StatusPoller {
    public Handler handler;
    public boolean running;
    public String statusUrl;
    public OkHttpClient client;
    public String lastStatus;
    public Runnable runnable;
    public Context context;
    public String idKey;
}
