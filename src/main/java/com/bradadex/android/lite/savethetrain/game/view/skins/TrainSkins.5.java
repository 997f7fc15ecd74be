/*
 * Holds, for each train skin, the locomotive and wagon bitmaps, hooks to load and recycle its
 * shield and smoke sprites, and a map of named animations. Each enum constant is one shared
 * instance, so its public bitmap fields act as global mutable state. Whatever loads a skin assigns
 * those fields, drawing code reads them, and isAllLoaded reports whether every locomotive and
 * wagon field is set. Recycling a bitmap leaves its field assigned, so only a later load replaces
 * it.
 */
package com.bradadex.android.lite.savethetrain.game.view.skins;
import android.graphics.Bitmap;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;

import java.util.HashMap;

public class TrainSkins {
	
	/**
	 * Every constant must give a class body that implements all of the abstract load and recycle
	 * methods below, because the enum implements none of them. The fields and helpers declared
	 * here exist once per constant.
	 */
	public enum TrainSkinEnum {

		;

		/**
		 * Straight-line locomotive frames come in pairs numbered 1 and 2 for each of the codes WE,
		 * EW, NS and SN. A null field counts as not loaded in isAllLoaded.
		 */
		public Bitmap mLocoMoveWE1Bitmap;
		public Bitmap mLocoMoveWE2Bitmap;
		public Bitmap mLocoMoveEW1Bitmap;
		public Bitmap mLocoMoveEW2Bitmap;
		public Bitmap mLocoMoveNS1Bitmap;
		public Bitmap mLocoMoveNS2Bitmap;
		public Bitmap mLocoMoveSN1Bitmap;
		public Bitmap mLocoMoveSN2Bitmap;

		/**
		 * Curve frames for the locomotive are grouped under WS, ES, SW and SE, each with the codes
		 * 221, 222, 451, 452, 671 and 672. isAllLoaded checks all 24 of them.
		 */
		public Bitmap mLocoMoveBezierWS221Bitmap;
		public Bitmap mLocoMoveBezierWS222Bitmap;
		public Bitmap mLocoMoveBezierWS451Bitmap;
		public Bitmap mLocoMoveBezierWS452Bitmap;
		public Bitmap mLocoMoveBezierWS671Bitmap;
		public Bitmap mLocoMoveBezierWS672Bitmap;

		public Bitmap mLocoMoveBezierES221Bitmap;
		public Bitmap mLocoMoveBezierES222Bitmap;
		public Bitmap mLocoMoveBezierES451Bitmap;
		public Bitmap mLocoMoveBezierES452Bitmap;
		public Bitmap mLocoMoveBezierES671Bitmap;
		public Bitmap mLocoMoveBezierES672Bitmap;

		public Bitmap mLocoMoveBezierSW221Bitmap;
		public Bitmap mLocoMoveBezierSW222Bitmap;
		public Bitmap mLocoMoveBezierSW451Bitmap;
		public Bitmap mLocoMoveBezierSW452Bitmap;
		public Bitmap mLocoMoveBezierSW671Bitmap;
		public Bitmap mLocoMoveBezierSW672Bitmap;

		public Bitmap mLocoMoveBezierSE221Bitmap;
		public Bitmap mLocoMoveBezierSE222Bitmap;
		public Bitmap mLocoMoveBezierSE451Bitmap;
		public Bitmap mLocoMoveBezierSE452Bitmap;
		public Bitmap mLocoMoveBezierSE671Bitmap;
		public Bitmap mLocoMoveBezierSE672Bitmap;

		
		/**
		 * The wagon fields mirror the 32 locomotive fields one to one, and isAllLoaded requires
		 * all of them too.
		 */
		public Bitmap mWagonMoveWE1Bitmap;
		public Bitmap mWagonMoveWE2Bitmap;
		public Bitmap mWagonMoveEW1Bitmap;
		public Bitmap mWagonMoveEW2Bitmap;
		public Bitmap mWagonMoveNS1Bitmap;
		public Bitmap mWagonMoveNS2Bitmap;
		public Bitmap mWagonMoveSN1Bitmap;
		public Bitmap mWagonMoveSN2Bitmap;

		public Bitmap mWagonMoveBezierWS221Bitmap;
		public Bitmap mWagonMoveBezierWS222Bitmap;
		public Bitmap mWagonMoveBezierWS451Bitmap;
		public Bitmap mWagonMoveBezierWS452Bitmap;
		public Bitmap mWagonMoveBezierWS671Bitmap;
		public Bitmap mWagonMoveBezierWS672Bitmap;

		public Bitmap mWagonMoveBezierES221Bitmap;
		public Bitmap mWagonMoveBezierES222Bitmap;
		public Bitmap mWagonMoveBezierES451Bitmap;
		public Bitmap mWagonMoveBezierES452Bitmap;
		public Bitmap mWagonMoveBezierES671Bitmap;
		public Bitmap mWagonMoveBezierES672Bitmap;

		public Bitmap mWagonMoveBezierSW221Bitmap;
		public Bitmap mWagonMoveBezierSW222Bitmap;
		public Bitmap mWagonMoveBezierSW451Bitmap;
		public Bitmap mWagonMoveBezierSW452Bitmap;
		public Bitmap mWagonMoveBezierSW671Bitmap;
		public Bitmap mWagonMoveBezierSW672Bitmap;

		public Bitmap mWagonMoveBezierSE221Bitmap;
		public Bitmap mWagonMoveBezierSE222Bitmap;
		public Bitmap mWagonMoveBezierSE451Bitmap;
		public Bitmap mWagonMoveBezierSE452Bitmap;
		public Bitmap mWagonMoveBezierSE671Bitmap;
		public Bitmap mWagonMoveBezierSE672Bitmap;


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

		// The generic train anime map
		private HashMap<String, MyAnimation> mTrainAnimationMap;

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
