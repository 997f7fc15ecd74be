/*
 * Saves scores for three levels and opens the ending screen, then checks the star totals in its
 * text. It then clicks buy with a market viewer installed and checks the view intent that the
 * click starts.
 */
package com.bradadex.android.lite.savethetrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The ending screen totals the stars of all levels, and its buy button opens the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndingTest {

    @Test
    public void endingShowsTheStarTotalsAndBuys() throws Exception {
        Host.prepareMedia();
        GamePreferences prefs = GamePreferences.getInstance();
        // The last two values of the three scores sum to 3+2+1 = 6 and 3+1+2 = 6, the two totals
        // the text must show.
        prefs.saveScore(RuntimeEnvironment.getApplication(), 1, new Score(20, 3, 3));
        prefs.saveScore(RuntimeEnvironment.getApplication(), 7, new Score(40, 2, 1));
        prefs.saveScore(RuntimeEnvironment.getApplication(), 12, new Score(60, 1, 2));
        EndingActivity ending = Robolectric.buildActivity(EndingActivity.class).setup().get();
        String text = ((TextView) ending.findViewById(R.id.endScoreValueTextId)).getText().toString();
        // Each label is followed by a fixed run of spaces, two here and three for life, so the
        // spacing is part of the check.
        assertTrue(text, text.contains(ending.getString(R.string.EndingTimeText) + "  6/27"));
        assertTrue(text, text.contains(ending.getString(R.string.EndingLifeText) + "   6/27"));
        // The grand total adds both: 6 + 6 = 12 out of 27 + 27 = 54.
        assertTrue(text, text.endsWith("12/54"));
        Host.screenshot(ending, "ending");

        Host.installViewer(ending, "market");
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, which is why the market viewer is installed first.
        shadowOf(ending.getApplication()).checkActivities(true);
        ending.findViewById(R.id.endBuyButton).performClick();
        Intent market = shadowOf(ending).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + HomeActivity.STORE_APP_ID, market.getDataString());
    }
}
