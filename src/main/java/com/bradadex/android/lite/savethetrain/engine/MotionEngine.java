/*
 * Moves game objects across a tile grid measured in pixels: obstacles along straight lines or
 * parabolic arcs, and train units along straight rails and quadratic Bezier curves. The single
 * shared instance must get the grid size, tile size and the view and game-loop adapters through
 * init before any move, since every displacement is scaled by the tile size and every tile lookup
 * checks the grid bounds. moveTrain walks a train's units in index order and hands each to
 * moveUnit. moveUnit advances the hit box, picks the sprite animation for the unit's heading and
 * updates the unit's tile. On entering a new tile it reads that tile's rail to choose the exit
 * direction. A global speed coefficient multiplies every step and is shared by all callers of the
 * instance.
 */
package com.bradadex.android.lite.savethetrain.engine;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.engine.animation.GameAnimator;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.event.TrainUnitPositionChangedEvent;

import java.util.HashMap;

public class MotionEngine {

    private static final String TAG = MotionEngine.class.getSimpleName();

    /**
     * Numerator of the sprite animation duration in moveUnit: duration = TRAIN_ANIM_COEF /
     * per-call progress, so faster trains get shorter animation cycles.
     */
    private static final int TRAIN_ANIM_COEF = 500;

    public static final float XLARGE_COEF = 1.4f ;

    /**
     * Created lazily by getInstance; every caller shares its grid settings and speed coefficient.
     */
    private static MotionEngine instance;

    /**
     * Supplies the per-skin animation maps and the shared "destruction" animation used by
     * moveUnit.
     */
    private GameViewAdapter mGameView;

    /**
     * Receives the TrainUnitPositionChangedEvent sent when a unit's position label changes.
     */
    private GameRunnableAdapter mGameRunnable;

    /**
     * Edge length of one square tile in pixels; pixel coordinates are divided by it to get tile
     * indices, so init must set it to a non-zero value before any move.
     */
    private int mTileSize;

    /**
     * Grid width and height in tiles; a tile index is inside the grid when 0 <= index < max.
     */
    private float mMaxXGrid;

    private float mMaxYGrid;

    /**
     * Global multiplier on every step; only setSpeedCoef changes it, and only to a value within
     * 0..3.
     */
    private float mGameSpeedCoef = 0.25f;

    public static float G = 0.5f;

    private MotionEngine() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static MotionEngine getInstance() {
        if (instance == null) {
            instance = new MotionEngine();
        }
        return instance;
    }

    /**
     * Must run before any move method: every move reads these values, and with a tile size of 0
     * the pixel-to-tile divisions are meaningless.
     */
    public void init(int maxXGrid, int maxYGrid, int tileSize, GameViewAdapter game, GameRunnableAdapter gameRunnable) {
        mMaxXGrid = maxXGrid;
        mMaxYGrid = maxYGrid;
        mTileSize = tileSize;
        mGameView = game;
        mGameRunnable = gameRunnable;
    }

    /**
     * Advances the object's hit box one step along angle (radians, y axis down as in getAngle),
     * then recomputes its tile. Returns true when the step carries it from inside the grid to
     * outside. In that case the tile fields keep their last in-grid values. Example: speed 10,
     * tile 64, coefficient 0.25 and angle 0 give 10 × 0.033 × 64 × 0.25 ≈ 5.28 px along x.
     */
    public boolean moveObstacleInLine(GameObject gameObject, double angle) {
        float xTemp = 0;
        float yTemp = 0;
        float currentX = gameObject.hitBox.getX();
        float currentY = gameObject.hitBox.getY();
        double speed = gameObject.speed;
        /* On le deplace normalement */
        speed *= 0.033;
        xTemp += Math.cos(angle) * speed * mTileSize * mGameSpeedCoef;
        yTemp += Math.sin((angle)) * speed * mTileSize * mGameSpeedCoef;

        /* Clean round number */
        if (xTemp < 0.1 && xTemp > -0.1) {
            xTemp = 0;
        }
        if (yTemp < 0.1 && yTemp > -0.1) {
            yTemp = 0;
        }
        /* update position */
        currentX += xTemp;
        currentY += yTemp;
        gameObject.hitBox.setX(currentX);
        gameObject.hitBox.setY(currentY);
        updateShapeBox(gameObject.hitBox.getBox(), xTemp, yTemp);
        /* update location if necessary */
        int newX = (int)(currentX / mTileSize);
        int newY = (int)(currentY / mTileSize);
        // Exactly on the left edge of its tile while heading west (x = 128, tile 64, x field 2),
        // truncation still gives tile 2, so the object is counted as already in tile 1. The top
        // edge is treated the same way when heading north.
        if (speed > 0 && currentX / mTileSize == gameObject.x && angle == getAngle(SimpleDirection.WEST)) {
            newX --;
        }
        if (speed > 0 && currentY / mTileSize == gameObject.y && angle == getAngle(SimpleDirection.NORTH)) {
            newY --;
        }
        /* Plus de carte
         * => ne pas le deleter directement, car il peut rentrer par les cot√©s !
         * Utilisation d'un flag, qu'on notifie comme le tp */
        boolean mustBeDeleted = false;
        // The tile fields are left unchanged when the crossing out is detected, so later steps
        // that stay outside keep returning true.
        if (newX != gameObject.x || newY != gameObject.y) {
            if ((newX >= mMaxXGrid && gameObject.x < mMaxXGrid) ||
                    (newX < 0 && gameObject.x >= 0) ||
                    (newY >= mMaxYGrid && gameObject.y < mMaxYGrid) ||
                    (newY < 0 && gameObject.y >= 0)) {
                mustBeDeleted = true;
            } else {
                /* Update location */
                gameObject.x = newX;
                gameObject.y = newY;
            }
        }
        return mustBeDeleted;
    }

