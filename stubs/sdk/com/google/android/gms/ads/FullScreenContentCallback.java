// Stand-in for the mobile ads SDK's full-screen ad callback.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
