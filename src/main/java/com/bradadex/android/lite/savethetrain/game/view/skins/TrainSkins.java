/*
 * Decodes and releases the bitmaps used to draw trains, one set per constant of the nested skin
 * enum, in big, medium or small drawable sizes. loadSkin stores the Context's Resources in the
 * static res field and maps the config number to a size. It then calls the chosen constant's body
 * loader, its base-smoke loader and, for every skin except HUMAN, its hit-smoke loader, in that
 * order. Each constant is one shared instance, and its public Bitmap fields hold the results for
 * every reader. Some curve smoke fields (NW, WN, NE, EN) are never decoded; they point at bitmaps
 * already decoded for other directions.
 */
package com.bradadex.android.lite.savethetrain.game.view.skins;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;

import java.util.HashMap;

/**
 * Has no instance state. It holds only static members and the nested enum, and no code here
 * creates a TrainSkins object.
 */
public class TrainSkins {

    /**
     * Log tag built from the simple class name. GHOST's base-smoke loaders log their memory lines
     * under it.
     */
    public static final String TAG = TrainSkins.class.getSimpleName();
    /**
     * Static Resources reference, overwritten on every loadSkin call, so it always holds the
     * Resources of the most recent Context passed in. Nothing in this class resets it to null.
     */
    private static Resources res;
    /**
     * Public static String that is not final, so any class can reassign it and every later reader
     * sees the new value.
     */
    public static String SKIN_HUMAN = "humanSkin";
    /**
     * Same kind of member as SKIN_HUMAN: static, public and reassignable from anywhere, with a
     * different literal.
     */
    public static String SKIN_CRAZY = "crazySkin";

    // config 3/4 loads the medium images, 1/2 the small ones, anything else the big ones
    public static TrainSkinEnum loadSkin(Context c, TrainSkinEnum skin, int config) {
        // Stores the Context's Resources before any loader is called. A null Context throws
        // NullPointerException here, before any bitmap is decoded.
        res = c.getResources();

        // Worked example: config 3 or 4 enters this branch, and config 1 or 2 takes the small
        // branch. Config 0, 5 or -1 fails both tests and ends in the big branch, so big is the
        // fallback for every unlisted number.
        if (config == 3 || config == 4) {
            // Body sprites are loaded before smoke in every branch. A null skin argument throws
            // NullPointerException at this first call, and nothing is decoded.
            skin.loadMedium();
            // Base smoke is requested for every skin. For GHOST the called method only logs memory
            // and decodes nothing.
            skin.loadBaseSmokeMedium();
            // Enum constants exist once each, so != compares identity exactly. Only HUMAN skips
            // hit smoke. CRAZY decodes its medium hit set, and GHOST's hit loader has an empty
            // body.
            if(skin != TrainSkinEnum.HUMAN) {
                // Runs after base smoke, so for CRAZY the medium hit bitmaps are added next to the
                // medium base smoke that was just decoded.
                skin.loadHitSmokeMedium();
            }
        } else if (config == 1 || config == 2) {
            // Config 1 or 2: small drawables for the body. Sizes are never mixed within one
            // loadSkin call, because all three calls in a branch use the same size.
            skin.loadSmall();
            // Small base smoke follows the small body, keeping the smoke size equal to the sprite
            // size.
            skin.loadBaseSmokeSmall();
            // Same HUMAN exclusion as the other branches. The three branches differ only in the
            // size suffix of the methods called.
            if(skin != TrainSkinEnum.HUMAN) {
                // Small hit smoke. For CRAZY it comes from the crazy_smoke_*_hit_small drawables.
                skin.loadHitSmokeSmall();
            }
        } else {
            // Fallback branch for every config value outside 1 to 4. Big drawables are decoded for
            // body, base smoke and, except for HUMAN, hit smoke.
            skin.loadBig();
            // Big base smoke. For HUMAN and CRAZY this is 32 decodes plus aliasing; CRAZY adds 16
            // more normal-smoke bitmaps.
            skin.loadBaseSmokeBig();
            // Same exclusion: HUMAN never gets hit smoke through loadSkin in any size.
            if(skin != TrainSkinEnum.HUMAN) {
                // Last load step in the big branch.
                skin.loadHitSmokeBig();
            }
        }
        // Returns the same constant that was passed in, now holding decoded bitmaps, so callers
        // can chain the call. Shields and the lives smoke sets are never loaded here and need
        // their own calls.
        return skin;
    }