    /**
     * Moves an obstacle one step along an arc from (xOrigin, yOrigin) to (xFinal, yFinal) and
     * moves its shadow in a straight line along alpha. The shadow radius is scaled with the
     * obstacle's distance from the arc's mid x. Returns true once the pixel position falls in the
     * tile stored in the obstacle's x and y fields, after snapping the hit box onto that tile.
     */
    public boolean moveObstacleInCurve(Obstacle gameObject, double alpha, float xOrigin, float yOrigin, float xFinal, float yFinal) {
        float tempXFinal = xFinal - xOrigin;
        float tempYFinal = yFinal - yOrigin;
        float shadowYTemp = 0;
        float shadowXTemp = 0;
        float currentX = gameObject.hitBox.getX();
        float currentY = gameObject.hitBox.getY();
        float speed = gameObject.speed;
        speed *= 0.033f;
        float cosAlpha = (float) Math.cos(alpha);
        float xTemp;
        float yTemp;
        // With cos(alpha) within ±0.1 the x step would be near zero, so x is set straight to
        // xFinal and only y advances by the full step, upward when yFinal < yOrigin.
        if (cosAlpha < 0.1 && cosAlpha > -0.1) {
            float shift = speed * mTileSize * mGameSpeedCoef;
            if (yFinal < yOrigin) {
                shift *= -1;
            }
            xTemp = xFinal;
            float localY = shift + currentY - yOrigin;
            yTemp = localY + yOrigin;
        } else {
            // Otherwise x advances by the x part of the step and y follows y = a·lx² + b·lx +
            // yOrigin, where lx is x relative to xOrigin. b is chosen so that lx = tempXFinal
            // yields yFinal: a·X² + (Y/X − a·X)·X = Y. Example: origin (0,0), final (100,50) and
            // shift 5 give a = 0.005 and b = 0; lx = 50 gives y = 12.5 and lx = 100 gives 50. The
            // curvature a grows with the step size.
            float shift = speed * cosAlpha * mTileSize * mGameSpeedCoef;
            float localX = shift + currentX - xOrigin;
            xTemp = localX + xOrigin;
            float a = Math.abs(shift/1000);
            float b = (tempYFinal / tempXFinal) - (a * tempXFinal);
            yTemp = a * localX * localX + b * localX + yOrigin;
        }
        /* Calcul de l'ombre */
        shadowXTemp += speed * Math.cos(alpha) * mTileSize * mGameSpeedCoef;
        shadowYTemp += speed * Math.sin(alpha) * mTileSize * mGameSpeedCoef;
        gameObject.shadow.x += shadowXTemp;
        gameObject.shadow.y += shadowYTemp;
        /* Calcul du radius pour la taille */
        float centerX = (xOrigin + xFinal) / 2;
        float radius = Math.abs(xTemp - centerX) / Math.abs(xFinal - centerX);
        radius *= (mTileSize - 4) / 2;
        if (Float.isNaN(radius) || radius > (mTileSize - 4) / 2) {
            radius = (mTileSize - 4) / 2;
        }
        gameObject.shadow.r = radius;

        gameObject.hitBox.setX(xTemp);
        gameObject.hitBox.setY(yTemp);
        updateShapeBox(gameObject.hitBox.getBox(), xTemp - currentX, yTemp - currentY);
        /* update location if necessary */
        int newX = (int)(xTemp / mTileSize);
        int newY = (int)(yTemp / mTileSize);
        /* Arrive sur sa case : on le recentre dessus */
        if (newX == gameObject.x && newY == gameObject.y) {
            gameObject.hitBox.setX(gameObject.x * mTileSize + mTileSize/2);
            gameObject.hitBox.setY(gameObject.y * mTileSize + mTileSize/2);
            gameObject.hitBox.getBox().bottom = (gameObject.y + 1) * mTileSize;
            gameObject.hitBox.getBox().left = (gameObject.x * mTileSize);
            gameObject.hitBox.getBox().top = (gameObject.y * mTileSize);
            gameObject.hitBox.getBox().right = (gameObject.x + 1) * mTileSize;
            return true;
        }
        return false;
    }

