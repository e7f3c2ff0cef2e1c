package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;

import okhttp3.OkHttpClient;

/**
 * State of the transaction status poller that MainActivity sets up and CountdownRunnable (code 29)
 * runs.
 */
public final class Po {
    public Handler h;
    public boolean g_2;
    public String j;
    public OkHttpClient k;
    public String m;
    public Runnable n;
    public Context l;
    public String i_3;
}