    /**
     * Skin enum. Every constant body supplies its own version of the same set of size loaders,
     * smoke loaders and recyclers. The public Bitmap fields below are per-constant state shared by
     * all code that uses that constant.
     */
    public enum TrainSkinEnum {
        /**
         * The constructor argument is evaluated once, when the enum class initialises, and is not
         * re-read by later loadSkin calls.
         */
        HUMAN(res) {
            // Decodes the big HUMAN body set: loco frames for the straight and curve directions,
            // and wagon frames for a subset of them. It then hands the constant to setEqualsImage.
            // Frame 1 and frame 2 come from the same drawable. For example, mLocoMoveWE1Bitmap and
            // mLocoMoveWE2Bitmap both decode loco_we_1_big, so BitmapFactory produces two separate
            // Bitmap objects with equal pixels. A drawable that cannot be decoded leaves its field
            // null.
            @Override
            public void loadBig() {

                // Straight loco frames: WE, EW, NS and SN, two fields each, eight decodes in all.
                mLocoMoveWE1Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_we_1_big);
                mLocoMoveWE2Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_we_1_big);
                mLocoMoveEW1Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_ew_1_big);
                mLocoMoveEW2Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_ew_1_big);
                mLocoMoveNS1Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_ns_1_big);
                mLocoMoveNS2Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_ns_1_big);
                mLocoMoveSN1Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_sn_1_big);
                mLocoMoveSN2Bitmap = BitmapFactory.decodeResource(res,  R.drawable.loco_sn_1_big);
                // Straight wagon frames cover only WE, EW and NS. This method assigns no wagon SN
                // field.
                mWagonMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_we_1_big);
                mWagonMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_we_1_big);
                mWagonMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ew_1_big);
                mWagonMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ew_1_big);
                mWagonMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ns_1_big);
                mWagonMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ns_1_big);
                // Curve loco frames for WS, ES, SW and SE, each in 22, 45 and 67 variants with two
                // frame fields: 24 decodes, all from *_1_big drawables.
                mLocoMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_22_1_big);
                mLocoMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_22_1_big);
                mLocoMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_45_1_big);
                mLocoMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_45_1_big);
                mLocoMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_67_1_big);
                mLocoMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_67_1_big);
                mLocoMoveBezierES221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_22_1_big);
                mLocoMoveBezierES222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_22_1_big);
                mLocoMoveBezierES451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_45_1_big);
                mLocoMoveBezierES452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_45_1_big);
                mLocoMoveBezierES671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_67_1_big);
                mLocoMoveBezierES672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_67_1_big);
                mLocoMoveBezierSW221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_22_1_big);
                mLocoMoveBezierSW222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_22_1_big);
                mLocoMoveBezierSW451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_45_1_big);
                mLocoMoveBezierSW452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_45_1_big);
                mLocoMoveBezierSW671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_67_1_big);
                mLocoMoveBezierSW672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_67_1_big);
                mLocoMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_22_1_big);
                mLocoMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_22_1_big);
                mLocoMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_45_1_big);
                mLocoMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_45_1_big);
                mLocoMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_67_1_big);
                mLocoMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_67_1_big);
                // Curve wagon frames are decoded only for WS and SE, 12 fields. The ES and SW
                // wagon curve fields are not assigned by this method.
                mWagonMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_22_1_big);
                mWagonMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_22_1_big);
                mWagonMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_45_1_big);
                mWagonMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_45_1_big);
                mWagonMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_67_1_big);
                mWagonMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_67_1_big);
                mWagonMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_22_1_big);
                mWagonMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_22_1_big);
                mWagonMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_45_1_big);
                mWagonMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_45_1_big);
                mWagonMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_67_1_big);
                mWagonMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_67_1_big);

                // Runs last, so every field assigned above is already set when setEqualsImage
                // receives this constant.
                setEqualsImage(HUMAN);
            }

            // Same assignment list as loadBig, using the _medium drawables; loadSkin reaches it
            // for config 3 or 4. Each assignment replaces the previous reference in the field, so
            // after a size change the fields hold only the new size.
            @Override
            public void loadMedium() {

                // First of 50 BitmapFactory decodes. Each decode allocates a new bitmap, so both
                // frame fields of one direction hold distinct objects.
                mLocoMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_we_1_medium);
                mLocoMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_we_1_medium);
                mLocoMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ew_1_medium);
                mLocoMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ew_1_medium);
                mLocoMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ns_1_medium);
                mLocoMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ns_1_medium);
                mLocoMoveSN1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sn_1_medium);
                mLocoMoveSN2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sn_1_medium);
                // Straight wagon set, as in loadBig: WE, EW and NS, with two fields per direction
                // from one drawable.
                mWagonMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_we_1_medium);
                mWagonMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_we_1_medium);
                mWagonMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ew_1_medium);
                mWagonMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ew_1_medium);
                mWagonMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ns_1_medium);
                mWagonMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ns_1_medium);
                // Curve loco frames, 24 fields across WS, ES, SW and SE in the 22, 45 and 67
                // variants.
                mLocoMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_22_1_medium);
                mLocoMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_22_1_medium);
                mLocoMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_45_1_medium);
                mLocoMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_45_1_medium);
                mLocoMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_67_1_medium);
                mLocoMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_67_1_medium);
                mLocoMoveBezierES221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_22_1_medium);
                mLocoMoveBezierES222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_22_1_medium);
                mLocoMoveBezierES451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_45_1_medium);
                mLocoMoveBezierES452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_45_1_medium);
                mLocoMoveBezierES671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_67_1_medium);
                mLocoMoveBezierES672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_67_1_medium);
                mLocoMoveBezierSW221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_22_1_medium);
                mLocoMoveBezierSW222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_22_1_medium);
                mLocoMoveBezierSW451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_45_1_medium);
                mLocoMoveBezierSW452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_45_1_medium);
                mLocoMoveBezierSW671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_67_1_medium);
                mLocoMoveBezierSW672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_67_1_medium);
                mLocoMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_22_1_medium);
                mLocoMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_22_1_medium);
                mLocoMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_45_1_medium);
                mLocoMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_45_1_medium);
                mLocoMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_67_1_medium);
                mLocoMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_67_1_medium);
                // Curve wagon frames for WS and SE only, matching the big set field for field.
                mWagonMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_22_1_medium);
                mWagonMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_22_1_medium);
                mWagonMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_45_1_medium);
                mWagonMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_45_1_medium);
                mWagonMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_67_1_medium);
                mWagonMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_67_1_medium);
                mWagonMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_22_1_medium);
                mWagonMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_22_1_medium);
                mWagonMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_45_1_medium);
                mWagonMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_45_1_medium);
                mWagonMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_67_1_medium);
                mWagonMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_67_1_medium);

                // Inside this body HUMAN and this are the same object, so the call passes the
                // constant whose fields were just filled.
                setEqualsImage(HUMAN);
            }

            // Small HUMAN body set, reached from loadSkin for config 1 or 2. The field list and
            // order mirror loadBig and loadMedium. A field added to one size must also be added to
            // the other two, or it stays unset whenever that size is chosen.
            @Override
            public void loadSmall() {

                // Straight loco frames from the *_small drawables, with frames 1 and 2 decoded
                // from the same resource.
                mLocoMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_we_1_small);
                mLocoMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_we_1_small);
                mLocoMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ew_1_small);
                mLocoMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ew_1_small);
                mLocoMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ns_1_small);
                mLocoMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ns_1_small);
                mLocoMoveSN1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sn_1_small);
                mLocoMoveSN2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sn_1_small);
                // Straight wagon frames WE, EW and NS; no SN wagon field is set here either.
                mWagonMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_we_1_small);
                mWagonMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_we_1_small);
                mWagonMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ew_1_small);
                mWagonMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ew_1_small);
                mWagonMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ns_1_small);
                mWagonMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ns_1_small);
                // Curve loco frames, 24 decodes. The frame-2 fields reuse the _1_small drawable
                // rather than a _2 resource.
                mLocoMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_22_1_small);
                mLocoMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_22_1_small);
                mLocoMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_45_1_small);
                mLocoMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_45_1_small);
                mLocoMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_67_1_small);
                mLocoMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_ws_67_1_small);
                mLocoMoveBezierES221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_22_1_small);
                mLocoMoveBezierES222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_22_1_small);
                mLocoMoveBezierES451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_45_1_small);
                mLocoMoveBezierES452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_45_1_small);
                mLocoMoveBezierES671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_67_1_small);
                mLocoMoveBezierES672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_es_67_1_small);
                mLocoMoveBezierSW221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_22_1_small);
                mLocoMoveBezierSW222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_22_1_small);
                mLocoMoveBezierSW451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_45_1_small);
                mLocoMoveBezierSW452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_45_1_small);
                mLocoMoveBezierSW671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_67_1_small);
                mLocoMoveBezierSW672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_sw_67_1_small);
                mLocoMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_22_1_small);
                mLocoMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_22_1_small);
                mLocoMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_45_1_small);
                mLocoMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_45_1_small);
                mLocoMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_67_1_small);
                mLocoMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_se_67_1_small);
                // Curve wagon frames for WS and SE in the 22, 45 and 67 variants.
                mWagonMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_22_1_small);
                mWagonMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_22_1_small);
                mWagonMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_45_1_small);
                mWagonMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_45_1_small);
                mWagonMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_67_1_small);
                mWagonMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_ws_67_1_small);
                mWagonMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_22_1_small);
                mWagonMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_22_1_small);
                mWagonMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_45_1_small);
                mWagonMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_45_1_small);
                mWagonMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_67_1_small);
                mWagonMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_se_67_1_small);

                // Must follow the 50 decodes so that setEqualsImage sees the complete small set.
                setEqualsImage(HUMAN);
            }

            // Decodes the HUMAN shield set from a single size: the drawable names carry no big,
            // medium or small suffix. loadSkin never calls this method, so shields are loaded on
            // request. 16 loco fields cover straight and curve directions. 9 wagon fields cover
            // WE, EW, NS and the WS and SE curves. setEqualsShieldImage then runs.
            @Override
            public void loadShield() {
                // Shields have one bitmap per direction, unlike the moving sprites, which have
                // frame 1 and frame 2 fields.
                mLocoShieldWEBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_we_1);
                mLocoShieldEWBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_ew_1);
                mLocoShieldNSBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_ns_1);
                mLocoShieldSNBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_sn_1);
                // Curve loco shields: WS, ES, SW and SE, each in 22, 45 and 67 variants, 12
                // decodes.
                mLocoShieldBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_ws_22_1);
                mLocoShieldBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_ws_45_1);
                mLocoShieldBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_ws_67_1);
                mLocoShieldBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_es_22_1);
                mLocoShieldBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_es_45_1);
                mLocoShieldBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_es_67_1);
                mLocoShieldBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_sw_22_1);
                mLocoShieldBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_sw_45_1);
                mLocoShieldBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_sw_67_1);
                mLocoShieldBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_se_22_1);
                mLocoShieldBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_se_45_1);
                mLocoShieldBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_loco_human_se_67_1);
                // Straight wagon shields: WE, EW and NS only. This method decodes no SN wagon
                // shield.
                mWagonShieldWEBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_we_1);
                mWagonShieldEWBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_ew_1);
                mWagonShieldNSBitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_ns_1);
                // Curve wagon shields for WS and SE only, three variants each.
                mWagonShieldBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_ws_22_1);
                mWagonShieldBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_ws_45_1);
                mWagonShieldBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_ws_67_1);
                mWagonShieldBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_se_22_1);
                mWagonShieldBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_se_45_1);
                mWagonShieldBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.shield_wagon_human_se_67_1);

                // Called after all 25 shield assignments, so it receives a fully populated shield
                // set.
                setEqualsShieldImage();
            }

            // Passes all 32 shield fields to recycleBitmap: 16 loco and 16 wagon. This includes
            // wagon fields that loadShield itself does not assign (SN, ES and SW). The fields are
            // not set to null here, so they still refer to the same objects after the call.
            @Override
            public void recycleShield() {
                // Loco shields first: four straight directions, then the 12 curve variants.
                recycleBitmap(mLocoShieldWEBitmap);
                recycleBitmap(mLocoShieldEWBitmap);
                recycleBitmap(mLocoShieldNSBitmap);
                recycleBitmap(mLocoShieldSNBitmap);
                recycleBitmap(mLocoShieldBezierWS22Bitmap);
                recycleBitmap(mLocoShieldBezierWS45Bitmap);
                recycleBitmap(mLocoShieldBezierWS67Bitmap);
                recycleBitmap(mLocoShieldBezierES22Bitmap);
                recycleBitmap(mLocoShieldBezierES45Bitmap);
                recycleBitmap(mLocoShieldBezierES67Bitmap);
                recycleBitmap(mLocoShieldBezierSW22Bitmap);
                recycleBitmap(mLocoShieldBezierSW45Bitmap);
                recycleBitmap(mLocoShieldBezierSW67Bitmap);
                recycleBitmap(mLocoShieldBezierSE22Bitmap);
                recycleBitmap(mLocoShieldBezierSE45Bitmap);
                recycleBitmap(mLocoShieldBezierSE67Bitmap);
                // Wagon shields, in the same straight-then-curve order as the loco group.
                recycleBitmap(mWagonShieldWEBitmap);
                recycleBitmap(mWagonShieldEWBitmap);
                recycleBitmap(mWagonShieldNSBitmap);
                recycleBitmap(mWagonShieldSNBitmap);
                recycleBitmap(mWagonShieldBezierWS22Bitmap);
                recycleBitmap(mWagonShieldBezierWS45Bitmap);
                recycleBitmap(mWagonShieldBezierWS67Bitmap);
                recycleBitmap(mWagonShieldBezierES22Bitmap);
                recycleBitmap(mWagonShieldBezierES45Bitmap);
                recycleBitmap(mWagonShieldBezierES67Bitmap);
                recycleBitmap(mWagonShieldBezierSW22Bitmap);
                recycleBitmap(mWagonShieldBezierSW45Bitmap);
                recycleBitmap(mWagonShieldBezierSW67Bitmap);
                recycleBitmap(mWagonShieldBezierSE22Bitmap);
                recycleBitmap(mWagonShieldBezierSE45Bitmap);
                recycleBitmap(mWagonShieldBezierSE67Bitmap);
            }

            // Decodes the 32 big base-smoke bitmaps through BitmapManager.decodeBitmap, then fills
            // 24 alias fields. Unlike the body sprites, frame 1 and frame 2 come from distinct
            // drawables, for example smoke_we_1_big and smoke_we_2_big. Decoding and release stay
            // within BitmapManager, because recycleBaseSmoke passes these fields to
            // BitmapManager.recycle.
            @Override
            public void loadBaseSmokeBig() {
                Runtime rt = Runtime.getRuntime();
                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                // First of eight straight-smoke decodes: WE, EW, NS and SN, frame 1 and frame 2
                // each.
                mSmokeWE1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_we_1_big);

                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                mSmokeWE2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_we_2_big);

                mSmokeEW1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ew_1_big);
                mSmokeEW2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ew_2_big);
                mSmokeNS1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ns_1_big);
                mSmokeNS2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ns_2_big);
                mSmokeSN1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sn_1_big);
                mSmokeSN2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sn_2_big);
                // Curve smoke is decoded only for WS, SW, ES and SE, each in 22, 45 and 67
                // variants with two frames: 24 decodes. The NW, WN, NE and EN fields are derived
                // below instead of decoded.
                mSmokeBezierWS221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_22_1_big);
                mSmokeBezierWS222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_22_2_big);
                mSmokeBezierSW221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_22_1_big);
                mSmokeBezierSW222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_22_2_big);
                mSmokeBezierWS451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_45_1_big);
                mSmokeBezierWS452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_45_2_big);
                mSmokeBezierSW451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_45_1_big);
                mSmokeBezierSW452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_45_2_big);
                mSmokeBezierWS671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_67_1_big);
                mSmokeBezierWS672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_67_2_big);
                mSmokeBezierSW671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_67_1_big);
                mSmokeBezierSW672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_67_2_big);
                mSmokeBezierES221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_22_1_big);
                mSmokeBezierES222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_22_2_big);
                mSmokeBezierSE221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_22_1_big);
                mSmokeBezierSE222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_22_2_big);
                mSmokeBezierES451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_45_1_big);
                mSmokeBezierES452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_45_2_big);
                mSmokeBezierSE451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_45_1_big);
                mSmokeBezierSE452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_45_2_big);
                mSmokeBezierES671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_67_1_big);
                mSmokeBezierES672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_67_2_big);
                mSmokeBezierSE671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_67_1_big);
                mSmokeBezierSE672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_67_2_big);


                //réutilisation de bitmap pour économiser la mémoire
                mSmokeBezierNW671Bitmap = mSmokeBezierES221Bitmap;
                // Alias rule for the whole block: NW takes ES, WN takes SE, NE takes WS and EN
                // takes SW. The 45 variant stays 45, 22 and 67 swap, and the frame digit is kept.
                // Example: mSmokeBezierNW672Bitmap gets mSmokeBezierES222Bitmap, while
                // mSmokeBezierNW451Bitmap gets mSmokeBezierES451Bitmap.
                mSmokeBezierNW451Bitmap = mSmokeBezierES451Bitmap;
                mSmokeBezierNW221Bitmap = mSmokeBezierES671Bitmap;
                mSmokeBezierNW672Bitmap = mSmokeBezierES222Bitmap;
                mSmokeBezierNW452Bitmap = mSmokeBezierES452Bitmap;
                mSmokeBezierNW222Bitmap = mSmokeBezierES672Bitmap;
                // WN aliases: WN671 is SE221, WN221 is SE671 and WN451 is SE451. After this, both
                // names refer to one Bitmap, so anything done through one name is visible through
                // the other.
                mSmokeBezierWN671Bitmap = mSmokeBezierSE221Bitmap;
                mSmokeBezierWN451Bitmap = mSmokeBezierSE451Bitmap;
                mSmokeBezierWN221Bitmap = mSmokeBezierSE671Bitmap;
                mSmokeBezierWN672Bitmap = mSmokeBezierSE222Bitmap;
                mSmokeBezierWN452Bitmap = mSmokeBezierSE452Bitmap;
                mSmokeBezierWN222Bitmap = mSmokeBezierSE672Bitmap;
                // NE aliases take the WS bitmaps with the same 22/67 swap: NE221 holds the WS671
                // object.
                mSmokeBezierNE671Bitmap = mSmokeBezierWS221Bitmap;
                mSmokeBezierNE451Bitmap = mSmokeBezierWS451Bitmap;
                mSmokeBezierNE221Bitmap = mSmokeBezierWS671Bitmap;
                mSmokeBezierNE672Bitmap = mSmokeBezierWS222Bitmap;
                mSmokeBezierNE452Bitmap = mSmokeBezierWS452Bitmap;
                mSmokeBezierNE222Bitmap = mSmokeBezierWS672Bitmap;
                // EN aliases from SW. These lines must follow the decodes above. Placed earlier,
                // they would copy the previous load's references, or null on a first load.
                mSmokeBezierEN671Bitmap = mSmokeBezierSW221Bitmap;
                mSmokeBezierEN451Bitmap = mSmokeBezierSW451Bitmap;
                mSmokeBezierEN221Bitmap = mSmokeBezierSW671Bitmap;
                mSmokeBezierEN672Bitmap = mSmokeBezierSW222Bitmap;
                mSmokeBezierEN452Bitmap = mSmokeBezierSW452Bitmap;
                mSmokeBezierEN222Bitmap = mSmokeBezierSW672Bitmap;
            }

            // Medium counterpart of loadBaseSmokeBig, reached for config 3 or 4. It decodes the
            // same 32 fields from *_medium drawables and applies the same 24 aliases.
            @Override
            public void loadBaseSmokeMedium() {
                Runtime rt = Runtime.getRuntime();
                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                // Straight smoke, frame 1 and frame 2 from separate medium drawables, eight
                // fields.
                mSmokeWE1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_we_1_medium);

                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                mSmokeWE2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_we_2_medium);

                mSmokeEW1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ew_1_medium);
                mSmokeEW2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ew_2_medium);
                mSmokeNS1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ns_1_medium);
                mSmokeNS2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ns_2_medium);
                mSmokeSN1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sn_1_medium);
                mSmokeSN2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sn_2_medium);
                // Curve smoke for WS, SW, ES and SE only. The other four curve directions come
                // from the alias block.
                mSmokeBezierWS221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_22_1_medium);
                mSmokeBezierWS222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_22_2_medium);
                mSmokeBezierSW221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_22_1_medium);
                mSmokeBezierSW222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_22_2_medium);
                mSmokeBezierWS451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_45_1_medium);
                mSmokeBezierWS452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_45_2_medium);
                mSmokeBezierSW451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_45_1_medium);
                mSmokeBezierSW452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_45_2_medium);
                mSmokeBezierWS671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_67_1_medium);
                mSmokeBezierWS672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_67_2_medium);
                mSmokeBezierSW671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_67_1_medium);
                mSmokeBezierSW672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_67_2_medium);
                mSmokeBezierES221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_22_1_medium);
                mSmokeBezierES222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_22_2_medium);
                mSmokeBezierSE221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_22_1_medium);
                mSmokeBezierSE222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_22_2_medium);
                mSmokeBezierES451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_45_1_medium);
                mSmokeBezierES452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_45_2_medium);
                mSmokeBezierSE451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_45_1_medium);
                mSmokeBezierSE452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_45_2_medium);
                mSmokeBezierES671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_67_1_medium);
                mSmokeBezierES672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_67_2_medium);
                mSmokeBezierSE671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_67_1_medium);
                mSmokeBezierSE672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_67_2_medium);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeBezierNW671Bitmap = mSmokeBezierES221Bitmap;
                // Same NW, WN, NE, EN mapping as the big loader. Example: NW222 receives the ES672
                // medium bitmap.
                mSmokeBezierNW451Bitmap = mSmokeBezierES451Bitmap;
                mSmokeBezierNW221Bitmap = mSmokeBezierES671Bitmap;
                mSmokeBezierNW672Bitmap = mSmokeBezierES222Bitmap;
                mSmokeBezierNW452Bitmap = mSmokeBezierES452Bitmap;
                mSmokeBezierNW222Bitmap = mSmokeBezierES672Bitmap;
                mSmokeBezierWN671Bitmap = mSmokeBezierSE221Bitmap;
                mSmokeBezierWN451Bitmap = mSmokeBezierSE451Bitmap;
                mSmokeBezierWN221Bitmap = mSmokeBezierSE671Bitmap;
                mSmokeBezierWN672Bitmap = mSmokeBezierSE222Bitmap;
                mSmokeBezierWN452Bitmap = mSmokeBezierSE452Bitmap;
                mSmokeBezierWN222Bitmap = mSmokeBezierSE672Bitmap;
                mSmokeBezierNE671Bitmap = mSmokeBezierWS221Bitmap;
                mSmokeBezierNE451Bitmap = mSmokeBezierWS451Bitmap;
                mSmokeBezierNE221Bitmap = mSmokeBezierWS671Bitmap;
                mSmokeBezierNE672Bitmap = mSmokeBezierWS222Bitmap;
                mSmokeBezierNE452Bitmap = mSmokeBezierWS452Bitmap;
                mSmokeBezierNE222Bitmap = mSmokeBezierWS672Bitmap;
                mSmokeBezierEN671Bitmap = mSmokeBezierSW221Bitmap;
                mSmokeBezierEN451Bitmap = mSmokeBezierSW451Bitmap;
                mSmokeBezierEN221Bitmap = mSmokeBezierSW671Bitmap;
                mSmokeBezierEN672Bitmap = mSmokeBezierSW222Bitmap;
                mSmokeBezierEN452Bitmap = mSmokeBezierSW452Bitmap;
                mSmokeBezierEN222Bitmap = mSmokeBezierSW672Bitmap;
            }

            // Small base smoke for config 1 or 2. The field list, drawable pattern and alias table
            // are identical to the big and medium loaders, so the three must be edited together.
            @Override
            public void loadBaseSmokeSmall() {
                Runtime rt = Runtime.getRuntime();
                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                // Straight smoke fields WE, EW, NS and SN from *_small drawables.
                mSmokeWE1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_we_1_small);

                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                mSmokeWE2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_we_2_small);

                mSmokeEW1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ew_1_small);
                mSmokeEW2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ew_2_small);
                mSmokeNS1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ns_1_small);
                mSmokeNS2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ns_2_small);
                mSmokeSN1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sn_1_small);
                mSmokeSN2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sn_2_small);
                // The 24 curve decodes. Each direction has both frames decoded separately.
                mSmokeBezierWS221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_22_1_small);
                mSmokeBezierWS222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_22_2_small);
                mSmokeBezierSW221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_22_1_small);
                mSmokeBezierSW222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_22_2_small);
                mSmokeBezierWS451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_45_1_small);
                mSmokeBezierWS452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_45_2_small);
                mSmokeBezierSW451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_45_1_small);
                mSmokeBezierSW452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_45_2_small);
                mSmokeBezierWS671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_67_1_small);
                mSmokeBezierWS672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_ws_67_2_small);
                mSmokeBezierSW671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_67_1_small);
                mSmokeBezierSW672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_sw_67_2_small);
                mSmokeBezierES221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_22_1_small);
                mSmokeBezierES222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_22_2_small);
                mSmokeBezierSE221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_22_1_small);
                mSmokeBezierSE222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_22_2_small);
                mSmokeBezierES451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_45_1_small);
                mSmokeBezierES452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_45_2_small);
                mSmokeBezierSE451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_45_1_small);
                mSmokeBezierSE452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_45_2_small);
                mSmokeBezierES671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_67_1_small);
                mSmokeBezierES672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_es_67_2_small);
                mSmokeBezierSE671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_67_1_small);
                mSmokeBezierSE672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.smoke_se_67_2_small);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeBezierNW671Bitmap = mSmokeBezierES221Bitmap;
                // Aliases for the small set. NW and WN are filled from ES and SE, NE and EN from
                // WS and SW.
                mSmokeBezierNW451Bitmap = mSmokeBezierES451Bitmap;
                mSmokeBezierNW221Bitmap = mSmokeBezierES671Bitmap;
                mSmokeBezierNW672Bitmap = mSmokeBezierES222Bitmap;
                mSmokeBezierNW452Bitmap = mSmokeBezierES452Bitmap;
                mSmokeBezierNW222Bitmap = mSmokeBezierES672Bitmap;
                mSmokeBezierWN671Bitmap = mSmokeBezierSE221Bitmap;
                mSmokeBezierWN451Bitmap = mSmokeBezierSE451Bitmap;
                mSmokeBezierWN221Bitmap = mSmokeBezierSE671Bitmap;
                mSmokeBezierWN672Bitmap = mSmokeBezierSE222Bitmap;
                mSmokeBezierWN452Bitmap = mSmokeBezierSE452Bitmap;
                mSmokeBezierWN222Bitmap = mSmokeBezierSE672Bitmap;
                mSmokeBezierNE671Bitmap = mSmokeBezierWS221Bitmap;
                mSmokeBezierNE451Bitmap = mSmokeBezierWS451Bitmap;
                mSmokeBezierNE221Bitmap = mSmokeBezierWS671Bitmap;
                mSmokeBezierNE672Bitmap = mSmokeBezierWS222Bitmap;
                mSmokeBezierNE452Bitmap = mSmokeBezierWS452Bitmap;
                mSmokeBezierNE222Bitmap = mSmokeBezierWS672Bitmap;
                mSmokeBezierEN671Bitmap = mSmokeBezierSW221Bitmap;
                mSmokeBezierEN451Bitmap = mSmokeBezierSW451Bitmap;
                mSmokeBezierEN221Bitmap = mSmokeBezierSW671Bitmap;
                mSmokeBezierEN672Bitmap = mSmokeBezierSW222Bitmap;
                mSmokeBezierEN452Bitmap = mSmokeBezierSW452Bitmap;
                mSmokeBezierEN222Bitmap = mSmokeBezierSW672Bitmap;
            }

            // Decodes smoke_ns_hit_big sixteen times, once for each straight field and each
            // decoded curve field, so every direction gets its own Bitmap object with identical
            // pixels. The 12 remaining curve fields then alias those objects using the NW/WN/NE/EN
            // rule from base smoke. loadSkin never calls this for HUMAN, so it runs only when
            // other code asks for it.
            @Override
            public void loadHitSmokeBig() {
                // Straight hit fields: WE, EW, SN and NS all decode the same drawable.
                mSmokeHitWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                // Curve hit fields for WS, ES, SW and SE in the 22, 45 and 67 variants, single
                // frame each.
                mSmokeHitBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);
                mSmokeHitBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_big);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeHitBezierNW67Bitmap = mSmokeHitBezierES22Bitmap;
                // Hit aliases use one field per variant, with no frame digit. NW67 takes ES22 and
                // NW22 takes ES67. Because every HUMAN hit field decodes the same drawable, the
                // swap changes nothing visible here. The objects are still shared, so
                // recycleHitSmoke reaches the ES22 bitmap through both names.
                mSmokeHitBezierNW45Bitmap = mSmokeHitBezierES45Bitmap;
                mSmokeHitBezierNW22Bitmap = mSmokeHitBezierES67Bitmap;
                mSmokeHitBezierWN67Bitmap = mSmokeHitBezierSE22Bitmap;
                mSmokeHitBezierWN45Bitmap = mSmokeHitBezierSE45Bitmap;
                mSmokeHitBezierWN22Bitmap = mSmokeHitBezierSE67Bitmap;
                mSmokeHitBezierNE67Bitmap = mSmokeHitBezierWS22Bitmap;
                mSmokeHitBezierNE45Bitmap = mSmokeHitBezierWS45Bitmap;
                mSmokeHitBezierNE22Bitmap = mSmokeHitBezierWS67Bitmap;
                mSmokeHitBezierEN67Bitmap = mSmokeHitBezierSW22Bitmap;
                mSmokeHitBezierEN45Bitmap = mSmokeHitBezierSW45Bitmap;
                mSmokeHitBezierEN22Bitmap = mSmokeHitBezierSW67Bitmap;
            }

            // Medium HUMAN hit smoke: 16 decodes of smoke_ns_hit_medium plus 12 aliases, the same
            // layout as the big version.
            @Override
            public void loadHitSmokeMedium() {
                // One drawable for all directions, decoded once per field.
                mSmokeHitWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);
                mSmokeHitBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_medium);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeHitBezierNW67Bitmap = mSmokeHitBezierES22Bitmap;
                // NW, WN, NE and EN hit fields share objects with the ES, SE, WS and SW fields
                // decoded above.
                mSmokeHitBezierNW45Bitmap = mSmokeHitBezierES45Bitmap;
                mSmokeHitBezierNW22Bitmap = mSmokeHitBezierES67Bitmap;
                mSmokeHitBezierWN67Bitmap = mSmokeHitBezierSE22Bitmap;
                mSmokeHitBezierWN45Bitmap = mSmokeHitBezierSE45Bitmap;
                mSmokeHitBezierWN22Bitmap = mSmokeHitBezierSE67Bitmap;
                mSmokeHitBezierNE67Bitmap = mSmokeHitBezierWS22Bitmap;
                mSmokeHitBezierNE45Bitmap = mSmokeHitBezierWS45Bitmap;
                mSmokeHitBezierNE22Bitmap = mSmokeHitBezierWS67Bitmap;
                mSmokeHitBezierEN67Bitmap = mSmokeHitBezierSW22Bitmap;
                mSmokeHitBezierEN45Bitmap = mSmokeHitBezierSW45Bitmap;
                mSmokeHitBezierEN22Bitmap = mSmokeHitBezierSW67Bitmap;
            }

            // Small HUMAN hit smoke, the same 16 decodes plus 12 aliases, from smoke_ns_hit_small.
            @Override
            public void loadHitSmokeSmall() {
                // All sixteen decodes read smoke_ns_hit_small.
                mSmokeHitWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);
                mSmokeHitBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_hit_small);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeHitBezierNW67Bitmap = mSmokeHitBezierES22Bitmap;
                // Alias table matching the big and medium hit loaders.
                mSmokeHitBezierNW45Bitmap = mSmokeHitBezierES45Bitmap;
                mSmokeHitBezierNW22Bitmap = mSmokeHitBezierES67Bitmap;
                mSmokeHitBezierWN67Bitmap = mSmokeHitBezierSE22Bitmap;
                mSmokeHitBezierWN45Bitmap = mSmokeHitBezierSE45Bitmap;
                mSmokeHitBezierWN22Bitmap = mSmokeHitBezierSE67Bitmap;
                mSmokeHitBezierNE67Bitmap = mSmokeHitBezierWS22Bitmap;
                mSmokeHitBezierNE45Bitmap = mSmokeHitBezierWS45Bitmap;
                mSmokeHitBezierNE22Bitmap = mSmokeHitBezierWS67Bitmap;
                mSmokeHitBezierEN67Bitmap = mSmokeHitBezierSW22Bitmap;
                mSmokeHitBezierEN45Bitmap = mSmokeHitBezierSW45Bitmap;
                mSmokeHitBezierEN22Bitmap = mSmokeHitBezierSW67Bitmap;
            }

            // Smoke set for one remaining life: 16 decodes of smoke_ns_1live_big, then 12 aliases
            // with the same rule as hit smoke. Neither loadSkin nor any other shown method calls
            // the lives loaders, so a caller must pick the size itself and later call
            // recycle1liveSmoke.
            @Override
            public void load1liveSmokeBig() {
                // Straight one-life fields WE, EW, SN and NS, each a separate decode of one
                // drawable.
                mSmoke1livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                // Twelve curve one-life fields, one per direction and variant.
                mSmoke1livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);
                mSmoke1livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_big);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke1livesBezierNW67Bitmap = mSmoke1livesBezierES22Bitmap;
                // One-life aliases: NW45 shares the ES45 object, and NW67/NW22 take ES22/ES67
                // respectively.
                mSmoke1livesBezierNW45Bitmap = mSmoke1livesBezierES45Bitmap;
                mSmoke1livesBezierNW22Bitmap = mSmoke1livesBezierES67Bitmap;
                mSmoke1livesBezierWN67Bitmap = mSmoke1livesBezierSE22Bitmap;
                mSmoke1livesBezierWN45Bitmap = mSmoke1livesBezierSE45Bitmap;
                mSmoke1livesBezierWN22Bitmap = mSmoke1livesBezierSE67Bitmap;
                mSmoke1livesBezierNE67Bitmap = mSmoke1livesBezierWS22Bitmap;
                mSmoke1livesBezierNE45Bitmap = mSmoke1livesBezierWS45Bitmap;
                mSmoke1livesBezierNE22Bitmap = mSmoke1livesBezierWS67Bitmap;
                mSmoke1livesBezierEN67Bitmap = mSmoke1livesBezierSW22Bitmap;
                mSmoke1livesBezierEN45Bitmap = mSmoke1livesBezierSW45Bitmap;
                mSmoke1livesBezierEN22Bitmap = mSmoke1livesBezierSW67Bitmap;
            }

            // Medium one-life smoke, the same layout as the big version, from
            // smoke_ns_1live_medium.
            @Override
            public void load1liveSmokeMedium() {
                // Straight and curve one-life fields all decode the medium drawable, 16 calls.
                mSmoke1livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);
                mSmoke1livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_medium);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke1livesBezierNW67Bitmap = mSmoke1livesBezierES22Bitmap;
                // Alias step for the medium one-life set.
                mSmoke1livesBezierNW45Bitmap = mSmoke1livesBezierES45Bitmap;
                mSmoke1livesBezierNW22Bitmap = mSmoke1livesBezierES67Bitmap;
                mSmoke1livesBezierWN67Bitmap = mSmoke1livesBezierSE22Bitmap;
                mSmoke1livesBezierWN45Bitmap = mSmoke1livesBezierSE45Bitmap;
                mSmoke1livesBezierWN22Bitmap = mSmoke1livesBezierSE67Bitmap;
                mSmoke1livesBezierNE67Bitmap = mSmoke1livesBezierWS22Bitmap;
                mSmoke1livesBezierNE45Bitmap = mSmoke1livesBezierWS45Bitmap;
                mSmoke1livesBezierNE22Bitmap = mSmoke1livesBezierWS67Bitmap;
                mSmoke1livesBezierEN67Bitmap = mSmoke1livesBezierSW22Bitmap;
                mSmoke1livesBezierEN45Bitmap = mSmoke1livesBezierSW45Bitmap;
                mSmoke1livesBezierEN22Bitmap = mSmoke1livesBezierSW67Bitmap;
            }

            // Small one-life smoke from smoke_ns_1live_small, with 16 decodes and 12 aliases.
            @Override
            public void load1liveSmokeSmall() {
                // Each field is assigned a new decode, replacing any earlier size's reference.
                mSmoke1livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);
                mSmoke1livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_1live_small);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke1livesBezierNW67Bitmap = mSmoke1livesBezierES22Bitmap;
                // Alias block identical to the big and medium one-life loaders.
                mSmoke1livesBezierNW45Bitmap = mSmoke1livesBezierES45Bitmap;
                mSmoke1livesBezierNW22Bitmap = mSmoke1livesBezierES67Bitmap;
                mSmoke1livesBezierWN67Bitmap = mSmoke1livesBezierSE22Bitmap;
                mSmoke1livesBezierWN45Bitmap = mSmoke1livesBezierSE45Bitmap;
                mSmoke1livesBezierWN22Bitmap = mSmoke1livesBezierSE67Bitmap;
                mSmoke1livesBezierNE67Bitmap = mSmoke1livesBezierWS22Bitmap;
                mSmoke1livesBezierNE45Bitmap = mSmoke1livesBezierWS45Bitmap;
                mSmoke1livesBezierNE22Bitmap = mSmoke1livesBezierWS67Bitmap;
                mSmoke1livesBezierEN67Bitmap = mSmoke1livesBezierSW22Bitmap;
                mSmoke1livesBezierEN45Bitmap = mSmoke1livesBezierSW45Bitmap;
                mSmoke1livesBezierEN22Bitmap = mSmoke1livesBezierSW67Bitmap;
            }

            // Two-lives smoke, big: 16 decodes of smoke_ns_2lives_big plus 12 aliases. The
            // structure is the same as the one-life loader, but it writes only the mSmoke2lives
            // fields.
            @Override
            public void load2livesSmokeBig() {
                // Straight two-lives fields, all from the same big drawable.
                mSmoke2livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);
                mSmoke2livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_big);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke2livesBezierNW67Bitmap = mSmoke2livesBezierES22Bitmap;
                // Two-lives aliases follow the shared NW/WN/NE/EN rule.
                mSmoke2livesBezierNW45Bitmap = mSmoke2livesBezierES45Bitmap;
                mSmoke2livesBezierNW22Bitmap = mSmoke2livesBezierES67Bitmap;
                mSmoke2livesBezierWN67Bitmap = mSmoke2livesBezierSE22Bitmap;
                mSmoke2livesBezierWN45Bitmap = mSmoke2livesBezierSE45Bitmap;
                mSmoke2livesBezierWN22Bitmap = mSmoke2livesBezierSE67Bitmap;
                mSmoke2livesBezierNE67Bitmap = mSmoke2livesBezierWS22Bitmap;
                mSmoke2livesBezierNE45Bitmap = mSmoke2livesBezierWS45Bitmap;
                mSmoke2livesBezierNE22Bitmap = mSmoke2livesBezierWS67Bitmap;
                mSmoke2livesBezierEN67Bitmap = mSmoke2livesBezierSW22Bitmap;
                mSmoke2livesBezierEN45Bitmap = mSmoke2livesBezierSW45Bitmap;
                mSmoke2livesBezierEN22Bitmap = mSmoke2livesBezierSW67Bitmap;
            }

            // Medium two-lives smoke from smoke_ns_2lives_medium, the same 28 field writes as the
            // big version.
            @Override
            public void load2livesSmokeMedium() {
                // Sixteen decodes of one medium drawable.
                mSmoke2livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);
                mSmoke2livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_medium);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke2livesBezierNW67Bitmap = mSmoke2livesBezierES22Bitmap;
                // Alias step for the medium two-lives set.
                mSmoke2livesBezierNW45Bitmap = mSmoke2livesBezierES45Bitmap;
                mSmoke2livesBezierNW22Bitmap = mSmoke2livesBezierES67Bitmap;
                mSmoke2livesBezierWN67Bitmap = mSmoke2livesBezierSE22Bitmap;
                mSmoke2livesBezierWN45Bitmap = mSmoke2livesBezierSE45Bitmap;
                mSmoke2livesBezierWN22Bitmap = mSmoke2livesBezierSE67Bitmap;
                mSmoke2livesBezierNE67Bitmap = mSmoke2livesBezierWS22Bitmap;
                mSmoke2livesBezierNE45Bitmap = mSmoke2livesBezierWS45Bitmap;
                mSmoke2livesBezierNE22Bitmap = mSmoke2livesBezierWS67Bitmap;
                mSmoke2livesBezierEN67Bitmap = mSmoke2livesBezierSW22Bitmap;
                mSmoke2livesBezierEN45Bitmap = mSmoke2livesBezierSW45Bitmap;
                mSmoke2livesBezierEN22Bitmap = mSmoke2livesBezierSW67Bitmap;
            }

            // Small two-lives smoke, 16 decodes plus 12 aliases from smoke_ns_2lives_small.
            @Override
            public void load2livesSmokeSmall() {
                // Each straight and curve two-lives field gets its own decode.
                mSmoke2livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);
                mSmoke2livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_2lives_small);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke2livesBezierNW67Bitmap = mSmoke2livesBezierES22Bitmap;
                // Same alias table as the other two-lives loaders.
                mSmoke2livesBezierNW45Bitmap = mSmoke2livesBezierES45Bitmap;
                mSmoke2livesBezierNW22Bitmap = mSmoke2livesBezierES67Bitmap;
                mSmoke2livesBezierWN67Bitmap = mSmoke2livesBezierSE22Bitmap;
                mSmoke2livesBezierWN45Bitmap = mSmoke2livesBezierSE45Bitmap;
                mSmoke2livesBezierWN22Bitmap = mSmoke2livesBezierSE67Bitmap;
                mSmoke2livesBezierNE67Bitmap = mSmoke2livesBezierWS22Bitmap;
                mSmoke2livesBezierNE45Bitmap = mSmoke2livesBezierWS45Bitmap;
                mSmoke2livesBezierNE22Bitmap = mSmoke2livesBezierWS67Bitmap;
                mSmoke2livesBezierEN67Bitmap = mSmoke2livesBezierSW22Bitmap;
                mSmoke2livesBezierEN45Bitmap = mSmoke2livesBezierSW45Bitmap;
                mSmoke2livesBezierEN22Bitmap = mSmoke2livesBezierSW67Bitmap;
            }

            // Three-lives smoke, big: smoke_ns_3lives_big for all 16 decoded fields, then the 12
            // aliases. It writes only the mSmoke3lives fields.
            @Override
            public void load3livesSmokeBig() {
                // Straight three-lives fields from the big drawable.
                mSmoke3livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);
                mSmoke3livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_big);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke3livesBezierNW67Bitmap = mSmoke3livesBezierES22Bitmap;
                // Three-lives aliases, e.g. WN67 shares the SE22 object.
                mSmoke3livesBezierNW45Bitmap = mSmoke3livesBezierES45Bitmap;
                mSmoke3livesBezierNW22Bitmap = mSmoke3livesBezierES67Bitmap;
                mSmoke3livesBezierWN67Bitmap = mSmoke3livesBezierSE22Bitmap;
                mSmoke3livesBezierWN45Bitmap = mSmoke3livesBezierSE45Bitmap;
                mSmoke3livesBezierWN22Bitmap = mSmoke3livesBezierSE67Bitmap;
                mSmoke3livesBezierNE67Bitmap = mSmoke3livesBezierWS22Bitmap;
                mSmoke3livesBezierNE45Bitmap = mSmoke3livesBezierWS45Bitmap;
                mSmoke3livesBezierNE22Bitmap = mSmoke3livesBezierWS67Bitmap;
                mSmoke3livesBezierEN67Bitmap = mSmoke3livesBezierSW22Bitmap;
                mSmoke3livesBezierEN45Bitmap = mSmoke3livesBezierSW45Bitmap;
                mSmoke3livesBezierEN22Bitmap = mSmoke3livesBezierSW67Bitmap;
            }

            // Medium three-lives smoke, the same layout, from smoke_ns_3lives_medium.
            @Override
            public void load3livesSmokeMedium() {
                // Sixteen decodes of the medium three-lives drawable.
                mSmoke3livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);
                mSmoke3livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_medium);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke3livesBezierNW67Bitmap = mSmoke3livesBezierES22Bitmap;
                // Alias step for the medium three-lives set.
                mSmoke3livesBezierNW45Bitmap = mSmoke3livesBezierES45Bitmap;
                mSmoke3livesBezierNW22Bitmap = mSmoke3livesBezierES67Bitmap;
                mSmoke3livesBezierWN67Bitmap = mSmoke3livesBezierSE22Bitmap;
                mSmoke3livesBezierWN45Bitmap = mSmoke3livesBezierSE45Bitmap;
                mSmoke3livesBezierWN22Bitmap = mSmoke3livesBezierSE67Bitmap;
                mSmoke3livesBezierNE67Bitmap = mSmoke3livesBezierWS22Bitmap;
                mSmoke3livesBezierNE45Bitmap = mSmoke3livesBezierWS45Bitmap;
                mSmoke3livesBezierNE22Bitmap = mSmoke3livesBezierWS67Bitmap;
                mSmoke3livesBezierEN67Bitmap = mSmoke3livesBezierSW22Bitmap;
                mSmoke3livesBezierEN45Bitmap = mSmoke3livesBezierSW45Bitmap;
                mSmoke3livesBezierEN22Bitmap = mSmoke3livesBezierSW67Bitmap;
            }

            // Small three-lives smoke from smoke_ns_3lives_small, with 16 decodes and 12 aliases.
            @Override
            public void load3livesSmokeSmall() {
                // Straight three-lives fields, each a separate small decode.
                mSmoke3livesWEBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesEWBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesSNBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesNSBitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);
                mSmoke3livesBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.smoke_ns_3lives_small);

                //réutilisation de bitmap pour économiser la mémoire
                mSmoke3livesBezierNW67Bitmap = mSmoke3livesBezierES22Bitmap;
                // Alias table identical to the big and medium three-lives loaders.
                mSmoke3livesBezierNW45Bitmap = mSmoke3livesBezierES45Bitmap;
                mSmoke3livesBezierNW22Bitmap = mSmoke3livesBezierES67Bitmap;
                mSmoke3livesBezierWN67Bitmap = mSmoke3livesBezierSE22Bitmap;
                mSmoke3livesBezierWN45Bitmap = mSmoke3livesBezierSE45Bitmap;
                mSmoke3livesBezierWN22Bitmap = mSmoke3livesBezierSE67Bitmap;
                mSmoke3livesBezierNE67Bitmap = mSmoke3livesBezierWS22Bitmap;
                mSmoke3livesBezierNE45Bitmap = mSmoke3livesBezierWS45Bitmap;
                mSmoke3livesBezierNE22Bitmap = mSmoke3livesBezierWS67Bitmap;
                mSmoke3livesBezierEN67Bitmap = mSmoke3livesBezierSW22Bitmap;
                mSmoke3livesBezierEN45Bitmap = mSmoke3livesBezierSW45Bitmap;
                mSmoke3livesBezierEN22Bitmap = mSmoke3livesBezierSW67Bitmap;
            }

            // Passes all 28 one-life fields to recycleBitmap: 4 straight, 12 decoded curve and 12
            // alias fields. Each alias holds the same object as a decoded field, for example NW67
            // and ES22. After a load*liveSmoke call, recycleBitmap therefore receives 12 objects
            // twice. The fields are not set to null afterwards.
            @Override
            public void recycle1liveSmoke() {
                // Straight fields first, then the curve fields grouped by direction pair.
                recycleBitmap(mSmoke1livesWEBitmap);
                recycleBitmap(mSmoke1livesEWBitmap);
                recycleBitmap(mSmoke1livesNSBitmap);
                recycleBitmap(mSmoke1livesSNBitmap);
                recycleBitmap(mSmoke1livesBezierWS22Bitmap);
                recycleBitmap(mSmoke1livesBezierSW22Bitmap);
                recycleBitmap(mSmoke1livesBezierWS45Bitmap);
                recycleBitmap(mSmoke1livesBezierSW45Bitmap);
                recycleBitmap(mSmoke1livesBezierWS67Bitmap);
                recycleBitmap(mSmoke1livesBezierSW67Bitmap);
                // Alias fields are listed next to decoded ones. WN22 here is the same object as
                // SE67 listed further down.
                recycleBitmap(mSmoke1livesBezierWN22Bitmap);
                recycleBitmap(mSmoke1livesBezierNW22Bitmap);
                recycleBitmap(mSmoke1livesBezierWN45Bitmap);
                recycleBitmap(mSmoke1livesBezierNW45Bitmap);
                recycleBitmap(mSmoke1livesBezierWN67Bitmap);
                recycleBitmap(mSmoke1livesBezierNW67Bitmap);
                recycleBitmap(mSmoke1livesBezierEN22Bitmap);
                recycleBitmap(mSmoke1livesBezierNE22Bitmap);
                recycleBitmap(mSmoke1livesBezierEN45Bitmap);
                recycleBitmap(mSmoke1livesBezierNE45Bitmap);
                recycleBitmap(mSmoke1livesBezierEN67Bitmap);
                recycleBitmap(mSmoke1livesBezierNE67Bitmap);
                recycleBitmap(mSmoke1livesBezierES22Bitmap);
                recycleBitmap(mSmoke1livesBezierSE22Bitmap);
                recycleBitmap(mSmoke1livesBezierES45Bitmap);
                recycleBitmap(mSmoke1livesBezierSE45Bitmap);
                recycleBitmap(mSmoke1livesBezierES67Bitmap);
                recycleBitmap(mSmoke1livesBezierSE67Bitmap);
            }

            // Two-lives release: the same 28-field list and the same aliasing effect as
            // recycle1liveSmoke.
            @Override
            public void recycle2livesSmoke() {
                recycleBitmap(mSmoke2livesWEBitmap);
                recycleBitmap(mSmoke2livesEWBitmap);
                recycleBitmap(mSmoke2livesNSBitmap);
                recycleBitmap(mSmoke2livesSNBitmap);
                // Curve two-lives fields, WS/SW pairs first.
                recycleBitmap(mSmoke2livesBezierWS22Bitmap);
                recycleBitmap(mSmoke2livesBezierSW22Bitmap);
                recycleBitmap(mSmoke2livesBezierWS45Bitmap);
                recycleBitmap(mSmoke2livesBezierSW45Bitmap);
                recycleBitmap(mSmoke2livesBezierWS67Bitmap);
                recycleBitmap(mSmoke2livesBezierSW67Bitmap);
                recycleBitmap(mSmoke2livesBezierWN22Bitmap);
                recycleBitmap(mSmoke2livesBezierNW22Bitmap);
                recycleBitmap(mSmoke2livesBezierWN45Bitmap);
                recycleBitmap(mSmoke2livesBezierNW45Bitmap);
                recycleBitmap(mSmoke2livesBezierWN67Bitmap);
                recycleBitmap(mSmoke2livesBezierNW67Bitmap);
                recycleBitmap(mSmoke2livesBezierEN22Bitmap);
                recycleBitmap(mSmoke2livesBezierNE22Bitmap);
                recycleBitmap(mSmoke2livesBezierEN45Bitmap);
                recycleBitmap(mSmoke2livesBezierNE45Bitmap);
                recycleBitmap(mSmoke2livesBezierEN67Bitmap);
                recycleBitmap(mSmoke2livesBezierNE67Bitmap);
                recycleBitmap(mSmoke2livesBezierES22Bitmap);
                recycleBitmap(mSmoke2livesBezierSE22Bitmap);
                recycleBitmap(mSmoke2livesBezierES45Bitmap);
                recycleBitmap(mSmoke2livesBezierSE45Bitmap);
                recycleBitmap(mSmoke2livesBezierES67Bitmap);
                recycleBitmap(mSmoke2livesBezierSE67Bitmap);
            }

            // Three-lives release over the 28 mSmoke3lives fields. Fields still reference the same
            // objects after the call.
            @Override
            public void recycle3livesSmoke() {
                recycleBitmap(mSmoke3livesWEBitmap);
                recycleBitmap(mSmoke3livesEWBitmap);
                recycleBitmap(mSmoke3livesNSBitmap);
                recycleBitmap(mSmoke3livesSNBitmap);
                // Curve three-lives fields in direction pairs, aliases included.
                recycleBitmap(mSmoke3livesBezierWS22Bitmap);
                recycleBitmap(mSmoke3livesBezierSW22Bitmap);
                recycleBitmap(mSmoke3livesBezierWS45Bitmap);
                recycleBitmap(mSmoke3livesBezierSW45Bitmap);
                recycleBitmap(mSmoke3livesBezierWS67Bitmap);
                recycleBitmap(mSmoke3livesBezierSW67Bitmap);
                recycleBitmap(mSmoke3livesBezierWN22Bitmap);
                recycleBitmap(mSmoke3livesBezierNW22Bitmap);
                recycleBitmap(mSmoke3livesBezierWN45Bitmap);
                recycleBitmap(mSmoke3livesBezierNW45Bitmap);
                recycleBitmap(mSmoke3livesBezierWN67Bitmap);
                recycleBitmap(mSmoke3livesBezierNW67Bitmap);
                recycleBitmap(mSmoke3livesBezierEN22Bitmap);
                recycleBitmap(mSmoke3livesBezierNE22Bitmap);
                recycleBitmap(mSmoke3livesBezierEN45Bitmap);
                recycleBitmap(mSmoke3livesBezierNE45Bitmap);
                recycleBitmap(mSmoke3livesBezierEN67Bitmap);
                recycleBitmap(mSmoke3livesBezierNE67Bitmap);
                recycleBitmap(mSmoke3livesBezierES22Bitmap);
                recycleBitmap(mSmoke3livesBezierSE22Bitmap);
                recycleBitmap(mSmoke3livesBezierES45Bitmap);
                recycleBitmap(mSmoke3livesBezierSE45Bitmap);
                recycleBitmap(mSmoke3livesBezierES67Bitmap);
                recycleBitmap(mSmoke3livesBezierSE67Bitmap);
            }

            // Passes all 28 hit fields to recycleBitmap, covering what the HUMAN hit loaders
            // assign: 16 decoded and 12 aliased. Alias pairs such as NW67 and ES22 hand the same
            // object over twice.
            @Override
            public void recycleHitSmoke() {
                recycleBitmap(mSmokeHitWEBitmap);
                recycleBitmap(mSmokeHitEWBitmap);
                recycleBitmap(mSmokeHitNSBitmap);
                recycleBitmap(mSmokeHitSNBitmap);
                // Curve hit fields, ordered as direction pairs: WS/SW, WN/NW, EN/NE, ES/SE.
                recycleBitmap(mSmokeHitBezierWS22Bitmap);
                recycleBitmap(mSmokeHitBezierSW22Bitmap);
                recycleBitmap(mSmokeHitBezierWS45Bitmap);
                recycleBitmap(mSmokeHitBezierSW45Bitmap);
                recycleBitmap(mSmokeHitBezierWS67Bitmap);
                recycleBitmap(mSmokeHitBezierSW67Bitmap);
                recycleBitmap(mSmokeHitBezierWN22Bitmap);
                recycleBitmap(mSmokeHitBezierNW22Bitmap);
                recycleBitmap(mSmokeHitBezierWN45Bitmap);
                recycleBitmap(mSmokeHitBezierNW45Bitmap);
                recycleBitmap(mSmokeHitBezierWN67Bitmap);
                recycleBitmap(mSmokeHitBezierNW67Bitmap);
                recycleBitmap(mSmokeHitBezierEN22Bitmap);
                recycleBitmap(mSmokeHitBezierNE22Bitmap);
                recycleBitmap(mSmokeHitBezierEN45Bitmap);
                recycleBitmap(mSmokeHitBezierNE45Bitmap);
                recycleBitmap(mSmokeHitBezierEN67Bitmap);
                recycleBitmap(mSmokeHitBezierNE67Bitmap);
                recycleBitmap(mSmokeHitBezierES22Bitmap);
                recycleBitmap(mSmokeHitBezierSE22Bitmap);
                recycleBitmap(mSmokeHitBezierES45Bitmap);
                recycleBitmap(mSmokeHitBezierSE45Bitmap);
                recycleBitmap(mSmokeHitBezierES67Bitmap);
                recycleBitmap(mSmokeHitBezierSE67Bitmap);
            }

            // Releases the 32 decoded base-smoke bitmaps through BitmapManager.recycle, the
            // counterpart of the BitmapManager.decodeBitmap calls in the loaders. The 24
            // NW/WN/NE/EN fields are not listed because they point to objects passed here, and
            // they keep those references afterwards.
            @Override
            public void recycleBaseSmoke() {

                // Straight smoke, frames 1 and 2 for each of the four directions.
                BitmapManager.recycle(mSmokeWE1Bitmap);
                BitmapManager.recycle(mSmokeWE2Bitmap);
                BitmapManager.recycle(mSmokeEW1Bitmap);
                BitmapManager.recycle(mSmokeEW2Bitmap);
                BitmapManager.recycle(mSmokeNS1Bitmap);
                BitmapManager.recycle(mSmokeNS2Bitmap);
                BitmapManager.recycle(mSmokeSN1Bitmap);
                BitmapManager.recycle(mSmokeSN2Bitmap);

                // The 24 decoded curve fields, in the same order the loaders decode them.
                BitmapManager.recycle(mSmokeBezierWS221Bitmap);
                BitmapManager.recycle(mSmokeBezierWS222Bitmap);
                BitmapManager.recycle(mSmokeBezierSW221Bitmap);
                BitmapManager.recycle(mSmokeBezierSW222Bitmap);
                BitmapManager.recycle(mSmokeBezierWS451Bitmap);
                BitmapManager.recycle(mSmokeBezierWS452Bitmap);
                BitmapManager.recycle(mSmokeBezierSW451Bitmap);
                BitmapManager.recycle(mSmokeBezierSW452Bitmap);
                BitmapManager.recycle(mSmokeBezierWS671Bitmap);
                BitmapManager.recycle(mSmokeBezierWS672Bitmap);
                BitmapManager.recycle(mSmokeBezierSW671Bitmap);
                BitmapManager.recycle(mSmokeBezierSW672Bitmap);
                BitmapManager.recycle(mSmokeBezierES221Bitmap);
                BitmapManager.recycle(mSmokeBezierES222Bitmap);
                BitmapManager.recycle(mSmokeBezierSE221Bitmap);
                BitmapManager.recycle(mSmokeBezierSE222Bitmap);
                BitmapManager.recycle(mSmokeBezierES451Bitmap);
                BitmapManager.recycle(mSmokeBezierES452Bitmap);
                BitmapManager.recycle(mSmokeBezierSE451Bitmap);
                BitmapManager.recycle(mSmokeBezierSE452Bitmap);
                BitmapManager.recycle(mSmokeBezierES671Bitmap);
                BitmapManager.recycle(mSmokeBezierES672Bitmap);
                BitmapManager.recycle(mSmokeBezierSE671Bitmap);
                BitmapManager.recycle(mSmokeBezierSE672Bitmap);
            }
        },

        /**
         * Same constructor argument as HUMAN, evaluated once at enum initialisation.
         */
        CRAZY(res) {
            // Decodes the big CRAZY body set from the loco_crazy and wagon_crazy drawables, using
            // exactly the same field list as HUMAN.loadBig, then calls setEqualsImage with CRAZY.
            // The two lists must stay aligned. A field that HUMAN sets but CRAZY does not would
            // keep CRAZY's previous value, or null.
            @Override
            public void loadBig() {
                // Straight loco frames. Frames 1 and 2 both decode the *_1_big crazy drawable into
                // separate objects.
                mLocoMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_we_1_big);
                mLocoMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_we_1_big);
                mLocoMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ew_1_big);
                mLocoMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ew_1_big);
                mLocoMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ns_1_big);
                mLocoMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ns_1_big);
                mLocoMoveSN1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sn_1_big);
                mLocoMoveSN2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sn_1_big);
                // Straight wagon frames WE, EW and NS only, as for HUMAN.
                mWagonMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_we_1_big);
                mWagonMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_we_1_big);
                mWagonMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ew_1_big);
                mWagonMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ew_1_big);
                mWagonMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ns_1_big);
                mWagonMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ns_1_big);
                // Curve loco frames, 24 decodes over WS, ES, SW and SE.
                mLocoMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_22_1_big);
                mLocoMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_22_1_big);
                mLocoMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_45_1_big);
                mLocoMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_45_1_big);
                mLocoMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_67_1_big);
                mLocoMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_67_1_big);
                mLocoMoveBezierES221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_22_1_big);
                mLocoMoveBezierES222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_22_1_big);
                mLocoMoveBezierES451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_45_1_big);
                mLocoMoveBezierES452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_45_1_big);
                mLocoMoveBezierES671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_67_1_big);
                mLocoMoveBezierES672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_67_1_big);
                mLocoMoveBezierSW221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_22_1_big);
                mLocoMoveBezierSW222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_22_1_big);
                mLocoMoveBezierSW451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_45_1_big);
                mLocoMoveBezierSW452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_45_1_big);
                mLocoMoveBezierSW671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_67_1_big);
                mLocoMoveBezierSW672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_67_1_big);
                mLocoMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_22_1_big);
                mLocoMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_22_1_big);
                mLocoMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_45_1_big);
                mLocoMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_45_1_big);
                mLocoMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_67_1_big);
                mLocoMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_67_1_big);
                // Curve wagon frames only for WS and SE.
                mWagonMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_22_1_big);
                mWagonMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_22_1_big);
                mWagonMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_45_1_big);
                mWagonMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_45_1_big);
                mWagonMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_67_1_big);
                mWagonMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_67_1_big);
                mWagonMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_22_1_big);
                mWagonMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_22_1_big);
                mWagonMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_45_1_big);
                mWagonMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_45_1_big);
                mWagonMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_67_1_big);
                mWagonMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_67_1_big);

                // After all 50 decodes, so setEqualsImage sees the whole CRAZY big set.
                setEqualsImage(CRAZY);
            }

            // Medium CRAZY body set for config 3 or 4. The field order matches loadBig, with
            // _medium drawables.
            @Override
            public void loadMedium() {
                // Straight loco frames from loco_crazy_*_1_medium.
                mLocoMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_we_1_medium);
                mLocoMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_we_1_medium);
                mLocoMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ew_1_medium);
                mLocoMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ew_1_medium);
                mLocoMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ns_1_medium);
                mLocoMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ns_1_medium);
                mLocoMoveSN1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sn_1_medium);
                mLocoMoveSN2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sn_1_medium);
                mWagonMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_we_1_medium);
                mWagonMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_we_1_medium);
                mWagonMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ew_1_medium);
                mWagonMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ew_1_medium);
                mWagonMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ns_1_medium);
                mWagonMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ns_1_medium);
                // Curve loco frames, two fields per direction and variant from one drawable.
                mLocoMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_22_1_medium);
                mLocoMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_22_1_medium);
                mLocoMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_45_1_medium);
                mLocoMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_45_1_medium);
                mLocoMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_67_1_medium);
                mLocoMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_67_1_medium);
                mLocoMoveBezierES221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_22_1_medium);
                mLocoMoveBezierES222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_22_1_medium);
                mLocoMoveBezierES451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_45_1_medium);
                mLocoMoveBezierES452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_45_1_medium);
                mLocoMoveBezierES671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_67_1_medium);
                mLocoMoveBezierES672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_67_1_medium);
                mLocoMoveBezierSW221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_22_1_medium);
                mLocoMoveBezierSW222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_22_1_medium);
                mLocoMoveBezierSW451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_45_1_medium);
                mLocoMoveBezierSW452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_45_1_medium);
                mLocoMoveBezierSW671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_67_1_medium);
                mLocoMoveBezierSW672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_67_1_medium);
                mLocoMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_22_1_medium);
                mLocoMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_22_1_medium);
                mLocoMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_45_1_medium);
                mLocoMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_45_1_medium);
                mLocoMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_67_1_medium);
                mLocoMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_67_1_medium);
                // Curve wagon frames for WS and SE.
                mWagonMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_22_1_medium);
                mWagonMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_22_1_medium);
                mWagonMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_45_1_medium);
                mWagonMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_45_1_medium);
                mWagonMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_67_1_medium);
                mWagonMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_67_1_medium);
                mWagonMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_22_1_medium);
                mWagonMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_22_1_medium);
                mWagonMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_45_1_medium);
                mWagonMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_45_1_medium);
                mWagonMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_67_1_medium);
                mWagonMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_67_1_medium);

                // Runs after every medium field is assigned.
                setEqualsImage(CRAZY);
            }

            // Small CRAZY body set for config 1 or 2, matching the other sizes field for field.
            @Override
            public void loadSmall() {
                // Straight loco frames from the small crazy drawables.
                mLocoMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_we_1_small);
                mLocoMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_we_1_small);
                mLocoMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ew_1_small);
                mLocoMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ew_1_small);
                mLocoMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ns_1_small);
                mLocoMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ns_1_small);
                mLocoMoveSN1Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sn_1_small);
                mLocoMoveSN2Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sn_1_small);
                mWagonMoveWE1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_we_1_small);
                mWagonMoveWE2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_we_1_small);
                mWagonMoveEW1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ew_1_small);
                mWagonMoveEW2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ew_1_small);
                mWagonMoveNS1Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ns_1_small);
                mWagonMoveNS2Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ns_1_small);
                // Curve loco frames, 24 decodes.
                mLocoMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_22_1_small);
                mLocoMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_22_1_small);
                mLocoMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_45_1_small);
                mLocoMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_45_1_small);
                mLocoMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_67_1_small);
                mLocoMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_ws_67_1_small);
                mLocoMoveBezierES221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_22_1_small);
                mLocoMoveBezierES222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_22_1_small);
                mLocoMoveBezierES451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_45_1_small);
                mLocoMoveBezierES452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_45_1_small);
                mLocoMoveBezierES671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_67_1_small);
                mLocoMoveBezierES672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_es_67_1_small);
                mLocoMoveBezierSW221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_22_1_small);
                mLocoMoveBezierSW222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_22_1_small);
                mLocoMoveBezierSW451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_45_1_small);
                mLocoMoveBezierSW452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_45_1_small);
                mLocoMoveBezierSW671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_67_1_small);
                mLocoMoveBezierSW672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_sw_67_1_small);
                mLocoMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_22_1_small);
                mLocoMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_22_1_small);
                mLocoMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_45_1_small);
                mLocoMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_45_1_small);
                mLocoMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_67_1_small);
                mLocoMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.loco_crazy_se_67_1_small);
                // Curve wagon frames for WS and SE only.
                mWagonMoveBezierWS221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_22_1_small);
                mWagonMoveBezierWS222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_22_1_small);
                mWagonMoveBezierWS451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_45_1_small);
                mWagonMoveBezierWS452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_45_1_small);
                mWagonMoveBezierWS671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_67_1_small);
                mWagonMoveBezierWS672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_ws_67_1_small);
                mWagonMoveBezierSE221Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_22_1_small);
                mWagonMoveBezierSE222Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_22_1_small);
                mWagonMoveBezierSE451Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_45_1_small);
                mWagonMoveBezierSE452Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_45_1_small);
                mWagonMoveBezierSE671Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_67_1_small);
                mWagonMoveBezierSE672Bitmap = BitmapFactory.decodeResource(res, R.drawable.wagon_crazy_se_67_1_small);

                // Called last, with the constant whose small fields were just filled.
                setEqualsImage(CRAZY);
            }

            // CRAZY has no shield bitmaps. The body is empty, so CRAZY's shield fields keep
            // whatever they already held, null if nothing ever set them.
            @Override
            public void loadShield() {
            }

            // Empty as well, so calling it on CRAZY passes nothing to recycleBitmap.
            @Override
            public void recycleShield() {
            }

            // Decodes the 32 base-smoke frames from crazy_smoke drawables. Unlike HUMAN, it also
            // decodes 16 single-frame mSmokeCrazy bitmaps from the *_normal_big drawables. Both
            // curve sets are then aliased with the same NW/WN/NE/EN mapping, so big CRAZY smoke
            // makes 48 decode calls in total.
            @Override
            public void loadBaseSmokeBig() {

                Runtime rt = Runtime.getRuntime();
                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                // Straight smoke frame 1 from its own crazy drawable. Frame 2 follows from a
                // separate resource.
                mSmokeWE1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_1_big);

                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                mSmokeWE2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_2_big);

                // Remaining straight frames EW, NS and SN, two each.
                mSmokeEW1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_1_big);
                mSmokeEW2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_2_big);
                mSmokeNS1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_1_big);
                mSmokeNS2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_2_big);
                mSmokeSN1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_1_big);
                mSmokeSN2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_2_big);
                // Curve smoke frames for WS, SW, ES and SE, 24 decodes.
                mSmokeBezierWS221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_1_big);
                mSmokeBezierWS222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_2_big);
                mSmokeBezierSW221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_1_big);
                mSmokeBezierSW222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_2_big);
                mSmokeBezierWS451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_1_big);
                mSmokeBezierWS452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_2_big);
                mSmokeBezierSW451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_1_big);
                mSmokeBezierSW452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_2_big);
                mSmokeBezierWS671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_1_big);
                mSmokeBezierWS672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_2_big);
                mSmokeBezierSW671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_1_big);
                mSmokeBezierSW672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_2_big);
                mSmokeBezierES221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_1_big);
                mSmokeBezierES222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_2_big);
                mSmokeBezierSE221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_1_big);
                mSmokeBezierSE222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_2_big);
                mSmokeBezierES451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_1_big);
                mSmokeBezierES452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_2_big);
                mSmokeBezierSE451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_1_big);
                mSmokeBezierSE452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_2_big);
                mSmokeBezierES671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_1_big);
                mSmokeBezierES672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_2_big);
                mSmokeBezierSE671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_1_big);
                mSmokeBezierSE672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_2_big);

                // Second CRAZY-only group: one normal-smoke bitmap per straight direction, with no
                // frame digit.
                mSmokeCrazyWEBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_normal_big);
                mSmokeCrazyEWBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_normal_big);
                mSmokeCrazyNSBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_normal_big);
                mSmokeCrazySNBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_normal_big);
                // Curve normal smoke for WS, SW, ES and SE in each variant, 12 decodes. The other
                // four curve directions are aliased below.
                mSmokeCrazyBezierWS22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_normal_big);
                mSmokeCrazyBezierSW22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_normal_big);
                mSmokeCrazyBezierWS45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_normal_big);
                mSmokeCrazyBezierSW45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_normal_big);
                mSmokeCrazyBezierWS67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_normal_big);
                mSmokeCrazyBezierSW67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_normal_big);
                mSmokeCrazyBezierES22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_normal_big);
                mSmokeCrazyBezierSE22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_normal_big);
                mSmokeCrazyBezierES45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_normal_big);
                mSmokeCrazyBezierSE45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_normal_big);
                mSmokeCrazyBezierES67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_normal_big);
                mSmokeCrazyBezierSE67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_normal_big);


                //réutilisation de bitmap pour économiser la mémoire
                mSmokeBezierNW671Bitmap = mSmokeBezierES221Bitmap;
                // Base-smoke aliases, the same table as HUMAN: NW451 shares ES451, and NW221 is
                // taken from ES671 just below.
                mSmokeBezierNW451Bitmap = mSmokeBezierES451Bitmap;
                mSmokeBezierNW221Bitmap = mSmokeBezierES671Bitmap;
                mSmokeBezierNW672Bitmap = mSmokeBezierES222Bitmap;
                mSmokeBezierNW452Bitmap = mSmokeBezierES452Bitmap;
                mSmokeBezierNW222Bitmap = mSmokeBezierES672Bitmap;
                mSmokeBezierWN671Bitmap = mSmokeBezierSE221Bitmap;
                mSmokeBezierWN451Bitmap = mSmokeBezierSE451Bitmap;
                mSmokeBezierWN221Bitmap = mSmokeBezierSE671Bitmap;
                mSmokeBezierWN672Bitmap = mSmokeBezierSE222Bitmap;
                mSmokeBezierWN452Bitmap = mSmokeBezierSE452Bitmap;
                mSmokeBezierWN222Bitmap = mSmokeBezierSE672Bitmap;
                mSmokeBezierNE671Bitmap = mSmokeBezierWS221Bitmap;
                mSmokeBezierNE451Bitmap = mSmokeBezierWS451Bitmap;
                mSmokeBezierNE221Bitmap = mSmokeBezierWS671Bitmap;
                mSmokeBezierNE672Bitmap = mSmokeBezierWS222Bitmap;
                mSmokeBezierNE452Bitmap = mSmokeBezierWS452Bitmap;
                mSmokeBezierNE222Bitmap = mSmokeBezierWS672Bitmap;
                mSmokeBezierEN671Bitmap = mSmokeBezierSW221Bitmap;
                mSmokeBezierEN451Bitmap = mSmokeBezierSW451Bitmap;
                mSmokeBezierEN221Bitmap = mSmokeBezierSW671Bitmap;
                mSmokeBezierEN672Bitmap = mSmokeBezierSW222Bitmap;
                mSmokeBezierEN452Bitmap = mSmokeBezierSW452Bitmap;
                mSmokeBezierEN222Bitmap = mSmokeBezierSW672Bitmap;
                // Normal-smoke aliases follow the hit-smoke pattern without a frame digit: NW67
                // shares ES22 and NE22 shares WS67.
                mSmokeCrazyBezierNW67Bitmap = mSmokeCrazyBezierES22Bitmap;
                mSmokeCrazyBezierNW45Bitmap = mSmokeCrazyBezierES45Bitmap;
                mSmokeCrazyBezierNW22Bitmap = mSmokeCrazyBezierES67Bitmap;
                mSmokeCrazyBezierWN67Bitmap = mSmokeCrazyBezierSE22Bitmap;
                mSmokeCrazyBezierWN45Bitmap = mSmokeCrazyBezierSE45Bitmap;
                mSmokeCrazyBezierWN22Bitmap = mSmokeCrazyBezierSE67Bitmap;
                mSmokeCrazyBezierNE67Bitmap = mSmokeCrazyBezierWS22Bitmap;
                mSmokeCrazyBezierNE45Bitmap = mSmokeCrazyBezierWS45Bitmap;
                mSmokeCrazyBezierNE22Bitmap = mSmokeCrazyBezierWS67Bitmap;
                mSmokeCrazyBezierEN67Bitmap = mSmokeCrazyBezierSW22Bitmap;
                mSmokeCrazyBezierEN45Bitmap = mSmokeCrazyBezierSW45Bitmap;
                mSmokeCrazyBezierEN22Bitmap = mSmokeCrazyBezierSW67Bitmap;
            }

            // Medium CRAZY base smoke: 32 frames plus 16 normal bitmaps from the *_medium crazy
            // drawables, then both alias tables.
            @Override
            public void loadBaseSmokeMedium() {
                Runtime rt = Runtime.getRuntime();
                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                // First straight frame from crazy_smoke_we_1_medium.
                mSmokeWE1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_1_medium);

                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                mSmokeWE2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_2_medium);

                mSmokeEW1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_1_medium);
                mSmokeEW2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_2_medium);
                mSmokeNS1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_1_medium);
                mSmokeNS2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_2_medium);
                mSmokeSN1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_1_medium);
                mSmokeSN2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_2_medium);
                // Curve frames, 24 decodes in WS/SW then ES/SE order.
                mSmokeBezierWS221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_1_medium);
                mSmokeBezierWS222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_2_medium);
                mSmokeBezierSW221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_1_medium);
                mSmokeBezierSW222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_2_medium);
                mSmokeBezierWS451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_1_medium);
                mSmokeBezierWS452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_2_medium);
                mSmokeBezierSW451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_1_medium);
                mSmokeBezierSW452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_2_medium);
                mSmokeBezierWS671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_1_medium);
                mSmokeBezierWS672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_2_medium);
                mSmokeBezierSW671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_1_medium);
                mSmokeBezierSW672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_2_medium);
                mSmokeBezierES221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_1_medium);
                mSmokeBezierES222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_2_medium);
                mSmokeBezierSE221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_1_medium);
                mSmokeBezierSE222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_2_medium);
                mSmokeBezierES451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_1_medium);
                mSmokeBezierES452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_2_medium);
                mSmokeBezierSE451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_1_medium);
                mSmokeBezierSE452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_2_medium);
                mSmokeBezierES671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_1_medium);
                mSmokeBezierES672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_2_medium);
                mSmokeBezierSE671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_1_medium);
                mSmokeBezierSE672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_2_medium);

                // CRAZY-only normal smoke, medium size, four straight fields.
                mSmokeCrazyWEBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_normal_medium);
                mSmokeCrazyEWBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_normal_medium);
                mSmokeCrazyNSBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_normal_medium);
                mSmokeCrazySNBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_normal_medium);
                // Twelve curve normal-smoke decodes. NW, WN, NE and EN come from aliasing.
                mSmokeCrazyBezierWS22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_normal_medium);
                mSmokeCrazyBezierSW22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_normal_medium);
                mSmokeCrazyBezierWS45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_normal_medium);
                mSmokeCrazyBezierSW45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_normal_medium);
                mSmokeCrazyBezierWS67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_normal_medium);
                mSmokeCrazyBezierSW67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_normal_medium);
                mSmokeCrazyBezierES22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_normal_medium);
                mSmokeCrazyBezierSE22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_normal_medium);
                mSmokeCrazyBezierES45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_normal_medium);
                mSmokeCrazyBezierSE45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_normal_medium);
                mSmokeCrazyBezierES67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_normal_medium);
                mSmokeCrazyBezierSE67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_normal_medium);


                //réutilisation de bitmap pour économiser la mémoire
                mSmokeBezierNW671Bitmap = mSmokeBezierES221Bitmap;
                // Base-smoke alias table applied to the medium frames.
                mSmokeBezierNW451Bitmap = mSmokeBezierES451Bitmap;
                mSmokeBezierNW221Bitmap = mSmokeBezierES671Bitmap;
                mSmokeBezierNW672Bitmap = mSmokeBezierES222Bitmap;
                mSmokeBezierNW452Bitmap = mSmokeBezierES452Bitmap;
                mSmokeBezierNW222Bitmap = mSmokeBezierES672Bitmap;
                mSmokeBezierWN671Bitmap = mSmokeBezierSE221Bitmap;
                mSmokeBezierWN451Bitmap = mSmokeBezierSE451Bitmap;
                mSmokeBezierWN221Bitmap = mSmokeBezierSE671Bitmap;
                mSmokeBezierWN672Bitmap = mSmokeBezierSE222Bitmap;
                mSmokeBezierWN452Bitmap = mSmokeBezierSE452Bitmap;
                mSmokeBezierWN222Bitmap = mSmokeBezierSE672Bitmap;
                mSmokeBezierNE671Bitmap = mSmokeBezierWS221Bitmap;
                mSmokeBezierNE451Bitmap = mSmokeBezierWS451Bitmap;
                mSmokeBezierNE221Bitmap = mSmokeBezierWS671Bitmap;
                mSmokeBezierNE672Bitmap = mSmokeBezierWS222Bitmap;
                mSmokeBezierNE452Bitmap = mSmokeBezierWS452Bitmap;
                mSmokeBezierNE222Bitmap = mSmokeBezierWS672Bitmap;
                mSmokeBezierEN671Bitmap = mSmokeBezierSW221Bitmap;
                mSmokeBezierEN451Bitmap = mSmokeBezierSW451Bitmap;
                mSmokeBezierEN221Bitmap = mSmokeBezierSW671Bitmap;
                mSmokeBezierEN672Bitmap = mSmokeBezierSW222Bitmap;
                mSmokeBezierEN452Bitmap = mSmokeBezierSW452Bitmap;
                mSmokeBezierEN222Bitmap = mSmokeBezierSW672Bitmap;

                // Normal-smoke aliases. These must come after the decodes above, or they would
                // copy stale or null references.
                mSmokeCrazyBezierNW67Bitmap = mSmokeCrazyBezierES22Bitmap;
                mSmokeCrazyBezierNW45Bitmap = mSmokeCrazyBezierES45Bitmap;
                mSmokeCrazyBezierNW22Bitmap = mSmokeCrazyBezierES67Bitmap;
                mSmokeCrazyBezierWN67Bitmap = mSmokeCrazyBezierSE22Bitmap;
                mSmokeCrazyBezierWN45Bitmap = mSmokeCrazyBezierSE45Bitmap;
                mSmokeCrazyBezierWN22Bitmap = mSmokeCrazyBezierSE67Bitmap;
                mSmokeCrazyBezierNE67Bitmap = mSmokeCrazyBezierWS22Bitmap;
                mSmokeCrazyBezierNE45Bitmap = mSmokeCrazyBezierWS45Bitmap;
                mSmokeCrazyBezierNE22Bitmap = mSmokeCrazyBezierWS67Bitmap;
                mSmokeCrazyBezierEN67Bitmap = mSmokeCrazyBezierSW22Bitmap;
                mSmokeCrazyBezierEN45Bitmap = mSmokeCrazyBezierSW45Bitmap;
                mSmokeCrazyBezierEN22Bitmap = mSmokeCrazyBezierSW67Bitmap;
            }

            // Small CRAZY base smoke: the same 48 decodes and two alias tables, from *_small
            // drawables.
            @Override
            public void loadBaseSmokeSmall() {
                Runtime rt = Runtime.getRuntime();
                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                // Straight frame 1 from crazy_smoke_we_1_small.
                mSmokeWE1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_1_small);

                rt.totalMemory();
                rt.freeMemory();
                Runtime.getRuntime().maxMemory();

                mSmokeWE2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_2_small);

                mSmokeEW1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_1_small);
                mSmokeEW2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_2_small);
                mSmokeNS1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_1_small);
                mSmokeNS2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_2_small);
                mSmokeSN1Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_1_small);
                mSmokeSN2Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_2_small);
                // Small curve frames, 24 decodes.
                mSmokeBezierWS221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_1_small);
                mSmokeBezierWS222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_2_small);
                mSmokeBezierSW221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_1_small);
                mSmokeBezierSW222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_2_small);
                mSmokeBezierWS451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_1_small);
                mSmokeBezierWS452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_2_small);
                mSmokeBezierSW451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_1_small);
                mSmokeBezierSW452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_2_small);
                mSmokeBezierWS671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_1_small);
                mSmokeBezierWS672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_2_small);
                mSmokeBezierSW671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_1_small);
                mSmokeBezierSW672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_2_small);
                mSmokeBezierES221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_1_small);
                mSmokeBezierES222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_2_small);
                mSmokeBezierSE221Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_1_small);
                mSmokeBezierSE222Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_2_small);
                mSmokeBezierES451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_1_small);
                mSmokeBezierES452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_2_small);
                mSmokeBezierSE451Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_1_small);
                mSmokeBezierSE452Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_2_small);
                mSmokeBezierES671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_1_small);
                mSmokeBezierES672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_2_small);
                mSmokeBezierSE671Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_1_small);
                mSmokeBezierSE672Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_2_small);

                // Small normal-smoke straight fields, CRAZY only.
                mSmokeCrazyWEBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_we_normal_small);
                mSmokeCrazyEWBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ew_normal_small);
                mSmokeCrazyNSBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ns_normal_small);
                mSmokeCrazySNBitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sn_normal_small);
                // Small normal-smoke curve fields for WS, SW, ES and SE.
                mSmokeCrazyBezierWS22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_22_normal_small);
                mSmokeCrazyBezierSW22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_22_normal_small);
                mSmokeCrazyBezierWS45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_45_normal_small);
                mSmokeCrazyBezierSW45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_45_normal_small);
                mSmokeCrazyBezierWS67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_ws_67_normal_small);
                mSmokeCrazyBezierSW67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_sw_67_normal_small);
                mSmokeCrazyBezierES22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_22_normal_small);
                mSmokeCrazyBezierSE22Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_22_normal_small);
                mSmokeCrazyBezierES45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_45_normal_small);
                mSmokeCrazyBezierSE45Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_45_normal_small);
                mSmokeCrazyBezierES67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_es_67_normal_small);
                mSmokeCrazyBezierSE67Bitmap = BitmapManager.decodeBitmap(res, R.drawable.crazy_smoke_se_67_normal_small);


                //réutilisation de bitmap pour économiser la mémoire
                mSmokeBezierNW671Bitmap = mSmokeBezierES221Bitmap;
                // Base-smoke aliases for the small set.
                mSmokeBezierNW451Bitmap = mSmokeBezierES451Bitmap;
                mSmokeBezierNW221Bitmap = mSmokeBezierES671Bitmap;
                mSmokeBezierNW672Bitmap = mSmokeBezierES222Bitmap;
                mSmokeBezierNW452Bitmap = mSmokeBezierES452Bitmap;
                mSmokeBezierNW222Bitmap = mSmokeBezierES672Bitmap;
                mSmokeBezierWN671Bitmap = mSmokeBezierSE221Bitmap;
                mSmokeBezierWN451Bitmap = mSmokeBezierSE451Bitmap;
                mSmokeBezierWN221Bitmap = mSmokeBezierSE671Bitmap;
                mSmokeBezierWN672Bitmap = mSmokeBezierSE222Bitmap;
                mSmokeBezierWN452Bitmap = mSmokeBezierSE452Bitmap;
                mSmokeBezierWN222Bitmap = mSmokeBezierSE672Bitmap;
                mSmokeBezierNE671Bitmap = mSmokeBezierWS221Bitmap;
                mSmokeBezierNE451Bitmap = mSmokeBezierWS451Bitmap;
                mSmokeBezierNE221Bitmap = mSmokeBezierWS671Bitmap;
                mSmokeBezierNE672Bitmap = mSmokeBezierWS222Bitmap;
                mSmokeBezierNE452Bitmap = mSmokeBezierWS452Bitmap;
                mSmokeBezierNE222Bitmap = mSmokeBezierWS672Bitmap;
                mSmokeBezierEN671Bitmap = mSmokeBezierSW221Bitmap;
                mSmokeBezierEN451Bitmap = mSmokeBezierSW451Bitmap;
                mSmokeBezierEN221Bitmap = mSmokeBezierSW671Bitmap;
                mSmokeBezierEN672Bitmap = mSmokeBezierSW222Bitmap;
                mSmokeBezierEN452Bitmap = mSmokeBezierSW452Bitmap;
                mSmokeBezierEN222Bitmap = mSmokeBezierSW672Bitmap;

                // Normal-smoke aliases for the small set: WN67 shares SE22, and EN45 shares SW45.
                mSmokeCrazyBezierNW67Bitmap = mSmokeCrazyBezierES22Bitmap;
                mSmokeCrazyBezierNW45Bitmap = mSmokeCrazyBezierES45Bitmap;
                mSmokeCrazyBezierNW22Bitmap = mSmokeCrazyBezierES67Bitmap;
                mSmokeCrazyBezierWN67Bitmap = mSmokeCrazyBezierSE22Bitmap;
                mSmokeCrazyBezierWN45Bitmap = mSmokeCrazyBezierSE45Bitmap;
                mSmokeCrazyBezierWN22Bitmap = mSmokeCrazyBezierSE67Bitmap;
                mSmokeCrazyBezierNE67Bitmap = mSmokeCrazyBezierWS22Bitmap;
                mSmokeCrazyBezierNE45Bitmap = mSmokeCrazyBezierWS45Bitmap;
                mSmokeCrazyBezierNE22Bitmap = mSmokeCrazyBezierWS67Bitmap;
                mSmokeCrazyBezierEN67Bitmap = mSmokeCrazyBezierSW22Bitmap;
                mSmokeCrazyBezierEN45Bitmap = mSmokeCrazyBezierSW45Bitmap;
                mSmokeCrazyBezierEN22Bitmap = mSmokeCrazyBezierSW67Bitmap;
            }

            // Unlike HUMAN, each CRAZY hit field has its own drawable per direction, for example
            // crazy_smoke_we_hit_big and crazy_smoke_ws_22_hit_big. The alias step therefore maps
            // genuinely different images: NW22 shows the ES67 picture. loadSkin calls this for
            // CRAZY after base smoke whenever config is outside 1 to 4.
            @Override
            public void loadHitSmokeBig() {
                // Straight hit fields, each from its own direction-specific drawable.
                mSmokeHitWEBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_we_hit_big);
                mSmokeHitEWBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ew_hit_big);
                mSmokeHitSNBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sn_hit_big);
                mSmokeHitNSBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ns_hit_big);
                // Curve hit fields, 12 decodes, one per direction and variant.
                mSmokeHitBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_22_hit_big);
                mSmokeHitBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_45_hit_big);
                mSmokeHitBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_67_hit_big);
                mSmokeHitBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_22_hit_big);
                mSmokeHitBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_45_hit_big);
                mSmokeHitBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_67_hit_big);
                mSmokeHitBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_22_hit_big);
                mSmokeHitBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_45_hit_big);
                mSmokeHitBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_67_hit_big);
                mSmokeHitBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_22_hit_big);
                mSmokeHitBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_45_hit_big);
                mSmokeHitBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_67_hit_big);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeHitBezierNW67Bitmap = mSmokeHitBezierES22Bitmap;
                // Hit aliases, e.g. NW45 shares ES45, and NW22 takes the ES67 object.
                mSmokeHitBezierNW45Bitmap = mSmokeHitBezierES45Bitmap;
                mSmokeHitBezierNW22Bitmap = mSmokeHitBezierES67Bitmap;
                mSmokeHitBezierWN67Bitmap = mSmokeHitBezierSE22Bitmap;
                mSmokeHitBezierWN45Bitmap = mSmokeHitBezierSE45Bitmap;
                mSmokeHitBezierWN22Bitmap = mSmokeHitBezierSE67Bitmap;
                mSmokeHitBezierNE67Bitmap = mSmokeHitBezierWS22Bitmap;
                mSmokeHitBezierNE45Bitmap = mSmokeHitBezierWS45Bitmap;
                mSmokeHitBezierNE22Bitmap = mSmokeHitBezierWS67Bitmap;
                mSmokeHitBezierEN67Bitmap = mSmokeHitBezierSW22Bitmap;
                mSmokeHitBezierEN45Bitmap = mSmokeHitBezierSW45Bitmap;
                mSmokeHitBezierEN22Bitmap = mSmokeHitBezierSW67Bitmap;
            }

            // Medium CRAZY hit smoke, per-direction drawables with a _hit_medium suffix, plus 12
            // aliases.
            @Override
            public void loadHitSmokeMedium() {
                // Straight medium hit fields.
                mSmokeHitWEBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_we_hit_medium);
                mSmokeHitEWBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ew_hit_medium);
                mSmokeHitSNBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sn_hit_medium);
                mSmokeHitNSBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ns_hit_medium);
                // Curve medium hit fields for WS, ES, SW and SE.
                mSmokeHitBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_22_hit_medium);
                mSmokeHitBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_45_hit_medium);
                mSmokeHitBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_67_hit_medium);
                mSmokeHitBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_22_hit_medium);
                mSmokeHitBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_45_hit_medium);
                mSmokeHitBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_67_hit_medium);
                mSmokeHitBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_22_hit_medium);
                mSmokeHitBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_45_hit_medium);
                mSmokeHitBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_67_hit_medium);
                mSmokeHitBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_22_hit_medium);
                mSmokeHitBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_45_hit_medium);
                mSmokeHitBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_67_hit_medium);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeHitBezierNW67Bitmap = mSmokeHitBezierES22Bitmap;
                // Alias step for the medium hit set.
                mSmokeHitBezierNW45Bitmap = mSmokeHitBezierES45Bitmap;
                mSmokeHitBezierNW22Bitmap = mSmokeHitBezierES67Bitmap;
                mSmokeHitBezierWN67Bitmap = mSmokeHitBezierSE22Bitmap;
                mSmokeHitBezierWN45Bitmap = mSmokeHitBezierSE45Bitmap;
                mSmokeHitBezierWN22Bitmap = mSmokeHitBezierSE67Bitmap;
                mSmokeHitBezierNE67Bitmap = mSmokeHitBezierWS22Bitmap;
                mSmokeHitBezierNE45Bitmap = mSmokeHitBezierWS45Bitmap;
                mSmokeHitBezierNE22Bitmap = mSmokeHitBezierWS67Bitmap;
                mSmokeHitBezierEN67Bitmap = mSmokeHitBezierSW22Bitmap;
                mSmokeHitBezierEN45Bitmap = mSmokeHitBezierSW45Bitmap;
                mSmokeHitBezierEN22Bitmap = mSmokeHitBezierSW67Bitmap;
            }

            // Small CRAZY hit smoke for config 1 or 2, the same 16 decodes and 12 aliases.
            @Override
            public void loadHitSmokeSmall() {
                // Straight small hit fields.
                mSmokeHitWEBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_we_hit_small);
                mSmokeHitEWBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ew_hit_small);
                mSmokeHitSNBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sn_hit_small);
                mSmokeHitNSBitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ns_hit_small);
                // Curve small hit fields.
                mSmokeHitBezierWS22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_22_hit_small);
                mSmokeHitBezierWS45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_45_hit_small);
                mSmokeHitBezierWS67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_ws_67_hit_small);
                mSmokeHitBezierES22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_22_hit_small);
                mSmokeHitBezierES45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_45_hit_small);
                mSmokeHitBezierES67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_es_67_hit_small);
                mSmokeHitBezierSW22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_22_hit_small);
                mSmokeHitBezierSW45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_45_hit_small);
                mSmokeHitBezierSW67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_sw_67_hit_small);
                mSmokeHitBezierSE22Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_22_hit_small);
                mSmokeHitBezierSE45Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_45_hit_small);
                mSmokeHitBezierSE67Bitmap = BitmapFactory.decodeResource(res, R.drawable.crazy_smoke_se_67_hit_small);

                //réutilisation de bitmap pour économiser la mémoire
                mSmokeHitBezierNW67Bitmap = mSmokeHitBezierES22Bitmap;
                // Alias step for the small hit set.
                mSmokeHitBezierNW45Bitmap = mSmokeHitBezierES45Bitmap;
                mSmokeHitBezierNW22Bitmap = mSmokeHitBezierES67Bitmap;
                mSmokeHitBezierWN67Bitmap = mSmokeHitBezierSE22Bitmap;
                mSmokeHitBezierWN45Bitmap = mSmokeHitBezierSE45Bitmap;
                mSmokeHitBezierWN22Bitmap = mSmokeHitBezierSE67Bitmap;
                mSmokeHitBezierNE67Bitmap = mSmokeHitBezierWS22Bitmap;
                mSmokeHitBezierNE45Bitmap = mSmokeHitBezierWS45Bitmap;
                mSmokeHitBezierNE22Bitmap = mSmokeHitBezierWS67Bitmap;
                mSmokeHitBezierEN67Bitmap = mSmokeHitBezierSW22Bitmap;
                mSmokeHitBezierEN45Bitmap = mSmokeHitBezierSW45Bitmap;
                mSmokeHitBezierEN22Bitmap = mSmokeHitBezierSW67Bitmap;
            }

            // CRAZY defines no lives smoke. All nine lives loaders are empty, so CRAZY's
            // mSmoke1lives, 2lives and 3lives fields are never set by this constant body.
            @Override
            public void load1liveSmokeBig() {
            }

            @Override
            public void load1liveSmokeMedium() {
            }

            @Override
            public void load1liveSmokeSmall() {
            }

            // Empty two-lives loaders, in all three sizes.
            @Override
            public void load2livesSmokeBig() {
            }

            @Override
            public void load2livesSmokeMedium() {
            }

            @Override
            public void load2livesSmokeSmall() {
            }

            // Empty three-lives loaders, in all three sizes.
            @Override
            public void load3livesSmokeBig() {
            }

            @Override
            public void load3livesSmokeMedium() {
            }

            @Override
            public void load3livesSmokeSmall() {
            }

            // The lives recyclers are empty too, matching the empty lives loaders.
            @Override
            public void recycle1liveSmoke() {
            }

            @Override
            public void recycle2livesSmoke() {
            }

            @Override
            public void recycle3livesSmoke() {
            }

            // Same 28-field release as HUMAN.recycleHitSmoke. It covers what CRAZY's hit loaders
            // assign: 16 decodes plus 12 aliases that share objects with them.
            @Override
            public void recycleHitSmoke() {
                recycleBitmap(mSmokeHitWEBitmap);
                recycleBitmap(mSmokeHitEWBitmap);
                recycleBitmap(mSmokeHitNSBitmap);
                recycleBitmap(mSmokeHitSNBitmap);
                // Curve hit fields in direction pairs. Alias and source entries pass the same
                // object.
                recycleBitmap(mSmokeHitBezierWS22Bitmap);
                recycleBitmap(mSmokeHitBezierSW22Bitmap);
                recycleBitmap(mSmokeHitBezierWS45Bitmap);
                recycleBitmap(mSmokeHitBezierSW45Bitmap);
                recycleBitmap(mSmokeHitBezierWS67Bitmap);
                recycleBitmap(mSmokeHitBezierSW67Bitmap);
                recycleBitmap(mSmokeHitBezierWN22Bitmap);
                recycleBitmap(mSmokeHitBezierNW22Bitmap);
                recycleBitmap(mSmokeHitBezierWN45Bitmap);
                recycleBitmap(mSmokeHitBezierNW45Bitmap);
                recycleBitmap(mSmokeHitBezierWN67Bitmap);
                recycleBitmap(mSmokeHitBezierNW67Bitmap);
                recycleBitmap(mSmokeHitBezierEN22Bitmap);
                recycleBitmap(mSmokeHitBezierNE22Bitmap);
                recycleBitmap(mSmokeHitBezierEN45Bitmap);
                recycleBitmap(mSmokeHitBezierNE45Bitmap);
                recycleBitmap(mSmokeHitBezierEN67Bitmap);
                recycleBitmap(mSmokeHitBezierNE67Bitmap);
                recycleBitmap(mSmokeHitBezierES22Bitmap);
                recycleBitmap(mSmokeHitBezierSE22Bitmap);
                recycleBitmap(mSmokeHitBezierES45Bitmap);
                recycleBitmap(mSmokeHitBezierSE45Bitmap);
                recycleBitmap(mSmokeHitBezierES67Bitmap);
                recycleBitmap(mSmokeHitBezierSE67Bitmap);
            }

            // Passes the 32 decoded base frames to BitmapManager.recycle, with the same list as
            // HUMAN. Alias fields are not listed because they reference these objects.
            @Override
            public void recycleBaseSmoke() {

                // Straight frames first.
                BitmapManager.recycle(mSmokeWE1Bitmap);
                BitmapManager.recycle(mSmokeWE2Bitmap);
                BitmapManager.recycle(mSmokeEW1Bitmap);
                BitmapManager.recycle(mSmokeEW2Bitmap);
                BitmapManager.recycle(mSmokeNS1Bitmap);
                BitmapManager.recycle(mSmokeNS2Bitmap);
                BitmapManager.recycle(mSmokeSN1Bitmap);
                BitmapManager.recycle(mSmokeSN2Bitmap);

                // Then the 24 curve frames in loader order.
                BitmapManager.recycle(mSmokeBezierWS221Bitmap);
                BitmapManager.recycle(mSmokeBezierWS222Bitmap);
                BitmapManager.recycle(mSmokeBezierSW221Bitmap);
                BitmapManager.recycle(mSmokeBezierSW222Bitmap);
                BitmapManager.recycle(mSmokeBezierWS451Bitmap);
                BitmapManager.recycle(mSmokeBezierWS452Bitmap);
                BitmapManager.recycle(mSmokeBezierSW451Bitmap);
                BitmapManager.recycle(mSmokeBezierSW452Bitmap);
                BitmapManager.recycle(mSmokeBezierWS671Bitmap);
                BitmapManager.recycle(mSmokeBezierWS672Bitmap);
                BitmapManager.recycle(mSmokeBezierSW671Bitmap);
                BitmapManager.recycle(mSmokeBezierSW672Bitmap);
                BitmapManager.recycle(mSmokeBezierES221Bitmap);
                BitmapManager.recycle(mSmokeBezierES222Bitmap);
                BitmapManager.recycle(mSmokeBezierSE221Bitmap);
                BitmapManager.recycle(mSmokeBezierSE222Bitmap);
                BitmapManager.recycle(mSmokeBezierES451Bitmap);
                BitmapManager.recycle(mSmokeBezierES452Bitmap);
                BitmapManager.recycle(mSmokeBezierSE451Bitmap);
                BitmapManager.recycle(mSmokeBezierSE452Bitmap);
                BitmapManager.recycle(mSmokeBezierES671Bitmap);
                BitmapManager.recycle(mSmokeBezierES672Bitmap);
                BitmapManager.recycle(mSmokeBezierSE671Bitmap);
                BitmapManager.recycle(mSmokeBezierSE672Bitmap);
            }
        },

        /**
         * Same constructor argument as the other constants, evaluated once at enum initialisation.
         */
        GHOST(res) {
            // GHOST decodes no body bitmaps in any size. All three size loaders only pass the
            // constant to setEqualsImage, so any body bitmaps GHOST ends up with come from that
            // call or from other code.
            @Override
            public void loadBig() {
                setEqualsImage(GHOST);
            }

            // Medium size, reached for config 3 or 4. Identical to loadBig apart from the name.
            @Override
            public void loadMedium() {
                setEqualsImage(GHOST);
            }

            // Small size, reached for config 1 or 2. Again only setEqualsImage runs.
            @Override
            public void loadSmall() {
                setEqualsImage(GHOST);
            }

            // GHOST has no shields. Loading and release are both empty.
            @Override
            public void loadShield() {
            }

            @Override
            public void recycleShield() {
            }

            // loadSkin calls the hit loaders for GHOST, but all three are empty, so GHOST's hit
            // fields stay as they were.
            @Override
            public void loadHitSmokeBig() {
            }

            @Override
            public void loadHitSmokeMedium() {
            }

            @Override
            public void loadHitSmokeSmall() {
            }

            // Empty lives loaders for all three life counts and sizes.
            @Override
            public void load1liveSmokeBig() {
            }

            @Override
            public void load1liveSmokeMedium() {
            }

            @Override
            public void load1liveSmokeSmall() {
            }

            @Override
            public void load2livesSmokeBig() {
            }

            @Override
            public void load2livesSmokeMedium() {
            }

            @Override
            public void load2livesSmokeSmall() {
            }

            @Override
            public void load3livesSmokeBig() {
            }

            @Override
            public void load3livesSmokeMedium() {
            }

            @Override
            public void load3livesSmokeSmall() {
            }

            // Empty lives recyclers.
            @Override
            public void recycle1liveSmoke() {
            }

            @Override
            public void recycle2livesSmoke() {
            }

            @Override
            public void recycle3livesSmoke() {
            }

            // Lists the same 28 hit fields as the other skins. GHOST's own hit loaders assign none
            // of them, so only values set by other code reach recycleBitmap.
            @Override
            public void recycleHitSmoke() {
                recycleBitmap(mSmokeHitWEBitmap);
                recycleBitmap(mSmokeHitEWBitmap);
                recycleBitmap(mSmokeHitNSBitmap);
                recycleBitmap(mSmokeHitSNBitmap);
                // Curve hit fields in the shared pair order.
                recycleBitmap(mSmokeHitBezierWS22Bitmap);
                recycleBitmap(mSmokeHitBezierSW22Bitmap);
                recycleBitmap(mSmokeHitBezierWS45Bitmap);
                recycleBitmap(mSmokeHitBezierSW45Bitmap);
                recycleBitmap(mSmokeHitBezierWS67Bitmap);
                recycleBitmap(mSmokeHitBezierSW67Bitmap);
                recycleBitmap(mSmokeHitBezierWN22Bitmap);
                recycleBitmap(mSmokeHitBezierNW22Bitmap);
                recycleBitmap(mSmokeHitBezierWN45Bitmap);
                recycleBitmap(mSmokeHitBezierNW45Bitmap);
                recycleBitmap(mSmokeHitBezierWN67Bitmap);
                recycleBitmap(mSmokeHitBezierNW67Bitmap);
                recycleBitmap(mSmokeHitBezierEN22Bitmap);
                recycleBitmap(mSmokeHitBezierNE22Bitmap);
                recycleBitmap(mSmokeHitBezierEN45Bitmap);
                recycleBitmap(mSmokeHitBezierNE45Bitmap);
                recycleBitmap(mSmokeHitBezierEN67Bitmap);
                recycleBitmap(mSmokeHitBezierNE67Bitmap);
                recycleBitmap(mSmokeHitBezierES22Bitmap);
                recycleBitmap(mSmokeHitBezierSE22Bitmap);
                recycleBitmap(mSmokeHitBezierES45Bitmap);
                recycleBitmap(mSmokeHitBezierSE45Bitmap);
                recycleBitmap(mSmokeHitBezierES67Bitmap);
                recycleBitmap(mSmokeHitBezierSE67Bitmap);
            }

            // Decodes nothing. It reads the runtime's current total heap size in bytes and logs it
            // at error level under TAG, the same for every size. As a result, loadSkin never fills
            // GHOST's base-smoke fields.
            @Override
            public void loadBaseSmokeBig() {
                Runtime rt = Runtime.getRuntime();
                // totalMemory is the heap the runtime currently holds in bytes, including free
                // space, not the amount in use.
                long totalMemory2 = rt.totalMemory();
                Log.e(TAG, "ghost train before First smoke : totalMemory = " + totalMemory2);
            }

            // Medium variant, identical to the big one, so GHOST's log output does not show which
            // size was chosen.
            @Override
            public void loadBaseSmokeMedium() {
                Runtime rt = Runtime.getRuntime();
                long totalMemory2 = rt.totalMemory();
                Log.e(TAG, "ghost train before First smoke : totalMemory = " + totalMemory2);
            }

            // Small variant, the same single log line.
            @Override
            public void loadBaseSmokeSmall() {
                Runtime rt = Runtime.getRuntime();
                long totalMemory2 = rt.totalMemory();
                Log.e(TAG, "ghost train before First smoke : totalMemory = " + totalMemory2);
            }

            // Lists the 32 base-smoke frame fields as the other skins do. GHOST's base-smoke
            // loaders assign none of them.
            @Override
            public void recycleBaseSmoke() {
                BitmapManager.recycle(mSmokeWE1Bitmap);
                BitmapManager.recycle(mSmokeWE2Bitmap);
                BitmapManager.recycle(mSmokeEW1Bitmap);
                BitmapManager.recycle(mSmokeEW2Bitmap);
                BitmapManager.recycle(mSmokeNS1Bitmap);
                BitmapManager.recycle(mSmokeNS2Bitmap);
                BitmapManager.recycle(mSmokeSN1Bitmap);
                BitmapManager.recycle(mSmokeSN2Bitmap);

                BitmapManager.recycle(mSmokeBezierWS221Bitmap);
                BitmapManager.recycle(mSmokeBezierWS222Bitmap);
                BitmapManager.recycle(mSmokeBezierSW221Bitmap);
                BitmapManager.recycle(mSmokeBezierSW222Bitmap);
                BitmapManager.recycle(mSmokeBezierWS451Bitmap);
                BitmapManager.recycle(mSmokeBezierWS452Bitmap);
                BitmapManager.recycle(mSmokeBezierSW451Bitmap);
                BitmapManager.recycle(mSmokeBezierSW452Bitmap);
                BitmapManager.recycle(mSmokeBezierWS671Bitmap);
                BitmapManager.recycle(mSmokeBezierWS672Bitmap);
                BitmapManager.recycle(mSmokeBezierSW671Bitmap);
                BitmapManager.recycle(mSmokeBezierSW672Bitmap);
                BitmapManager.recycle(mSmokeBezierES221Bitmap);
                BitmapManager.recycle(mSmokeBezierES222Bitmap);
                BitmapManager.recycle(mSmokeBezierSE221Bitmap);
                BitmapManager.recycle(mSmokeBezierSE222Bitmap);
                BitmapManager.recycle(mSmokeBezierES451Bitmap);
                BitmapManager.recycle(mSmokeBezierES452Bitmap);
                BitmapManager.recycle(mSmokeBezierSE451Bitmap);
                BitmapManager.recycle(mSmokeBezierSE452Bitmap);
                BitmapManager.recycle(mSmokeBezierES671Bitmap);
                BitmapManager.recycle(mSmokeBezierES672Bitmap);
                BitmapManager.recycle(mSmokeBezierSE671Bitmap);
                BitmapManager.recycle(mSmokeBezierSE672Bitmap);
            }
        };

        /**
         * Loco curve frames, two per direction and variant, assigned by the HUMAN and CRAZY size
         * loaders. They are public and mutable, so other classes can read or overwrite them
         * directly.
         */
        public Bitmap mLocoMoveBezierES221Bitmap;
        public Bitmap mLocoMoveBezierES222Bitmap;
        public Bitmap mLocoMoveBezierES451Bitmap;
        public Bitmap mLocoMoveBezierES452Bitmap;
        public Bitmap mLocoMoveBezierES671Bitmap;
        public Bitmap mLocoMoveBezierES672Bitmap;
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
        public Bitmap mLocoMoveBezierWS221Bitmap;
        public Bitmap mLocoMoveBezierWS222Bitmap;
        public Bitmap mLocoMoveBezierWS451Bitmap;
        public Bitmap mLocoMoveBezierWS452Bitmap;
        public Bitmap mLocoMoveBezierWS671Bitmap;
        public Bitmap mLocoMoveBezierWS672Bitmap;
        /**
         * Loco straight frames. Frames 1 and 2 are distinct Bitmap objects decoded from a single
         * drawable.
         */
        public Bitmap mLocoMoveEW1Bitmap;
        public Bitmap mLocoMoveEW2Bitmap;
        public Bitmap mLocoMoveNS1Bitmap;
        public Bitmap mLocoMoveNS2Bitmap;
        public Bitmap mLocoMoveSN1Bitmap;
        public Bitmap mLocoMoveSN2Bitmap;
        public Bitmap mLocoMoveWE1Bitmap;
        public Bitmap mLocoMoveWE2Bitmap;
        /**
         * Loco shield bitmaps, one per direction. Only HUMAN.loadShield assigns them.
         */
        public Bitmap mLocoShieldBezierES22Bitmap;
        public Bitmap mLocoShieldBezierES45Bitmap;
        public Bitmap mLocoShieldBezierES67Bitmap;
        public Bitmap mLocoShieldBezierSE22Bitmap;
        public Bitmap mLocoShieldBezierSE45Bitmap;
        public Bitmap mLocoShieldBezierSE67Bitmap;
        public Bitmap mLocoShieldBezierSW22Bitmap;
        public Bitmap mLocoShieldBezierSW45Bitmap;
        public Bitmap mLocoShieldBezierSW67Bitmap;
        public Bitmap mLocoShieldBezierWS22Bitmap;
        public Bitmap mLocoShieldBezierWS45Bitmap;
        public Bitmap mLocoShieldBezierWS67Bitmap;
        public Bitmap mLocoShieldEWBitmap;
        public Bitmap mLocoShieldNSBitmap;
        public Bitmap mLocoShieldSNBitmap;
        public Bitmap mLocoShieldWEBitmap;
        /**
         * One-life smoke set. The ES, SE, SW and WS entries are decoded; the EN, NE, NW and WN
         * entries alias them after each HUMAN load1liveSmoke call.
         */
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
         * Straight EW one-life smoke field, decoded by HUMAN's load1liveSmoke methods.
         */
        public Bitmap mSmoke1livesEWBitmap;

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

        public Bitmap mLocoMoveBezierWN221Bitmap;

        public Bitmap mLocoMoveBezierWN222Bitmap;

        public Bitmap mLocoMoveBezierWN451Bitmap;

        public Bitmap mLocoMoveBezierWN452Bitmap;

        public Bitmap mLocoMoveBezierWN671Bitmap;

        public Bitmap mLocoMoveBezierWN672Bitmap;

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

        public Bitmap mLocoShieldBezierNE22Bitmap;

        public Bitmap mLocoShieldBezierNE45Bitmap;

        public Bitmap mLocoShieldBezierNE67Bitmap;

        public Bitmap mLocoShieldBezierNW22Bitmap;

        public Bitmap mLocoShieldBezierNW45Bitmap;

        public Bitmap mLocoShieldBezierNW67Bitmap;

        public Bitmap mLocoShieldBezierWN22Bitmap;

        public Bitmap mLocoShieldBezierWN45Bitmap;

        public Bitmap mLocoShieldBezierWN67Bitmap;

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

        public Bitmap mWagonMoveBezierNE671Bitmap;

        public Bitmap mWagonMoveBezierNE672Bitmap;

        public Bitmap mWagonMoveBezierNW221Bitmap;

        public Bitmap mWagonMoveBezierNW222Bitmap;

        public Bitmap mWagonMoveBezierNW451Bitmap;

        public Bitmap mWagonMoveBezierNW452Bitmap;

        public Bitmap mWagonMoveBezierNW671Bitmap;

        public Bitmap mWagonMoveBezierNW672Bitmap;

        public Bitmap mWagonMoveBezierSE221Bitmap;

        public Bitmap mWagonMoveBezierSE222Bitmap;

        public Bitmap mWagonMoveBezierSE451Bitmap;

        public Bitmap mWagonMoveBezierSE452Bitmap;

        public Bitmap mWagonMoveBezierSE671Bitmap;

        public Bitmap mWagonMoveBezierSE672Bitmap;

        public Bitmap mWagonMoveBezierSW221Bitmap;

        public Bitmap mWagonMoveBezierSW222Bitmap;

        public Bitmap mWagonMoveBezierSW451Bitmap;

        public Bitmap mWagonMoveBezierSW452Bitmap;

        public Bitmap mWagonMoveBezierSW671Bitmap;

        public Bitmap mWagonMoveBezierSW672Bitmap;

        public Bitmap mWagonMoveBezierWN221Bitmap;

        public Bitmap mWagonMoveBezierWN222Bitmap;

        public Bitmap mWagonMoveBezierWN451Bitmap;

        public Bitmap mWagonMoveBezierWN452Bitmap;

        public Bitmap mWagonMoveBezierWN671Bitmap;

        public Bitmap mWagonMoveBezierWN672Bitmap;

        public Bitmap mWagonMoveBezierWS221Bitmap;

        public Bitmap mWagonMoveBezierWS222Bitmap;

        public Bitmap mWagonMoveBezierWS451Bitmap;

        public Bitmap mWagonMoveBezierWS452Bitmap;

        public Bitmap mWagonMoveBezierWS671Bitmap;

        public Bitmap mWagonMoveBezierWS672Bitmap;

        /**
         * Of the straight wagon moves, only SN1 and SN2 are derived (from NS1 and NS2), so EW and
         * WE keep their own images.
         */
        public Bitmap mWagonMoveEW1Bitmap;

        public Bitmap mWagonMoveEW2Bitmap;

        public Bitmap mWagonMoveNS1Bitmap;

        public Bitmap mWagonMoveNS2Bitmap;

        public Bitmap mWagonMoveSN1Bitmap;

        public Bitmap mWagonMoveSN2Bitmap;

        public Bitmap mWagonMoveWE1Bitmap;

        public Bitmap mWagonMoveWE2Bitmap;

        public Bitmap mWagonShieldBezierEN22Bitmap;

        public Bitmap mWagonShieldBezierEN45Bitmap;

        public Bitmap mWagonShieldBezierEN67Bitmap;

        public Bitmap mWagonShieldBezierES22Bitmap;

        public Bitmap mWagonShieldBezierES45Bitmap;

        public Bitmap mWagonShieldBezierES67Bitmap;

        public Bitmap mWagonShieldBezierNE22Bitmap;

        public Bitmap mWagonShieldBezierNE45Bitmap;

        public Bitmap mWagonShieldBezierNE67Bitmap;

        public Bitmap mWagonShieldBezierNW22Bitmap;

        public Bitmap mWagonShieldBezierNW45Bitmap;

        public Bitmap mWagonShieldBezierNW67Bitmap;

        public Bitmap mWagonShieldBezierSE22Bitmap;

        public Bitmap mWagonShieldBezierSE45Bitmap;

        public Bitmap mWagonShieldBezierSE67Bitmap;

        public Bitmap mWagonShieldBezierSW22Bitmap;

        public Bitmap mWagonShieldBezierSW45Bitmap;

        public Bitmap mWagonShieldBezierSW67Bitmap;

        public Bitmap mWagonShieldBezierWN22Bitmap;

        public Bitmap mWagonShieldBezierWN45Bitmap;

        public Bitmap mWagonShieldBezierWN67Bitmap;

        public Bitmap mWagonShieldBezierWS22Bitmap;

        public Bitmap mWagonShieldBezierWS45Bitmap;

        public Bitmap mWagonShieldBezierWS67Bitmap;

        /**
         * Of the straight wagon shields, only SN is derived (from NS), so EW and WE keep their own
         * images.
         */
        public Bitmap mWagonShieldEWBitmap;

        public Bitmap mWagonShieldNSBitmap;

        public Bitmap mWagonShieldSNBitmap;

        public Bitmap mWagonShieldWEBitmap;

        /**
         * The body is empty, so res is neither used nor kept here, and every Bitmap field starts
         * as null.
         */
        TrainSkinEnum(Resources res) {}

        // Directions without their own shield images reuse the ones of a matching direction
        protected void setEqualsShieldImage() {
            // Each locomotive target reads from a different source direction (NW from ES, WN from
            // SE, NE from WS, EN from SW), with 67 and 22 swapped and 45 kept. For example, NW67
            // gets ES22 and NW22 gets ES67. A source still null at call time leaves its target
            // null, and reassigning a source later does not update the target.
            mLocoShieldBezierNW67Bitmap = mLocoShieldBezierES22Bitmap;
            mLocoShieldBezierNW45Bitmap = mLocoShieldBezierES45Bitmap;
            mLocoShieldBezierNW22Bitmap = mLocoShieldBezierES67Bitmap;
            mLocoShieldBezierWN67Bitmap = mLocoShieldBezierSE22Bitmap;
            mLocoShieldBezierWN45Bitmap = mLocoShieldBezierSE45Bitmap;
            mLocoShieldBezierWN22Bitmap = mLocoShieldBezierSE67Bitmap;
            mLocoShieldBezierNE67Bitmap = mLocoShieldBezierWS22Bitmap;
            mLocoShieldBezierNE45Bitmap = mLocoShieldBezierWS45Bitmap;
            mLocoShieldBezierNE22Bitmap = mLocoShieldBezierWS67Bitmap;
            mLocoShieldBezierEN67Bitmap = mLocoShieldBezierSW22Bitmap;
            mLocoShieldBezierEN45Bitmap = mLocoShieldBezierSW45Bitmap;
            mLocoShieldBezierEN22Bitmap = mLocoShieldBezierSW67Bitmap;

            // Wagons
            mWagonShieldSNBitmap = mWagonShieldNSBitmap;
            // Wagon shields are derived from only two sources, SE and WS, each feeding three
            // directions. WN takes SE with 67 and 22 swapped.
            mWagonShieldBezierWN67Bitmap = mWagonShieldBezierSE22Bitmap;
            mWagonShieldBezierWN45Bitmap = mWagonShieldBezierSE45Bitmap;
            mWagonShieldBezierWN22Bitmap = mWagonShieldBezierSE67Bitmap;
            // Unlike the WN group, NW takes SE with the same number, so NW67 gets SE67.
            mWagonShieldBezierNW67Bitmap = mWagonShieldBezierSE67Bitmap;
            mWagonShieldBezierNW45Bitmap = mWagonShieldBezierSE45Bitmap;
            mWagonShieldBezierNW22Bitmap = mWagonShieldBezierSE22Bitmap;
            // ES takes SE swapped, so ES22 gets SE67. WN and ES therefore end up holding the same
            // bitmap for each number.
            mWagonShieldBezierES22Bitmap = mWagonShieldBezierSE67Bitmap;
            mWagonShieldBezierES45Bitmap = mWagonShieldBezierSE45Bitmap;
            mWagonShieldBezierES67Bitmap = mWagonShieldBezierSE22Bitmap;
            // NE takes WS with 67 and 22 swapped, mirroring how WN uses SE.
            mWagonShieldBezierNE67Bitmap = mWagonShieldBezierWS22Bitmap;
            mWagonShieldBezierNE45Bitmap = mWagonShieldBezierWS45Bitmap;
            mWagonShieldBezierNE22Bitmap = mWagonShieldBezierWS67Bitmap;
            // EN takes WS unswapped, so EN67 gets WS67, mirroring how NW uses SE.
            mWagonShieldBezierEN67Bitmap = mWagonShieldBezierWS67Bitmap;
            mWagonShieldBezierEN45Bitmap = mWagonShieldBezierWS45Bitmap;
            mWagonShieldBezierEN22Bitmap = mWagonShieldBezierWS22Bitmap;
            // SW takes WS swapped. Because no field assigned in this method is also read as a
            // source, the order of these lines does not change the result. If the SE or WS fields
            // are null, the nine fields derived from them become null.
            mWagonShieldBezierSW22Bitmap = mWagonShieldBezierWS67Bitmap;
            mWagonShieldBezierSW45Bitmap = mWagonShieldBezierWS45Bitmap;
            mWagonShieldBezierSW67Bitmap = mWagonShieldBezierWS22Bitmap;
        }

        // Directions without their own move images reuse the ones of a matching direction
        protected void setEqualsImage(TrainSkinEnum pSkin) {
            // Loco
            mLocoMoveBezierNW671Bitmap = mLocoMoveBezierES221Bitmap;
            // The locomotive move groups follow the same direction pairs as the locomotive
            // shields, and the 1 or 2 suffix is carried over. For example, NW672 gets ES222 and
            // NW452 gets ES452.
            mLocoMoveBezierNW451Bitmap = mLocoMoveBezierES451Bitmap;
            mLocoMoveBezierNW221Bitmap = mLocoMoveBezierES671Bitmap;
            mLocoMoveBezierNW672Bitmap = mLocoMoveBezierES222Bitmap;
            mLocoMoveBezierNW452Bitmap = mLocoMoveBezierES452Bitmap;
            mLocoMoveBezierNW222Bitmap = mLocoMoveBezierES672Bitmap;

            // WN takes SE, so WN221 gets SE671.
            mLocoMoveBezierWN671Bitmap = mLocoMoveBezierSE221Bitmap;
            mLocoMoveBezierWN451Bitmap = mLocoMoveBezierSE451Bitmap;
            mLocoMoveBezierWN221Bitmap = mLocoMoveBezierSE671Bitmap;
            mLocoMoveBezierWN672Bitmap = mLocoMoveBezierSE222Bitmap;
            mLocoMoveBezierWN452Bitmap = mLocoMoveBezierSE452Bitmap;
            mLocoMoveBezierWN222Bitmap = mLocoMoveBezierSE672Bitmap;

            // NE takes WS, so NE671 gets WS221.
            mLocoMoveBezierNE671Bitmap = mLocoMoveBezierWS221Bitmap;
            mLocoMoveBezierNE451Bitmap = mLocoMoveBezierWS451Bitmap;
            mLocoMoveBezierNE221Bitmap = mLocoMoveBezierWS671Bitmap;
            mLocoMoveBezierNE672Bitmap = mLocoMoveBezierWS222Bitmap;
            mLocoMoveBezierNE452Bitmap = mLocoMoveBezierWS452Bitmap;
            mLocoMoveBezierNE222Bitmap = mLocoMoveBezierWS672Bitmap;

            // EN takes SW, so EN222 gets SW672.
            mLocoMoveBezierEN671Bitmap = mLocoMoveBezierSW221Bitmap;
            mLocoMoveBezierEN451Bitmap = mLocoMoveBezierSW451Bitmap;
            mLocoMoveBezierEN221Bitmap = mLocoMoveBezierSW671Bitmap;
            mLocoMoveBezierEN672Bitmap = mLocoMoveBezierSW222Bitmap;
            mLocoMoveBezierEN452Bitmap = mLocoMoveBezierSW452Bitmap;
            mLocoMoveBezierEN222Bitmap = mLocoMoveBezierSW672Bitmap;

            // Wagon images
            // Up/Down
            mWagonMoveSN1Bitmap = mWagonMoveNS1Bitmap;
            // Only the straight SN frames are derived; EW and WE are left as they are.
            mWagonMoveSN2Bitmap = mWagonMoveNS2Bitmap;

            // Wagon move frames use the same two-source scheme as the wagon shields. WN takes SE
            // with 67 and 22 swapped, so WN671 gets SE221.
            mWagonMoveBezierWN671Bitmap = mWagonMoveBezierSE221Bitmap;
            mWagonMoveBezierWN451Bitmap = mWagonMoveBezierSE451Bitmap;
            mWagonMoveBezierWN221Bitmap = mWagonMoveBezierSE671Bitmap;
            mWagonMoveBezierWN672Bitmap = mWagonMoveBezierSE222Bitmap;
            mWagonMoveBezierWN452Bitmap = mWagonMoveBezierSE452Bitmap;
            mWagonMoveBezierWN222Bitmap = mWagonMoveBezierSE672Bitmap;

            // NW takes SE with identical suffixes, so NW452 gets SE452 and NW221 gets SE221.
            mWagonMoveBezierNW671Bitmap = mWagonMoveBezierSE671Bitmap;
            mWagonMoveBezierNW451Bitmap = mWagonMoveBezierSE451Bitmap;
            mWagonMoveBezierNW221Bitmap = mWagonMoveBezierSE221Bitmap;
            mWagonMoveBezierNW672Bitmap = mWagonMoveBezierSE672Bitmap;
            mWagonMoveBezierNW452Bitmap = mWagonMoveBezierSE452Bitmap;
            mWagonMoveBezierNW222Bitmap = mWagonMoveBezierSE222Bitmap;

            // The ES wagon fields are overwritten here from SE even if they held their own images
            // beforehand. For example, ES221 gets SE671.
            mWagonMoveBezierES221Bitmap = mWagonMoveBezierSE671Bitmap;
            mWagonMoveBezierES451Bitmap = mWagonMoveBezierSE451Bitmap;
            mWagonMoveBezierES671Bitmap = mWagonMoveBezierSE221Bitmap;
            mWagonMoveBezierES222Bitmap = mWagonMoveBezierSE672Bitmap;
            mWagonMoveBezierES452Bitmap = mWagonMoveBezierSE452Bitmap;
            mWagonMoveBezierES672Bitmap = mWagonMoveBezierSE222Bitmap;

            // NE takes WS swapped, so NE222 gets WS672.
            mWagonMoveBezierNE671Bitmap = mWagonMoveBezierWS221Bitmap;
            mWagonMoveBezierNE451Bitmap = mWagonMoveBezierWS451Bitmap;
            mWagonMoveBezierNE221Bitmap = mWagonMoveBezierWS671Bitmap;
            mWagonMoveBezierNE672Bitmap = mWagonMoveBezierWS222Bitmap;
            mWagonMoveBezierNE452Bitmap = mWagonMoveBezierWS452Bitmap;
            mWagonMoveBezierNE222Bitmap = mWagonMoveBezierWS672Bitmap;

            // EN takes WS unswapped, so EN671 gets WS671.
            mWagonMoveBezierEN671Bitmap = mWagonMoveBezierWS671Bitmap;
            mWagonMoveBezierEN451Bitmap = mWagonMoveBezierWS451Bitmap;
            mWagonMoveBezierEN221Bitmap = mWagonMoveBezierWS221Bitmap;
            mWagonMoveBezierEN672Bitmap = mWagonMoveBezierWS672Bitmap;
            mWagonMoveBezierEN452Bitmap = mWagonMoveBezierWS452Bitmap;
            mWagonMoveBezierEN222Bitmap = mWagonMoveBezierWS222Bitmap;

            // SW takes WS swapped, so SW221 gets WS671. As with the shields, the sources (NS, SE,
            // WS) are never assigned in this method, so the order of these lines does not matter.
            mWagonMoveBezierSW221Bitmap = mWagonMoveBezierWS671Bitmap;
            mWagonMoveBezierSW451Bitmap = mWagonMoveBezierWS451Bitmap;
            mWagonMoveBezierSW671Bitmap = mWagonMoveBezierWS221Bitmap;
            mWagonMoveBezierSW222Bitmap = mWagonMoveBezierWS672Bitmap;
            mWagonMoveBezierSW452Bitmap = mWagonMoveBezierWS452Bitmap;
            mWagonMoveBezierSW672Bitmap = mWagonMoveBezierWS222Bitmap;

            // The smoke branch is chosen by the pSkin argument, not by the instance whose fields
            // are changed, and the enum constants are compared by identity. Any other value,
            // including null, leaves all smoke fields untouched.
            if (pSkin == TrainSkinEnum.GHOST) {
                mSmokeGhostBezierNW67Bitmap = mSmokeGhostBezierES22Bitmap;
                mSmokeGhostBezierNW45Bitmap = mSmokeGhostBezierES45Bitmap;
                mSmokeGhostBezierNW22Bitmap = mSmokeGhostBezierES67Bitmap;
                mSmokeGhostBezierWN67Bitmap = mSmokeGhostBezierSE22Bitmap;
                mSmokeGhostBezierWN45Bitmap = mSmokeGhostBezierSE45Bitmap;
                mSmokeGhostBezierWN22Bitmap = mSmokeGhostBezierSE67Bitmap;
                mSmokeGhostBezierNE67Bitmap = mSmokeGhostBezierWS22Bitmap;
                mSmokeGhostBezierNE45Bitmap = mSmokeGhostBezierWS45Bitmap;
                mSmokeGhostBezierNE22Bitmap = mSmokeGhostBezierWS67Bitmap;
                mSmokeGhostBezierEN67Bitmap = mSmokeGhostBezierSW22Bitmap;
                mSmokeGhostBezierEN45Bitmap = mSmokeGhostBezierSW45Bitmap;
                mSmokeGhostBezierEN22Bitmap = mSmokeGhostBezierSW67Bitmap;
            }
            else if (pSkin == TrainSkinEnum.CRAZY) {
                // The CRAZY smoke fields follow the locomotive shield pairing (NW from ES, WN from
                // SE, NE from WS, EN from SW, with 67 and 22 swapped), for example NW67 gets ES22.
                mSmokeCrazyBezierNW67Bitmap = mSmokeCrazyBezierES22Bitmap;
                mSmokeCrazyBezierNW45Bitmap = mSmokeCrazyBezierES45Bitmap;
                mSmokeCrazyBezierNW22Bitmap = mSmokeCrazyBezierES67Bitmap;
                mSmokeCrazyBezierWN67Bitmap = mSmokeCrazyBezierSE22Bitmap;
                mSmokeCrazyBezierWN45Bitmap = mSmokeCrazyBezierSE45Bitmap;
                mSmokeCrazyBezierWN22Bitmap = mSmokeCrazyBezierSE67Bitmap;
                mSmokeCrazyBezierNE67Bitmap = mSmokeCrazyBezierWS22Bitmap;
                mSmokeCrazyBezierNE45Bitmap = mSmokeCrazyBezierWS45Bitmap;
                mSmokeCrazyBezierNE22Bitmap = mSmokeCrazyBezierWS67Bitmap;
                mSmokeCrazyBezierEN67Bitmap = mSmokeCrazyBezierSW22Bitmap;
                mSmokeCrazyBezierEN45Bitmap = mSmokeCrazyBezierSW45Bitmap;
                mSmokeCrazyBezierEN22Bitmap = mSmokeCrazyBezierSW67Bitmap;
            }
        }

        /**
         * Passes each bitmap field, one at a time, to recycleBitmap, then finishes with
         * recycleBaseSmoke. Java passes the field's reference by value, so no call here can
         * reassign a field. After cleanUp returns, every field still points at the same Bitmap
         * object, in whatever state recycleBitmap left it. Calling cleanUp again passes those same
         * objects a second time.
         */
        public void cleanUp() {

            // Loco skin - move bitmaps
            recycleBitmap(mLocoMoveWE1Bitmap);
            // The loco straight frames go in the same code order as their declarations, WE, EW,
            // NS, SN, each as frame 1 then frame 2. That makes eight calls.
            recycleBitmap(mLocoMoveWE2Bitmap);
            recycleBitmap(mLocoMoveEW1Bitmap);
            recycleBitmap(mLocoMoveEW2Bitmap);
            recycleBitmap(mLocoMoveNS1Bitmap);
            recycleBitmap(mLocoMoveNS2Bitmap);
            recycleBitmap(mLocoMoveSN1Bitmap);
            recycleBitmap(mLocoMoveSN2Bitmap);
            // The wagon straight frames repeat the loco block name for name, with Wagon in place
            // of Loco. Any new loco code therefore needs a matching line in both blocks.
            recycleBitmap(mWagonMoveWE1Bitmap);
            recycleBitmap(mWagonMoveWE2Bitmap);
            recycleBitmap(mWagonMoveEW1Bitmap);
            recycleBitmap(mWagonMoveEW2Bitmap);
            recycleBitmap(mWagonMoveNS1Bitmap);
            recycleBitmap(mWagonMoveNS2Bitmap);
            recycleBitmap(mWagonMoveSN1Bitmap);
            recycleBitmap(mWagonMoveSN2Bitmap);
            // The loco Bezier frames follow the declaration order: code WS, ES, SW, SE, then
            // number 22, 45, 67, then frame 1, 2. That makes 24 calls.
            recycleBitmap(mLocoMoveBezierWS221Bitmap);
            recycleBitmap(mLocoMoveBezierWS222Bitmap);
            recycleBitmap(mLocoMoveBezierWS451Bitmap);
            recycleBitmap(mLocoMoveBezierWS452Bitmap);
            recycleBitmap(mLocoMoveBezierWS671Bitmap);
            recycleBitmap(mLocoMoveBezierWS672Bitmap);
            recycleBitmap(mLocoMoveBezierES221Bitmap);
            recycleBitmap(mLocoMoveBezierES222Bitmap);
            recycleBitmap(mLocoMoveBezierES451Bitmap);
            recycleBitmap(mLocoMoveBezierES452Bitmap);
            recycleBitmap(mLocoMoveBezierES671Bitmap);
            recycleBitmap(mLocoMoveBezierES672Bitmap);
            recycleBitmap(mLocoMoveBezierSW221Bitmap);
            recycleBitmap(mLocoMoveBezierSW222Bitmap);
            recycleBitmap(mLocoMoveBezierSW451Bitmap);
            recycleBitmap(mLocoMoveBezierSW452Bitmap);
            recycleBitmap(mLocoMoveBezierSW671Bitmap);
            recycleBitmap(mLocoMoveBezierSW672Bitmap);
            recycleBitmap(mLocoMoveBezierSE221Bitmap);
            recycleBitmap(mLocoMoveBezierSE222Bitmap);
            recycleBitmap(mLocoMoveBezierSE451Bitmap);
            recycleBitmap(mLocoMoveBezierSE452Bitmap);
            recycleBitmap(mLocoMoveBezierSE671Bitmap);
            recycleBitmap(mLocoMoveBezierSE672Bitmap);
            // The wagon Bezier frames use the same 24-name layout and order as the loco Bezier
            // block just above.
            recycleBitmap(mWagonMoveBezierWS221Bitmap);
            recycleBitmap(mWagonMoveBezierWS222Bitmap);
            recycleBitmap(mWagonMoveBezierWS451Bitmap);
            recycleBitmap(mWagonMoveBezierWS452Bitmap);
            recycleBitmap(mWagonMoveBezierWS671Bitmap);
            recycleBitmap(mWagonMoveBezierWS672Bitmap);
            recycleBitmap(mWagonMoveBezierES221Bitmap);
            recycleBitmap(mWagonMoveBezierES222Bitmap);
            recycleBitmap(mWagonMoveBezierES451Bitmap);
            recycleBitmap(mWagonMoveBezierES452Bitmap);
            recycleBitmap(mWagonMoveBezierES671Bitmap);
            recycleBitmap(mWagonMoveBezierES672Bitmap);
            recycleBitmap(mWagonMoveBezierSW221Bitmap);
            recycleBitmap(mWagonMoveBezierSW222Bitmap);
            recycleBitmap(mWagonMoveBezierSW451Bitmap);
            recycleBitmap(mWagonMoveBezierSW452Bitmap);
            recycleBitmap(mWagonMoveBezierSW671Bitmap);
            recycleBitmap(mWagonMoveBezierSW672Bitmap);
            recycleBitmap(mWagonMoveBezierSE221Bitmap);
            recycleBitmap(mWagonMoveBezierSE222Bitmap);
            recycleBitmap(mWagonMoveBezierSE451Bitmap);
            recycleBitmap(mWagonMoveBezierSE452Bitmap);
            recycleBitmap(mWagonMoveBezierSE671Bitmap);
            recycleBitmap(mWagonMoveBezierSE672Bitmap);
            // Loco shields: the four straight codes, then twelve Bezier ones grouped by code with
            // numbers 22, 45 and 67. No frame digit is involved, so there are sixteen calls.
            recycleBitmap(mLocoShieldWEBitmap);
            recycleBitmap(mLocoShieldEWBitmap);
            recycleBitmap(mLocoShieldNSBitmap);
            recycleBitmap(mLocoShieldSNBitmap);
            recycleBitmap(mLocoShieldBezierWS22Bitmap);
            recycleBitmap(mLocoShieldBezierWS45Bitmap);
            recycleBitmap(mLocoShieldBezierWS67Bitmap);
            recycleBitmap(mLocoShieldBezierES22Bitmap);
            recycleBitmap(mLocoShieldBezierES45Bitmap);
            recycleBitmap(mLocoShieldBezierES67Bitmap);
            recycleBitmap(mLocoShieldBezierSW22Bitmap);
            recycleBitmap(mLocoShieldBezierSW45Bitmap);
            recycleBitmap(mLocoShieldBezierSW67Bitmap);
            recycleBitmap(mLocoShieldBezierSE22Bitmap);
            recycleBitmap(mLocoShieldBezierSE45Bitmap);
            recycleBitmap(mLocoShieldBezierSE67Bitmap);
            // The wagon shields mirror the sixteen loco shield calls one for one, in the same
            // order.
            recycleBitmap(mWagonShieldWEBitmap);
            recycleBitmap(mWagonShieldEWBitmap);
            recycleBitmap(mWagonShieldNSBitmap);
            recycleBitmap(mWagonShieldSNBitmap);
            recycleBitmap(mWagonShieldBezierWS22Bitmap);
            recycleBitmap(mWagonShieldBezierWS45Bitmap);
            recycleBitmap(mWagonShieldBezierWS67Bitmap);
            recycleBitmap(mWagonShieldBezierES22Bitmap);
            recycleBitmap(mWagonShieldBezierES45Bitmap);
            recycleBitmap(mWagonShieldBezierES67Bitmap);
            recycleBitmap(mWagonShieldBezierSW22Bitmap);
            recycleBitmap(mWagonShieldBezierSW45Bitmap);
            recycleBitmap(mWagonShieldBezierSW67Bitmap);
            recycleBitmap(mWagonShieldBezierSE22Bitmap);
            recycleBitmap(mWagonShieldBezierSE45Bitmap);
            recycleBitmap(mWagonShieldBezierSE67Bitmap);
            // Smoke is released in blocks of six per code, always in the slot order 3lives,
            // 2lives, 1lives, Crazy, Ghost, Hit. There are four straight codes plus twenty-four
            // Bezier code and number pairs, so 28 blocks make 168 calls. Placing any new variant
            // in the same slot of every block keeps the blocks aligned.
            recycleBitmap(mSmoke3livesWEBitmap);
            recycleBitmap(mSmoke2livesWEBitmap);
            recycleBitmap(mSmoke1livesWEBitmap);
            recycleBitmap(mSmokeCrazyWEBitmap);
            recycleBitmap(mSmokeGhostWEBitmap);
            recycleBitmap(mSmokeHitWEBitmap);
            // The EW block has the same six slots as the WE block above. Only 1lives among these
            // has a declared field in this enum.
            recycleBitmap(mSmoke3livesEWBitmap);
            recycleBitmap(mSmoke2livesEWBitmap);
            recycleBitmap(mSmoke1livesEWBitmap);
            recycleBitmap(mSmokeCrazyEWBitmap);
            recycleBitmap(mSmokeGhostEWBitmap);
            recycleBitmap(mSmokeHitEWBitmap);
            recycleBitmap(mSmoke3livesNSBitmap);
            recycleBitmap(mSmoke2livesNSBitmap);
            recycleBitmap(mSmoke1livesNSBitmap);
            recycleBitmap(mSmokeCrazyNSBitmap);
            recycleBitmap(mSmokeGhostNSBitmap);
            recycleBitmap(mSmokeHitNSBitmap);
            recycleBitmap(mSmoke3livesSNBitmap);
            recycleBitmap(mSmoke2livesSNBitmap);
            recycleBitmap(mSmoke1livesSNBitmap);
            recycleBitmap(mSmokeCrazySNBitmap);
            recycleBitmap(mSmokeGhostSNBitmap);
            recycleBitmap(mSmokeHitSNBitmap);
            // Bezier smoke blocks run in mirrored pairs for each number: WS22 then SW22, WS45 then
            // SW45, WS67 then SW67. This matches the declaration order of the 1lives smoke fields.
            recycleBitmap(mSmoke3livesBezierWS22Bitmap);
            recycleBitmap(mSmoke2livesBezierWS22Bitmap);
            recycleBitmap(mSmoke1livesBezierWS22Bitmap);
            recycleBitmap(mSmokeCrazyBezierWS22Bitmap);
            recycleBitmap(mSmokeGhostBezierWS22Bitmap);
            recycleBitmap(mSmokeHitBezierWS22Bitmap);
            recycleBitmap(mSmoke3livesBezierSW22Bitmap);
            recycleBitmap(mSmoke2livesBezierSW22Bitmap);
            recycleBitmap(mSmoke1livesBezierSW22Bitmap);
            recycleBitmap(mSmokeCrazyBezierSW22Bitmap);
            recycleBitmap(mSmokeGhostBezierSW22Bitmap);
            recycleBitmap(mSmokeHitBezierSW22Bitmap);
            recycleBitmap(mSmoke3livesBezierWS45Bitmap);
            recycleBitmap(mSmoke2livesBezierWS45Bitmap);
            recycleBitmap(mSmoke1livesBezierWS45Bitmap);
            recycleBitmap(mSmokeCrazyBezierWS45Bitmap);
            recycleBitmap(mSmokeGhostBezierWS45Bitmap);
            recycleBitmap(mSmokeHitBezierWS45Bitmap);
            recycleBitmap(mSmoke3livesBezierSW45Bitmap);
            recycleBitmap(mSmoke2livesBezierSW45Bitmap);
            recycleBitmap(mSmoke1livesBezierSW45Bitmap);
            recycleBitmap(mSmokeCrazyBezierSW45Bitmap);
            recycleBitmap(mSmokeGhostBezierSW45Bitmap);
            recycleBitmap(mSmokeHitBezierSW45Bitmap);
            recycleBitmap(mSmoke3livesBezierWS67Bitmap);
            recycleBitmap(mSmoke2livesBezierWS67Bitmap);
            recycleBitmap(mSmoke1livesBezierWS67Bitmap);
            recycleBitmap(mSmokeCrazyBezierWS67Bitmap);
            recycleBitmap(mSmokeGhostBezierWS67Bitmap);
            recycleBitmap(mSmokeHitBezierWS67Bitmap);
            recycleBitmap(mSmoke3livesBezierSW67Bitmap);
            recycleBitmap(mSmoke2livesBezierSW67Bitmap);
            recycleBitmap(mSmoke1livesBezierSW67Bitmap);
            recycleBitmap(mSmokeCrazyBezierSW67Bitmap);
            recycleBitmap(mSmokeGhostBezierSW67Bitmap);
            recycleBitmap(mSmokeHitBezierSW67Bitmap);
            // The WN and NW pairs begin here, in the same number order 22, 45, 67 as the WS and SW
            // pairs above.
            recycleBitmap(mSmoke3livesBezierWN22Bitmap);
            recycleBitmap(mSmoke2livesBezierWN22Bitmap);
            recycleBitmap(mSmoke1livesBezierWN22Bitmap);
            recycleBitmap(mSmokeCrazyBezierWN22Bitmap);
            recycleBitmap(mSmokeGhostBezierWN22Bitmap);
            recycleBitmap(mSmokeHitBezierWN22Bitmap);
            recycleBitmap(mSmoke3livesBezierNW22Bitmap);
            recycleBitmap(mSmoke2livesBezierNW22Bitmap);
            recycleBitmap(mSmoke1livesBezierNW22Bitmap);
            recycleBitmap(mSmokeCrazyBezierNW22Bitmap);
            recycleBitmap(mSmokeGhostBezierNW22Bitmap);
            recycleBitmap(mSmokeHitBezierNW67Bitmap);
            recycleBitmap(mSmoke3livesBezierWN45Bitmap);
            recycleBitmap(mSmoke2livesBezierWN45Bitmap);
            recycleBitmap(mSmoke1livesBezierWN45Bitmap);
            recycleBitmap(mSmokeCrazyBezierWN45Bitmap);
            recycleBitmap(mSmokeGhostBezierWN45Bitmap);
            recycleBitmap(mSmokeHitBezierWN45Bitmap);
            recycleBitmap(mSmoke3livesBezierNW45Bitmap);
            recycleBitmap(mSmoke2livesBezierNW45Bitmap);
            recycleBitmap(mSmoke1livesBezierNW45Bitmap);
            recycleBitmap(mSmokeCrazyBezierNW45Bitmap);
            recycleBitmap(mSmokeGhostBezierNW45Bitmap);
            recycleBitmap(mSmokeHitBezierNW45Bitmap);
            recycleBitmap(mSmoke3livesBezierWN67Bitmap);
            recycleBitmap(mSmoke2livesBezierWN67Bitmap);
            recycleBitmap(mSmoke1livesBezierWN67Bitmap);
            recycleBitmap(mSmokeCrazyBezierWN67Bitmap);
            recycleBitmap(mSmokeGhostBezierWN67Bitmap);
            recycleBitmap(mSmokeHitBezierWN67Bitmap);
            recycleBitmap(mSmoke3livesBezierNW67Bitmap);
            recycleBitmap(mSmoke2livesBezierNW67Bitmap);
            recycleBitmap(mSmoke1livesBezierNW67Bitmap);
            recycleBitmap(mSmokeCrazyBezierNW67Bitmap);
            recycleBitmap(mSmokeGhostBezierNW67Bitmap);
            recycleBitmap(mSmokeHitBezierNW67Bitmap);
            // The EN and NE pairs follow, again paired by number.
            recycleBitmap(mSmoke3livesBezierEN22Bitmap);
            recycleBitmap(mSmoke2livesBezierEN22Bitmap);
            recycleBitmap(mSmoke1livesBezierEN22Bitmap);
            recycleBitmap(mSmokeCrazyBezierEN22Bitmap);
            recycleBitmap(mSmokeGhostBezierEN22Bitmap);
            recycleBitmap(mSmokeHitBezierEN22Bitmap);
            recycleBitmap(mSmoke3livesBezierNE22Bitmap);
            recycleBitmap(mSmoke2livesBezierNE22Bitmap);
            recycleBitmap(mSmoke1livesBezierNE22Bitmap);
            recycleBitmap(mSmokeCrazyBezierNE22Bitmap);
            recycleBitmap(mSmokeGhostBezierNE22Bitmap);
            recycleBitmap(mSmokeHitBezierNE22Bitmap);
            recycleBitmap(mSmoke3livesBezierEN45Bitmap);
            recycleBitmap(mSmoke2livesBezierEN45Bitmap);
            recycleBitmap(mSmoke1livesBezierEN45Bitmap);
            recycleBitmap(mSmokeCrazyBezierEN45Bitmap);
            recycleBitmap(mSmokeGhostBezierEN45Bitmap);
            recycleBitmap(mSmokeHitBezierEN45Bitmap);
            recycleBitmap(mSmoke3livesBezierNE45Bitmap);
            recycleBitmap(mSmoke2livesBezierNE45Bitmap);
            recycleBitmap(mSmoke1livesBezierNE45Bitmap);
            recycleBitmap(mSmokeCrazyBezierNE45Bitmap);
            recycleBitmap(mSmokeGhostBezierNE45Bitmap);
            recycleBitmap(mSmokeHitBezierNE45Bitmap);
            recycleBitmap(mSmoke3livesBezierEN67Bitmap);
            recycleBitmap(mSmoke2livesBezierEN67Bitmap);
            recycleBitmap(mSmoke1livesBezierEN67Bitmap);
            recycleBitmap(mSmokeCrazyBezierEN67Bitmap);
            recycleBitmap(mSmokeGhostBezierEN67Bitmap);
            recycleBitmap(mSmokeHitBezierEN67Bitmap);
            recycleBitmap(mSmoke3livesBezierNE67Bitmap);
            recycleBitmap(mSmoke2livesBezierNE67Bitmap);
            recycleBitmap(mSmoke1livesBezierNE67Bitmap);
            recycleBitmap(mSmokeCrazyBezierNE67Bitmap);
            recycleBitmap(mSmokeGhostBezierNE67Bitmap);
            recycleBitmap(mSmokeHitBezierNE67Bitmap);
            // The ES and SE pairs are the last of the eight Bezier smoke codes.
            recycleBitmap(mSmoke3livesBezierES22Bitmap);
            recycleBitmap(mSmoke2livesBezierES22Bitmap);
            recycleBitmap(mSmoke1livesBezierES22Bitmap);
            recycleBitmap(mSmokeCrazyBezierES22Bitmap);
            recycleBitmap(mSmokeGhostBezierES22Bitmap);
            recycleBitmap(mSmokeHitBezierES22Bitmap);
            recycleBitmap(mSmoke3livesBezierSE22Bitmap);
            recycleBitmap(mSmoke2livesBezierSE22Bitmap);
            recycleBitmap(mSmoke1livesBezierSE22Bitmap);
            recycleBitmap(mSmokeCrazyBezierSE22Bitmap);
            recycleBitmap(mSmokeGhostBezierSE22Bitmap);
            recycleBitmap(mSmokeHitBezierSE22Bitmap);
            recycleBitmap(mSmoke3livesBezierES45Bitmap);
            recycleBitmap(mSmoke2livesBezierES45Bitmap);
            recycleBitmap(mSmoke1livesBezierES45Bitmap);
            recycleBitmap(mSmokeCrazyBezierES45Bitmap);
            recycleBitmap(mSmokeGhostBezierES45Bitmap);
            recycleBitmap(mSmokeHitBezierES45Bitmap);
            recycleBitmap(mSmoke3livesBezierSE45Bitmap);
            recycleBitmap(mSmoke2livesBezierSE45Bitmap);
            recycleBitmap(mSmoke1livesBezierSE45Bitmap);
            recycleBitmap(mSmokeCrazyBezierSE45Bitmap);
            recycleBitmap(mSmokeGhostBezierSE45Bitmap);
            recycleBitmap(mSmokeHitBezierSE45Bitmap);
            recycleBitmap(mSmoke3livesBezierES67Bitmap);
            recycleBitmap(mSmoke2livesBezierES67Bitmap);
            recycleBitmap(mSmoke1livesBezierES67Bitmap);
            recycleBitmap(mSmokeCrazyBezierES67Bitmap);
            recycleBitmap(mSmokeGhostBezierES67Bitmap);
            recycleBitmap(mSmokeHitBezierES67Bitmap);
            recycleBitmap(mSmoke3livesBezierSE67Bitmap);
            recycleBitmap(mSmoke2livesBezierSE67Bitmap);
            recycleBitmap(mSmoke1livesBezierSE67Bitmap);
            recycleBitmap(mSmokeCrazyBezierSE67Bitmap);
            recycleBitmap(mSmokeGhostBezierSE67Bitmap);
            // This is the final per-code smoke call. Only after all 264 individual fields have
            // been passed on does cleanUp move to recycleBaseSmoke.
            recycleBitmap(mSmokeHitBezierSE67Bitmap);

            // Smoke baseline bitmaps
            recycleBaseSmoke();
        }

        abstract public void loadSmall();

        abstract public void loadMedium();

        abstract public void loadBig();

        // Shield
        abstract public void loadShield();

        /**
         * Skips null so it can run on fields that were never loaded. It recycles the Bitmap, which
         * frees its pixel memory, but the field still points at it, so checkLoaded keeps reporting
         * it as loaded until the field is reassigned.
         */
        protected void recycleBitmap(Bitmap bm) {
            if (bm != null) {
                bm.recycle();
            }
        }

        abstract public void recycleShield();

        /**
         * Smoke comes in one-, two- and three-life variants, each in three sizes. Each variant has
         * a single recycle method, whatever size was loaded.
         */
        abstract public void load1liveSmokeSmall();

        abstract public void load2livesSmokeSmall();

        abstract public void load3livesSmokeSmall();

        abstract public void load1liveSmokeMedium();

        abstract public void load2livesSmokeMedium();

        abstract public void load3livesSmokeMedium();

        abstract public void load1liveSmokeBig();

        abstract public void load2livesSmokeBig();

        abstract public void load3livesSmokeBig();

        abstract public void recycle1liveSmoke();

        abstract public void recycle2livesSmoke();

        abstract public void recycle3livesSmoke();

        /**
         * Hit smoke, and base smoke below, follow the same pattern: three sized loaders and one
         * recycle method.
         */
        abstract public void loadHitSmokeBig();

        abstract public void loadHitSmokeMedium();

        abstract public void loadHitSmokeSmall();

        abstract public void recycleHitSmoke();

        abstract public void loadBaseSmokeSmall();

        abstract public void loadBaseSmokeMedium();

        abstract public void loadBaseSmokeBig();

        abstract public void recycleBaseSmoke();

        // Return true if the skin is loaded
        public boolean isAllLoaded(TrainSkinEnum skin) {
            // Starts true and folds in every check with &=, which does not short-circuit, so all
            // 64 fields are visited. One null anywhere makes the result false: for example, 63 set
            // fields and a null mWagonMoveBezierSE672Bitmap give false. Shield and smoke bitmaps
            // are not part of this check.
            boolean res = true;

            res &= checkLoaded(mLocoMoveWE1Bitmap);
            res &= checkLoaded(mLocoMoveWE2Bitmap);
            res &= checkLoaded(mLocoMoveEW1Bitmap);
            res &= checkLoaded(mLocoMoveEW2Bitmap);
            res &= checkLoaded(mLocoMoveNS1Bitmap);
            res &= checkLoaded(mLocoMoveNS2Bitmap);
            res &= checkLoaded(mLocoMoveSN1Bitmap);
            res &= checkLoaded(mLocoMoveSN2Bitmap);

            res &= checkLoaded(mLocoMoveBezierWS221Bitmap);
            res &= checkLoaded(mLocoMoveBezierWS222Bitmap);
            res &= checkLoaded(mLocoMoveBezierWS451Bitmap);
            res &= checkLoaded(mLocoMoveBezierWS452Bitmap);
            res &= checkLoaded(mLocoMoveBezierWS671Bitmap);
            res &= checkLoaded(mLocoMoveBezierWS672Bitmap);

            res &= checkLoaded(mLocoMoveBezierES221Bitmap);
            res &= checkLoaded(mLocoMoveBezierES222Bitmap);
            res &= checkLoaded(mLocoMoveBezierES451Bitmap);
            res &= checkLoaded(mLocoMoveBezierES452Bitmap);
            res &= checkLoaded(mLocoMoveBezierES671Bitmap);
            res &= checkLoaded(mLocoMoveBezierES672Bitmap);

            res &= checkLoaded(mLocoMoveBezierSW221Bitmap);
            res &= checkLoaded(mLocoMoveBezierSW222Bitmap);
            res &= checkLoaded(mLocoMoveBezierSW451Bitmap);
            res &= checkLoaded(mLocoMoveBezierSW452Bitmap);
            res &= checkLoaded(mLocoMoveBezierSW671Bitmap);
            res &= checkLoaded(mLocoMoveBezierSW672Bitmap);

            res &= checkLoaded(mLocoMoveBezierSE221Bitmap);
            res &= checkLoaded(mLocoMoveBezierSE222Bitmap);
            res &= checkLoaded(mLocoMoveBezierSE451Bitmap);
            res &= checkLoaded(mLocoMoveBezierSE452Bitmap);
            res &= checkLoaded(mLocoMoveBezierSE671Bitmap);
            res &= checkLoaded(mLocoMoveBezierSE672Bitmap);

            res &= checkLoaded(mWagonMoveWE1Bitmap);
            res &= checkLoaded(mWagonMoveWE2Bitmap);
            res &= checkLoaded(mWagonMoveEW1Bitmap);
            res &= checkLoaded(mWagonMoveEW2Bitmap);
            res &= checkLoaded(mWagonMoveNS1Bitmap);
            res &= checkLoaded(mWagonMoveNS2Bitmap);
            res &= checkLoaded(mWagonMoveSN1Bitmap);
            res &= checkLoaded(mWagonMoveSN2Bitmap);

            res &= checkLoaded(mWagonMoveBezierWS221Bitmap);
            res &= checkLoaded(mWagonMoveBezierWS222Bitmap);
            res &= checkLoaded(mWagonMoveBezierWS451Bitmap);
            res &= checkLoaded(mWagonMoveBezierWS452Bitmap);
            res &= checkLoaded(mWagonMoveBezierWS671Bitmap);
            res &= checkLoaded(mWagonMoveBezierWS672Bitmap);

            res &= checkLoaded(mWagonMoveBezierES221Bitmap);
            res &= checkLoaded(mWagonMoveBezierES222Bitmap);
            res &= checkLoaded(mWagonMoveBezierES451Bitmap);
            res &= checkLoaded(mWagonMoveBezierES452Bitmap);
            res &= checkLoaded(mWagonMoveBezierES671Bitmap);
            res &= checkLoaded(mWagonMoveBezierES672Bitmap);

            res &= checkLoaded(mWagonMoveBezierSW221Bitmap);
            res &= checkLoaded(mWagonMoveBezierSW222Bitmap);
            res &= checkLoaded(mWagonMoveBezierSW451Bitmap);
            res &= checkLoaded(mWagonMoveBezierSW452Bitmap);
            res &= checkLoaded(mWagonMoveBezierSW671Bitmap);
            res &= checkLoaded(mWagonMoveBezierSW672Bitmap);

            res &= checkLoaded(mWagonMoveBezierSE221Bitmap);
            res &= checkLoaded(mWagonMoveBezierSE222Bitmap);
            res &= checkLoaded(mWagonMoveBezierSE451Bitmap);
            res &= checkLoaded(mWagonMoveBezierSE452Bitmap);
            res &= checkLoaded(mWagonMoveBezierSE671Bitmap);
            res &= checkLoaded(mWagonMoveBezierSE672Bitmap);

            return res;
        }

        // Check that a bitmap is loaded
        private boolean checkLoaded(Bitmap bitmap) {
            // This is only a null test, so a bitmap that was recycled but is still assigned
            // passes.
            return (bitmap != null);
        }

        /**
         * Returns the stored map itself, not a copy, so changes made through it are seen by every
         * user of this constant. It is null until setTrainAnimationMap has been called.
         */
        public HashMap<String, MyAnimation> getAnimeMap() {
            return mTrainAnimationMap;
        }

        /**
         * Keeps the caller's map by reference, so later changes the caller makes to it show
         * through getAnimeMap.
         */
        public void setTrainAnimationMap(HashMap<String, MyAnimation> trainAnimationMap) {
            mTrainAnimationMap = trainAnimationMap;
        }

        public void recycleAll() {
        }
    }
}
