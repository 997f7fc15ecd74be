package com.bradadex.android.lite.savethetrain.game;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.HashMap;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		GameViewAdapter {

	private static final long TRAIN_SKIN_ANIMATION_PERIOD = 800;
	private static final long SMOKE_ANIMATION_PERIOD = 1500;

	// Fills the map with the train animations of the given skin and hands the
	// map over to that skin.
	private void loadTrainSkinAnimation(HashMap<String, MyAnimation> animations,
			TrainSkins.TrainSkinEnum skinEnum) {
		animations.put("locoMoveEW",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveEW1Bitmap,
						skinEnum.mLocoMoveEW2Bitmap));
		animations.put("locoMoveWE",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveWE1Bitmap,
						skinEnum.mLocoMoveWE2Bitmap));
		animations.put("locoMoveNS",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveNS1Bitmap,
						skinEnum.mLocoMoveNS2Bitmap));
		animations.put("locoMoveSN",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveSN1Bitmap,
						skinEnum.mLocoMoveSN2Bitmap));

		animations.put("wagonMoveEW",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveEW1Bitmap,
						skinEnum.mWagonMoveEW2Bitmap));
		animations.put("wagonMoveWE",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveWE1Bitmap,
						skinEnum.mWagonMoveWE2Bitmap));
		animations.put("wagonMoveNS",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveNS1Bitmap,
						skinEnum.mWagonMoveNS2Bitmap));
		animations.put("wagonMoveSN",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveSN1Bitmap,
						skinEnum.mWagonMoveSN2Bitmap));

		// Bezier
		animations.put("locoMove22WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWS221Bitmap,
				skinEnum.mLocoMoveBezierWS222Bitmap));
		animations.put("locoMove45WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWS451Bitmap,
				skinEnum.mLocoMoveBezierWS452Bitmap));
		animations.put("locoMove67WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWS671Bitmap,
				skinEnum.mLocoMoveBezierWS672Bitmap));
		animations.put("locoMove22SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSW221Bitmap,
				skinEnum.mLocoMoveBezierSW222Bitmap));
		animations.put("locoMove45SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSW451Bitmap,
				skinEnum.mLocoMoveBezierSW452Bitmap));
		animations.put("locoMove67SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSW671Bitmap,
				skinEnum.mLocoMoveBezierSW672Bitmap));

		animations.put("locoMove22ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierES221Bitmap,
				skinEnum.mLocoMoveBezierES222Bitmap));
		animations.put("locoMove45ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierES451Bitmap,
				skinEnum.mLocoMoveBezierES452Bitmap));
		animations.put("locoMove67ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierES671Bitmap,
				skinEnum.mLocoMoveBezierES672Bitmap));
		animations.put("locoMove22SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSE221Bitmap,
				skinEnum.mLocoMoveBezierSE222Bitmap));
		animations.put("locoMove45SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSE451Bitmap,
				skinEnum.mLocoMoveBezierSE452Bitmap));
		animations.put("locoMove67SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSE671Bitmap,
				skinEnum.mLocoMoveBezierSE672Bitmap));

		animations.put("locoMove22EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierEN221Bitmap,
				skinEnum.mLocoMoveBezierEN222Bitmap));
		animations.put("locoMove45EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierEN451Bitmap,
				skinEnum.mLocoMoveBezierEN452Bitmap));
		animations.put("locoMove67EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierEN671Bitmap,
				skinEnum.mLocoMoveBezierEN672Bitmap));
		animations.put("locoMove22NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNE221Bitmap,
				skinEnum.mLocoMoveBezierNE222Bitmap));
		animations.put("locoMove45NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNE451Bitmap,
				skinEnum.mLocoMoveBezierNE452Bitmap));
		animations.put("locoMove67NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNE671Bitmap,
				skinEnum.mLocoMoveBezierNE672Bitmap));

		animations.put("locoMove22WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWN221Bitmap,
				skinEnum.mLocoMoveBezierWN222Bitmap));
		animations.put("locoMove45WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWN451Bitmap,
				skinEnum.mLocoMoveBezierWN452Bitmap));
		animations.put("locoMove67WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWN671Bitmap,
				skinEnum.mLocoMoveBezierWN672Bitmap));
		animations.put("locoMove22NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNW221Bitmap,
				skinEnum.mLocoMoveBezierNW222Bitmap));
		animations.put("locoMove45NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNW451Bitmap,
				skinEnum.mLocoMoveBezierNW452Bitmap));
		animations.put("locoMove67NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNW671Bitmap,
				skinEnum.mLocoMoveBezierNW672Bitmap));


		animations.put("wagonMove22WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWS221Bitmap,
				skinEnum.mWagonMoveBezierWS222Bitmap));
		animations.put("wagonMove45WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWS451Bitmap,
				skinEnum.mWagonMoveBezierWS452Bitmap));
		animations.put("wagonMove67WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWS671Bitmap,
				skinEnum.mWagonMoveBezierWS672Bitmap));
		animations.put("wagonMove22SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSW221Bitmap,
				skinEnum.mWagonMoveBezierSW222Bitmap));
		animations.put("wagonMove45SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSW451Bitmap,
				skinEnum.mWagonMoveBezierSW452Bitmap));
		animations.put("wagonMove67SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSW671Bitmap,
				skinEnum.mWagonMoveBezierSW672Bitmap));

		animations.put("wagonMove22ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierES221Bitmap,
				skinEnum.mWagonMoveBezierES222Bitmap));
		animations.put("wagonMove45ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierES451Bitmap,
				skinEnum.mWagonMoveBezierES452Bitmap));
		animations.put("wagonMove67ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierES671Bitmap,
				skinEnum.mWagonMoveBezierES672Bitmap));
		animations.put("wagonMove22SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSE221Bitmap,
				skinEnum.mWagonMoveBezierSE222Bitmap));
		animations.put("wagonMove45SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSE451Bitmap,
				skinEnum.mWagonMoveBezierSE452Bitmap));
		animations.put("wagonMove67SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSE671Bitmap,
				skinEnum.mWagonMoveBezierSE672Bitmap));

		animations.put("wagonMove22EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierEN221Bitmap,
				skinEnum.mWagonMoveBezierEN222Bitmap));
		animations.put("wagonMove45EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierEN451Bitmap,
				skinEnum.mWagonMoveBezierEN452Bitmap));
		animations.put("wagonMove67EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierEN671Bitmap,
				skinEnum.mWagonMoveBezierEN672Bitmap));
		animations.put("wagonMove22NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNE221Bitmap,
				skinEnum.mWagonMoveBezierNE222Bitmap));
		animations.put("wagonMove45NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNE451Bitmap,
				skinEnum.mWagonMoveBezierNE452Bitmap));
		animations.put("wagonMove67NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNE671Bitmap,
				skinEnum.mWagonMoveBezierNE672Bitmap));

		animations.put("wagonMove22WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWN221Bitmap,
				skinEnum.mWagonMoveBezierWN222Bitmap));
		animations.put("wagonMove45WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWN451Bitmap,
				skinEnum.mWagonMoveBezierWN452Bitmap));
		animations.put("wagonMove67WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWN671Bitmap,
				skinEnum.mWagonMoveBezierWN672Bitmap));
		animations.put("wagonMove22NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNW221Bitmap,
				skinEnum.mWagonMoveBezierNW222Bitmap));
		animations.put("wagonMove45NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNW451Bitmap,
				skinEnum.mWagonMoveBezierNW452Bitmap));
		animations.put("wagonMove67NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNW671Bitmap,
				skinEnum.mWagonMoveBezierNW672Bitmap));

		if (skinEnum == TrainSkins.TrainSkinEnum.CRAZY) {
			animations.put("smokeCrazyWE", new MyAnimation("smokeCrazyWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeCrazyWEBitmap));
			animations.put("smokeCrazyEW", new MyAnimation("smokeCrazyEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeCrazyEWBitmap));
			animations.put("smokeCrazyNS", new MyAnimation("smokeCrazyNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeCrazyNSBitmap));
			animations.put("smokeCrazySN", new MyAnimation("smokeCrazySN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeCrazySNBitmap));
			animations.put("smokeCrazy67SW", new MyAnimation("smokeCrazy67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeCrazyBezierSW67Bitmap));
			animations.put("smokeCrazy45SW", new MyAnimation("smokeCrazy45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeCrazyBezierSW45Bitmap));
			animations.put("smokeCrazy22SW", new MyAnimation("smokeCrazy22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeCrazyBezierSW22Bitmap));

			animations.put("smokeCrazy22ES", new MyAnimation("smokeCrazy22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeCrazyBezierES22Bitmap));
			animations.put("smokeCrazy45ES", new MyAnimation("smokeCrazy45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeCrazyBezierES45Bitmap));
			animations.put("smokeCrazy67ES", new MyAnimation("smokeCrazy67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeCrazyBezierES67Bitmap));

			animations.put("smokeCrazy67WS", new MyAnimation("smokeCrazy67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeCrazyBezierWS67Bitmap));
			animations.put("smokeCrazy45WS", new MyAnimation("smokeCrazy45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeCrazyBezierWS45Bitmap));
			animations.put("smokeCrazy22WS", new MyAnimation("smokeCrazy22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeCrazyBezierWS22Bitmap));

			animations.put("smokeCrazy67ES", new MyAnimation("smokeCrazy67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeCrazyBezierES67Bitmap));
			animations.put("smokeCrazy45ES", new MyAnimation("smokeCrazy45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeCrazyBezierES45Bitmap));
			animations.put("smokeCrazy22ES", new MyAnimation("smokeCrazy22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeCrazyBezierES22Bitmap));

			animations.put("smokeCrazy22SE", new MyAnimation("smokeCrazy22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeCrazyBezierSE22Bitmap));
			animations.put("smokeCrazy45SE", new MyAnimation("smokeCrazy45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeCrazyBezierSE45Bitmap));
			animations.put("smokeCrazy67SE", new MyAnimation("smokeCrazy67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeCrazyBezierSE67Bitmap));

			animations.put("smokeCrazy22SW", new MyAnimation("smokeCrazy22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeCrazyBezierSW22Bitmap));
			animations.put("smokeCrazy45SW", new MyAnimation("smokeCrazy45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeCrazyBezierSW45Bitmap));
			animations.put("smokeCrazy67SW", new MyAnimation("smokeCrazy67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeCrazyBezierSW67Bitmap));

			animations.put("smokeCrazy67SE", new MyAnimation("smokeCrazy67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeCrazyBezierSE67Bitmap));
			animations.put("smokeCrazy45SE", new MyAnimation("smokeCrazy45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeCrazyBezierSE45Bitmap));
			animations.put("smokeCrazy22SE", new MyAnimation("smokeCrazy22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeCrazyBezierSE22Bitmap));

			animations.put("smokeCrazy22WS", new MyAnimation("smokeCrazy22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeCrazyBezierWS22Bitmap));
			animations.put("smokeCrazy45WS", new MyAnimation("smokeCrazy45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeCrazyBezierWS45Bitmap));
			animations.put("smokeCrazy67WS", new MyAnimation("smokeCrazy67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeCrazyBezierWS67Bitmap));

			animations.put("smokeHitWE", new MyAnimation("smokeHitWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeHitWEBitmap));
			animations.put("smokeHitEW", new MyAnimation("smokeHitEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeHitEWBitmap));
			animations.put("smokeHitNS", new MyAnimation("smokeHitNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeHitNSBitmap));
			animations.put("smokeHitSN", new MyAnimation("smokeHitSN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeHitSNBitmap));

			animations.put("smokeHit67SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit22SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));

			animations.put("smokeHit22ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit67ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));

			animations.put("smokeHit67WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit22WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));

			animations.put("smokeHit67ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit22ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));

			animations.put("smokeHit22SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit67SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));

			animations.put("smokeHit22SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit67SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));

			animations.put("smokeHit67SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit22SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));

			animations.put("smokeHit22WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit67WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
		}

		if (skinEnum == TrainSkins.TrainSkinEnum.GHOST) {
			animations.put("smokeGhostWE", new MyAnimation("smokeGhostWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeGhostWEBitmap));
			animations.put("smokeGhostEW", new MyAnimation("smokeGhostEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeGhostEWBitmap));
			animations.put("smokeGhostNS", new MyAnimation("smokeGhostNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeGhostNSBitmap));
			animations.put("smokeGhostSN", new MyAnimation("smokeGhostSN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeGhostSNBitmap));
			animations.put("smokeGhost67SW", new MyAnimation("smokeGhost67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeGhostBezierSW67Bitmap));
			animations.put("smokeGhost45SW", new MyAnimation("smokeGhost45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeGhostBezierSW45Bitmap));
			animations.put("smokeGhost22SW", new MyAnimation("smokeGhost22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeGhostBezierSW22Bitmap));

			animations.put("smokeGhost22ES", new MyAnimation("smokeGhost22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeGhostBezierES22Bitmap));
			animations.put("smokeGhost45ES", new MyAnimation("smokeGhost45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeGhostBezierES45Bitmap));
			animations.put("smokeGhost67ES", new MyAnimation("smokeGhost67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeGhostBezierES67Bitmap));

			animations.put("smokeGhost67WS", new MyAnimation("smokeGhost67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeGhostBezierWS67Bitmap));
			animations.put("smokeGhost45WS", new MyAnimation("smokeGhost45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeGhostBezierWS45Bitmap));
			animations.put("smokeGhost22WS", new MyAnimation("smokeGhost22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeGhostBezierWS22Bitmap));

			animations.put("smokeGhost67ES", new MyAnimation("smokeGhost67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeGhostBezierES67Bitmap));
			animations.put("smokeGhost45ES", new MyAnimation("smokeGhost45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeGhostBezierES45Bitmap));
			animations.put("smokeGhost22ES", new MyAnimation("smokeGhost22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeGhostBezierES22Bitmap));

			animations.put("smokeGhost22SE", new MyAnimation("smokeGhost22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeGhostBezierSE22Bitmap));
			animations.put("smokeGhost45SE", new MyAnimation("smokeGhost45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeGhostBezierSE45Bitmap));
			animations.put("smokeGhost67SE", new MyAnimation("smokeGhost67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeGhostBezierSE67Bitmap));

			animations.put("smokeGhost22SW", new MyAnimation("smokeGhost22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeGhostBezierSW22Bitmap));
			animations.put("smokeGhost45SW", new MyAnimation("smokeGhost45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeGhostBezierSW45Bitmap));
			animations.put("smokeGhost67SW", new MyAnimation("smokeGhost67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeGhostBezierSW67Bitmap));

			animations.put("smokeGhost67SE", new MyAnimation("smokeGhost67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeGhostBezierSE67Bitmap));
			animations.put("smokeGhost45SE", new MyAnimation("smokeGhost45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeGhostBezierSE45Bitmap));
			animations.put("smokeGhost22SE", new MyAnimation("smokeGhost22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeGhostBezierSE22Bitmap));

			animations.put("smokeGhost22WS", new MyAnimation("smokeGhost22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeGhostBezierWS22Bitmap));
			animations.put("smokeGhost45WS", new MyAnimation("smokeGhost45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeGhostBezierWS45Bitmap));
			animations.put("smokeGhost67WS", new MyAnimation("smokeGhost67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeGhostBezierWS67Bitmap));

			animations.put("smokeHitWE", new MyAnimation("smokeHitWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeHitWEBitmap));
			animations.put("smokeHitEW", new MyAnimation("smokeHitEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeHitEWBitmap));
			animations.put("smokeHitNS", new MyAnimation("smokeHitNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeHitNSBitmap));
			animations.put("smokeHitSN", new MyAnimation("smokeHitSN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeHitSNBitmap));

			animations.put("smokeHit67SW", new MyAnimation("smokeHit67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit45SW", new MyAnimation("smokeHit45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit22SW", new MyAnimation("smokeHit22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));

			animations.put("smokeHit22ES", new MyAnimation("smokeHit22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit45ES", new MyAnimation("smokeHit45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit67ES", new MyAnimation("smokeHit67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));

			animations.put("smokeHit67WS", new MyAnimation("smokeHit67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
			animations.put("smokeHit45WS", new MyAnimation("smokeHit45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit22WS", new MyAnimation("smokeHit22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));

			animations.put("smokeHit67ES", new MyAnimation("smokeHit67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit45ES", new MyAnimation("smokeHit45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit22ES", new MyAnimation("smokeHit22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));

			animations.put("smokeHit22SE", new MyAnimation("smokeHit22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit45SE", new MyAnimation("smokeHit45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit67SE", new MyAnimation("smokeHit67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));

			animations.put("smokeHit22SW", new MyAnimation("smokeHit22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit45SW", new MyAnimation("smokeHit45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit67SW", new MyAnimation("smokeHit67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));

			animations.put("smokeHit67SE", new MyAnimation("smokeHit67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit45SE", new MyAnimation("smokeHit45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit22SE", new MyAnimation("smokeHit22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));

			animations.put("smokeHit22WS", new MyAnimation("smokeHit22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit45WS", new MyAnimation("smokeHit45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit67WS", new MyAnimation("smokeHit67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
		}

		skinEnum.setTrainAnimationMap(animations);
	}
	
}