    /**
     * Advances one train unit by one step. A unit whose from and to directions are opposite moves
     * straight; any other pair follows the current rail's quadratic Bezier path for that turn. The
     * animation and position label are applied first, then the pixel move, then the tile update.
     * On entering a new in-grid tile, the from and to directions are rewritten from that tile's
     * rail.
     */
    private void moveUnit(TrainUnit unit, Railroad currentRail, float unitMoveSpeed, float trainUnitCoef, Railroad[][] railTab) {
        /* Criterion for the quietMove */
        boolean quietMoveX = true;
        boolean quietMoveY = true;

        String initPosition = unit.getPosition();
        /* step : vitesse convertie pour un pas d'animation */
        float step = unitMoveSpeed * 0.033f;
        float xTemp = 0;
        float yTemp = 0;
        SimpleDirection nextRailDirection = unit.getToDirection();
        MyAnimation anim = null;
        boolean currentRailIsALine;
        if ((unit.getToDirection() == SimpleDirection.EAST && unit.getFromDirection() == SimpleDirection.WEST) ||
                (unit.getToDirection() == SimpleDirection.WEST && unit.getFromDirection() == SimpleDirection.EAST) ||
                (unit.getToDirection() == SimpleDirection.NORTH && unit.getFromDirection() == SimpleDirection.SOUTH) ||
                (unit.getToDirection() == SimpleDirection.SOUTH && unit.getFromDirection() == SimpleDirection.NORTH)) {
            currentRailIsALine = true;
        } else {
            currentRailIsALine = false;
        }
        boolean goingHorizontal = false, goingVertical = false;
        if ((unit.getToDirection() == SimpleDirection.EAST && unit.getFromDirection() == SimpleDirection.WEST) ||
                (unit.getToDirection() == SimpleDirection.WEST && unit.getFromDirection() == SimpleDirection.EAST)) {
            goingHorizontal = true;
        }
        if ((unit.getToDirection() == SimpleDirection.NORTH && unit.getFromDirection() == SimpleDirection.SOUTH) ||
                (unit.getToDirection() == SimpleDirection.SOUTH && unit.getFromDirection() == SimpleDirection.NORTH)) {
            goingVertical = true;
        }
        // Straight rails move by step × tile × unit coef × global coef along the heading. Curve
        // progress is reset so that the next curve starts at its beginning.
        if (currentRailIsALine) {
            unit.mCurvePosition = 0f;
            double goodAngle = getAngle(nextRailDirection);
            xTemp += step * Math.cos(goodAngle) * mTileSize * trainUnitCoef * mGameSpeedCoef;
            yTemp += step * Math.sin(goodAngle) * mTileSize * trainUnitCoef * mGameSpeedCoef;
            HashMap<String, MyAnimation> animationMap = mGameView.getSkinAnimationMap(unit.getSkin());
            // Index 0 is the locomotive and uses the loco sprites; every other unit uses wagon
            // sprites. The label reads from-to, so a unit entering from the east gets "EW".
            if (unit.getIndex() == 0) {
                if (goingHorizontal) {
                    if (unit.getFromDirection() == SimpleDirection.EAST) {
                        anim = animationMap.get("locoMoveEW");
                        unit.setCurrentDestructionAnimationReference("locoDestructionEW");
                        unit.setPosition("EW");
                    } else {
                        anim = animationMap.get("locoMoveWE");
                        unit.setCurrentDestructionAnimationReference("locoDestructionWE");
                        unit.setPosition("WE");
                    }
                } else if (goingVertical) {
                    if (unit.getFromDirection() == SimpleDirection.NORTH) {
                        anim = animationMap.get("locoMoveNS");
                        unit.setCurrentDestructionAnimationReference("locoDestructionNS");
                        unit.setPosition("NS");
                    } else {
                        anim = animationMap.get("locoMoveSN");
                        unit.setCurrentDestructionAnimationReference("locoDestructionSN");
                        unit.setPosition("SN");
                    }
                }
            } else {
                if (goingHorizontal) {
                    if (unit.getFromDirection() == SimpleDirection.EAST) {
                        anim = animationMap.get("wagonMoveEW");
                        unit.setCurrentDestructionAnimationReference("wagonDestructionEW");
                        unit.setPosition("EW");
                    } else {
                        anim = animationMap.get("wagonMoveWE");
                        unit.setCurrentDestructionAnimationReference("wagonDestructionWE");
                        unit.setPosition("WE");
                    }
                } else if (goingVertical) {
                    if (unit.getFromDirection() == SimpleDirection.NORTH) {
                        anim = animationMap.get("wagonMoveNS");
                        unit.setCurrentDestructionAnimationReference("wagonDestructionNS");
                        unit.setPosition("NS");
                    } else {
                        anim = animationMap.get("wagonMoveSN");
                        unit.setCurrentDestructionAnimationReference("wagonDestructionSN");
                        unit.setPosition("SN");
                    }
                }
            }
        } else {
            /* Gestion de la courbe */
            float deltaSpeed = step * mGameSpeedCoef * trainUnitCoef;
            unit.mCurvePosition += deltaSpeed;
            float curvePosition = unit.mCurvePosition;
            float remainingDeltaSpeed = 0;
            // Past the end, the point is clamped to the curve's end and progress restarts at 0;
            // the overshoot serves below only as a flag.
            if (curvePosition >= 1f) {
                remainingDeltaSpeed = (curvePosition - 1f);
                curvePosition = 1f;
                unit.mCurvePosition = 0f;
            }
            QuadBezierPoint quadCurve = null;

            /* NE */
            if (unit.getFromDirection() == SimpleDirection.NORTH && unit.getToDirection() == SimpleDirection.EAST) {
                quadCurve = currentRail.pathNE;
                anim = setDisplayNE(curvePosition, unit);
            }
            else if (unit.getFromDirection() == SimpleDirection.EAST && unit.getToDirection() == SimpleDirection.NORTH) {
                quadCurve = currentRail.pathEN;
                anim = setDisplayEN(curvePosition, unit);
            }
            /* NW */
            else if (unit.getFromDirection() == SimpleDirection.NORTH && unit.getToDirection() == SimpleDirection.WEST) {
                quadCurve = currentRail.pathNW;
                anim = setDisplayNW(curvePosition, unit);
            }
            else if (unit.getFromDirection() == SimpleDirection.WEST && unit.getToDirection() == SimpleDirection.NORTH) {
                quadCurve = currentRail.pathWN;
                anim = setDisplayWN(curvePosition, unit);
            }
            /* SW */
            else if (unit.getFromDirection() == SimpleDirection.SOUTH && unit.getToDirection() == SimpleDirection.WEST) {
                quadCurve = currentRail.pathSW;
                anim = setDisplaySW(curvePosition, unit);
            }
            else if (unit.getFromDirection() == SimpleDirection.WEST && unit.getToDirection() == SimpleDirection.SOUTH) {
                quadCurve = currentRail.pathWS;
                anim = setDisplayWS(curvePosition, unit);
            }            /* SE */
            else if (unit.getFromDirection() == SimpleDirection.SOUTH && unit.getToDirection() == SimpleDirection.EAST) {
                quadCurve = currentRail.pathSE;
                anim = setDisplaySE(curvePosition, unit);
            }
            else if (unit.getFromDirection() == SimpleDirection.EAST && unit.getToDirection() == SimpleDirection.SOUTH) {
                quadCurve = currentRail.pathES;
                anim = setDisplayES(curvePosition, unit);
            }
            // The step becomes the difference between the curve point and the current hit box, so
            // the hit box lands exactly on the path.
            PointF nextPoint = calculateBezierQuadraPoint(curvePosition, quadCurve.s, quadCurve.c, quadCurve.e);
            xTemp = nextPoint.x - unit.hitBox.getX();
            yTemp = nextPoint.y - unit.hitBox.getY();
            // On the call that finishes a curve, one extra pixel in the exit direction carries the
            // unit past the curve's end point.
            if (remainingDeltaSpeed > 0) {
                if (unit.getToDirection() == SimpleDirection.WEST) {
                    xTemp -= 1;
                } else if (unit.getToDirection() == SimpleDirection.EAST) {
                    xTemp += 1;
                } else if (unit.getToDirection() == SimpleDirection.NORTH) {
                    yTemp -= 1;
                } else {
                    yTemp += 1;
                }
            }
        }
        // A new animation is started only when the sprite changes; otherwise the running one
        // continues. Example duration: per-call progress 0.0825 gives 500 / 0.0825 ≈ 6060 ms.
        MyAnimation precAnim = unit.lifeAnimation;
        unit.lifeAnimation = anim;
        if (anim != null && anim != precAnim) {
            if (precAnim != null) {
                precAnim.stop();
            }
            unit.lifeAnimation.mDuration = (long)(TRAIN_ANIM_COEF / (step * trainUnitCoef * mGameSpeedCoef));
            GameAnimator.getInstance().postToRegisterAnimation(unit.lifeAnimation);
            unit.lifeAnimation.start();
            unit.destroyAnimation = mGameView.getAnimationMap().get("destruction");
            // The position-changed event is sent only together with a sprite change, and only when
            // the label differs from the one held on entry.
            if (!unit.getPosition().equals(initPosition)) {
                if (unit.getTrain().isGhost()) {
                    Log.d(TAG, "Test position changed ");
                }
                TrainUnitPositionChangedEvent tupce = new TrainUnitPositionChangedEvent(unit);
                mGameRunnable.sendGameEvent(tupce);
            }
        }
        // A component under 0.001 px is dropped. When both components are dropped, the unit does
        // not move and keeps its tile and directions.
        if (xTemp < 0.001 && xTemp > -0.001) {
            /* On arrete le deplacement */
            xTemp = 0;
            quietMoveX = false;
        }
        if (yTemp < 0.001 && yTemp > -0.001) {
            yTemp = 0;
            /* On arrete le deplacement */
            quietMoveY = false;
        }
        if (!quietMoveX && !quietMoveY) {
            return;
        }
        float currentX = unit.hitBox.getX() + xTemp;
        float currentY = unit.hitBox.getY() + yTemp;
        unit.hitBox.setX(currentX);
        unit.hitBox.setY(currentY);
        updateShapeBox(unit.hitBox.getBox(), xTemp, yTemp);
        /* update location if necessary */
        int newX = (int)(currentX / mTileSize);
        int newY = (int)(currentY / mTileSize);
        // Truncation maps −0.5 to tile 0, so a negative coordinate is pushed down one tile. The
        // exact-edge rule for west and north matches moveObstacleInLine.
        if (currentX < 0 || (step > 0 && currentX / mTileSize == unit.x && unit.getToDirection() == SimpleDirection.WEST)) {
            newX --;
        }
        if (currentY < 0 || (step > 0 && currentY / mTileSize == unit.y && unit.getToDirection() == SimpleDirection.NORTH)) {
            newY --;
        }
        // Directions change only on entering a new tile, so nothing more is done while the unit
        // stays in its tile.
        if (newX == unit.x && newY == unit.y) {
            return;
        }
        // Leaving the grid reverses the unit by swapping from and to while its tile stays
        // unchanged, so it turns back at the border.
        if ((newX >= mMaxXGrid && unit.x < mMaxXGrid) ||
                (newX < 0 && unit.x >= 0) ||
                (newY >= mMaxYGrid && unit.y < mMaxYGrid) ||
                (newY < 0 && unit.y >= 0)) {
            /* Invert direction if needed */
            SimpleDirection tempDirection = unit.getToDirection();
            unit.setToDirection(unit.getFromDirection());
            unit.setFromDirection(tempDirection);
            return;
        }
        /* update location */
        unit.x = newX;
        unit.y = newY;
        /* update nextDirection si switch */
        if (newX < 0 || newX >= mMaxXGrid || newY < 0 || newY >= mMaxYGrid) {
            return;
        }
        // railTab is indexed row first: [y][x].
        Railroad nextRail = railTab[newY][newX];
        // Switch: a heading opposite to the fixed branch means the unit enters from that side, so
        // it leaves by the switch's current setting. Entering from the current branch, or from the
        // other branch, it leaves by the fixed one. Example: fix WEST, current NORTH, unit heading
        // EAST enters from the west and leaves NORTH.
        if (nextRail instanceof SwitchableRailroad) {
            SwitchableRailroad temp = (SwitchableRailroad) nextRail;
            SimpleDirection mTempFromDirection ;
            if (unit.getToDirection() == SimpleDirection.getOpposite(temp.td.fix)) {
                nextRailDirection = temp.currentDirection;
                mTempFromDirection = temp.td.fix;
            } else if (unit.getToDirection() == SimpleDirection.getOpposite(temp.currentDirection)) {
                nextRailDirection = temp.td.fix;
                mTempFromDirection = temp.currentDirection;
            } else {
                mTempFromDirection = temp.otherDirection;
                nextRailDirection = temp.td.fix;
            }
            unit.setFromDirection(mTempFromDirection);
            unit.setToDirection(nextRailDirection);
        } else {
            // Plain rail: on a line the unit keeps the end that matches its heading. On a curve, a
            // horizontal heading leaves by the vertical end and a vertical heading by the
            // horizontal one. Example: heading EAST into d1 WEST, d2 NORTH gives from WEST, to
            // NORTH.
            boolean isALine = nextRail.isHorizontalLine || nextRail.isVerticalLine;
            SimpleDirection mTempFromDirection ;
            SimpleDirection mTempToDirection ;
            if (isALine) {
                if (unit.getToDirection() == nextRail.d1) {
                    mTempToDirection = nextRail.d1;
                    mTempFromDirection = nextRail.d2;
                } else {
                    mTempToDirection = nextRail.d2;
                    mTempFromDirection = nextRail.d1;
                }
            } else {
                if (unit.getToDirection() == SimpleDirection.EAST || unit.getToDirection() == SimpleDirection.WEST) {
                    if (nextRail.d1 != SimpleDirection.EAST && nextRail.d1 != SimpleDirection.WEST) {
                        mTempToDirection = nextRail.d1;
                        mTempFromDirection = nextRail.d2;
                    } else {
                        mTempToDirection = nextRail.d2;
                        mTempFromDirection = nextRail.d1;
                    }
                } else {
                    if (nextRail.d1 != SimpleDirection.NORTH && nextRail.d1 != SimpleDirection.SOUTH) {
                        mTempToDirection = nextRail.d1;
                        mTempFromDirection = nextRail.d2;
                    } else {
                        mTempToDirection = nextRail.d2;
                        mTempFromDirection = nextRail.d1;
                    }
                }
            }
            unit.setToDirection(mTempToDirection);
            unit.setFromDirection(mTempFromDirection);
        }
    }

