/*
 * Carries the start point, angle and speed of a fireball to create, as a game event.
 */
package com.bradadex.android.lite.savethetrain.game.event;

public class CreateFireBallEvent extends GameEvent {

    public int x;
    public int y;
    public double angle;
    public float speed;

    public CreateFireBallEvent(int x, int y, double angle, float speed) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.speed = speed;
    }
}
