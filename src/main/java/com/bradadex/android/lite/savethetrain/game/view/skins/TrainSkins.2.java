/*
 * Holds, for each enum constant, a large catalogue of Bitmap references for drawing a train, plus
 * a private string-keyed map of MyAnimation objects. The outer class adds nothing but a namespace
 * for the nested enum. Every Bitmap field is public, non-final and starts null, so other code must
 * assign the images before any drawing code reads them. Enum constants are single shared
 * instances, so an assignment made through one is seen by every reader of that constant. The
 * fields follow a regular naming grid: a family prefix, an optional Bezier marker, a two-letter
 * code, a number 22, 45 or 67, and in some families a trailing 1 or 2.
 */
package com.bradadex.android.lite.savethetrain.game.view.skins;
import android.graphics.Bitmap;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;

import java.util.HashMap;

/**
 * Declares no fields, constructors or methods of its own, so callers reach the enum as
 * TrainSkins.TrainSkinEnum and nothing in the outer class holds state.
 */
public class TrainSkins {

  /**
   * Nested enums are implicitly static, so the enum needs no TrainSkins instance. Its fields are
   * per-constant state, and because an enum constant is created once per class loader, each set of
   * bitmaps lives as long as the class does.
   */
  public enum TrainSkinEnum {
    /**
     * Java needs this semicolon to close the constant list before field declarations can follow;
     * here the list it closes holds no constants.
     */
    ;

