// Stand-in for the ads SDK's task executor interface.
package com.google.android.gms.internal.ads;

public interface Ay {
    void execute(Runnable runnable);
}
