/*
 * Holds the game logic for one level. It loads the level, creates the human, crazy and ghost
 * trains, and on each updateTrains call moves every train, applies obstacles on the tiles their
 * units cover, resolves train collisions and decides win or loss. Thrown weapons (bomb, candle and
 * torpedo) get a shape copied from the locomotive, a life animation and an entry in the
 * future-obstacle map, then join the manager's curve or line set until obstacleArrived or the line
 * movers take them out. Grid obstacles live in the manager's per-tile lists, indexed [y][x], which
 * the train, line and torpedo movers all read and update. initGame must run before the train
 * methods, and createHumanTrain must run before startTrain, pause, unpause or clear, because these
 * use the train runnable it creates.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.engine.collision.CircleShape;
import com.bradadex.android.lite.savethetrain.engine.collision.RectShape;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bomb;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bulldozer;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Candle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Torpedo;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.event.CreateFireBallEvent;
import com.bradadex.android.lite.savethetrain.game.event.DecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.EndGameEvent;
import com.bradadex.android.lite.savethetrain.game.event.IncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveShieldEvent;
import com.bradadex.android.lite.savethetrain.game.event.TrainUnitDestructionEvent;
import com.bradadex.android.lite.savethetrain.game.event.UseWeaponInCurveEvent;
import com.bradadex.android.lite.savethetrain.game.event.UseWeaponInLineEvent;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Game rules. Practically every game logic is in this class.
 */
