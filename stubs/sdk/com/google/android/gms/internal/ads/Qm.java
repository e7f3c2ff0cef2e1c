// Stand-in for the ads SDK's debug gesture kinds.
package com.google.android.gms.internal.ads;

public enum Qm {
    SHAKE,
    FLICK,
    NONE
}
