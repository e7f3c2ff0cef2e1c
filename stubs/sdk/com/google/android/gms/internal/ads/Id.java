// Stand-in for the ads SDK's task executor: runs each task at once on the calling thread.
package com.google.android.gms.internal.ads;

public final class Id implements Ay {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
