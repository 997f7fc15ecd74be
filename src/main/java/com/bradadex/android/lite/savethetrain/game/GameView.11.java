package com.bradadex.android.lite.savethetrain.game;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.HashMap;

// Registers and removes the shield animations for a train skin in a map keyed by animation name.
public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {

    private void loadShieldSkinAnimation(HashMap<String, MyAnimation> elements, TrainSkins.TrainSkinEnum skin) {
        skin.loadShield();

        elements.put("locoShieldPosWE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldWEBitmap, skin.mLocoShieldWEBitmap));
        elements.put("locoShieldPosEW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldEWBitmap, skin.mLocoShieldEWBitmap));
        elements.put("locoShieldPosNS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldNSBitmap, skin.mLocoShieldNSBitmap));
        elements.put("locoShieldPosSN",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldSNBitmap, skin.mLocoShieldSNBitmap));
        elements.put("locoShieldPos67SW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW67Bitmap, skin.mLocoShieldBezierSW67Bitmap));
        elements.put("locoShieldPos45SW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW45Bitmap, skin.mLocoShieldBezierSW45Bitmap));
        elements.put("locoShieldPos22SW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW22Bitmap, skin.mLocoShieldBezierSW22Bitmap));
        elements.put("locoShieldPos22ES",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES22Bitmap, skin.mLocoShieldBezierES22Bitmap));
        elements.put("locoShieldPos45ES",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES45Bitmap, skin.mLocoShieldBezierES45Bitmap));
        elements.put("locoShieldPos67ES",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES67Bitmap, skin.mLocoShieldBezierES67Bitmap));
        elements.put("locoShieldPos67WS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS67Bitmap, skin.mLocoShieldBezierWS67Bitmap));
        elements.put("locoShieldPos45WS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS45Bitmap, skin.mLocoShieldBezierWS45Bitmap));
        elements.put("locoShieldPos22WS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS22Bitmap, skin.mLocoShieldBezierWS22Bitmap));
        elements.put("locoShieldPos67ES",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES67Bitmap, skin.mLocoShieldBezierES67Bitmap));
        elements.put("locoShieldPos45ES",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES45Bitmap, skin.mLocoShieldBezierES45Bitmap));
        elements.put("locoShieldPos22ES",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES22Bitmap, skin.mLocoShieldBezierES22Bitmap));
        elements.put("locoShieldPos22SE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE22Bitmap, skin.mLocoShieldBezierSE22Bitmap));
        elements.put("locoShieldPos45SE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE45Bitmap, skin.mLocoShieldBezierSE45Bitmap));
        elements.put("locoShieldPos67SE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE67Bitmap, skin.mLocoShieldBezierSE67Bitmap));
        elements.put("locoShieldPos22SW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW22Bitmap, skin.mLocoShieldBezierSW22Bitmap));
        elements.put("locoShieldPos45SW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW45Bitmap, skin.mLocoShieldBezierSW45Bitmap));
        elements.put("locoShieldPos67SW",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW67Bitmap, skin.mLocoShieldBezierSW67Bitmap));
        elements.put("locoShieldPos67SE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE67Bitmap, skin.mLocoShieldBezierSE67Bitmap));
        elements.put("locoShieldPos45SE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE45Bitmap, skin.mLocoShieldBezierSE45Bitmap));
        elements.put("locoShieldPos22SE",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE22Bitmap, skin.mLocoShieldBezierSE22Bitmap));
        elements.put("locoShieldPos22WS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS22Bitmap, skin.mLocoShieldBezierWS22Bitmap));
        elements.put("locoShieldPos45WS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS45Bitmap, skin.mLocoShieldBezierWS45Bitmap));
        elements.put("locoShieldPos67WS",
                new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS67Bitmap, skin.mLocoShieldBezierWS67Bitmap));
        elements.put("wagonShieldPosWE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldWEBitmap, skin.mWagonShieldWEBitmap));
        elements.put("wagonShieldPosEW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldEWBitmap, skin.mWagonShieldEWBitmap));
        elements.put("wagonShieldPosNS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldNSBitmap, skin.mWagonShieldNSBitmap));
        elements.put("wagonShieldPosSN",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldSNBitmap, skin.mWagonShieldSNBitmap));
        elements.put("wagonShieldPos67SW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW67Bitmap, skin.mWagonShieldBezierSW67Bitmap));
        elements.put("wagonShieldPos45SW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW45Bitmap, skin.mWagonShieldBezierSW45Bitmap));
        elements.put("wagonShieldPos22SW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW22Bitmap, skin.mWagonShieldBezierSW22Bitmap));
        elements.put("wagonShieldPos22ES",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES22Bitmap, skin.mWagonShieldBezierES22Bitmap));
        elements.put("wagonShieldPos45ES",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES45Bitmap, skin.mWagonShieldBezierES45Bitmap));
        elements.put("wagonShieldPos67ES",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES67Bitmap, skin.mWagonShieldBezierES67Bitmap));
        elements.put("wagonShieldPos67WS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS67Bitmap, skin.mWagonShieldBezierWS67Bitmap));
        elements.put("wagonShieldPos45WS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS45Bitmap, skin.mWagonShieldBezierWS45Bitmap));
        elements.put("wagonShieldPos22WS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS22Bitmap, skin.mWagonShieldBezierWS22Bitmap));
        elements.put("wagonShieldPos67ES",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES67Bitmap, skin.mWagonShieldBezierES67Bitmap));
        elements.put("wagonShieldPos45ES",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES45Bitmap, skin.mWagonShieldBezierES45Bitmap));
        elements.put("wagonShieldPos22ES",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES22Bitmap, skin.mWagonShieldBezierES22Bitmap));
        elements.put("wagonShieldPos22SE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE22Bitmap, skin.mWagonShieldBezierSE22Bitmap));
        elements.put("wagonShieldPos45SE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE45Bitmap, skin.mWagonShieldBezierSE45Bitmap));
        elements.put("wagonShieldPos67SE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE67Bitmap, skin.mWagonShieldBezierSE67Bitmap));
        elements.put("wagonShieldPos22SW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW22Bitmap, skin.mWagonShieldBezierSW22Bitmap));
        elements.put("wagonShieldPos45SW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW45Bitmap, skin.mWagonShieldBezierSW45Bitmap));
        elements.put("wagonShieldPos67SW",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW67Bitmap, skin.mWagonShieldBezierSW67Bitmap));
        elements.put("wagonShieldPos67SE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE67Bitmap, skin.mWagonShieldBezierSE67Bitmap));
        elements.put("wagonShieldPos45SE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE45Bitmap, skin.mWagonShieldBezierSE45Bitmap));
        elements.put("wagonShieldPos22SE",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE22Bitmap, skin.mWagonShieldBezierSE22Bitmap));
        elements.put("wagonShieldPos22WS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS22Bitmap, skin.mWagonShieldBezierWS22Bitmap));
        elements.put("wagonShieldPos45WS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS45Bitmap, skin.mWagonShieldBezierWS45Bitmap));
        elements.put("wagonShieldPos67WS",
                new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS67Bitmap, skin.mWagonShieldBezierWS67Bitmap));
    }

    private void recycleShieldAnimation(HashMap<String, MyAnimation> elements, TrainSkins.TrainSkinEnum skin) {
        skin.recycleShield();
        elements.remove("locoShieldPosWE");
        elements.remove("locoShieldPosEW");
        elements.remove("locoShieldPosNS");
        elements.remove("locoShieldPosSN");
        elements.remove("locoShieldPos67SW");
        elements.remove("locoShieldPos45SW");
        elements.remove("locoShieldPos22SW");
        elements.remove("locoShieldPos22ES");
        elements.remove("locoShieldPos45ES");
        elements.remove("locoShieldPos67ES");
        elements.remove("locoShieldPos67WS");
        elements.remove("locoShieldPos45WS");
        elements.remove("locoShieldPos22WS");
        elements.remove("locoShieldPos67ES");
        elements.remove("locoShieldPos45ES");
        elements.remove("locoShieldPos22ES");
        elements.remove("locoShieldPos22SE");
        elements.remove("locoShieldPos45SE");
        elements.remove("locoShieldPos67SE");
        elements.remove("locoShieldPos22SW");
        elements.remove("locoShieldPos45SW");
        elements.remove("locoShieldPos67SW");
        elements.remove("locoShieldPos67SE");
        elements.remove("locoShieldPos45SE");
        elements.remove("locoShieldPos22SE");
        elements.remove("locoShieldPos22WS");
        elements.remove("locoShieldPos45WS");
        elements.remove("locoShieldPos67WS");
        elements.remove("wagonShieldPosWE");
        elements.remove("wagonShieldPosEW");
        elements.remove("wagonShieldPosNS");
        elements.remove("wagonShieldPosSN");
        elements.remove("wagonShieldPos67SW");
        elements.remove("wagonShieldPos45SW");
        elements.remove("wagonShieldPos22SW");
        elements.remove("wagonShieldPos22ES");
        elements.remove("wagonShieldPos45ES");
        elements.remove("wagonShieldPos67ES");
        elements.remove("wagonShieldPos67WS");
        elements.remove("wagonShieldPos45WS");
        elements.remove("wagonShieldPos22WS");
        elements.remove("wagonShieldPos67ES");
        elements.remove("wagonShieldPos45ES");
        elements.remove("wagonShieldPos22ES");
        elements.remove("wagonShieldPos22SE");
        elements.remove("wagonShieldPos45SE");
        elements.remove("wagonShieldPos67SE");
        elements.remove("wagonShieldPos22SW");
        elements.remove("wagonShieldPos45SW");
        elements.remove("wagonShieldPos67SW");
        elements.remove("wagonShieldPos67SE");
        elements.remove("wagonShieldPos45SE");
        elements.remove("wagonShieldPos22SE");
        elements.remove("wagonShieldPos22WS");
        elements.remove("wagonShieldPos45WS");
        elements.remove("wagonShieldPos67WS");
    }
}
