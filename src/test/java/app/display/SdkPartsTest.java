/*
 * Robolectric tests for helpers in this package and in the tasks and common packages. They cover
 * how the window cutout mode and the stored cutout string follow feature flags, multi-window state
 * and dispatched insets; the notification settings intent, network state and channel blocking; the
 * debug gesture dialog listeners and deferred tasks; and exception messages and listener removal.
 * Flags and cached settings come from shared singletons, so tearDown resets every flag the tests
 * change.
 */
package app.display;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import app.ui.callbacks.AdRewardCallback;
import client.FlagKeys;
import client.FlagRegistry;
import com.google.android.gms.common.api.Status;
import common.ApiFeature;
import common.ListenerRegistry;
import core.AdServices;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tasks.PendingTask;
import tasks.TaskSource;
import tasks.api.ApiException;
import tasks.api.MissingFeatureException;
import tasks.api.StatusException;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {
    private Activity a;
    /**
     * Both are process-wide, so values set in one test would carry into the next without the
     * resets in setUp and tearDown.
     */
    private final FlagRegistry.Flags flags = FlagRegistry.instance.flags;
    private final CachedSettings settings = AdServices.instance.state.getSettings();

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        settings.setDisplayCutout(null);
    }

    @After
    public void tearDown() {
        // Restores all flags to off, the size tolerance to 0 and the channel importance to 3,
        // which is IMPORTANCE_DEFAULT.
        flags.set(FlagKeys.FORCE_DEFAULT_CUTOUT_MODE, false);
        flags.set(FlagKeys.CUTOUT_HANDLING, false);
        flags.set(FlagKeys.SPLIT_WINDOW_CHECK, false);
        flags.set(FlagKeys.PLATFORM_MULTI_WINDOW, false);
        flags.set(FlagKeys.SIZE_TOLERANCE, 0);
        flags.set(FlagKeys.CHANNEL_IMPORTANCE, 3);
        settings.setDisplayCutout(null);
    }

    /**
     * Reads back the cutout mode the helpers last wrote to the window: 0 is default, 1 short
     * edges, 2 never.
     */
    private int mode() {
        return a.getWindow().getAttributes().layoutInDisplayCutoutMode;
    }

    /**
     * Sends insets to the decor view. A null left rect sends no cutout at all; otherwise the
     * cutout has a 20px top safe inset and the given left and top bounding rects.
     */
    private void insets(Rect left, Rect top) {
        a.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(left == null ? null
                : new DisplayCutout(Insets.of(0, 20, 0, 0), left, top, null, null)).build());
    }

    @Test
    public void cutoutModeAndBoundsFollowFlagsStoreAndWindow() {
        CutoutModeHelper helper = new CutoutModeHelper();
        helper.applyCutoutMode(a);
        settings.setDisplayCutout("x");
        flags.set(FlagKeys.CUTOUT_HANDLING, true);
        helper.applyCutoutMode(a);
        settings.setDisplayCutout(null);
        shadowOf(a).setInMultiWindowMode(true);
        helper.applyCutoutMode(a);
        // In multi-window mode the dispatched cutout leaves the mode at 0 and stores nothing.
        insets(new Rect(0, 10, 5, 20), null);
        assertEquals(0, mode());
        assertNull(settings.getDisplayCutout());

        shadowOf(a).setInMultiWindowMode(false);
        helper.applyCutoutMode(a);
        // Outside multi-window and with handling on, applyCutoutMode sets mode 1 before any insets
        // arrive.
        assertEquals(1, mode());
        insets(new Rect(0, 10, 5, 20), new Rect(30, 0, 60, 8));
        // The stored form lists each rect as left,top,right,bottom, left rect first, joined by a
        // bar; once it is stored the mode becomes 2.
        assertEquals("0,10,5,20|30,0,60,8", settings.getDisplayCutout());
        assertEquals(2, mode());
        // Insets without a cutout keep a stored value, but when nothing is stored they record the
        // empty string.
        insets(null, null);
        assertEquals("0,10,5,20|30,0,60,8", settings.getDisplayCutout());
        settings.setDisplayCutout(null);
        insets(null, null);
        assertEquals("", settings.getDisplayCutout());

        flags.set(FlagKeys.FORCE_DEFAULT_CUTOUT_MODE, true);
        assertEquals(0, new CutoutAdsHelper().getCutoutMode(a));

        Configuration c = new Configuration(a.getResources().getConfiguration());
        // With the split-window check off the answer is false; with it on and the platform flag
        // set, it follows the activity's multi-window state.
        assertFalse(helper.isCutoutAllowed(a, c));
        flags.set(FlagKeys.SPLIT_WINDOW_CHECK, true);
        flags.set(FlagKeys.PLATFORM_MULTI_WINDOW, true);
        assertFalse(helper.isCutoutAllowed(a, c));
        shadowOf(a).setInMultiWindowMode(true);
        assertTrue(helper.isCutoutAllowed(a, c));
        flags.set(FlagKeys.PLATFORM_MULTI_WINDOW, false);
        // With the platform flag off, a tolerance of 1000 rejects the unchanged configuration, and
        // widening screenWidthDp by 5000 passes it.
        flags.set(FlagKeys.SIZE_TOLERANCE, 1000);
        assertFalse(helper.isCutoutAllowed(a, c));
        c.screenWidthDp += 5000;
        assertTrue(helper.isCutoutAllowed(a, c));
    }

    @Test
    public void notificationSettingsNetworkAndChannel() {
        NotificationHelper helper = new NotificationHelper();
        Intent i = helper.createNotificationSettingsIntent(a);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", i.getAction());
        assertEquals(a.getPackageName(), i.getStringExtra("android.provider.extra.APP_PACKAGE"));

        TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDataEnabled(true);
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // The state is 1 without ACCESS_NETWORK_STATE even with mobile data on, 2 with the
        // permission and data on, and 1 again once data is off.
        assertEquals(1, helper.getNetworkState(a, tm));
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals(2, helper.getNetworkState(a, tm));
        shadowOf(tm).setDataEnabled(false);
        assertEquals(1, helper.getNetworkState(a, tm));

        NotificationManager nm = a.getSystemService(NotificationManager.class);
        assertFalse(helper.isNotificationBlocked(a));
        // The channel takes its importance from the CHANNEL_IMPORTANCE flag. Recreating it with
        // IMPORTANCE_NONE after the first one is deleted makes the app count as blocked.
        helper.createNotificationChannel2(a);
        assertEquals(3, nm.getNotificationChannels().get(0).getImportance());
        assertFalse(helper.isNotificationBlocked(a));
        nm.deleteNotificationChannel(nm.getNotificationChannels().get(0).getId());
        flags.set(FlagKeys.CHANNEL_IMPORTANCE, NotificationManager.IMPORTANCE_NONE);
        helper.createNotificationChannel2(a);
        assertTrue(helper.isNotificationBlocked(a));
    }

    @Test
    public void debugGestureChoiceTasksAndDialogActions() {
        // A nanoTime suffix gives each run a second argument that no earlier run used.
        DebugGestureHandler h = new DebugGestureHandler(a, "p" + System.nanoTime(), "s");
        AtomicInteger choice = new AtomicInteger(1);
        DebugGesture[] expected = {DebugGesture.NONE, DebugGesture.FLICK, DebugGesture.SHAKE, DebugGesture.NONE};
        // Pick 1 leaves the gesture unset; picks 2, 3 and 4 set FLICK, SHAKE and NONE. Every pick
        // dismisses the dialog.
        for (int pick = 1; pick <= 4; pick++) {
            h.gestureDetector.gesture = null;
            Dialog d = h.dialog = new Dialog(a);
            d.show();
            new GameDialogListener(choice, 0).onClick(d, pick);
            new GestureChoiceListener(h, choice, 1, 3, 2).onClick(d, pick);
            assertEquals(pick == 1 ? null : expected[pick - 1], h.gestureDetector.gesture);
            assertFalse(d.isShowing());
        }
        Dialog d = h.dialog = new Dialog(a);
        d.show();
        new GameDialogListener(h, 1).onClick(d, 0);
        assertFalse(d.isShowing());

        List<Runnable> queued = new ArrayList<>();
        Executor executor = queued::add;
        // The first run queues nothing. Later runs each queue one DebugTask bound to the same
        // handler, with mode 4 for task mode 0 and 5 for task mode 1.
        new DeferredTask(h, executor, 0).run();
        assertTrue(queued.isEmpty());
        new DeferredTask(h, executor, 0).run();
        new DeferredTask(h, executor, 1).run();
        assertEquals(4, ((DebugTask) queued.get(0)).mode);
        assertEquals(5, ((DebugTask) queued.get(1)).mode);
        assertSame(h, ((DebugTask) queued.get(1)).handler);

        // Mode 2 with a link handler starts a VIEW intent for a help page, and the dialog argument
        // may be null.
        new GameDialogListener(new DebugLinkHandler(a), 2).onClick(null, 0);
        Intent open = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", open.getDataString());
    }

    @Test
    public void exceptionMessagesAndListenerRemoval() {
        assertEquals("7: boom", new ApiException(new Status(7, "boom")).getMessage());
        assertEquals("8: ", new StatusException(new Status(8, null)).getMessage());
        assertEquals("Missing maps", new MissingFeatureException(new ApiFeature("maps")).getMessage());

        ListenerRegistry registry = new ListenerRegistry();
        TaskSource source = new TaskSource(), other = new TaskSource();
        registry.listeners.put(source, 1);
        registry.listeners.put(other, 2);
        // Only the registry entry for the callback's own source is removed; the other source
        // stays.
        new AdRewardCallback(registry, source).removeListener(new PendingTask());
        assertEquals(1, registry.listeners.size());
        assertTrue(registry.listeners.containsKey(other));
    }
}
