/*
 * Starts a debug task for a DebugGestureHandler once the debug settings are ready for the
 * handler's context and its two ids. run checks DebugSettings.isReady; if that fails it calls
 * prepare and stops, and otherwise it submits a DebugTask to the stored executor. Mode 0 submits
 * DebugTask code 4, and every other mode submits code 5; apart from that, the two branches are the
 * same.
 */
package app.display;

import android.content.Context;

import client.DebugSettings;
import core.AdServices;

import java.util.concurrent.Executor;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final DebugGestureHandler owner;
    public final Executor executor;

    public DeferredTask(DebugGestureHandler owner, Executor executor, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DebugGestureHandler handler = this.owner;
                AdServices services = AdServices.instance;
                DebugSettings debugSettings = services.debugSettings;
                String primaryId = handler.primaryId;
                String secondaryId = handler.secondaryId;
                Context context = handler.context;
                // When the settings are not ready, prepare is called and nothing is queued. This
                // run does not retry, so a later run is needed to reach the DebugTask.
                if (!debugSettings.isReady(context, primaryId, secondaryId)) {
                    services.debugSettings.prepare(context, handler.primaryId, handler.secondaryId);
                    return;
                }
                Executor taskExecutor = this.executor;
                DebugTask task = new DebugTask(handler, 4);
                taskExecutor.execute(task);
                return;
            default:
                DebugGestureHandler handler2 = this.owner;
                AdServices services2 = AdServices.instance;
                DebugSettings debugSettings2 = services2.debugSettings;
                String primaryId2 = handler2.primaryId;
                String secondaryId2 = handler2.secondaryId;
                Context context2 = handler2.context;
                if (!debugSettings2.isReady(context2, primaryId2, secondaryId2)) {
                    services2.debugSettings.prepare(context2, handler2.primaryId, handler2.secondaryId);
                    return;
                }
                Executor taskExecutor2 = this.executor;
                DebugTask task2 = new DebugTask(handler2, 5);
                taskExecutor2.execute(task2);
                return;
        }
    }
}
