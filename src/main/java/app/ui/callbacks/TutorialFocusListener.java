/*
 * Requests a new layout pass of the tutorial's content view whenever a watched view gains or loses
 * focus; hasFocus is not checked.
 */
package app.ui.callbacks;

import android.view.View;

import com.fenrira.tebakberhadiahuang.ui.TutorialActivity;

public final class TutorialFocusListener implements View.OnFocusChangeListener {
    public final TutorialActivity activity;

    public TutorialFocusListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.activity.contentView.requestLayout();
    }
}