    /**
     * Picks the sprite for a curve entered from the east and left to the south, by progress. Under
     * 0.2 it uses the straight east-west sprite, 0.2–0.4 the "22" sprite, 0.4–0.6 the "45" one
     * (last branch), 0.6–0.8 the "67" one, and from 0.8 the straight north-south sprite. It also
     * sets the unit's position label and destruction reference.
     */
    private MyAnimation setDisplayES(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveEW", "locoDestructionEW", "wagonMoveEW", "wagonDestructionEW");
            unit.setPosition("EW");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveNS", "locoDestructionNS", "wagonMoveNS", "wagonDestructionNS");
            unit.setPosition("NS");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22ES", "locoDestruction22ES", "wagonMove22ES", "wagonDestruction22ES");
            unit.setPosition("22ES");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67ES", "locoDestruction67ES", "wagonMove67ES", "wagonDestruction67ES");
            unit.setPosition("67ES");
        } else {
            anim = setAnim(unit, "locoMove45ES", "locoDestruction45ES", "wagonMove45ES", "wagonDestruction45ES");
            unit.setPosition("45ES");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from south to east: south-north sprite at the start, west-east
     * from 0.8.
     */
    private MyAnimation setDisplaySE(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveSN", "locoDestructionSN", "wagonMoveSN", "wagonDestructionSN");
            unit.setPosition("SN");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveWE", "locoDestructionWE", "wagonMoveWE", "wagonDestructionWE");
            unit.setPosition("WE");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22SE", "locoDestruction22SE", "wagonMove22SE", "wagonDestruction22SE");
            unit.setPosition("22SE");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67SE", "locoDestruction67SE", "wagonMove67SE", "wagonDestruction67SE");
            unit.setPosition("67SE");
        } else {
            anim = setAnim(unit, "locoMove45SE", "locoDestruction45SE", "wagonMove45SE", "wagonDestruction45SE");
            unit.setPosition("45SE");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from west to south: west-east sprite at the start, north-south
     * from 0.8.
     */
    private MyAnimation setDisplayWS(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveWE", "locoDestructionWE", "wagonMoveWE", "wagonDestructionWE");
            unit.setPosition("WE");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveNS", "locoDestructionNS", "wagonMoveNS", "wagonDestructionNS");
            unit.setPosition("NS");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22WS", "locoDestruction22WS", "wagonMove22WS", "wagonDestruction22WS");
            unit.setPosition("22WS");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67WS", "locoDestruction67WS", "wagonMove67WS", "wagonDestruction67WS");
            unit.setPosition("67WS");
        } else {
            anim = setAnim(unit, "locoMove45WS", "locoDestruction45WS", "wagonMove45WS", "wagonDestruction45WS");
            unit.setPosition("45WS");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from south to west: south-north sprite at the start, east-west
     * from 0.8.
     */
    private MyAnimation setDisplaySW(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveSN", "locoDestructionSN", "wagonMoveSN", "wagonDestructionSN");
            unit.setPosition("SN");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveEW", "locoDestructionEW", "wagonMoveEW", "wagonDestructionEW");
            unit.setPosition("EW");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22SW", "locoDestruction22SW", "wagonMove22SW", "wagonDestruction22SW");
            unit.setPosition("22SW");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67SW", "locoDestruction67SW", "wagonMove67SW", "wagonDestruction67SW");
            unit.setPosition("67SW");
        } else {
            anim = setAnim(unit, "locoMove45SW", "locoDestruction45SW", "wagonMove45SW", "wagonDestruction45SW");
            unit.setPosition("45SW");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from west to north: west-east sprite at the start, south-north
     * from 0.8.
     */
    private MyAnimation setDisplayWN(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveWE", "locoDestructionWE", "wagonMoveWE", "wagonDestructionWE");
            unit.setPosition("WE");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveSN", "locoDestructionSN", "wagonMoveSN", "wagonDestructionSN");
            unit.setPosition("SN");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22WN", "locoDestruction22WN", "wagonMove22WN", "wagonDestruction22WN");
            unit.setPosition("67SE");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67WN", "locoDestruction67WN", "wagonMove67WN", "wagonDestruction67WN");
            unit.setPosition("22SE");
        } else {
            anim = setAnim(unit, "locoMove45WN", "locoDestruction45WN", "wagonMove45WN", "wagonDestruction45WN");
            unit.setPosition("45SE");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from north to west: north-south sprite at the start, east-west
     * from 0.8.
     */
    private MyAnimation setDisplayNW(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveNS", "locoDestructionNS", "wagonMoveNS", "wagonDestructionNS");
            unit.setPosition("NS");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveEW", "locoDestructionEW", "wagonMoveEW", "wagonDestructionEW");
            unit.setPosition("EW");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22NW", "locoDestruction22NW", "wagonMove22NW", "wagonDestruction22NW");
            unit.setPosition("67ES");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67NW", "locoDestruction67NW", "wagonMove67NW", "wagonDestruction67NW");
            unit.setPosition("22ES");
        } else {
            anim = setAnim(unit, "locoMove45NW", "locoDestruction45NW", "wagonMove45NW", "wagonDestruction45NW");
            unit.setPosition("45ES");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from east to north: east-west sprite at the start, south-north
     * from 0.8.
     */
    private MyAnimation setDisplayEN(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveEW", "locoDestructionEW", "wagonMoveEW", "wagonDestructionEW");
            unit.setPosition("EW");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveSN", "locoDestructionSN", "wagonMoveSN", "wagonDestructionSN");
            unit.setPosition("SN");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22EN", "locoDestruction22EN", "wagonMove22EN", "wagonDestruction22EN");
            unit.setPosition("67SW");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67EN", "locoDestruction67EN", "wagonMove67EN", "wagonDestruction67EN");
            unit.setPosition("22SW");
        } else {
            anim = setAnim(unit, "locoMove45EN", "locoDestruction45EN", "wagonMove45EN", "wagonDestruction45EN");
            unit.setPosition("45SW");
        }
        return anim;
    }

    /**
     * Same five bands for a curve from north to east: north-south sprite at the start, west-east
     * from 0.8.
     */
    private MyAnimation setDisplayNE(float position, TrainUnit unit) {
        MyAnimation anim;
        if (position < 0.2) {
            anim = setAnim(unit, "locoMoveNS", "locoDestructionNS", "wagonMoveNS", "wagonDestructionNS");
            unit.setPosition("NS");
        } else if (position >= 0.8) {
            anim = setAnim(unit, "locoMoveWE", "locoDestructionWE", "wagonMoveWE", "wagonDestructionWE");
            unit.setPosition("WE");
        } else if (0.2 <= position && position < 0.4) {
            anim = setAnim(unit, "locoMove22NE", "locoDestruction22NE", "wagonMove22NE", "wagonDestruction22NE");
            unit.setPosition("67WS");
        } else if (0.6 <= position && position < 0.8) {
            anim = setAnim(unit, "locoMove67NE", "locoDestruction67NE", "wagonMove67NE", "wagonDestruction67NE");
            unit.setPosition("22WS");
        } else {
            anim = setAnim(unit, "locoMove45NE", "locoDestruction45NE", "wagonMove45NE", "wagonDestruction45NE");
            unit.setPosition("45WS");
        }
        return anim;
    }

    /**
     * Looks up the move animation in the unit's skin map, using the loco key for index 0 and the
     * wagon key otherwise, and records the matching destruction key. A key absent from the HashMap
     * yields null.
     */
    private MyAnimation setAnim(TrainUnit unit, String locoMoveRef, String locoDestructionRef, String wagonMoveRef, String wagonDestructionRef) {
        MyAnimation anim;
        HashMap<String, MyAnimation> animationMap = mGameView.getSkinAnimationMap(unit.getSkin());
        if (unit.getIndex() == 0) {
            anim = animationMap.get(locoMoveRef);
            unit.setCurrentDestructionAnimationReference(locoDestructionRef);
        } else {
            anim = animationMap.get(wagonMoveRef);
            unit.setCurrentDestructionAnimationReference(wagonDestructionRef);
        }
        return anim;
    }

    /**
     * Moves every current unit of the train in index order with the train's base speed and
     * coefficient. It returns without moving anything when the train has no units or the
     * locomotive's tile holds no rail. Units outside the grid are passed a null rail.
     */
    public void moveTrain(Train train, Railroad[][] railTab) {
        int nbWagon = train.getCurrentNumberOfUnit();
        TrainUnit trainUnit = train.getTrainUnit(0);
        Railroad currentRail = null;
        if (trainUnit != null) {
            currentRail = railTab[trainUnit.y][trainUnit.x];
        }
        if (currentRail == null || nbWagon <= 0) {
            return;
        }
        for (int i=0 ; i<nbWagon; i++) {
            trainUnit = train.getTrainUnit(i);
            if (trainUnit.y >= 0 && trainUnit.x >= 0 && trainUnit.y < mMaxYGrid && trainUnit.x < mMaxXGrid) {
                currentRail = railTab[trainUnit.y][trainUnit.x];
            } else {
                currentRail = null;
            }
            moveUnit(trainUnit, currentRail, train.getBaseSpeed(), train.getSpeedCoef(), railTab);
        }
    }

    /**
     * Translates the rectangle in place by the same (x, y) just added to the hit box centre, so
     * the two stay aligned.
     */
    private void updateShapeBox(RectF rect, float x, float y) {
        rect.left += x;
        rect.right += x;
        rect.top += y;
        rect.bottom += y;
    }

    /**
     * Quadratic Bezier at t: u²·s + 2ut·c1 + t²·e with u = 1 − t. t = 0 gives s, t = 1 gives e,
     * and t = 0.5 gives 0.25·s + 0.5·c1 + 0.25·e. The result is a new point, and the inputs are
     * not modified.
     */
    PointF calculateBezierQuadraPoint (float t, PointF s, PointF c1, PointF e) {
        float u = 1 -t;
        float tt = t*t;
        float uu = u*u;
        PointF vertex = new PointF(s.x*uu, s.y*uu);
        vertex.x += 2*u*t*c1.x;
        vertex.y += 2*u*t*c1.y;
        vertex.x += e.x*tt;
        vertex.y += e.y*tt;
        return vertex;
    }

    /**
     * Cubic Bezier at t: u³·s + 3u²t·c1 + 3ut²·c2 + t³·e with u = 1 − t; t = 0 and t = 1 give s
     * and e.
     */
    PointF calculateBezierCubicPoint (float t, PointF s, PointF c1, PointF c2, PointF e) {
        float u = 1 -t;
        float tt = t*t;
        float uu = u*u;
        float uuu = uu * u;
        float ttt = tt * t;
        PointF vertex = new PointF(s.x*uuu, s.y*uuu);
        vertex.x += 3*uu*t*c1.x;
        vertex.y += 3*uu*t*c1.y;
        vertex.x += 3*u*tt*c2.x;
        vertex.y += 3*u*tt*c2.y;
        vertex.x += e.x*ttt;
        vertex.y += e.y*ttt;
        return vertex;
    }

    public float getSpeedCoef() {
        return mGameSpeedCoef;
    }

    /**
     * Values outside 0..3 are ignored and the old coefficient is kept. 0 is accepted and makes
     * every straight-line step zero.
     */
    public void setSpeedCoef(float speed) {
        if (speed < 0 || speed > 3) {
            return ;
        }
        mGameSpeedCoef = speed;
    }

    /**
     * Returns the heading from the origin to the final point, between 0 and 2π, with the y axis
     * pointing down, so up is 3π/2 as in getAngle(SimpleDirection). Examples: (0,0) to (1,−1)
     * gives 2π − π/4 = 7π/4; to (−1,−1) gives π + π/4 = 5π/4; to (−1,1) gives π − π/4 = 3π/4.
     */
    public static double getAngle(float origX, float origY, float finalX, float finalY) {
        float dX = finalX - origX;
        float dY = finalY - origY;
        float dA = (float) Math.sqrt(dX*dX + dY*dY);
        double angle;
        if (finalX >= origX && finalY <= origY) {
            angle = 2 * Math.PI - Math.acos(dX / dA);
        } else if (finalX > origX && finalY > origY) {
            angle = Math.acos(dX / dA);
        } else if (finalX < origX && finalY < origY) {
            angle = Math.PI + Math.acos(-dX / dA);
        } else if (finalX <= origX && finalY >= origY) {
            angle = Math.PI - Math.asin(dY / dA);
        } else {
            angle = Math.PI - Math.asin(dY / dA);
        }
        // Equal points make dA zero and the ratio NaN; the angle then falls back to 0.
        if (Double.isNaN(angle)) {
            angle = 0;
        }
        return angle;
    }

    /**
     * Screen angles with y pointing down: EAST 0, SOUTH π/2, WEST π, NORTH 3π/2. Any other value,
     * null included, gives 0.
     */
    public static double getAngle(SimpleDirection direction) {
        double goodAngle = 0;
        if (direction == SimpleDirection.EAST) {
            goodAngle = 0;
        } else if (direction == SimpleDirection.WEST) {
            goodAngle = Math.PI;
        } else if (direction == SimpleDirection.NORTH) {
            goodAngle = ((Math.PI / 2) + Math.PI);
        } else if (direction == SimpleDirection.SOUTH) {
            goodAngle = Math.PI / 2;
        }
        return goodAngle;
    }
}
