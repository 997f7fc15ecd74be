/*
 * Holds train artwork as public Bitmap fields on an enum nested inside TrainSkins, and gives that
 * enum a cleanUp method that hands the bitmaps over for release. Nothing here loads, decodes or
 * draws an image. Other code fills the fields by assigning them directly, reads them while
 * drawing, and calls cleanUp when the images are no longer wanted. An enum instance is created
 * once per constant and lives as long as the class. Bitmaps stored on it are therefore shared by
 * every caller until cleanUp runs, and cleanUp is the only shown step that gives them up.
 */
package com.bradadex.android.lite.savethetrain.game.view.skins;

import android.graphics.Bitmap;

/**
 * Has no fields or methods of its own, so every piece of state lives on instances of the nested
 * enum.
 */
public class TrainSkins {

	/**
	 * Each constant of this enum carries its own full set of the fields below, so a skin is one
	 * constant with one copy of every bitmap. Because enum constants are singletons, two callers
	 * holding the same constant always see the same Bitmap references.
	 */
	public static enum TrainSkinEnum {
		/**
		 * The constant list before this semicolon is empty. The semicolon is still required by the
		 * language whenever fields or methods follow the constants.
		 */
		;

		// Loco skin - move bitmaps
		public Bitmap mLocoMoveWE1Bitmap;
		/**
		 * Straight move images come in pairs ending in 1 and 2, one pair per code. The four codes
		 * WE, EW, NS and SN give eight fields in all.
		 */
		public Bitmap mLocoMoveWE2Bitmap;
		public Bitmap mLocoMoveEW1Bitmap;
		public Bitmap mLocoMoveEW2Bitmap;
		public Bitmap mLocoMoveNS1Bitmap;
		public Bitmap mLocoMoveNS2Bitmap;
		public Bitmap mLocoMoveSN1Bitmap;
		public Bitmap mLocoMoveSN2Bitmap;
		/**
		 * Each Bezier move name splits into a code, a number and a frame digit. For example, WS221
		 * is code WS, number 22 and frame 1. Four codes (WS, ES, SW, SE) times three numbers (22,
		 * 45, 67) times two frames gives the 24 fields ending at SE672.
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

		// Loco shield bitmaps
		public Bitmap mLocoShieldWEBitmap;
		public Bitmap mLocoShieldEWBitmap;
		public Bitmap mLocoShieldNSBitmap;
		public Bitmap mLocoShieldSNBitmap;
		/**
		 * Unlike the move sets, shields have no frame digit: there is one bitmap per code and
		 * number. That makes four straight fields plus four codes times three numbers, sixteen in
		 * all.
		 */
		public Bitmap mLocoShieldBezierWS22Bitmap;
		public Bitmap mLocoShieldBezierWS45Bitmap;
		public Bitmap mLocoShieldBezierWS67Bitmap;
		public Bitmap mLocoShieldBezierES22Bitmap;
		public Bitmap mLocoShieldBezierES45Bitmap;
		public Bitmap mLocoShieldBezierES67Bitmap;
		public Bitmap mLocoShieldBezierSW22Bitmap;
		public Bitmap mLocoShieldBezierSW45Bitmap;
		public Bitmap mLocoShieldBezierSW67Bitmap;
		public Bitmap mLocoShieldBezierSE22Bitmap;
		public Bitmap mLocoShieldBezierSE45Bitmap;
		public Bitmap mLocoShieldBezierSE67Bitmap;

		/**
		 * The smoke fields declared here are all of the 1lives kind and have no frame digit,
		 * unlike the move set. The three straight ones use EW, NS and SN.
		 */
		public Bitmap mSmoke1livesEWBitmap;
		public Bitmap mSmoke1livesNSBitmap;
		public Bitmap mSmoke1livesSNBitmap;
		/**
		 * Bezier smoke names come in mirrored pairs, such as WS22 next to SW22, for each of the
		 * numbers 22, 45 and 67. This differs from the move and shield sets, which list one code's
		 * three numbers before moving to the next code.
		 */
		public Bitmap mSmoke1livesBezierWS22Bitmap;
		public Bitmap mSmoke1livesBezierSW22Bitmap;
		public Bitmap mSmoke1livesBezierWS45Bitmap;
		public Bitmap mSmoke1livesBezierSW45Bitmap;
		public Bitmap mSmoke1livesBezierWS67Bitmap;
		public Bitmap mSmoke1livesBezierSW67Bitmap;
		/**
		 * WN, NW, EN and NE appear only in the smoke set. Smoke therefore spans eight Bezier
		 * codes, against four for the move and shield sets: 24 Bezier smoke fields plus the 3
		 * straight ones.
		 */
		public Bitmap mSmoke1livesBezierWN22Bitmap;
		public Bitmap mSmoke1livesBezierNW22Bitmap;
		public Bitmap mSmoke1livesBezierWN45Bitmap;
		public Bitmap mSmoke1livesBezierNW45Bitmap;
		public Bitmap mSmoke1livesBezierWN67Bitmap;
		public Bitmap mSmoke1livesBezierNW67Bitmap;
		public Bitmap mSmoke1livesBezierEN22Bitmap;
		public Bitmap mSmoke1livesBezierNE22Bitmap;
		public Bitmap mSmoke1livesBezierEN45Bitmap;
		public Bitmap mSmoke1livesBezierNE45Bitmap;
		public Bitmap mSmoke1livesBezierEN67Bitmap;
		public Bitmap mSmoke1livesBezierNE67Bitmap;
		public Bitmap mSmoke1livesBezierES22Bitmap;
		public Bitmap mSmoke1livesBezierSE22Bitmap;
		public Bitmap mSmoke1livesBezierES45Bitmap;
		public Bitmap mSmoke1livesBezierSE45Bitmap;
		public Bitmap mSmoke1livesBezierES67Bitmap;
		public Bitmap mSmoke1livesBezierSE67Bitmap;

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
	}
}
