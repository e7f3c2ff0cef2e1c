// Stand-in for the mobile ads SDK's entry point: the stand-in ads need no start-up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }
}
