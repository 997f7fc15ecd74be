/*
 * Walks level 1's six tutorial messages in order, tapping once per message. At each step it checks
 * that the loop stays in the play state with the tutorial running, and how many zones are
 * highlighted. After the last tap the game must reach running and the lead unit must leave its
 * starting x.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Level 1's tutorial shows its messages and zones, a tap moves on, then the train starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class TutorialTest {

    @Test
    public void tapsWalkThroughTheTutorialThenTheGameRuns() throws Exception {
        Host.prepareMedia();
        GameActivity activity = Host.startLevel(1);
        GameView view = Host.game(activity);
        GameRunnable loop = view.getThread();
        // Both lists are private and read by reflection; the polls below rely on them being the
        // live lists the view keeps updating.
        List<?> messages = (List<?>) Host.field(view, "mOtherMessageList");
        List<?> zones = (List<?>) Host.field(view, "mRectToShowList");
        int[] steps = {R.string.TutoState1aText, R.string.TutoState1bText, R.string.TutoState1cText,
                R.string.TutoState1dText, R.string.TutoState1eText, R.string.TutoState1fText};
        int x = loop.getGameRules().getHumanTrain().getTrainUnit(0).x;
        for (int i = 0; i < steps.length; i++) {
            String text = activity.getString(steps[i]);
            assertTrue(Host.runUntil(3000, () -> messages.contains(text)));
            assertTrue(loop.isTutorialRunning());
            // While the tutorial runs the loop stays in STATE_PLAY, and STATE_RUNNING only comes
            // after the last step.
            assertEquals(GameRunnable.STATE_PLAY, loop.getmState());
            // the arrival (step c) and the speed buttons (step d) are highlighted
            assertEquals(i == 2 ? 1 : i == 3 ? 2 : 0, zones.size());
            if (i == 2) {
                Host.screenshot(activity, "tutorial");
            }
            // A tap on tile (0, 0) is enough to move on to the next message.
            Host.tapTile(view, 0, 0);
        }
        assertTrue(Host.runUntil(3000, () -> loop.getmState() == GameRunnable.STATE_RUNNING));
        assertFalse(loop.isTutorialRunning());
        assertTrue(Host.runUntil(5000, () -> loop.getGameRules().getHumanTrain().getTrainUnit(0).x != x));
    }
}
