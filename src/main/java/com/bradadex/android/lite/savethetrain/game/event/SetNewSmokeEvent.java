/*
 * Event bundling a train, a smoke kind string and an animation, all stored as given.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

public class SetNewSmokeEvent extends GameEvent {

    public Train mTrain;
    public MyAnimation mAnim;
    public String mSmokeKind;

    /**
     * The constructor takes the kind before the animation, while the fields are declared in the
     * opposite order.
     */
    public SetNewSmokeEvent(Train t, String smokeKind, MyAnimation anim) {
        mTrain = t;
        mAnim = anim;
        mSmokeKind = smokeKind;
    }
}
