package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Special item playing explosion animation
 *
 */
public class LightExplosion extends GameObject {
    public LightExplosion(int x, int y) {
        super();
        this.x = x;
        this.y = y;
    }

    /**
     * Add the copy of the explosion animation to be played at this object's coordinates
     */
    public void addViewExplosion(String animId, GameViewAdapter view, HashSet<GameObject> lightExplosionSet) {
        // animation copy
        HashMap<String, MyAnimation> animMap = view.getAnimationMap();
        MyAnimation exploseAnim = animMap.get(animId).copy();
        setLifeAnimation(exploseAnim);
        startLifeAnimation();
        // add it to the given light explosion set
        lightExplosionSet.add(this);
    }

}
