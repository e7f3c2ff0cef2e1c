/*
 * Runs the app from its launcher entry and checks that it reaches the main menu, that the menu
 * loads ten questions from the server, and that the first question's answer is KUCING.
 */
package com.fenrira.tebakberhadiahuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrira.tebakberhadiahuang.ui.MainActivity;

import host.Host;

import model.LevelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesMainMenuWithTheServersQuestions() throws Exception {
        Host.launch(Host.start());
        assertTrue(Host.next() instanceof MainActivity);
        assertTrue(Host.waitUntil(() -> MainActivity.quizItems.size() == 10));
        // Stored answers are upper case, while GameTest types "kucing", so answer matching ignores
        // case.
        assertEquals("KUCING", ((LevelItem) MainActivity.quizItems.get(0)).answer);
    }
}
