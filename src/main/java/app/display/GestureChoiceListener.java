/*
 * Applies a debug gesture choice when the dialog button is clicked. It reads the index stored in a
 * shared AtomicInteger, maps it to SHAKE, FLICK or NONE, and then closes the dialog through its
 * handler.
 */
package app.display;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class GestureChoiceListener implements DialogInterface.OnClickListener {
    public final DebugGestureHandler owner;
    public final AtomicInteger counter;
    public final int expectedValue;
    public final int shakeValue;
    public final int flickValue;

    public GestureChoiceListener(DebugGestureHandler owner, AtomicInteger counter, int expectedValue, int shakeValue, int flickValue) {
        this.owner = owner;
        this.counter = counter;
        this.expectedValue = expectedValue;
        this.shakeValue = shakeValue;
        this.flickValue = flickValue;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DebugGestureHandler handler = this.owner;
        AtomicInteger atomicInteger = this.counter;
        // Apply the selected gesture only when the choice changed
        if (atomicInteger.get() != this.expectedValue) {
            // shakeValue is tested before flickValue, so if both equal the chosen index the result
            // is SHAKE; any other index gives NONE.
            handler.gestureDetector.setGesture(atomicInteger.get() == this.shakeValue ? DebugGesture.SHAKE : atomicInteger.get() == this.flickValue ? DebugGesture.FLICK : DebugGesture.NONE, true);
        }
        // finishDialog runs whether or not the gesture changed.
        handler.finishDialog();
    }
}
