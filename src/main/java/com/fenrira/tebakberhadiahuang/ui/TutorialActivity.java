/*
 * Shows the tutorial layout and passes focus changes of its content view to TutorialFocusListener,
 * which is given this activity.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.TutorialFocusListener;

import com.fenrira.tebakberhadiahuang.R;

/**
 * How to play.
 */
public class TutorialActivity extends AppCompatActivity {
    public View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // activity_tutorial must contain this view, or setting the listener throws.
        contentView = findViewById(R.id.tutorial_content);
        contentView.setOnFocusChangeListener(new TutorialFocusListener(this));
    }
}
