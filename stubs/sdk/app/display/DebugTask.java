// Stand-in for the ads SDK's debug menu action: holds its handler and mode; the SDK's debug screens have no stand-in.
package app.display;

public final class DebugTask implements Runnable {
    public final DebugGestureHandler handler;
    public final int mode;

    public DebugTask(DebugGestureHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void run() {
    }
}
