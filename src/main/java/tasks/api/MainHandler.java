/*
 * Holds one shared instance, MAIN_HANDLER, created once at class initialization from a
 * ResponseErrorListener built with 28 and the main thread's Looper.
 */
package tasks.api;

import android.os.Looper;

import handlers.ResponseErrorListener;

public final class MainHandler {
    public final ResponseErrorListener handler;
    public static final MainHandler MAIN_HANDLER;

    public MainHandler(ResponseErrorListener handler, Looper looper) {
        this.handler = handler;
    }

    static {
        ResponseErrorListener handler = new ResponseErrorListener(28);
        Looper looper = Looper.getMainLooper();
        MAIN_HANDLER = new MainHandler(handler, looper);
    }
}