public class GameRules implements GameRulesAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = GameRules.class.getSimpleName();
    public final static int LAST_LEVEL = 12;

    /**
     * Loaded level; its rails grid is indexed [y][x], like the obstacle grid.
     */
    private Level mMap;
    /**
     * Created by createHumanTrain; startTrain runs it on its own thread, at most once.
     */
    private TrainRunnable mTrainRunnable;
    private Context mContext;
    private Train mHumanTrain;
    /**
     * Set together with mHasPlayerWin: a win comes from checkReachLastRail and a loss from
     * setTrainDestroyed.
     */
    private boolean mIsFinish;
    private boolean mHasPlayerWin;
    /**
     * Volatile, so other threads read the current value; initGame sets 1 while the level loads and
     * 2 once it is ready.
     */
    private volatile int mGameRuleState;
    /**
     * Grid width and height, set through setXGrid and setYGrid; checkObstacle uses them as bounds
     * and moveDecorInLine uses them for wrapping.
     */
    private int mXTableLength;
    private int mYTableLength;
    private GameView mGameView;
    private GameRunnable mGameRunnable;
    private int mLevel;
    private HashSet<Train> mEnnemyTrainSet;
    /**
     * Thrown objects still in flight, keyed by y * grid width + x of their target tile; with width
     * 10, a target at (3, 2) has key 23.
     */
    private HashMap<Integer, GameObject> mFutureObstacleMap;
    private HashSet<GameObject> mDecorObjectSet;
    private GameObstacleManager mGameObstacleManager;
    private Weapon mWeapon;
    private WeaponDelayManager mWeaponDelayManager;
    /**
     * Step added or removed by each speed event; the speed coefficient is kept between
     * MIN_SPEED_COEF and MAX_SPEED_COEF.
     */
    public static final float INCR_SPEED_COEF = 0.05f;
    public static final float DECREASE_MUD_COEF = 0.3f;
    public static final float MAX_SPEED_COEF = 3;
    public static final float MIN_SPEED_COEF = 0;


    /**
     * Constructor
     *
     * @param context             the game activity
     * @param gameRunnable        the game loop
     * @param gameView            the game view
     * @param gameObstacleManager the obstacle manager
     */
    public GameRules(Context context, GameRunnable gameRunnable, GameView gameView, GameObstacleManager gameObstacleManager) {
        this.mContext = context;
        // The level number comes from the launching intent; -1 means it is missing, and the
        // activity is then asked to finish.
        this.mLevel = ((GameActivity) context).getIntent().getIntExtra(LevelDao.LEVEL_KEY, -1);
        if (mLevel == -1) {
            ((GameActivity) context).finish();
        }

        mGameRunnable = gameRunnable;
        mGameView = gameView;
        mFutureObstacleMap = new HashMap<Integer, GameObject>();
        mDecorObjectSet = new HashSet<GameObject>();
        mGameObstacleManager = gameObstacleManager;
        mWeaponDelayManager = new WeaponDelayManager(mGameRunnable);
        mEnnemyTrainSet = new HashSet<Train>();

        // Default weapon; initGame replaces it with the weapon that matches the level's world.
        mWeapon = Weapon.BOMB;
    }

    /**
     * Adds one to the level number, which takes effect at the next initGame because that reads
     * mLevel.
     */
    public void setNextLevel() {
        this.mLevel++;
    }

    @Override
    public void initGame() {
        this.setGameRuleState(1);
        mIsFinish = false;
        mHasPlayerWin = false;
        Log.d(TAG, "Loading lvl " + mLevel);
        LevelDao mapLoader = new LevelDao(mContext, mGameRunnable, this, mGameView, mGameObstacleManager);
        try {
            // The Level is built before loadXml, so mMap is non-null even when parsing throws; the
            // ammunition reset below then reads whatever was loaded.
            mMap = new Level(this);
            mapLoader.loadXml(mLevel, mMap);
            // Each world has one weapon: grassland gives bomb, desert gives sponge, water gives
            // torpedo, and any other world gives candle.
            if (mMap.isGrassLandWorld()) {
                mWeapon = Weapon.BOMB;
            } else if (mMap.isDesertWorld()) {
                mWeapon = Weapon.SPONGE;
            } else if (mMap.isWaterWorld()) {
                mWeapon = Weapon.TORPEDO;
            } else {
                mWeapon = Weapon.CANDLE;
            }
        } catch (final XmlPullParserException e) {
            e.printStackTrace();

        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Ammunition is stored on the shared Weapon constants, so every load resets all four
        // counts from the level's maxima, not only the count of the active weapon.
        Weapon.BOMB.setAmmunition(mMap.getMaxBomb());
        Weapon.SPONGE.setAmmunition(mMap.getMaxSponge());
        Weapon.TORPEDO.setAmmunition(mMap.getMaxTorpedo());
        Weapon.CANDLE.setAmmunition(mMap.getMaxCandle());


        this.setGameRuleState(2);
    }

    @Override

    public void startTrain() {
        Log.d(TAG, "Start train");
        // The guard keeps a second thread from running the same runnable when startTrain is called
        // again.
        if (!mTrainRunnable.hasStarded()) {
            new Thread(mTrainRunnable).start();
        }
    }

    /**
     * Move the trains from their previous to their next tile and handle collisions.
     */
    @Override
    public void updateTrains() {

        // The human train moves first, so its position and obstacle hits are current before the
        // enemies are tested against it.
        MotionEngine.getInstance().moveTrain(mHumanTrain, mMap.getRailsTab());

        String kindId;
        // Smoke reflects the train's state: a shield takes priority, then the exact unit counts 3
        // and 2; any other count falls through to the one-life smoke.
        if (mHumanTrain.hasShield()) {
            kindId = "smokeHit";
        } else if (mHumanTrain.getCurrentNumberOfUnit() == 3) {
            kindId = "smoke3Lives";
        } else if (mHumanTrain.getCurrentNumberOfUnit() == 2) {
            kindId = "smoke2Lives";
        } else {
            kindId = "smoke1Live";
        }

        mGameView.loadAndSetSmokeAnimation(mHumanTrain, kindId);

        // Obstacles act after the move, on every tile that one of the train's units now covers.
        this.checkObstacle(mHumanTrain);


        if (mEnnemyTrainSet.size() > 0) {

            for (Train t : mEnnemyTrainSet) {

                MotionEngine.getInstance().moveTrain(t, mMap.getRailsTab());
                if (t.hasShield()) {
                    kindId = "smokeHit";
                } else if (t.isGhost()) {
                    kindId = "smokeGhost";
                } else {
                    kindId = "smokeCrazy";
                }
                mGameView.loadAndSetSmokeAnimation(t, kindId);
                this.checkObstacle(t);

                // A ghost train never takes collision damage, but it can still damage a partner
                // that is not a ghost.
                if (t.collision(mHumanTrain)) {
                    if (!t.isGhost()) {
                        t.doCollision();
                    }
                    if (!mHumanTrain.isGhost()) {
                        mHumanTrain.doCollision();
                    }
                }

                // Every ordered pair of distinct enemies is visited, so a colliding pair is tested
                // once from each side within one update.
                for (Train t2 : mEnnemyTrainSet) {
                    if (t != t2) {
                        if (t.collision(t2)) {
                            if (!t.isGhost()) {
                                t.doCollision();
                            }
                            if (!t2.isGhost()) {
                                t2.doCollision();
                            }
                        }
                    }
                }
            }
        }

        // The win check needs the locomotive, so it is skipped once the human train has no units
        // left.
        if (mHumanTrain.getCurrentNumberOfUnit() > 0) {

            this.checkReachLastRail();
        }

        // Whether the finish came from checkReachLastRail or was set elsewhere, the train thread
        // is ended and the game loop receives an EndGameEvent.
        if (mIsFinish) {
            mTrainRunnable.endGame();
            mGameRunnable.sendGameEvent(new EndGameEvent());
        }

    }

    /**
     * Ends the game with a win once the locomotive has passed the middle of the last rail.
     */
    private void checkReachLastRail() {
        // The win line is the middle of the last rail's tile along the locomotive's heading. With
        // a 64-pixel tile and loco.x 5, the tile starts at 320; heading EAST, a hitbox x of 352
        // gives an offset of 32, which reaches half a tile and wins. Heading WEST, the offset must
        // fall to half a tile or below.
        final TrainUnit loco = mHumanTrain.getTrainUnit(0);
        if (mMap.getRailsTab()[loco.y][loco.x].isLast) {
            final SimpleDirection d = mHumanTrain.getTrainUnit(0).getToDirection();
            if (d == SimpleDirection.WEST) {
                if (loco.hitBox.getX() - (loco.x * mGameView.getTileSize()) <= mGameView
                        .getTileSize() / 2) {
                    mIsFinish = true;
                    mHasPlayerWin = true;
                }
            } else if (d == SimpleDirection.EAST) {
                if (loco.hitBox.getX() - (loco.x * mGameView.getTileSize()) >= mGameView
                        .getTileSize() / 2) {
                    mIsFinish = true;
                    mHasPlayerWin = true;
                }
            } else if (d == SimpleDirection.NORTH) {
                if (loco.hitBox.getY() - (loco.y * mGameView.getTileSize()) <= mGameView
                        .getTileSize() / 2) {
                    mIsFinish = true;
                    mHasPlayerWin = true;
                }
            } else if (d == SimpleDirection.SOUTH && loco.hitBox.getY() - (loco.y * mGameView
                    .getTileSize()) >= mGameView.getTileSize() / 2) {
                mIsFinish = true;
                mHasPlayerWin = true;
            }
        }
    }

    /**
     * check Obstacle and apply effect obstacle on train
     *
     * @param train the train to check
     */
    private void checkObstacle(Train train) {


        for (TrainUnit tu : train.getTrainUnitList()) {
            // Units can lie outside the grid, for example those createTrain places behind a
            // locomotive at the edge, so only units inside the bounds are checked.
            if (tu.x >= 0 && tu.y >= 0 && tu.x < mXTableLength && tu.y < mYTableLength) {
                ArrayList<Obstacle> obs = mGameObstacleManager.getObstaclesTab()[tu.y][tu.x];
                if (obs.size() > 0) {
                    for (Obstacle ob : obs) {
                        // Every obstacle on the tile hits the train, once for each of the train's
                        // units that stands on that tile in this update.
                        ob.hit(train);

                    }
                }
            }
        }
    }

    public void increaseTrainSpeed(IncreaseSpeedEvent event) {
        final Train t = event.t;
        float speedCoef = t.getSpeedCoef();
        // Below 2.95 one step is added, and from 2.95 up the value snaps to 3: 2.93 becomes 2.98,
        // and the next call gives 3.
        if (speedCoef < 2.95F) {
            speedCoef += INCR_SPEED_COEF;
        } else {
            speedCoef = MAX_SPEED_COEF;
        }
        t.setSpeedCoef(speedCoef);
    }

    public void decreaseTrainSpeed(DecreaseSpeedEvent event) {
        final Train t = event.t;
        float speedCoef = t.getSpeedCoef();
        // One step is removed, and any result under one step is floored to zero: 0.12 becomes
        // 0.07, but 0.08 goes straight to 0 because 0.03 is under a step; 0.05 or less also
        // becomes 0.
        if (speedCoef > INCR_SPEED_COEF) {
            speedCoef -= INCR_SPEED_COEF;
            if (speedCoef < INCR_SPEED_COEF) {
                speedCoef = MIN_SPEED_COEF;
            }
        } else {
            speedCoef = MIN_SPEED_COEF;
        }

        t.setSpeedCoef(speedCoef);
    }


    /**
     * The sponge acts on the mud obstacle directly, with no thrown object or curve event.
     */
    public void useSpongeWeapon(Mud s) {
        s.applySponge();
    }


    public int getGameRuleState() {
        return mGameRuleState;
    }

    public void setGameRuleState(int gameRuleState) {
        this.mGameRuleState = gameRuleState;
    }

    /**
     * x and y must lie inside the grid, since the rails array is indexed [y][x] with no bounds
     * check.
     */
    public boolean isRailroadAt(int x, int y) {
        return mMap.getRailsTab()[y][x] != null;
    }

    /**
     * Decrease bomb countdown.
     * If bomb is ended it should be destroyed.
     *
     * @param b bomb to decrease
     */
    public void decreaseBombCountDown(Bomb b) {
        b.decreaseUnit();

    }

    @Override
    public void pauseRunnables() {
        mTrainRunnable.pause();
    }

    @Override
    public void unPauseRunnables() {
        mTrainRunnable.unPause();

    }

    /**
     * Returns one thing per tile in fixed priority: the first obstacle in the tile's list, else
     * the human locomotive if the human train is on the tile, else the rail, else null.
     */
    public GameObject getGameObject(int x, int y) {
        final ArrayList<Obstacle> obs = mGameObstacleManager.getObstaclesTab()[y][x];
        return obs.size() > 0 ? obs.get(0) : (mHumanTrain.isOnTile(x, y) ? mHumanTrain
                .getTrainUnit(0) : (mMap.getRailsTab()[y][x] != null ? mMap.getRailsTab()[y][x]
                : null));
    }

    /**
     * The bomb joins the obstacle list and starts its countdown before it lands, then flies at
     * speed 12 toward (x, y). The curve event is created with zeros that initUseWeaponInCurveEvent
     * overwrites; that step needs the hitbox that initObjectToThrowInCurve has just set.
     */
    public void throwBomb(int x, int y, int time, int size) {
        final Bomb bomb = new Bomb(x, y, time, size, true, mGameRunnable, mGameObstacleManager, this);
        mGameObstacleManager.getObstaclesList().add(bomb);
        bomb.startBomb();
        initObjectToThrowInCurve(bomb, x, y, 12, "bombLife");
        final UseWeaponInCurveEvent ucie = new UseWeaponInCurveEvent(bomb, 0, 0, 0, 0, 0);
        initUseWeaponInCurveEvent(ucie);
        mGameRunnable.sendGameEvent(ucie);
    }

    /**
     * Throw candle
     *
     * @param x X in grid coordinate
     * @param y Y in grid coordinate
     */
    public void throwCandle(int x, int y) {

        // Unlike the bomb, the candle has no countdown; it flies at speed 14, and obstacleArrived
        // destroys it when it lands.
        final Obstacle candle = new Candle(x, y, true, this, mGameObstacleManager);
        mGameObstacleManager.getObstaclesList().add(candle);
        initObjectToThrowInCurve(candle, x, y, 14, "candleThrow");
        final UseWeaponInCurveEvent ucie = new UseWeaponInCurveEvent(candle, 0, 0, 0, 0, 0);
        initUseWeaponInCurveEvent(ucie);
        mGameRunnable.sendGameEvent(ucie);
    }

    /**
     * Throw torpedo in the direction the locomotive is heading.
     */
    public void throwTorpedo(int x, int y) {

        // The torpedo starts from the locomotive's tile, and its angle comes from the locomotive's
        // from and to directions.
        final Train t = mHumanTrain;
        final TrainUnit loco = t.getTrainUnit(0);
        final SimpleDirection to = loco.getToDirection();
        final SimpleDirection from = loco.getFromDirection();
        // Angles are in radians, with EAST 0, SOUTH PI/2, WEST PI and NORTH 3PI/2; a direction
        // pair that matches no branch keeps angle 0 and the NS animation id.
        double angle = 0;
        String gameConstantId = "torpedoThrowNS";

        // On straight rails the torpedo follows the direction of travel.
        if (to == SimpleDirection.EAST && from == SimpleDirection.WEST) {
            angle = 0;
            gameConstantId = "torpedoThrowWE";
        } else if (to == SimpleDirection.WEST && from == SimpleDirection.EAST) {
            angle = Math.PI;
            gameConstantId = "torpedoThrowEW";
        } else if (to == SimpleDirection.NORTH && from == SimpleDirection.SOUTH) {
            angle = 3 * Math.PI / 2;
            gameConstantId = "torpedoThrowSN";
        } else if (to == SimpleDirection.SOUTH && from == SimpleDirection.NORTH) {
            angle = Math.PI / 2;
            gameConstantId = "torpedoThrowNS";

        } else if (to == SimpleDirection.EAST) {

            // On a curve, mCurvePosition is compared against 0.2 and 0.8: below 0.2 the torpedo
            // fires along the entry heading, above 0.8 along the exit heading, and in between on
            // the diagonal. Entering from NORTH means moving south, so here it fires at PI/2, then
            // PI/4, then 0.
            if (from == SimpleDirection.NORTH) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = Math.PI / 2;
                    gameConstantId = "torpedoThrowNS";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = 0;
                    gameConstantId = "torpedoThrowWE";
                } else {
                    angle = Math.PI / 4;
                    gameConstantId = "torpedoThrowDownRight";
                }
            } else if (from == SimpleDirection.SOUTH) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = 3 * Math.PI / 2;
                    gameConstantId = "torpedoThrowSN";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = 0;
                    gameConstantId = "torpedoThrowWE";
                } else {
                    angle = 7 * Math.PI / 4;
                    gameConstantId = "torpedoThrowUpRight";
                }
            }

        } else if (to == SimpleDirection.WEST) {
            if (from == SimpleDirection.NORTH) {

                if (loco.mCurvePosition < 0.2f) {
                    angle = Math.PI / 2;
                    gameConstantId = "torpedoThrowNS";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = Math.PI;
                    gameConstantId = "torpedoThrowEW";
                } else {
                    angle = 3 * Math.PI / 4;
                    gameConstantId = "torpedoThrowDownLeft";
                }
            } else if (from == SimpleDirection.SOUTH) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = 3 * Math.PI / 2;
                    gameConstantId = "torpedoThrowSN";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = Math.PI;
                    gameConstantId = "torpedoThrowEW";
                } else {
                    angle = 5 * Math.PI / 4;
                    gameConstantId = "torpedoThrowUpLeft";
                }
            }

        } else if (to == SimpleDirection.NORTH) {
            if (from == SimpleDirection.EAST) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = Math.PI;
                    gameConstantId = "torpedoThrowEW";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = 3 * Math.PI / 2;
                    gameConstantId = "torpedoThrowSN";
                } else {
                    angle = 5 * Math.PI / 4;
                    gameConstantId = "torpedoThrowUpLeft";
                }
            } else if (from == SimpleDirection.WEST) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = 0;
                    gameConstantId = "torpedoThrowWE";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = 3 * Math.PI / 2;
                    gameConstantId = "torpedoThrowSN";
                } else {
                    angle = 7 * Math.PI / 4;
                    gameConstantId = "torpedoThrowUpRight";
                }
            }
        } else if (to == SimpleDirection.SOUTH) {
            if (from == SimpleDirection.EAST) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = Math.PI;
                    gameConstantId = "torpedoThrowEW";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = Math.PI / 2;
                    gameConstantId = "torpedoThrowNS";
                } else {
                    angle = 3 * Math.PI / 4;
                    gameConstantId = "torpedoThrowDownLeft";
                }
            } else if (from == SimpleDirection.WEST) {
                if (loco.mCurvePosition < 0.2f) {
                    angle = 0;
                    gameConstantId = "torpedoThrowWE";
                } else if (loco.mCurvePosition > 0.8f) {
                    angle = Math.PI / 2;
                    gameConstantId = "torpedoThrowNS";
                } else {
                    angle = Math.PI / 4;
                    gameConstantId = "torpedoThrowDownRight";
                }
            }
        }

        final Torpedo torpedo = new Torpedo(loco.x, loco.y, angle, t, this, mGameObstacleManager);
        torpedo.speed = 8;
        final MyAnimation anim = mGameView.getAnimationMap().get(
                "torpedoDestruction").copy();
        torpedo.setDestroyAnimation(anim);
        // Line throws go into the manager's line set, where updateMovingObstacle advances them.
        initObjectToThrowInLine(torpedo, loco.x, loco.y, 16, gameConstantId);
    }

    /**
     * Do the math to calculate the angle to throw an obstacle in Curve
     *
     * @param tce Obstacle to throw in curve Event
     */
    private void initUseWeaponInCurveEvent(UseWeaponInCurveEvent tce) {
        // The flight starts at the obstacle's current hitbox position, copied from the locomotive,
        // and ends at the centre of the target tile: with a 64-pixel tile and target (3, 2), the
        // end point is (224, 160).
        final Obstacle obs = tce.mObstacleToMove;

        final float xOrigin = obs.hitBox.getX();
        final float yOrigin = obs.hitBox.getY();
        final float xFinal = obs.x * mGameView.getTileSize() + mGameView.getTileSize() / 2;
        final float yFinal = obs.y * mGameView.getTileSize() + mGameView.getTileSize() / 2;

        final double alpha = MotionEngine.getAngle(xOrigin, yOrigin, xFinal, yFinal);

        tce.mAngle = alpha;
        tce.mXFinal = xFinal;
        tce.mXOrigin = xOrigin;
        tce.mYFinal = yFinal;
        tce.mYOrigin = yOrigin;
    }


    /**
     * Init an object to throw.
     *
     * @param obs             object to throw
     * @param x               X in grid coordinate
     * @param y               Y in grid coordinate
     * @param speed           speed
     * @param gameAnimationId animation id
     */
    private void initObjectToThrow(Obstacle obs, int x, int y, float speed, String gameAnimationId) {
        // The thrown object starts on the locomotive: a new RectShape with the same bounds, plus a
        // circular shadow of half a tile's radius centred on it. The cast requires the
        // locomotive's hitbox to be a RectShape.
        final RectShape trainShape = (RectShape) mHumanTrain.getTrainUnit(0).hitBox;
        final RectShape obsShape = new RectShape(trainShape.rectF.left, trainShape.rectF.top, trainShape.rectF.right,
                trainShape.rectF.bottom);
        final CircleShape shadow = new CircleShape(obsShape.getX(), obsShape.getY(),
                mGameView.getTileSize() / 2);

        obs.setShape(obsShape);
        obs.setShadow(shadow);
        obs.speed = speed;

        // Registered under the same y * width + x key that obstacleArrived later removes.
        mFutureObstacleMap.put(getXTableLength() * y + x, obs);
        obs.setLifeAnimation(mGameView.getAnimationMap().get(gameAnimationId)
                .copy());
        obs.startLifeAnimation();
    }

    /**
     * Init an object to throw in a Line event.
     *
     * @param obs             object to throw
     * @param x               X in grid coordinate
     * @param y               Y in grid coordinate
     * @param speed           speed
     * @param gameAnimationId animation id
     */
    private void initObjectToThrowInLine(Obstacle obs, int x, int y, float speed,
                                         String gameAnimationId) {
        this.initObjectToThrow(obs, x, y, speed, gameAnimationId);
        mGameObstacleManager.getMovingObjectsInLineSet().add(obs);
    }

    /**
     * Init an object to throw in a Curve event.
     *
     * @param obs             object to throw
     * @param x               X in grid coordinate
     * @param y               Y in grid coordinate
     * @param speed           speed
     * @param gameAnimationId animation id
     */
    private void initObjectToThrowInCurve(Obstacle obs, int x, int y, float speed,
                                          String gameAnimationId) {
        this.initObjectToThrow(obs, x, y, speed, gameAnimationId);
        mGameObstacleManager.getMovingObjectsInCurveSet().add(obs);
    }


    /**
     * Event when object, thrown in a Curve arrived.
     *
     * @param obs object arrived
     */
    public void obstacleArrived(Obstacle obs) {
        // Arrival first takes the object out of flight by removing it from the curve set and from
        // the future map.
        mGameObstacleManager.getMovingObjectsInCurveSet().remove(obs);

        mFutureObstacleMap.remove((obs.y * this.getXTableLength()) + obs.x);
        // A candle is destroyed as soon as it lands; anything else is handed to the manager as a
        // grid obstacle, and a bomb also plays its landing sound.
        if (obs instanceof Candle) {
            obs.destroy();

        } else {
            mGameObstacleManager.setObstacleArrived(obs);
            if (obs instanceof Bomb) {
                SoundManager.getInstance().playSoundEffect(R.raw.sound_fall_on_floor_v1);
            }
        }
    }


    /**
     * Move the object in a curve
     *
     * @param tbe the throw event
     * @return true if the object has reached its destination
     */
    public boolean moveObstacleInCurve(UseWeaponInCurveEvent tbe) {
        final Obstacle obs = tbe.mObstacleToMove;
        boolean hasReached;
        // Delegates one movement step of the curve to MotionEngine, using the angle and end points
        // fixed by initUseWeaponInCurveEvent.
        hasReached = MotionEngine.getInstance().moveObstacleInCurve(obs, tbe.mAngle,
                tbe.mXOrigin, tbe.mYOrigin, tbe.mXFinal, tbe.mYFinal);
        return hasReached;
    }

    public void updateMovingObstacle() {
        final Iterator<Obstacle> itLine = mGameObstacleManager
                .getMovingObjectsInLineSet().iterator();

        while (itLine.hasNext()) {
            final Obstacle go = itLine.next();
            // Destroyed objects are dropped without moving, and a move that ends in destruction
            // also drops the object; removal goes through the iterator so the set is not modified
            // during the loop.
            if (go.isDestroyed() || moveObstacleInLine(go, go.getAngle())) {
                itLine.remove();
            }
        }
    }

    public void moveDecorInLine(Decor d, double angle) {
        // When the decor leaves the grid it reappears just outside the opposite edge: heading EAST
        // it restarts at x = -1, WEST at x = width, NORTH at y = height, and any other heading at
        // y = -1.
        final boolean isOut = MotionEngine.getInstance().moveObstacleInLine(d, angle);
        if (isOut) {
            if (d.to == SimpleDirection.EAST) {
                d.x = -1;

            } else if (d.to == SimpleDirection.WEST) {
                d.x = mXTableLength;

            } else if (d.to == SimpleDirection.NORTH) {
                d.y = mYTableLength;

            } else {
                d.y = -1;
            }
            updateShape(d);
        }
    }

    /**
     * Rebuilds the hitbox from grid cells, using the box's own width and height as the cell size:
     * a 64-wide box at x = -1 spans -64 to 0, with its centre x at -32.
     */
    private void updateShape(Decor d) {
        final float width = d.hitBox.getBox().width();
        final float height = d.hitBox.getBox().height();
        d.hitBox.getBox().left = d.x * width;
        d.hitBox.getBox().right = (d.x + 1) * width;
        d.hitBox.getBox().top = d.y * height;
        d.hitBox.getBox().bottom = (d.y + 1) * height;
        d.hitBox.setX(d.hitBox.getBox().left + (width / 2));
        d.hitBox.setY(d.hitBox.getBox().top + (height / 2));
    }

    /**
     * Move the object in straight line
     *
     * @param obs   the object to move
     * @param angle the angle
     * @return true if the object has reached its destination
     */
    public boolean moveObstacleInLine(Obstacle obs, double angle) {
        // The previous tile is kept so the obstacle can be moved between tile lists once the
        // engine changes x or y.
        final int prevX = obs.x;
        final int prevY = obs.y;
        final boolean isOut = MotionEngine.getInstance().moveObstacleInLine(obs, angle);
        if (isOut) {
            // Leaving the grid turns the heading around; an ordinary obstacle is destroyed and
            // reported as done, while a bulldozer changes direction and carries on.
            obs.angle += Math.PI;
            if (!(obs instanceof Bulldozer)) {
                obs.destroy();
                return true;
            } else {
                ((Bulldozer) obs).changeDirection();
            }

        }
        // Tile bookkeeping runs only when the move crossed into a new tile.
        if (prevX != obs.x || prevY != obs.y) {
            final ArrayList<Obstacle> obsList = mGameObstacleManager
                    .getObstaclesTab()[obs.y][obs.x];
            if (obsList.size() == 0) {
                mGameObstacleManager.getObstaclesTab()[obs.y][obs.x]
                        .add(obs);
            } else {
                // The mover and each other occupant hit each other, skipping any side that is
                // already destroyed; the mover joins the tile only if it survives.
                for (Obstacle encounter : obsList) {
                    if (encounter != obs) {
                        if (!encounter.isDestroyed()) {
                            encounter.hit(obs);
                        }
                        if (!obs.isDestroyed()) {
                            obs.hit(encounter);
                        }
                    }
                }
                if (!obs.isDestroyed()) {
                    obsList.add(obs);
                }
            }
            // Trains on the new tile are hit after the obstacles: the human train if it is there,
            // and the enemy trains only when it is not.
            if (mHumanTrain.isOnTile(obs.x, obs.y)) {
                obs.hit(mHumanTrain);
            } else {
                for (Train t : mEnnemyTrainSet) {
                    if (t.isOnTile(obs.x, obs.y)) {
                        obs.hit(t);
                    }
                }
            }
            // The old tile's entry is removed last, after the new tile has been handled.
            mGameObstacleManager.getObstaclesTab()[prevY][prevX].remove(obs);
        }
        // updateMovingObstacle uses this result, so a destroyed obstacle leaves the line set.
        return obs.isDestroyed();
    }

    /**
     * Move the Torpedo in a straight line
     *
     * @param toile the torpedo event
     * @return true if the torpedo has reach destination
     */
    public boolean moveTorpedoInLine(UseWeaponInLineEvent toile) {
        // The torpedo stops when it leaves the grid. On an occupied tile, it stops if any obstacle
        // there is not a ghost and blocks torpedoes. On an empty tile, it stops at any train whose
        // first unit is not the event's launcher.
        boolean hasReached = false;

        final boolean isOut = MotionEngine.getInstance().moveObstacleInLine(toile.obs, toile.angle);
        if (isOut) {
            hasReached = true;
        } else {
            final ArrayList<Obstacle> obsList = mGameObstacleManager
                    .getObstaclesTab()[toile.obs.y][toile.obs.x];
            // Trains are checked only when the tile holds no obstacles.
            if (obsList.size() > 0) {
                for (Obstacle obs : obsList) {
                    if (!obs.isGhost() && obs.isBlockingTorpedo()) {
                        hasReached = true;
                    }

                }
            } else {
                if (mHumanTrain.isOnTile(toile.obs.x, toile.obs.y) && mHumanTrain
                        .getTrainUnit(0) != toile.launcher) {
                    hasReached = true;
                } else {
                    for (Train t : mEnnemyTrainSet) {
                        if (t.isOnTile(toile.obs.x, toile.obs.y) && t.getTrainUnit(0) != toile.launcher) {
                            hasReached = true;
                            break;
                        }
                    }
                }
            }
        }
        return hasReached;
    }

    /**
     * Handle a destroyed train: ends the game for the human train, removes an enemy train otherwise.
     *
     * @param train the destroyed train
     */
    @Override
    public void setTrainDestroyed(Train train) {
        // Losing the human train ends the game at once as a loss; an enemy train is only removed
        // from the set, so later updates no longer move or collide it.
        if (train.isHuman()) {
            mTrainRunnable.endGame();
            mGameRunnable.sendGameEvent(new EndGameEvent());
            mIsFinish = true;
            mHasPlayerWin = false;
        } else {
            mEnnemyTrainSet.remove(train);
        }
    }


    /**
     * Create Train
     *
     * @param x       position in number of Tile
     * @param y       position in number of Tile
     * @param life    the number of life of the train
     * @param speed   the speed of the train
     * @param to      the direction
     * @param isHuman whether the train is driven by the player
     * @param isGhost whether the train is a ghost train
     * @return the train
     */
    public Train createTrain(int x, int y, int life, float speed, SimpleDirection to, boolean isHuman, boolean isGhost) {

        // A ghost skin takes priority over the human skin.
        TrainSkins.TrainSkinEnum skin;
        if (isGhost) {
            skin = TrainSkins.TrainSkinEnum.GHOST;
        } else if (isHuman) {
            skin = TrainSkins.TrainSkinEnum.HUMAN;
        } else {
            skin = TrainSkins.TrainSkinEnum.CRAZY;
        }

        // The locomotive sits at (x, y), and the other life - 1 units trail behind it, opposite
        // the heading: with life 3 heading EAST from (5, 2), they go to (4, 2) and (3, 2), which
        // can lie outside the grid.
        final Train t = new Train(life, x, y, speed, isHuman, skin, this, mGameObstacleManager);
        if (to == SimpleDirection.EAST) {
            for (int i = 1; i < life; i++) {
                t.addUnit(x - i, y);
            }
        } else if (to == SimpleDirection.WEST) {
            for (int i = 1; i < life; i++) {
                t.addUnit(x + i, y);
            }
        } else if (to == SimpleDirection.NORTH) {
            for (int i = 1; i < life; i++) {
                t.addUnit(x, y + i);
            }
        } else {
            for (int i = 1; i < life; i++) {
                t.addUnit(x, y - i);
            }
        }

        // test direction
        final Railroad r = mMap.getRailsTab()[y][x];
        // Requires a rail at (x, y). A switch accepts the heading if it equals the switch's
        // current direction, that direction's opposite, or its fixed end.
        boolean go = false;
        if (r instanceof SwitchableRailroad) {
            final SwitchableRailroad rr = (SwitchableRailroad) r;
            if (to == rr.currentDirection || to == SimpleDirection.getOpposite(rr.currentDirection) || to == rr.td.fix) {
                go = true;
            }
        }
        // If the starting rail has no end facing the heading, every unit keeps the straight
        // from/to pair, but the locomotive is turned onto the rail's real exit. On a plain rail
        // that exit is the end other than from. On a switch it is the current direction when
        // entering through the fixed end, and otherwise the end opposite the fixed one.
        if (r.d1 != to && r.d2 != to && !go) {
            final SimpleDirection from = SimpleDirection.getOpposite(to);
            final SimpleDirection realTo;
            if (r instanceof SwitchableRailroad) {
                final SwitchableRailroad rr = (SwitchableRailroad) r;
                if (from == rr.td.fix) {
                    realTo = rr.currentDirection;
                } else {
                    realTo = SimpleDirection.getOpposite(rr.td.fix);
                }
            } else {
                if (r.d1 == from) {
                    realTo = r.d2;
                } else {
                    realTo = r.d1;
                }
            }
            t.setFromDirectionForAllUnits(from);
            t.setToDirectionForAllUnits(to);
            t.getTrainUnit(0).setFromDirection(from);
            t.getTrainUnit(0).setToDirection(realTo);
        } else {
            // Otherwise every unit runs straight, entering from the side opposite the heading.
            t.setFromDirectionForAllUnits(SimpleDirection.getOpposite(to));
            t.setToDirectionForAllUnits(to);
        }
        return t;
    }

    @Override
    public void createHumanTrain(int x, int y, float speed, int life, SimpleDirection to) {
        // The train runnable is created here together with the human train, so startTrain,
        // pauseRunnables, unPauseRunnables and clear depend on this call having run.
        mHumanTrain = createTrain(x, y, life, speed, to, true, false);
        mTrainRunnable = new TrainRunnable(mGameRunnable);
    }

    @Override
    public void createCrazyTrain(int x, int y, float speed, int life, SimpleDirection to) {
        // Crazy and ghost trains share the enemy set; they differ only in the ghost flag passed to
        // createTrain, which also picks their skin.
        final Train ct = createTrain(x, y, life, speed, to, false, false);
        mEnnemyTrainSet.add(ct);
    }

    @Override
    public void createGhostTrain(int x, int y, float speed, int life, SimpleDirection to) {
        final Train ct = createTrain(x, y, life, speed, to, false, true);
        mEnnemyTrainSet.add(ct);
    }

    @Override
    public Train getHumanTrain() {
        return mHumanTrain;
    }

    @Override
    public ArrayList<Railroad> getRailsList() {
        return mMap.getRailroadList();
    }

    public HashSet<Railroad> getSwitchSet() {
        return mMap.getSwitchs();
    }

    public Railroad getArrival() {
        return mMap.getArrival();
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    public boolean hasPlayerWin() {
        return mHasPlayerWin;
    }

    public TrainRunnable getTrainRunnable() {
        return mTrainRunnable;
    }

    @Override
    public void setXGrid(int xGrid) {
        mXTableLength = xGrid;
    }

    @Override
    public void setYGrid(int yGrid) {
        mYTableLength = yGrid;
    }

    @Override
    public int getXTableLength() {
        return mXTableLength;
    }

    @Override
    public int getYTableLength() {
        return mYTableLength;
    }

    public HashMap<Integer, GameObject> getFutureObstacleMap() {
        return mFutureObstacleMap;
    }

    @Override
    public Level getLevelMap() {
        return mMap;
    }

    @Override
    public GameView getGameView() {
        return mGameView;
    }

    @Override
    public HashSet<Train> getEnnemyTrains() {
        return mEnnemyTrainSet;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setWeapon(Weapon w) {
        mWeapon = w;
    }

    public Weapon getWeapon() {
        return mWeapon;
    }

    @Override
    public GameObstacleManager getGameObstacleManager() {
        return mGameObstacleManager;
    }

    /**
     * Sends a TrainUnitDestructionEvent to decrease train life
     *
     * @param t the train which took damage
     */
    @Override
    public void sendTrainUnitDestructionEvent(Train t) {
        mGameRunnable.sendGameEvent(new TrainUnitDestructionEvent(t));
    }

    /**
     * Sends a RemoveShieldEvent to remove shield from a train
     *
     * @param t the train who lost it's shield
     */
    @Override
    public void sendRemoveShieldEvent(Train t) {
        mGameRunnable.sendGameEvent(new RemoveShieldEvent(t));
    }

    /**
     * Destroy a train unit - decrease a train life
     *
     * @param t the train to destroy a unit from
     */
    public void destroyTrainUnit(Train t) {
        // After a unit is removed, the shield animation is refreshed; a human train that still
        // stands switches to the hit smoke until updateTrains picks its smoke again.
        t.removeUnit();
        mGameView.setTrainShieldAnimation(t);
        if (t.isHuman() && !t.isDestroyed()) {
            mGameView.loadAndSetSmokeAnimation(t, "smokeHit");
        }
    }

    /**
     * Remove the shield effect of a train
     *
     * @param t the train to remove shield from
     */
    public void removeShield(Train t) {
        t.removeShield();
        mGameView.removeTrainShieldAnimation(t);
    }

    @Override
    public void throwFireBallInTrainDirection(int x, int y) {
        // No fireball event is sent when there is no direction, which happens once the game is
        // finished.
        final SimpleDirection shootToTrainDirection = this.getBestDirectionToShootTrain(x, y);
        if (shootToTrainDirection != null) {
            final double angle = MotionEngine.getAngle(shootToTrainDirection);
            mGameRunnable.sendGameEvent(new CreateFireBallEvent(x, y, angle, 4f));
        }
    }


    private SimpleDirection getBestDirectionToShootTrain(int x, int y) {
        final SimpleDirection direction;
        if (mIsFinish) {
            direction = null;
        } else {
            // Picks the dominant axis from the shooter to the locomotive. Shooter (8, 3) and
            // locomotive (2, 5) give differences 6 and -2, so the x axis wins and the shot goes
            // WEST. Equal distances use the y axis, where a positive difference shoots NORTH and
            // zero or negative shoots SOUTH.
            final int xSign = x - mHumanTrain.getTrainUnit(0).x;
            final int ySign = y - mHumanTrain.getTrainUnit(0).y;
            final int tmpX = Math.abs(xSign);
            final int tmpY = Math.abs(ySign);
            if (tmpX > tmpY) {
                if (xSign > 0) {
                    direction = SimpleDirection.WEST;
                } else {
                    direction = SimpleDirection.EAST;
                }
            } else {
                if (ySign > 0) {
                    direction = SimpleDirection.NORTH;
                } else {
                    direction = SimpleDirection.SOUTH;
                }
            }
        }
        return direction;
    }

    @Override
    public HashSet<GameObject> getDecorObjectSet() {
        return mDecorObjectSet;
    }

    public WeaponDelayManager getWeaponDelayManager() {
        return mWeaponDelayManager;
    }

    public void updateMovingDecor() {
        // Every moving decor advances on each call; decor that leaves the grid wraps around in
        // moveDecorInLine instead of being removed.
        final Iterator<Decor> itLine = mMap.getMovingDecor().iterator();

        while (itLine.hasNext()) {
            final Decor t = itLine.next();
            moveDecorInLine(t, t.getAngle());
        }
    }

    public void startBombs() {
        mGameObstacleManager.startBombs();

    }

    public void clearTrains() {
        // Each enemy is cleared and then removed through the iterator, leaving the set empty.
        final Iterator<Train> it = mEnnemyTrainSet.iterator();
        while (it.hasNext()) {
            final Train t = it.next();
            t.clearTrain();
            it.remove();
        }
    }

    @Override
    public void clear() {
        // Stops the train thread and empties the per-level collections of decor, future obstacles
        // and enemy trains; the obstacle manager's own collections are not touched here.
        mTrainRunnable.endGame();
        mDecorObjectSet.clear();
        mFutureObstacleMap.clear();
        clearTrains();
    }


    /**
     * Has no effect in this class.
     */
    @Override
    public void chooseIntroLevel(int mCanvasWidth, int mCanvasHeight) {
    }

    /**
     * Sets the level number directly, whereas setNextLevel() adds one; either way it takes effect
     * at the next initGame.
     */
    public void setNextLevel(int level) {
        mLevel = level;
    }

}
