/*
 * Represents one cell of a bomb blast and chooses its animation from the blast direction and from
 * whether the cell is the end of an arm. addViewExplosion looks the animation up in the view's
 * animation map, sets and starts it as this object's life animation, then adds the object to the
 * given explosion set.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;

import java.util.HashMap;
import java.util.HashSet;

public class BombExplosion extends GameObject {
    public boolean mIsExtremitie;
    public SimpleDirection mDirection;
    
    public BombExplosion(int x, int y, SimpleDirection direction, boolean extrem) {
        this.x = x;
        this.y = y;
        mDirection = direction;
        mIsExtremitie = extrem;
    }
    
    public void addViewExplosion(GameViewAdapter view, HashSet<GameObject> explosionSet) {
        MyAnimation exploseAnim;
        HashMap<String, MyAnimation> animMap = view.getAnimationMap();
        
        // A null direction means the centre cell; any direction other than null, WEST, EAST or
        // NORTH gets the south animations. A key missing from the map makes get return null, so
        // copy() throws a NullPointerException.
        if (mDirection == null) {
            exploseAnim = animMap.get("centerExplosion").copy();
        } else if (mDirection == SimpleDirection.WEST) {
            if (mIsExtremitie) {
                exploseAnim = animMap.get("exWestExplosion").copy();
            } else {
                exploseAnim = animMap.get("horizontalExplosion").copy();
            }
        } else if (mDirection == SimpleDirection.EAST) {
            if (mIsExtremitie) {
                exploseAnim = animMap.get("exEastExplosion").copy();
            } else {
                exploseAnim = animMap.get("horizontalExplosion").copy();
            }
        } else if (mDirection == SimpleDirection.NORTH) {
            if (mIsExtremitie) {
                exploseAnim = animMap.get("exNorthExplosion").copy();
            } else {
                exploseAnim = animMap.get("verticalExplosion").copy();
            }
        } else {
            if (mIsExtremitie) {
                exploseAnim = animMap.get("exSouthExplosion").copy();
            } else {
                exploseAnim = animMap.get("verticalExplosion").copy();
            }
        }
        
        setLifeAnimation(exploseAnim);
        startLifeAnimation();
        explosionSet.add(this);
    }
}
