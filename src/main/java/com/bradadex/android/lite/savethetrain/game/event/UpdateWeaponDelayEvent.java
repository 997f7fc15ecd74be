/*
 * Event carrying a weapon and a long time value; the constructor takes the weapon first, then the
 * time.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.Weapon;

public class UpdateWeaponDelayEvent extends GameEvent {

    public long time;
    public Weapon weapon;

    public UpdateWeaponDelayEvent(Weapon w, long d) {
        time = d;
        weapon = w;
    }
}
