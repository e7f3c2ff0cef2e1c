// Stand-in for the ads SDK's flag keys: the names the flag registry stores values under.
package com.google.android.gms.internal.ads;

public final class s7 {
    public static final String J7 = "J7";
    public static final String W0 = "W0";
    public static final String o4 = "o4";
    public static final String q4 = "q4";
    public static final String m4 = "m4";
    public static final String F7 = "F7";
}
