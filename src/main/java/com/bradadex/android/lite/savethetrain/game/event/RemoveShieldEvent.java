/*
 * Event naming the train it concerns, stamped with the game-clock time by GameEvent.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.Train;

public class RemoveShieldEvent extends GameEvent {
    public Train mTrain;
    public RemoveShieldEvent(Train t) {
        mTrain = t;
    }

}
