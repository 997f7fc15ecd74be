/*
 * Holds a set of Bitmap images for each enum constant: locomotive and wagon move frames, shield
 * images and smoke images, each keyed by a direction code in the field name. After a set has been
 * filled, the two protected methods fill in the remaining direction fields by pointing them at a
 * matching direction's field. setEqualsShieldImage touches only shield fields and setEqualsImage
 * touches only move and smoke fields, so the two can run in either order. Each assignment copies
 * an object reference, not pixel data, so a derived field and its source share one Bitmap object.
 */
package com.bradadex.android.lite.savethetrain.game.view.skins;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Only hosts the nested enum; every field and method lives on the enum constants.
 */
public class TrainSkins {
	
	/**
	 * Enum constants are single shared instances, so any assignment to these public, non-final
	 * fields is seen by every caller that reads the same constant.
	 */
	public enum TrainSkinEnum {
		;
		
		/**
		 * Move fields end in 1 or 2 after the 22, 45 or 67 group, and every alias below keeps that
		 * trailing digit unchanged. Shield and smoke fields stop at 22, 45 or 67.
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
		 * Assigned from an SW field by the CRAZY branch of setEqualsImage.
		 */
		public Bitmap mSmokeCrazyBezierEN22Bitmap;
		public Bitmap mWagonMoveBezierES221Bitmap;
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
		
	}

}
