/*
 * Lasers builds the line of LaserUnit tiles for one LaserTower, taking its range and direction
 * from the tower. Each unit that falls inside the table is kept in a list and registered in the
 * obstacle manager, and the tower is then linked back to this object. removeLasers unregisters and
 * drops every unit.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of the laser concept. made by satelite objects
 */
public class Lasers extends GameObject {
    private ArrayList<LaserUnit> mLaserUnitsList;
    private GameViewAdapter mGameView;
    private GameObstacleManager mGameObstacleManager;
    private int mRange;
    private SimpleDirection mSd;

    public Lasers(int x, int y, LaserTower tower, GameViewAdapter view, GameObstacleManager gom) {
        super();
        this.x = x;
        this.y = y;
        mRange = tower.getRange();
        mSd = tower.getFlameDirection();
        mGameView = view;
        mGameObstacleManager = gom;
        // Capacity equals the range; the list can end up shorter when tiles fall outside the
        // table.
        mLaserUnitsList = new ArrayList<LaserUnit>(mRange);
        LaserUnit unit = null;
        // The loop starts at i = 0, so the first unit sits on the start tile itself. For example,
        // at x = 1 facing WEST with range 3: i = 0 gives x = 1, i = 1 gives x = 0, and i = 2 gives
        // x = -1, which is skipped, leaving two units.
        for(int i = 0; i < mRange; ++i) {
            // only units inside the table are added
            boolean addLaser = false;
            if(mSd == SimpleDirection.EAST) {
                if(x+i < mGameView.getXTableLenght()) {
                    unit = new LaserUnit(x+i, y);
                    addLaser = true;
                }
            } else if(mSd == SimpleDirection.WEST) {
                if(x-i >= 0) {
                    unit = new LaserUnit(x-i, y);
                    addLaser = true;
                }
            } else if(mSd == SimpleDirection.NORTH) {
                if(y-i >= 0) {
                    unit = new LaserUnit(x, y-i);
                    addLaser = true;
                }
            } else if(mSd == SimpleDirection.SOUTH) {
                if(y+i < mGameView.getYTableLenght()) {
                    unit = new LaserUnit(x, y+i);
                    addLaser = true;
                }
            }
            // The flag stops a unit left over from an earlier pass from being added again when the
            // current tile is out of bounds.
            if(addLaser) {
                mLaserUnitsList.add(unit);
                // register the unit in the obstacle manager
                gom.setLaser(unit);
            }

        }
        tower.setLaser(this);
    }

    public SimpleDirection getSimpleDirection() { return mSd; }
    public int getRange() { return mRange; }
    /**
     * Removing through the iterator keeps the loop valid while the list shrinks, so the list ends
     * up empty and a second call does nothing.
     */
    public void removeLasers() {
        for(Iterator<LaserUnit> it = mLaserUnitsList.iterator(); it.hasNext();) {
            LaserUnit unit = it.next();
            mGameObstacleManager.removeLaser(unit);
            it.remove();
        }
    }
}
