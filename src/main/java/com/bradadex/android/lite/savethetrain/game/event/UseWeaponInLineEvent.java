/*
 * Event for a weapon used in a straight line. It holds the obstacle, an integer origin, a float
 * angle and the GameObject that launched it.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;

public class UseWeaponInLineEvent extends GameEvent {

    public Obstacle obs;
    public int xOrigin;
    public int yOrigin;
    public float angle;
    public GameObject launcher;

    /**
     * The launcher is typed as GameObject rather than Train, so any game object can be recorded as
     * the owner.
     */
    public UseWeaponInLineEvent(Obstacle ob, int x, int y, float ang, GameObject owner) {
        obs = ob;
        xOrigin = x;
        yOrigin = y;
        angle = ang;
        launcher = owner;
    }

}
