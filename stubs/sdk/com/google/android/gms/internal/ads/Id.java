// Stand-in for the ads SDK's task executor: runs each task at once on the calling thread.
package com.google.android.gms.internal.ads;

public class Id implements Ay {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