    /**
     * The straight-track loco images come as four two-letter codes, NS, SN, WE and EW, each with a
     * variant ending in 1 and one ending in 2. A caller that alternates between the pair needs
     * both fields of a code set, or it will draw a null bitmap on every other step.
     */
    public Bitmap mLocoMoveNS1Bitmap;
    public Bitmap mLocoMoveNS2Bitmap;
    public Bitmap mLocoMoveSN1Bitmap;
    public Bitmap mLocoMoveSN2Bitmap;
    public Bitmap mLocoMoveWE1Bitmap;
    public Bitmap mLocoMoveWE2Bitmap;
    public Bitmap mLocoMoveEW1Bitmap;
    public Bitmap mLocoMoveEW2Bitmap;
    /**
     * The straight-track smoke images use the same four codes and the same 1/2 pairing as the loco
     * fields above. Keeping the two families in step matters because code that picks the loco
     * field for a code and variant may pick the matching smoke field the same way.
     */
    public Bitmap mSmokeNS1Bitmap;
    public Bitmap mSmokeNS2Bitmap;
    public Bitmap mSmokeSN1Bitmap;
    public Bitmap mSmokeSN2Bitmap;
    public Bitmap mSmokeWE1Bitmap;
    public Bitmap mSmokeWE2Bitmap;
    public Bitmap mSmokeEW1Bitmap;
    public Bitmap mSmokeEW2Bitmap;
    /**
     * Wagon Bezier fields cover only the EN, ES and NE codes, and for NE only the numbers 22 and
     * 45, while the loco and smoke Bezier families below cover eight codes. Code that builds a
     * wagon field name from a code and number will find no field here for the other combinations.
     */
    public Bitmap mWagonMoveBezierEN221Bitmap;
    public Bitmap mWagonMoveBezierEN222Bitmap;
    public Bitmap mWagonMoveBezierEN451Bitmap;
    public Bitmap mWagonMoveBezierEN452Bitmap;
    public Bitmap mWagonMoveBezierEN671Bitmap;
    public Bitmap mWagonMoveBezierEN672Bitmap;
    public Bitmap mWagonMoveBezierES221Bitmap;
    public Bitmap mWagonMoveBezierES222Bitmap;
    public Bitmap mWagonMoveBezierES451Bitmap;
    public Bitmap mWagonMoveBezierES452Bitmap;
    public Bitmap mWagonMoveBezierES671Bitmap;
    public Bitmap mWagonMoveBezierES672Bitmap;
    public Bitmap mWagonMoveBezierNE221Bitmap;
    public Bitmap mWagonMoveBezierNE222Bitmap;
    public Bitmap mWagonMoveBezierNE451Bitmap;
    public Bitmap mWagonMoveBezierNE452Bitmap;
    /**
     * Loco Bezier fields span eight two-letter codes, EN, ES, NE, NW, SE, SW, WN and WS, times
     * three numbers, 22, 45 and 67, times a trailing 1 or 2, giving 8 × 3 × 2 = 48 fields. Adding
     * a code or number means adding two fields here and keeping the smoke family below in step.
     */
    public Bitmap mLocoMoveBezierEN221Bitmap;
    public Bitmap mLocoMoveBezierEN222Bitmap;
    public Bitmap mLocoMoveBezierEN451Bitmap;
    public Bitmap mLocoMoveBezierEN452Bitmap;
    public Bitmap mLocoMoveBezierEN671Bitmap;
    public Bitmap mLocoMoveBezierEN672Bitmap;
    public Bitmap mLocoMoveBezierES221Bitmap;
    public Bitmap mLocoMoveBezierES222Bitmap;
    public Bitmap mLocoMoveBezierES451Bitmap;
    public Bitmap mLocoMoveBezierES452Bitmap;
    public Bitmap mLocoMoveBezierES671Bitmap;
    public Bitmap mLocoMoveBezierES672Bitmap;
    public Bitmap mLocoMoveBezierNE221Bitmap;
    public Bitmap mLocoMoveBezierNE222Bitmap;
    public Bitmap mLocoMoveBezierNE451Bitmap;
    public Bitmap mLocoMoveBezierNE452Bitmap;
    public Bitmap mLocoMoveBezierNE671Bitmap;
    public Bitmap mLocoMoveBezierNE672Bitmap;
    public Bitmap mLocoMoveBezierNW221Bitmap;
    public Bitmap mLocoMoveBezierNW222Bitmap;
    public Bitmap mLocoMoveBezierNW451Bitmap;
    public Bitmap mLocoMoveBezierNW452Bitmap;
    public Bitmap mLocoMoveBezierNW671Bitmap;
    public Bitmap mLocoMoveBezierNW672Bitmap;
    public Bitmap mLocoMoveBezierSE221Bitmap;
    public Bitmap mLocoMoveBezierSE222Bitmap;
    public Bitmap mLocoMoveBezierSE451Bitmap;
    public Bitmap mLocoMoveBezierSE452Bitmap;
    public Bitmap mLocoMoveBezierSE671Bitmap;
    public Bitmap mLocoMoveBezierSE672Bitmap;
    public Bitmap mLocoMoveBezierSW221Bitmap;
    public Bitmap mLocoMoveBezierSW222Bitmap;
    public Bitmap mLocoMoveBezierSW451Bitmap;
    public Bitmap mLocoMoveBezierSW452Bitmap;
    public Bitmap mLocoMoveBezierSW671Bitmap;
    public Bitmap mLocoMoveBezierSW672Bitmap;
    public Bitmap mLocoMoveBezierWN221Bitmap;
    public Bitmap mLocoMoveBezierWN222Bitmap;
    public Bitmap mLocoMoveBezierWN451Bitmap;
    public Bitmap mLocoMoveBezierWN452Bitmap;
    public Bitmap mLocoMoveBezierWN671Bitmap;
    public Bitmap mLocoMoveBezierWN672Bitmap;
    public Bitmap mLocoMoveBezierWS221Bitmap;
    public Bitmap mLocoMoveBezierWS222Bitmap;
    public Bitmap mLocoMoveBezierWS451Bitmap;
    public Bitmap mLocoMoveBezierWS452Bitmap;
    public Bitmap mLocoMoveBezierWS671Bitmap;
    public Bitmap mLocoMoveBezierWS672Bitmap;
    /**
     * Smoke Bezier fields repeat the loco Bezier grid exactly: the same eight codes, the same
     * three numbers and the same 1/2 suffix, so again 48 fields.
     */
    public Bitmap mSmokeBezierEN221Bitmap;
    public Bitmap mSmokeBezierEN222Bitmap;
    public Bitmap mSmokeBezierEN451Bitmap;
    public Bitmap mSmokeBezierEN452Bitmap;
    public Bitmap mSmokeBezierEN671Bitmap;
    public Bitmap mSmokeBezierEN672Bitmap;
    public Bitmap mSmokeBezierES221Bitmap;
    public Bitmap mSmokeBezierES222Bitmap;
    public Bitmap mSmokeBezierES451Bitmap;
    public Bitmap mSmokeBezierES452Bitmap;
    public Bitmap mSmokeBezierES671Bitmap;
    public Bitmap mSmokeBezierES672Bitmap;
    public Bitmap mSmokeBezierNE221Bitmap;
    public Bitmap mSmokeBezierNE222Bitmap;
    public Bitmap mSmokeBezierNE451Bitmap;
    public Bitmap mSmokeBezierNE452Bitmap;
    public Bitmap mSmokeBezierNE671Bitmap;
    public Bitmap mSmokeBezierNE672Bitmap;
    public Bitmap mSmokeBezierNW221Bitmap;
    public Bitmap mSmokeBezierNW222Bitmap;
    public Bitmap mSmokeBezierNW451Bitmap;
    public Bitmap mSmokeBezierNW452Bitmap;
    public Bitmap mSmokeBezierNW671Bitmap;
    public Bitmap mSmokeBezierNW672Bitmap;
    public Bitmap mSmokeBezierSE221Bitmap;
    public Bitmap mSmokeBezierSE222Bitmap;
    public Bitmap mSmokeBezierSE451Bitmap;
    public Bitmap mSmokeBezierSE452Bitmap;
    public Bitmap mSmokeBezierSE671Bitmap;
    public Bitmap mSmokeBezierSE672Bitmap;
    public Bitmap mSmokeBezierSW221Bitmap;
    public Bitmap mSmokeBezierSW222Bitmap;
    public Bitmap mSmokeBezierSW451Bitmap;
    public Bitmap mSmokeBezierSW452Bitmap;
    public Bitmap mSmokeBezierSW671Bitmap;
    public Bitmap mSmokeBezierSW672Bitmap;
    public Bitmap mSmokeBezierWN221Bitmap;
    public Bitmap mSmokeBezierWN222Bitmap;
    public Bitmap mSmokeBezierWN451Bitmap;
    public Bitmap mSmokeBezierWN452Bitmap;
    public Bitmap mSmokeBezierWN671Bitmap;
    public Bitmap mSmokeBezierWN672Bitmap;
    public Bitmap mSmokeBezierWS221Bitmap;
    public Bitmap mSmokeBezierWS222Bitmap;
    public Bitmap mSmokeBezierWS451Bitmap;
    public Bitmap mSmokeBezierWS452Bitmap;
    public Bitmap mSmokeBezierWS671Bitmap;
    public Bitmap mSmokeBezierWS672Bitmap;
    /**
     * Shield Bezier fields drop the trailing 1/2, giving one field per code and number: 8 codes ×
     * 3 numbers = 24 fields. The same single-image grid is used by the ghost, hit, crazy and lives
     * smoke families below.
     */
    public Bitmap mLocoShieldBezierEN22Bitmap;
    public Bitmap mLocoShieldBezierEN45Bitmap;
    public Bitmap mLocoShieldBezierEN67Bitmap;
    public Bitmap mLocoShieldBezierES22Bitmap;
    public Bitmap mLocoShieldBezierES45Bitmap;
    public Bitmap mLocoShieldBezierES67Bitmap;
    public Bitmap mLocoShieldBezierNE22Bitmap;
    public Bitmap mLocoShieldBezierNE45Bitmap;
    public Bitmap mLocoShieldBezierNE67Bitmap;
    public Bitmap mLocoShieldBezierNW22Bitmap;
    public Bitmap mLocoShieldBezierNW45Bitmap;
    public Bitmap mLocoShieldBezierNW67Bitmap;
    public Bitmap mLocoShieldBezierSE22Bitmap;
    public Bitmap mLocoShieldBezierSE45Bitmap;
    public Bitmap mLocoShieldBezierSE67Bitmap;
    public Bitmap mLocoShieldBezierSW22Bitmap;
    public Bitmap mLocoShieldBezierSW45Bitmap;
    public Bitmap mLocoShieldBezierSW67Bitmap;
    public Bitmap mLocoShieldBezierWN22Bitmap;
    public Bitmap mLocoShieldBezierWN45Bitmap;
    public Bitmap mLocoShieldBezierWN67Bitmap;
    public Bitmap mLocoShieldBezierWS22Bitmap;
    public Bitmap mLocoShieldBezierWS45Bitmap;
    public Bitmap mLocoShieldBezierWS67Bitmap;
    /**
     * The four straight-track shield fields use the same NS, SN, WE and EW codes as the moving
     * loco fields, but with a single image per code rather than a 1/2 pair.
     */
    public Bitmap mLocoShieldNSBitmap;
    public Bitmap mLocoShieldSNBitmap;
    public Bitmap mLocoShieldWEBitmap;
    public Bitmap mLocoShieldEWBitmap;
    /**
     * The ghost smoke family follows the same layout as every smoke variant after it: four
     * straight-track codes, then 24 Bezier fields, one per code and number, with no 1/2 suffix.
     */
    public Bitmap mSmokeGhostNSBitmap;
    public Bitmap mSmokeGhostSNBitmap;
    public Bitmap mSmokeGhostWEBitmap;
    public Bitmap mSmokeGhostEWBitmap;
    /**
     * Twenty-four ghost Bezier fields, one for each of the eight codes times the numbers 22, 45
     * and 67.
     */
    public Bitmap mSmokeGhostBezierEN22Bitmap;
    public Bitmap mSmokeGhostBezierEN45Bitmap;
    public Bitmap mSmokeGhostBezierEN67Bitmap;
    public Bitmap mSmokeGhostBezierES22Bitmap;
    public Bitmap mSmokeGhostBezierES45Bitmap;
    public Bitmap mSmokeGhostBezierES67Bitmap;
    public Bitmap mSmokeGhostBezierNE22Bitmap;
    public Bitmap mSmokeGhostBezierNE45Bitmap;
    public Bitmap mSmokeGhostBezierNE67Bitmap;
    public Bitmap mSmokeGhostBezierNW22Bitmap;
    public Bitmap mSmokeGhostBezierNW45Bitmap;
    public Bitmap mSmokeGhostBezierNW67Bitmap;
    public Bitmap mSmokeGhostBezierSE22Bitmap;
    public Bitmap mSmokeGhostBezierSE45Bitmap;
    public Bitmap mSmokeGhostBezierSE67Bitmap;
    public Bitmap mSmokeGhostBezierSW22Bitmap;
    public Bitmap mSmokeGhostBezierSW45Bitmap;
    public Bitmap mSmokeGhostBezierSW67Bitmap;
    public Bitmap mSmokeGhostBezierWN22Bitmap;
    public Bitmap mSmokeGhostBezierWN45Bitmap;
    public Bitmap mSmokeGhostBezierWN67Bitmap;
    public Bitmap mSmokeGhostBezierWS22Bitmap;
    public Bitmap mSmokeGhostBezierWS45Bitmap;
    public Bitmap mSmokeGhostBezierWS67Bitmap;
    /**
     * The hit family declares its straight-track fields in the order EW, SN, NS, WE, unlike the
     * NS, SN, WE, EW order used elsewhere. Field order in Java has no effect on lookup by name, so
     * only code that depends on declaration order, such as reflection, would see the difference.
     */
    public Bitmap mSmokeHitEWBitmap;
    public Bitmap mSmokeHitSNBitmap;
    public Bitmap mSmokeHitNSBitmap;
    public Bitmap mSmokeHitWEBitmap;
    /**
     * Hit Bezier fields follow the shared 24-field grid of eight codes times three numbers.
     */
    public Bitmap mSmokeHitBezierEN22Bitmap;
    public Bitmap mSmokeHitBezierEN45Bitmap;
    public Bitmap mSmokeHitBezierEN67Bitmap;
    public Bitmap mSmokeHitBezierES22Bitmap;
    public Bitmap mSmokeHitBezierES45Bitmap;
    public Bitmap mSmokeHitBezierES67Bitmap;
    public Bitmap mSmokeHitBezierNE22Bitmap;
    public Bitmap mSmokeHitBezierNE45Bitmap;
    public Bitmap mSmokeHitBezierNE67Bitmap;
    public Bitmap mSmokeHitBezierNW22Bitmap;
    public Bitmap mSmokeHitBezierNW45Bitmap;
    public Bitmap mSmokeHitBezierNW67Bitmap;
    public Bitmap mSmokeHitBezierSE22Bitmap;
    public Bitmap mSmokeHitBezierSE45Bitmap;
    public Bitmap mSmokeHitBezierSE67Bitmap;
    public Bitmap mSmokeHitBezierSW22Bitmap;
    public Bitmap mSmokeHitBezierSW45Bitmap;
    public Bitmap mSmokeHitBezierSW67Bitmap;
    public Bitmap mSmokeHitBezierWN22Bitmap;
    public Bitmap mSmokeHitBezierWN45Bitmap;
    public Bitmap mSmokeHitBezierWN67Bitmap;
    public Bitmap mSmokeHitBezierWS22Bitmap;
    public Bitmap mSmokeHitBezierWS45Bitmap;
    public Bitmap mSmokeHitBezierWS67Bitmap;
    /**
     * The crazy smoke family again supplies one straight-track image per code in the NS, SN, WE,
     * EW order.
     */
    public Bitmap mSmokeCrazyNSBitmap;
    public Bitmap mSmokeCrazySNBitmap;
    public Bitmap mSmokeCrazyWEBitmap;
    public Bitmap mSmokeCrazyEWBitmap;
    /**
     * Crazy Bezier fields follow the same 24-field grid as the ghost and hit families.
     */
    public Bitmap mSmokeCrazyBezierEN22Bitmap;
    public Bitmap mSmokeCrazyBezierEN45Bitmap;
    public Bitmap mSmokeCrazyBezierEN67Bitmap;
    public Bitmap mSmokeCrazyBezierES22Bitmap;
    public Bitmap mSmokeCrazyBezierES45Bitmap;
    public Bitmap mSmokeCrazyBezierES67Bitmap;
    public Bitmap mSmokeCrazyBezierNE22Bitmap;
    public Bitmap mSmokeCrazyBezierNE45Bitmap;
    public Bitmap mSmokeCrazyBezierNE67Bitmap;
    public Bitmap mSmokeCrazyBezierNW22Bitmap;
    public Bitmap mSmokeCrazyBezierNW45Bitmap;
    public Bitmap mSmokeCrazyBezierNW67Bitmap;
    public Bitmap mSmokeCrazyBezierSE22Bitmap;
    public Bitmap mSmokeCrazyBezierSE45Bitmap;
    public Bitmap mSmokeCrazyBezierSE67Bitmap;
    public Bitmap mSmokeCrazyBezierSW22Bitmap;
    public Bitmap mSmokeCrazyBezierSW45Bitmap;
    public Bitmap mSmokeCrazyBezierSW67Bitmap;
    public Bitmap mSmokeCrazyBezierWN22Bitmap;
    public Bitmap mSmokeCrazyBezierWN45Bitmap;
    public Bitmap mSmokeCrazyBezierWN67Bitmap;
    public Bitmap mSmokeCrazyBezierWS22Bitmap;
    public Bitmap mSmokeCrazyBezierWS45Bitmap;
    public Bitmap mSmokeCrazyBezierWS67Bitmap;
    /**
     * The 1lives, 2lives and 3lives families each repeat the full 28-field layout of four
     * straight-track fields and 24 Bezier fields. Any code that picks one of them by a count must
     * handle counts other than 1, 2 or 3 itself, since no other family of this form exists here.
     */
    public Bitmap mSmoke1livesNSBitmap;
    public Bitmap mSmoke1livesSNBitmap;
    public Bitmap mSmoke1livesWEBitmap;
    public Bitmap mSmoke1livesEWBitmap;
    public Bitmap mSmoke1livesBezierEN22Bitmap;
    public Bitmap mSmoke1livesBezierEN45Bitmap;
    public Bitmap mSmoke1livesBezierEN67Bitmap;
    public Bitmap mSmoke1livesBezierES22Bitmap;
    public Bitmap mSmoke1livesBezierES45Bitmap;
    public Bitmap mSmoke1livesBezierES67Bitmap;
    public Bitmap mSmoke1livesBezierNE22Bitmap;
    public Bitmap mSmoke1livesBezierNE45Bitmap;
    public Bitmap mSmoke1livesBezierNE67Bitmap;
    public Bitmap mSmoke1livesBezierNW22Bitmap;
    public Bitmap mSmoke1livesBezierNW45Bitmap;
    public Bitmap mSmoke1livesBezierNW67Bitmap;
    public Bitmap mSmoke1livesBezierSE22Bitmap;
    public Bitmap mSmoke1livesBezierSE45Bitmap;
    public Bitmap mSmoke1livesBezierSE67Bitmap;
    public Bitmap mSmoke1livesBezierSW22Bitmap;
    public Bitmap mSmoke1livesBezierSW45Bitmap;
    public Bitmap mSmoke1livesBezierSW67Bitmap;
    public Bitmap mSmoke1livesBezierWN22Bitmap;
    public Bitmap mSmoke1livesBezierWN45Bitmap;
    public Bitmap mSmoke1livesBezierWN67Bitmap;
    public Bitmap mSmoke1livesBezierWS22Bitmap;
    public Bitmap mSmoke1livesBezierWS45Bitmap;
    public Bitmap mSmoke1livesBezierWS67Bitmap;
    /**
     * The 2lives family has the same four straight-track codes and 24 Bezier fields as 1lives,
     * with names differing only in the digit after Smoke.
     */
    public Bitmap mSmoke2livesNSBitmap;
    public Bitmap mSmoke2livesSNBitmap;
    public Bitmap mSmoke2livesWEBitmap;
    public Bitmap mSmoke2livesEWBitmap;
    public Bitmap mSmoke2livesBezierEN22Bitmap;
    public Bitmap mSmoke2livesBezierEN45Bitmap;
    public Bitmap mSmoke2livesBezierEN67Bitmap;
    public Bitmap mSmoke2livesBezierES22Bitmap;
    public Bitmap mSmoke2livesBezierES45Bitmap;
    public Bitmap mSmoke2livesBezierES67Bitmap;
    public Bitmap mSmoke2livesBezierNE22Bitmap;
    public Bitmap mSmoke2livesBezierNE45Bitmap;
    public Bitmap mSmoke2livesBezierNE67Bitmap;
    public Bitmap mSmoke2livesBezierNW22Bitmap;
    public Bitmap mSmoke2livesBezierNW45Bitmap;
    public Bitmap mSmoke2livesBezierNW67Bitmap;
    public Bitmap mSmoke2livesBezierSE22Bitmap;
    public Bitmap mSmoke2livesBezierSE45Bitmap;
    public Bitmap mSmoke2livesBezierSE67Bitmap;
    public Bitmap mSmoke2livesBezierSW22Bitmap;
    public Bitmap mSmoke2livesBezierSW45Bitmap;
    public Bitmap mSmoke2livesBezierSW67Bitmap;
    public Bitmap mSmoke2livesBezierWN22Bitmap;
    public Bitmap mSmoke2livesBezierWN45Bitmap;
    public Bitmap mSmoke2livesBezierWN67Bitmap;
    public Bitmap mSmoke2livesBezierWS22Bitmap;
    public Bitmap mSmoke2livesBezierWS45Bitmap;
    public Bitmap mSmoke2livesBezierWS67Bitmap;
    /**
     * The 3lives family is the last of the count-based smoke families and keeps the identical
     * 28-field layout.
     */
    public Bitmap mSmoke3livesNSBitmap;
    public Bitmap mSmoke3livesSNBitmap;
    public Bitmap mSmoke3livesWEBitmap;
    public Bitmap mSmoke3livesEWBitmap;
    public Bitmap mSmoke3livesBezierEN22Bitmap;
    public Bitmap mSmoke3livesBezierEN45Bitmap;
    public Bitmap mSmoke3livesBezierEN67Bitmap;
    public Bitmap mSmoke3livesBezierES22Bitmap;
    public Bitmap mSmoke3livesBezierES45Bitmap;
    public Bitmap mSmoke3livesBezierES67Bitmap;
    public Bitmap mSmoke3livesBezierNE22Bitmap;
    public Bitmap mSmoke3livesBezierNE45Bitmap;
    public Bitmap mSmoke3livesBezierNE67Bitmap;
    public Bitmap mSmoke3livesBezierNW22Bitmap;
    public Bitmap mSmoke3livesBezierNW45Bitmap;
    public Bitmap mSmoke3livesBezierNW67Bitmap;
    public Bitmap mSmoke3livesBezierSE22Bitmap;
    public Bitmap mSmoke3livesBezierSE45Bitmap;
    public Bitmap mSmoke3livesBezierSE67Bitmap;
    public Bitmap mSmoke3livesBezierSW22Bitmap;
    public Bitmap mSmoke3livesBezierSW45Bitmap;
    public Bitmap mSmoke3livesBezierSW67Bitmap;
    public Bitmap mSmoke3livesBezierWN22Bitmap;
    public Bitmap mSmoke3livesBezierWN45Bitmap;
    public Bitmap mSmoke3livesBezierWN67Bitmap;
    public Bitmap mSmoke3livesBezierWS22Bitmap;
    public Bitmap mSmoke3livesBezierWS45Bitmap;
    public Bitmap mSmoke3livesBezierWS67Bitmap;
    /**
     * This is the only private field, so it can be read or written only by code inside the enum
     * body, and the only one that is not a Bitmap. As an object field it starts null, so a HashMap
     * must be assigned before any get or put, or those calls throw NullPointerException. HashMap
     * allows a null key and keeps one entry per distinct key, so a second put under the same
     * String replaces the earlier MyAnimation.
     */
    private HashMap<String, MyAnimation> mTrainAnimationMap;
  }
}
