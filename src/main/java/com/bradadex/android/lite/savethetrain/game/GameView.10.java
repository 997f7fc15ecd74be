package com.bradadex.android.lite.savethetrain.game;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.HashMap;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {

	private TrainSkins.TrainSkinEnum mHumanTrainSkin;
	private int mScreenConfig = 1;
	
	// loads the smoke frames of the player's train for the requested kind, sized by the screen
	// configuration, and puts the matching animations in the hashmap
	private void loadHumanTrainSmokeAnimation(HashMap<String, MyAnimation> animations, String smokeType) {
		mHumanTrainSkin.recycleHitSmoke();
		if (smokeType.equals("smoke1Live")) {
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.load1liveSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.load1liveSmokeMedium();
			} else {
				mHumanTrainSkin.load1liveSmokeBig();
			}
			animations.put("smoke1LiveWE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmoke1livesWEBitmap));
			animations.put("smoke1LiveEW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmoke1livesEWBitmap));
			animations.put("smoke1LiveNS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmoke1livesNSBitmap));
			animations.put("smoke1LiveSN", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmoke1livesSNBitmap));
			animations.put("smoke1Live67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW67Bitmap));
			animations.put("smoke1Live45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW45Bitmap));
			animations.put("smoke1Live22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW22Bitmap));
			animations.put("smoke1Live22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke1livesBezierES22Bitmap));
			animations.put("smoke1Live45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke1livesBezierES45Bitmap));
			animations.put("smoke1Live67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke1livesBezierES67Bitmap));
			animations.put("smoke1Live67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS67Bitmap));
			animations.put("smoke1Live45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS45Bitmap));
			animations.put("smoke1Live22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS22Bitmap));
			animations.put("smoke1Live67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke1livesBezierES67Bitmap));
			animations.put("smoke1Live45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke1livesBezierES45Bitmap));
			animations.put("smoke1Live22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke1livesBezierES22Bitmap));
			animations.put("smoke1Live22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE22Bitmap));
			animations.put("smoke1Live45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE45Bitmap));
			animations.put("smoke1Live67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE67Bitmap));
			animations.put("smoke1Live22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW22Bitmap));
			animations.put("smoke1Live45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW45Bitmap));
			animations.put("smoke1Live67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW67Bitmap));
			animations.put("smoke1Live67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE67Bitmap));
			animations.put("smoke1Live45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE45Bitmap));
			animations.put("smoke1Live22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE22Bitmap));
			animations.put("smoke1Live22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS22Bitmap));
			animations.put("smoke1Live45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS45Bitmap));
			animations.put("smoke1Live67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS67Bitmap));
		} else if (smokeType.equals("smoke2Lives")) {
			mHumanTrainSkin.recycle3livesSmoke();
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.load2livesSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.load2livesSmokeMedium();
			} else {
				mHumanTrainSkin.load2livesSmokeBig();
			}
			animations.put("smoke2LivesWE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmoke2livesWEBitmap));
			animations.put("smoke2LivesEW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmoke2livesEWBitmap));
			animations.put("smoke2LivesNS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmoke2livesNSBitmap));
			animations.put("smoke2LivesSN", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmoke2livesSNBitmap));
			animations.put("smoke2Lives67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW67Bitmap));
			animations.put("smoke2Lives45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW45Bitmap));
			animations.put("smoke2Lives22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW22Bitmap));
			animations.put("smoke2Lives22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke2livesBezierES22Bitmap));
			animations.put("smoke2Lives45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke2livesBezierES45Bitmap));
			animations.put("smoke2Lives67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke2livesBezierES67Bitmap));
			animations.put("smoke2Lives67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS67Bitmap));
			animations.put("smoke2Lives45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS45Bitmap));
			animations.put("smoke2Lives22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS22Bitmap));
			animations.put("smoke2Lives67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke2livesBezierES67Bitmap));
			animations.put("smoke2Lives45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke2livesBezierES45Bitmap));
			animations.put("smoke2Lives22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke2livesBezierES22Bitmap));
			animations.put("smoke2Lives22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE22Bitmap));
			animations.put("smoke2Lives45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE45Bitmap));
			animations.put("smoke2Lives67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE67Bitmap));
			animations.put("smoke2Lives22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW22Bitmap));
			animations.put("smoke2Lives45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW45Bitmap));
			animations.put("smoke2Lives67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW67Bitmap));
			animations.put("smoke2Lives67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE67Bitmap));
			animations.put("smoke2Lives45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE45Bitmap));
			animations.put("smoke2Lives22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE22Bitmap));
			animations.put("smoke2Lives22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS22Bitmap));
			animations.put("smoke2Lives45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS45Bitmap));
			animations.put("smoke2Lives67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS67Bitmap));
		} else if (smokeType.equals("smoke3Lives")) {
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.load3livesSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.load3livesSmokeMedium();
			} else {
				mHumanTrainSkin.load3livesSmokeBig();
			}
			animations.put("smoke3LivesWE", new MyAnimation("smoke3LivesWE", 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmoke3livesWEBitmap));
			animations.put("smoke3LivesEW", new MyAnimation("smoke3LivesEW", 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmoke3livesEWBitmap));
			animations.put("smoke3LivesNS", new MyAnimation("smoke3LivesNS", 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmoke3livesNSBitmap));
			animations.put("smoke3LivesSN", new MyAnimation("smoke3LivesSN", 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmoke3livesSNBitmap));
			animations.put("smoke3Lives67SW", new MyAnimation("smoke3Lives67SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW67Bitmap));
			animations.put("smoke3Lives45SW", new MyAnimation("smoke3Lives45SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW45Bitmap));
			animations.put("smoke3Lives22SW", new MyAnimation("smoke3Lives22SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW22Bitmap));
			animations.put("smoke3Lives22ES", new MyAnimation("smoke3Lives22ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke3livesBezierES22Bitmap));
			animations.put("smoke3Lives45ES", new MyAnimation("smoke3Lives45ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke3livesBezierES45Bitmap));
			animations.put("smoke3Lives67ES", new MyAnimation("smoke3Lives67ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke3livesBezierES67Bitmap));
			animations.put("smoke3Lives67WS", new MyAnimation("smoke3Lives67WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS67Bitmap));
			animations.put("smoke3Lives45WS", new MyAnimation("smoke3Lives45WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS45Bitmap));
			animations.put("smoke3Lives22WS", new MyAnimation("smoke3Lives22WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS22Bitmap));
			animations.put("smoke3Lives67ES", new MyAnimation("smoke3Lives67ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke3livesBezierES67Bitmap));
			animations.put("smoke3Lives45ES", new MyAnimation("smoke3Lives45ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke3livesBezierES45Bitmap));
			animations.put("smoke3Lives22ES", new MyAnimation("smoke3Lives22ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke3livesBezierES22Bitmap));
			animations.put("smoke3Lives22SE", new MyAnimation("smoke3Lives22SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE22Bitmap));
			animations.put("smoke3Lives45SE", new MyAnimation("smoke3Lives45SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE45Bitmap));
			animations.put("smoke3Lives67SE", new MyAnimation("smoke3Lives67SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE67Bitmap));
			animations.put("smoke3Lives22SW", new MyAnimation("smoke3Lives22SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW22Bitmap));
			animations.put("smoke3Lives45SW", new MyAnimation("smoke3Lives45SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW45Bitmap));
			animations.put("smoke3Lives67SW", new MyAnimation("smoke3Lives67SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW67Bitmap));
			animations.put("smoke3Lives67SE", new MyAnimation("smoke3Lives67SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE67Bitmap));
			animations.put("smoke3Lives45SE", new MyAnimation("smoke3Lives45SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE45Bitmap));
			animations.put("smoke3Lives22SE", new MyAnimation("smoke3Lives22SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE22Bitmap));
			animations.put("smoke3Lives22WS", new MyAnimation("smoke3Lives22WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS22Bitmap));
			animations.put("smoke3Lives45WS", new MyAnimation("smoke3Lives45WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS45Bitmap));
			animations.put("smoke3Lives67WS", new MyAnimation("smoke3Lives67WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS67Bitmap));
		} else if (smokeType.equals("smokeHit")) {
			mHumanTrainSkin.recycle3livesSmoke();
			mHumanTrainSkin.recycle2livesSmoke();
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.loadHitSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.loadHitSmokeMedium();
			} else {
				mHumanTrainSkin.loadHitSmokeBig();
			}
			animations.put("smokeHitWE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmokeHitWEBitmap));
			animations.put("smokeHitEW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmokeHitEWBitmap));
			animations.put("smokeHitNS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmokeHitNSBitmap));
			animations.put("smokeHitSN", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmokeHitSNBitmap));
			animations.put("smokeHit67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmokeHitBezierWS67Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmokeHitBezierWS67Bitmap));
		}
	}

}
