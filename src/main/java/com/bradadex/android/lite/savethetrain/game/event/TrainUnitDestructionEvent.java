package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.Train;

/**
 * Event informing that a TrainUnit of the given train must be removed.
 */
public class TrainUnitDestructionEvent extends GameEvent {

    public Train mTrain;

    public TrainUnitDestructionEvent(Train t) {
        mTrain = t;
    }
}
