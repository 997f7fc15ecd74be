/*
 * Event naming the weapon whose delay progress bar it concerns, stamped with game-clock time.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.Weapon;

public class RemoveWeaponDelayProgressBarEvent extends GameEvent {
    public Weapon weapon;
    public RemoveWeaponDelayProgressBarEvent(Weapon w) {
        weapon = w;
    }
}
