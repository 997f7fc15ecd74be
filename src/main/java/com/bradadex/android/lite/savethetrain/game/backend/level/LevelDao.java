/*
 * Builds a playable level from an XML tile-map resource. loadXml looks up the resource for a level
 * id and walks it with one pull parser. It hands each map, properties, layer and object-group
 * element to a parser that advances the same shared cursor to that element's closing tag, then
 * control returns to the main loop. Grid size comes from the map element, and the editor tile size
 * is kept in fields; the later layer and object parsers divide by these values. Tiles and decor go
 * into the Level passed in, trains into the rules adapter, and obstacles into the obstacle
 * manager, while static and instance tables translate tile gids and level ids.
 */
package com.bradadex.android.lite.savethetrain.game.backend.level;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager.AnimDecorId;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManagerAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LevelDao {

	
	/**
	 * Log tag for the warnings and errors raised when a gid is not recognised.
	 */
	private static final String TAG = LevelDao.class.getSimpleName();

	// ATTRIBUTES
	private Context mContext;
	// INJECTED DEPENDENCIES
	private GameRulesAdapter mGameRules;
	private GameViewAdapter mGameView;
	/**
	 * Initialised with the grid size and the rules adapter in loadXml, then receives every
	 * obstacle built by the obstacle parsers, so it must be initialised before the obstacle group
	 * is read.
	 */
	private GameObstacleManagerAdapter mGameObstacleManager;
	// Helping nodes
	private static final String LAYER_NODE = "layer";
	/**
	 * Element names are always compared with equalsIgnoreCase, so their letter case in the XML
	 * file does not matter.
	 */
	private static final String TILE_NODE = "tile";
	private static final String OBJ_GROUP_NODE = "objectgroup";
	private static final String OBJ_NODE = "object";
	private static final String PROPERTY_NODE = "property";
	private static final String PROPERTIES_NODE = "properties";
	private static final String MAP_NODE = "map";
	private static final String TILESET_NODE = "tileset";
	private static final String DATA_NODE = "data";
	// Gid nodes
	private static final int TILE_ZERO_VALUE = 0;
	/**
	 * Gids of obstacle tiles that parseObstaclesObjectGroup switches on; as case labels they must
	 * stay distinct or the switch will not compile.
	 */
	private static final int OBSTACLE_GID_MUD = 36;
	private static final int OBSTACLE_GID_ROCK = 32;
	private static final int OBSTACLE_GID_BOMB = 31;
	private static final int OBSTACLE_GID_BULLDOZER = 39;
	private static final int OBSTACLE_GID_CANDLE = 40;
	private static final int OBSTACLE_GID_FLAMER = 33;
	private static final int OBSTACLE_GID_CLOUD = 34;
	private static final int OBSTACLE_GID_SERPENT = 35;
	
	// LAYER NAMES
	private static final String LAYER_TRACKS_NAME = "tracks";
	/**
	 * Compared against the first attribute of a layer element to choose between parseTracks,
	 * parseDecor and parseBackground.
	 */
	private static final String LAYER_BACKGROUND_NAME = "background";
	private static final String LAYER_DECOR_NAME = "decor";
	// OBJECT NAME
	private static final String OBJECT_TRAIN_NAME = "train";
	private static final String OBJECT_ROCK_NAME = "rock";
	private static final String OBJECT_BOMB_NAME = "bomb";
	private static final String OBJECT_BULLDOZER_NAME = "bulldozer";
	private static final String OBJECT_MUD_NAME = "mud";
	private static final String OBJECT_FLAMER_NAME = "flamer";
	private static final String OBJECT_SERPENT_NAME = "serpent";
	private static final String OBJECT_CANDLE_NAME = "candle";
	/**
	 * Compared against attribute 0 of an objectgroup element; "train" and "arrival" are compared
	 * against attribute 0 of each object inside the trains group.
	 */
	private static final String OBJ_GROUP_TRAIN_NAME = "trains";
	private static final String OBJ_GROUP_OBSTACLES_NAME = "obstacles";
	private static final String OBJ_GROUP_ANIM_DECOR_NAME = "anim_decor";
	private static final String OBJECT_ARRIVAL_NAME = "arrival";
	private static final String OBJECT_LIGHTENING_NAME = "lightening";
	// PROPERTY NAMES
	private static final String PROPERTY_LIFE_NAME = "life";
	/**
	 * Matched against attribute 0 of a property element; every parser reads the property's value
	 * from attribute 1.
	 */
	private static final String PROPERTY_DIRECTION_NAME = "direction";
	private static final String PROPERTY_IS_HUMAN_NAME = "isHuman";
	private static final String PROPERTY_IS_GHOST_NAME = "isGhost";
	private static final String PROPERTY_RANGE_NAME = "range";
	private static final String PROPERTY_START_NOW_NAME = "startNow";
	private static final String PROPERTY_SPEED_NAME = "speed";
	private static final String PROPERTY_TIME_NAME = "time";
	private static final String PROPERTY_STRIKE_PERIOD_NAME = "strikePeriod";
	private static final String PROPERTY_WORLD_NAME = "world";
	private static final String PROPERTY_MAX_BOMB = "maxBomb";
	private static final String PROPERTY_MAX_SPONGE = "maxSponge";
	private static final String PROPERTY_MAX_TORPEDO = "maxTorpedo";
	private static final String PROPERTY_MAX_CANDLE = "maxCandle";
	// MAP PROPERTY NAMES
	private static final String MAP_X_GRID_NAME = "width";
	/**
	 * loadXml reads the grid width and height by attribute position (2 and 3), not by these names,
	 * so the attribute order of the map element matters.
	 */
	private static final String MAP_Y_GRID_NAME = "height";
	
	
	public static String LEVEL_KEY = "lvlKey";

	// Helping indexes
	private int mObstacleXIndex;
	/**
	 * Written by the group loops each time they find an object's gid and read by the per-object
	 * parsers right after; parseTrain and parseArrival ignore them and use fixed positions 1 and
	 * 2.
	 */
	private int mObstacleYIndex;
	/*
	 * Attribute indexes of x and y in the current object node,
	 * depending on where its gid attribute is:
	 * 
	 * obstacle[0] = gid
	 * obstacle[1] = x
	 * obstacle[2] = y
	 * 
	 * obstacle[1] = gid
	 * obstacle[2] = x
	 * obstacle[3] = y
	 */
	// Tile size (Used in editor)
	private int editorTileWidth;
	/**
	 * Set from attributes 4 and 5 of the map element, falling back to 96; every pixel coordinate
	 * of an object is divided by these to get a grid cell.
	 */
	private int editorTileHeight;
	// INJECTED DEPENDENCIES
	private GameRunnableAdapter mGameRunnable;
	
	
	/**
	 * The two open ends of a plain track tile; parseTracks passes d1 and d2 to createRailRoad.
	 */
	public static class DoubleDirection{
		public SimpleDirection d1;
		public SimpleDirection d2;
		public DoubleDirection(SimpleDirection d1, SimpleDirection d2){
			this.d1 = d1;
			this.d2 = d2;
		}
	}
	/**
	 * Three directions of a switch tile, stored in constructor order as fix, sw1 and sw2;
	 * parseTracks passes the whole object to createSwitchRailroad.
	 */
	public static class TripleDirection{
		public SimpleDirection fix;
		public SimpleDirection sw1;
		public SimpleDirection sw2;
		public TripleDirection(SimpleDirection f, SimpleDirection d1, SimpleDirection d2){
			this.fix = f;
			this.sw1 = d1;
			this.sw2 = d2;
		}
		
	}
	
	
	// TRACKS CORRESPONDANCES
	public static HashMap<Integer, DoubleDirection> simpleTrackMap = new HashMap<Integer, DoubleDirection>();
	/**
	 * Keys 1 to 6 of simpleTrackMap and 7 to 30 of switchTrackMap are the track gids; parseTracks
	 * picks the table by range, so the key ranges must not overlap.
	 */
	public static HashMap<Integer, TripleDirection> switchTrackMap = new HashMap<Integer, TripleDirection>();
	static {
		// Example: track gid 1 becomes a rail joining SOUTH and WEST, and gid 5 a straight rail
		// joining NORTH and SOUTH.
		simpleTrackMap.put(1, new DoubleDirection(SimpleDirection.SOUTH, SimpleDirection.WEST));
		simpleTrackMap.put(2, new DoubleDirection(SimpleDirection.EAST, SimpleDirection.WEST));
		simpleTrackMap.put(3, new DoubleDirection(SimpleDirection.NORTH, SimpleDirection.WEST));
		simpleTrackMap.put(4, new DoubleDirection(SimpleDirection.SOUTH, SimpleDirection.EAST));
		simpleTrackMap.put(5, new DoubleDirection(SimpleDirection.NORTH, SimpleDirection.SOUTH));
		simpleTrackMap.put(6, new DoubleDirection(SimpleDirection.NORTH, SimpleDirection.EAST));
		
		// Each entry is also stored in a static field named by the first letters of fix, sw1 and
		// sw2, e.g. ENS holds (EAST, NORTH, SOUTH). Assigning fields declared further down is
		// legal because those declarations carry no initializer; giving them one, even "= null",
		// would overwrite these values, since static initialisers run in textual order.
		switchTrackMap.put(7, ENS = new TripleDirection(SimpleDirection.EAST, SimpleDirection.NORTH, SimpleDirection.SOUTH));
		switchTrackMap.put(8, NWE = new TripleDirection(SimpleDirection.NORTH, SimpleDirection.WEST, SimpleDirection.EAST));
		switchTrackMap.put(9, SWE = new TripleDirection(SimpleDirection.SOUTH, SimpleDirection.WEST, SimpleDirection.EAST));
		switchTrackMap.put(10, WNS = new TripleDirection(SimpleDirection.WEST, SimpleDirection.NORTH, SimpleDirection.SOUTH));
		switchTrackMap.put(11, ESN = new TripleDirection(SimpleDirection.EAST, SimpleDirection.SOUTH, SimpleDirection.NORTH));
		switchTrackMap.put(12, NEW = new TripleDirection(SimpleDirection.NORTH, SimpleDirection.EAST, SimpleDirection.WEST));
		switchTrackMap.put(13, SEW = new TripleDirection(SimpleDirection.SOUTH, SimpleDirection.EAST, SimpleDirection.WEST));
		switchTrackMap.put(14, WSN = new TripleDirection(SimpleDirection.WEST, SimpleDirection.SOUTH, SimpleDirection.NORTH));
		switchTrackMap.put(15, WEN = new TripleDirection(SimpleDirection.WEST, SimpleDirection.EAST, SimpleDirection.NORTH));
		switchTrackMap.put(16, WES = new TripleDirection(SimpleDirection.WEST, SimpleDirection.EAST, SimpleDirection.SOUTH));
		switchTrackMap.put(17, WNE = new TripleDirection(SimpleDirection.WEST, SimpleDirection.NORTH, SimpleDirection.EAST));
		switchTrackMap.put(18, WSE = new TripleDirection(SimpleDirection.WEST, SimpleDirection.SOUTH, SimpleDirection.EAST));
		switchTrackMap.put(19, ENW = new TripleDirection(SimpleDirection.EAST, SimpleDirection.NORTH, SimpleDirection.WEST));
		switchTrackMap.put(20, ESW = new TripleDirection(SimpleDirection.EAST, SimpleDirection.SOUTH, SimpleDirection.WEST));
		switchTrackMap.put(21, EWN = new TripleDirection(SimpleDirection.EAST, SimpleDirection.WEST, SimpleDirection.NORTH));
		switchTrackMap.put(22, EWS = new TripleDirection(SimpleDirection.EAST, SimpleDirection.WEST, SimpleDirection.SOUTH));
		switchTrackMap.put(23, NSE = new TripleDirection(SimpleDirection.NORTH, SimpleDirection.SOUTH, SimpleDirection.EAST));
		switchTrackMap.put(24, NSW = new TripleDirection(SimpleDirection.NORTH, SimpleDirection.SOUTH, SimpleDirection.WEST));
		switchTrackMap.put(25, NWS = new TripleDirection(SimpleDirection.NORTH, SimpleDirection.WEST, SimpleDirection.SOUTH));
		switchTrackMap.put(26, NES = new TripleDirection(SimpleDirection.NORTH, SimpleDirection.EAST, SimpleDirection.SOUTH));
		switchTrackMap.put(27, SNW = new TripleDirection(SimpleDirection.SOUTH, SimpleDirection.NORTH, SimpleDirection.WEST));
		switchTrackMap.put(28, SNE = new TripleDirection(SimpleDirection.SOUTH, SimpleDirection.NORTH, SimpleDirection.EAST));
		switchTrackMap.put(29, SWN = new TripleDirection(SimpleDirection.SOUTH, SimpleDirection.WEST, SimpleDirection.NORTH));
		switchTrackMap.put(30, SEN = new TripleDirection(SimpleDirection.SOUTH, SimpleDirection.EAST, SimpleDirection.NORTH));
	}
	
	
	// TRACKS NODES
	public static TripleDirection ENS ;
	public static TripleDirection NWE ;
	public static TripleDirection SWE ;
	public static TripleDirection WNS ;
	public static TripleDirection ESN ;
	public static TripleDirection NEW ;
	public static TripleDirection SEW ;
	public static TripleDirection WSN ;
	public static TripleDirection WEN ;
	public static TripleDirection WES ;
	public static TripleDirection WNE ;
	public static TripleDirection WSE ;
	public static TripleDirection ENW ;
	public static TripleDirection ESW ;
	public static TripleDirection EWN ;
	public static TripleDirection EWS ;
	public static TripleDirection NSE ;
	public static TripleDirection NSW ;
	public static TripleDirection NWS ;
	public static TripleDirection NES ;
	public static TripleDirection SNW ;
	public static TripleDirection SNE ;
	public static TripleDirection SWN ;
	public static TripleDirection SEN ;
	
	
	public static HashMap<Integer, Integer> foregroundMapId = new HashMap<Integer, Integer>();
	
	/**
	 * Background tile gid to drawable resource id, filled in loadIdMaps and read by
	 * parseBackground.
	 */
	public HashMap<Integer, Integer> backgroundMapId;
	
	/**
	 * Decor tile gid to drawable resource id; parseDecor looks up every non-zero decor gid here.
	 */
	public HashMap<Integer, Integer> decorMapId; 
	
	/**
	 * Level id to XML resource id; loadXml can only open ids that are keys here.
	 */
	public HashMap<Integer, Integer> levelMap; 
	
	
	
	// Constructor
	public LevelDao(Context c , GameRunnableAdapter run, GameRulesAdapter rules, GameViewAdapter view, GameObstacleManagerAdapter gom) {
		this.mContext = c;
		this.mGameRules = rules;
		this.mGameView = view;
		this.mGameObstacleManager = gom;
		this.mGameRunnable = run;
		// The three instance maps are created before loadIdMaps runs, because it only puts entries
		// into them.
		this.levelMap = new HashMap<Integer, Integer>();
		this.decorMapId = new HashMap<Integer, Integer>();
		this.backgroundMapId = new HashMap<Integer, Integer>();
		this.loadIdMaps();
	}
	
	
	/**
	 * Fills levelMap, backgroundMapId and decorMapId with fixed entries; it runs once per
	 * instance, from the constructor.
	 */
	private void loadIdMaps(){
		
		// LEVEL IDENTIFIER
		this.levelMap.put(100, R.xml.test_map_grassland);// test
		this.levelMap.put(200, R.xml.test_8x8_dark_map);// test
		this.levelMap.put(300, R.xml.test_map_crazy);// test
		this.levelMap.put(400, R.xml.test_desert_world);// test
		this.levelMap.put(500, R.xml.test_dark_world);// test
		this.levelMap.put(600, R.xml.test_water_world_2);// test
		
		// HOME PAGE
		this.levelMap.put(-7, R.xml.home_very_big);
		this.levelMap.put(-6, R.xml.home_medium_4);
		this.levelMap.put(-5, R.xml.home_medium_3);
		this.levelMap.put(-4, R.xml.home_medium_2);
		this.levelMap.put(-3, R.xml.home_big);
		this.levelMap.put(-2, R.xml.home_medium);
		this.levelMap.put(-1, R.xml.home_small);
		
		// GAME LEVELS
		this.levelMap.put(1, R.xml.lvl_1);// LVL FOR TUTORIAL
		this.levelMap.put(2, R.xml.lvl_2);// LVL FOR TUTORIAL
		this.levelMap.put(3, R.xml.lvl_3);// LVL FOR TUTORIAL
		this.levelMap.put(4, R.xml.lvl_4);
		this.levelMap.put(5, R.xml.lvl_5);// LVL FOR TUTORIAL
		this.levelMap.put(6, R.xml.lvl_6);
		this.levelMap.put(7, R.xml.lvl_7);
		this.levelMap.put(8, R.xml.lvl_8);
		this.levelMap.put(9, R.xml.lvl_9);
		this.levelMap.put(10, R.xml.lvl_10);
		this.levelMap.put(11, R.xml.lvl_11);
		this.levelMap.put(12, R.xml.lvl_12);
		this.levelMap.put(13, R.xml.lvl_13);
		this.levelMap.put(14, R.xml.lvl_14);
		this.levelMap.put(15, R.xml.lvl_15);
		this.levelMap.put(16, R.xml.lvl_16);// LVL FOR TUTORIAL
		this.levelMap.put(17, R.xml.lvl_17);
		this.levelMap.put(18, R.xml.lvl_18);
		this.levelMap.put(19, R.xml.lvl_19);
		this.levelMap.put(20, R.xml.lvl_20);
		this.levelMap.put(21, R.xml.lvl_21);
		this.levelMap.put(22, R.xml.lvl_22);
		this.levelMap.put(23, R.xml.lvl_23);
		this.levelMap.put(24, R.xml.lvl_24);
		this.levelMap.put(25, R.xml.lvl_25);
		this.levelMap.put(26, R.xml.lvl_26);
		this.levelMap.put(27, R.xml.lvl_27);
		this.levelMap.put(28, R.xml.lvl_28);
		this.levelMap.put(29, R.xml.lvl_29);
		this.levelMap.put(30, R.xml.lvl_30);
		this.levelMap.put(31, R.xml.lvl_31);// LVL FOR TUTORIAL
		this.levelMap.put(32, R.xml.lvl_32);
		this.levelMap.put(33, R.xml.lvl_33);
		this.levelMap.put(34, R.xml.lvl_34);
		this.levelMap.put(35, R.xml.lvl_35);
		this.levelMap.put(36, R.xml.lvl_36);
		this.levelMap.put(37, R.xml.lvl_37);
		this.levelMap.put(38, R.xml.lvl_38);
		this.levelMap.put(39, R.xml.lvl_39);
		this.levelMap.put(40, R.xml.lvl_40);
		this.levelMap.put(41, R.xml.lvl_41);
		this.levelMap.put(42, R.xml.lvl_42);
		this.levelMap.put(43, R.xml.lvl_43);
		this.levelMap.put(44, R.xml.lvl_44);
		this.levelMap.put(45, R.xml.lvl_45);
		this.levelMap.put(46, R.xml.lvl_46);// LVL FOR TUTORIAL
		this.levelMap.put(47, R.xml.lvl_47);
		this.levelMap.put(48, R.xml.lvl_48);
		this.levelMap.put(49, R.xml.lvl_49);
		this.levelMap.put(50, R.xml.lvl_50);
		this.levelMap.put(51, R.xml.lvl_51);
		this.levelMap.put(52, R.xml.lvl_52);
		this.levelMap.put(53, R.xml.lvl_53);
		this.levelMap.put(54, R.xml.lvl_54);
		this.levelMap.put(55, R.xml.lvl_55);
		this.levelMap.put(56, R.xml.lvl_56);
		this.levelMap.put(57, R.xml.lvl_57);
		this.levelMap.put(58, R.xml.lvl_58);
		this.levelMap.put(59, R.xml.lvl_59);
		this.levelMap.put(60, R.xml.lvl_60);

		
		// BACKGROUND
		this.backgroundMapId.put(71, R.drawable.grassland_back_01);
		this.backgroundMapId.put(72, R.drawable.grassland_back_02);
		
		// DECOR
		this.decorMapId.put(72, R.drawable.grassland_back_02);
		this.decorMapId.put(73, R.drawable.grassland_decor_01);
		this.decorMapId.put(74, R.drawable.grassland_decor_02);
		this.decorMapId.put(75, R.drawable.grassland_decor_03);
		this.decorMapId.put(76, R.drawable.grassland_decor_tree_1_up_left);
		this.decorMapId.put(77, R.drawable.grassland_decor_tree_1_up_right);
		this.decorMapId.put(78, R.drawable.grassland_decor_tree_2_up_left);
		this.decorMapId.put(79, R.drawable.grassland_decor_tree_2_up_right);
		this.decorMapId.put(80, R.drawable.grassland_decor_tree_3_up_left);
		this.decorMapId.put(81, R.drawable.grassland_decor_tree_3_up_right);
		this.decorMapId.put(82, R.drawable.grassland_decor_tree_4_up_left);
		this.decorMapId.put(83, R.drawable.grassland_decor_tree_4_up_right);
		this.decorMapId.put(84, R.drawable.grassland_decor_04);
		this.decorMapId.put(85, R.drawable.grassland_decor_05);
		this.decorMapId.put(86, R.drawable.grassland_decor_06);
		this.decorMapId.put(87, R.drawable.grassland_decor_07);
		this.decorMapId.put(88, R.drawable.grassland_decor_08);
		this.decorMapId.put(89, R.drawable.grassland_decor_tree_1_down_left);
		this.decorMapId.put(90, R.drawable.grassland_decor_tree_1_down_right);
		this.decorMapId.put(91, R.drawable.grassland_decor_tree_2_down_left);
		this.decorMapId.put(92, R.drawable.grassland_decor_tree_2_down_right);
		this.decorMapId.put(93, R.drawable.grassland_decor_tree_3_down_left);
		this.decorMapId.put(94, R.drawable.grassland_decor_tree_3_down_right);
		this.decorMapId.put(95, R.drawable.grassland_decor_tree_4_down_left);
		this.decorMapId.put(96, R.drawable.grassland_decor_tree_4_down_right);
		
		
		// TUNNEL
		this.decorMapId.put(149, -1); // tunnel - top
		this.decorMapId.put(150, -1); // tunnel - top end
		this.decorMapId.put(162, -1); // tunnel - bottom
		this.decorMapId.put(163, -1); // tunnel - bottom end
	}
	
	

	/**
	 * Fills the given Level from the XML resource mapped to levelId and returns that same object.
	 * levelId must be a key of levelMap; otherwise the null from get is unboxed and a
	 * NullPointerException is thrown before any parsing. Sub-parsers read the grid size and tile
	 * size stored while handling the map element, so that element must come before any layer or
	 * object group.
	 */
	public Level loadXml(int levelId, Level map) throws XmlPullParserException, IOException{
		
		// Load xml in memory
		XmlResourceParser myXml = this.mContext.getResources().getXml(this.levelMap.get(levelId));
		// The finally block closes the resource parser even when a sub-parser throws.
		try {
		
		// Grid size
		int xGrid = 0;
		// These stay 0 until the map element is read; a tile layer met before it would divide by
		// an xGrid of 0 and throw ArithmeticException.
		int yGrid = 0;
		
		// Iterate over xml nodes
		int eventType = myXml.getEventType();
		// Each pass handles the current event and then calls next(). Because every sub-parser
		// stops on its element's end tag, this next() moves past that element.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String nodeValue = myXml.getName();
				// The map element supplies width and height at attribute positions 2 and 3, and
				// tile width and height at 4 and 5, all read by position.
				if(nodeValue.equalsIgnoreCase(LevelDao.MAP_NODE)){
					// load size attr
					xGrid = myXml.getAttributeIntValue(2, 0);
					yGrid = myXml.getAttributeIntValue(3, 0);
					this.editorTileWidth = myXml.getAttributeIntValue(4, 96);
					this.editorTileHeight = myXml.getAttributeIntValue(5, 96);

					// Initiate level grids for rules, view and model (Map)
					this.mGameView.setGridX(xGrid);
					// The view, rules and obstacle manager receive the grid size before
					// map.initMap, and all of this happens before any train or obstacle is
					// created.
					this.mGameView.setGridY(yGrid);
					this.mGameRules.setXGrid(xGrid);
					this.mGameRules.setYGrid(yGrid);
					
					this.mGameObstacleManager.init(xGrid, yGrid, this.mGameRules);
					
					// determine if the lvl need to show tuto
					boolean hasTutorial = false;
					// These ids match the tutorial markers in loadIdMaps; any other level gets
					// hasTutorial false.
					if(	levelId == 1 ||
						levelId == 2 ||
						levelId == 3 ||
						levelId == 5 ||
						levelId == 16 ||
						levelId == 31 ||
						levelId == 46
						)
						hasTutorial = true;
					// init the blocker level map for rails build, etc.
					map.initMap(xGrid, yGrid, hasTutorial);
				} else if(nodeValue.equalsIgnoreCase(LevelDao.PROPERTIES_NODE)){
					// Any properties element reaching this loop is read as map properties. Those
					// nested in object groups and tile layers are consumed by the sub-parsers
					// first and do not get here.
					this.parseMapProperties(myXml, map);
				} else if(nodeValue.equalsIgnoreCase(LevelDao.LAYER_NODE)) {
					// Attribute 0 is the layer name. A layer with another name is not dispatched,
					// and its tile children are then passed over by this loop with no effect.
					if(myXml.getAttributeValue(0).equalsIgnoreCase(LAYER_TRACKS_NAME)) {
						this.parseTracks(myXml, xGrid, yGrid, map);
					} else if(myXml.getAttributeValue(0).equalsIgnoreCase(LAYER_DECOR_NAME)) {
						this.parseDecor(myXml, xGrid, yGrid, map);
					} else if(myXml.getAttributeValue(0).equalsIgnoreCase(LAYER_BACKGROUND_NAME)) {
						this.parseBackground(myXml, xGrid, yGrid, map);
					}
				} else if(nodeValue.equalsIgnoreCase(OBJ_GROUP_NODE)){
					// Object groups are chosen by the name in attribute 0 in the same way; a group
					// with an unknown name is passed over.
					if(myXml.getAttributeValue(0).equalsIgnoreCase(OBJ_GROUP_TRAIN_NAME)) {
						this.parseTrainObjectGroup(myXml, xGrid, yGrid, map);
					} else if(myXml.getAttributeValue(0).equalsIgnoreCase(OBJ_GROUP_OBSTACLES_NAME)) {
						this.parseObstaclesObjectGroup(myXml, xGrid, yGrid, map);
					} else if(myXml.getAttributeValue(0).equalsIgnoreCase(OBJ_GROUP_ANIM_DECOR_NAME)){
						this.parseAnimatedDecor(myXml, xGrid, yGrid, map);
					}
				}
			}
			// Next event
			eventType = myXml.next();
		}
		} finally {
			// Releases the resource parser once parsing ends or fails.
			myXml.close();
		}
		
		
		// The same Level instance the caller passed in, now filled.
		return map;
	}
	
	/**
	 * Reads every object of an animated-decor group until the objectgroup end tag. It finds each
	 * object's gid at attribute 0 or 1 and records where x and y sit, then lets
	 * parseDecorProperties build the moving decor.
	 */
	private void parseAnimatedDecor(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Decors properties
		int gid;
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			// Only object start tags are acted on; property elements inside them are consumed by
			// parseDecorProperties before control returns here.
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)) {
				//	 load animated decors
				if(myXml.getAttributeName(0).equalsIgnoreCase("gid")){
					// When gid is the first attribute, x and y follow at positions 1 and 2; when
					// it is the second, they sit at 2 and 3.
					gid = myXml.getAttributeIntValue(0, -1);
					// gid first, then x and y
					this.mObstacleXIndex = 1;
					this.mObstacleYIndex = 2;
				} else if (myXml.getAttributeName(1).equalsIgnoreCase("gid")){
					gid = myXml.getAttributeIntValue(1, -1);
					// id first, then gid, x and y
					this.mObstacleXIndex = 2;
					this.mObstacleYIndex = 3;
				} else {
					// Neither position holds a gid, so the object is skipped and its children are
					// passed over by this loop.
					gid = -1;
				}
				if(gid != -1){
					this.parseDecorProperties(gid, myXml, xGrid, xGrid, map);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_GROUP_NODE)));
	}
	
	/**
	 * Builds one animated decor from the current object. It converts pixel coordinates to a cell
	 * and reads direction and speed properties up to the object's end tag. It then maps gid and
	 * direction to an animation id, loads those frames, and adds the looping decor to the level's
	 * moving decors.
	 */
	private void parseDecorProperties(int gid, XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// The level blocker coordinate of the decor	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		// Example with 96 px tiles: x = 288 gives 3.0, rounded to 3; y = 480 gives 5, minus one,
		// so 4.
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		// Properties
		float speed = 0.005f * 1000;
		// speed defaults to 5.0 (0.005 × 1000). dir stays null without a direction property, and
		// the gid switch below then picks the west frames.
		SimpleDirection dir = null;
		
		// Properties loop
		int eventType;
		String nodeValue;
		// Consumes every child of the object, so on return the cursor sits on the object's end
		// tag.
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_DIRECTION_NAME)) {
					// Enum valueOf needs the exact constant name, case included; any other text
					// throws IllegalArgumentException.
					dir = SimpleDirection.valueOf(myXml.getAttributeValue(1));
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_SPEED_NAME)) {
					// The 0.025 fallback applies only when the attribute is present but not a
					// float; a missing property keeps the 5.0 default.
					speed = myXml.getAttributeFloatValue(1, 0.025f);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_WORLD_NAME)) {
					// The world value is read and discarded.
					myXml.getAttributeValue(1);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		AnimDecorId adid = null;
		// Gids 63 to 67 select fish animations 1 to 5. NORTH, SOUTH and EAST pick their own
		// frames, and any other direction, null included, picks the W frames.
		switch(gid){
	    case 63:
	    	if(dir == SimpleDirection.NORTH)
	    		adid = AnimDecorId.FISH_1_N;
	    	else if(dir == SimpleDirection.SOUTH)
	    		adid = AnimDecorId.FISH_1_S;
	    	else if(dir== SimpleDirection.EAST)
	    		adid = AnimDecorId.FISH_1_E;
	    	else
	    		adid = AnimDecorId.FISH_1_W;
	    	break;
	    case 64:
	    	if(dir == SimpleDirection.NORTH)
	    		adid = AnimDecorId.FISH_2_N;
	    	else if(dir == SimpleDirection.SOUTH)
	    		adid = AnimDecorId.FISH_2_S;
	    	else if(dir== SimpleDirection.EAST)
	    		adid = AnimDecorId.FISH_2_E;
	    	else
	    		adid = AnimDecorId.FISH_2_W;
	    	break;
	    case 65:
	    	if(dir == SimpleDirection.NORTH)
	    		adid = AnimDecorId.FISH_3_N;
	    	else if(dir == SimpleDirection.SOUTH)
	    		adid = AnimDecorId.FISH_3_S;
	    	else if(dir== SimpleDirection.EAST)
	    		adid = AnimDecorId.FISH_3_E;
	    	else
	    		adid = AnimDecorId.FISH_3_W;
	    	break;
	    case 66:
	    	if(dir == SimpleDirection.NORTH)
	    		adid = AnimDecorId.FISH_4_N;
	    	else if(dir == SimpleDirection.SOUTH)
	    		adid = AnimDecorId.FISH_4_S;
	    	else if(dir== SimpleDirection.EAST)
	    		adid = AnimDecorId.FISH_4_E;
	    	else
	    		adid = AnimDecorId.FISH_4_W;
	    	break;
	    case 67:
	    	if(dir == SimpleDirection.NORTH)
	    		adid = AnimDecorId.FISH_5_N;
	    	else if(dir == SimpleDirection.SOUTH)
	    		adid = AnimDecorId.FISH_5_S;
	    	else if(dir== SimpleDirection.EAST)
	    		adid = AnimDecorId.FISH_5_E;
	    	else
	    		adid = AnimDecorId.FISH_5_W;
	    	break;
	    default:
	      // For any other gid a warning is logged, and adid stays null for the calls below.
	      Log.w(TAG, "Wrong gid for anim decor, gid = " + gid);
	      break;
	    }
		
		//	 load the decor bitmaps
		BitmapManager.getInstance().loadAnimDecor(this.mContext.getResources(), adid);
		// Create the decor
		Decor decor = new Decor(x, y, -1);
		// The decor is created with bitmap id -1; what it shows comes from the life animation set
		// below.
		decor.setSpeed(speed);
		decor.setDirection(dir);
		// Create the animation
		ArrayList<Bitmap> list = BitmapManager.getInstance().getDecorBitmaps(adid);
		// The animation is named by the enum constant, e.g. "FISH_2_E", with 1000L and true as
		// passed here and the frames just loaded.
		MyAnimation anim = new MyAnimation("" + adid, 1000L, true, list);
		decor.setLifeAnimation(anim);
		// Add decor to map
		map.addMovingDecor(decor);
		// The animation starts only after the decor has been added to the map.
		decor.startLifeAnimation();
		
	}

	
	/**
	 * Walks the tile children of a background layer in document order, turning each running index
	 * into a cell, until the layer end tag. Gid 0 stores bitmap id 0, and other gids are resolved
	 * through backgroundMapId.
	 */
	private void parseBackground(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Starts at -1 so the first tile becomes position 0; zero tiles are counted too, which
		// keeps later positions aligned with the grid.
		int decorPosition = -1;
		while(true) {
			int eventType = myXml.next();
			String nodeValue = myXml.getName();
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(TILE_NODE)){
				decorPosition++;
				int backId = myXml.getAttributeIntValue(0, 0);
				// Row-major layout: with xGrid 8, position 9 is y = 1, x = 1.
				int y = decorPosition/xGrid;
				int x = decorPosition%xGrid;
				if(backId == LevelDao.TILE_ZERO_VALUE){
					map.setBackgroundBitmapId(x, y, 0);
				} else {
					// The gid must be a key of backgroundMapId (71 or 72); otherwise unboxing the
					// null result throws NullPointerException.
					int bitmapId = this.backgroundMapId.get(backId);
					map.setBackgroundBitmapId(x, y, bitmapId);
				}
				
			}
			// The layer end tag ends the walk, leaving the cursor there for loadXml's next().
			if(eventType == XmlPullParser.END_TAG && nodeValue.equalsIgnoreCase(LevelDao.LAYER_NODE)){
				break;
			}
		}
	}
	
	/**
	 * Walks the tile children of a decor layer like parseBackground. Each non-zero gid becomes a
	 * Decor placed on the map's front or back decor slot; tunnel gids instead fill both slots with
	 * a fixed pair of drawables.
	 */
	private void parseDecor(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		int decorPosition = -1;
		while(true) {
			int eventType = myXml.next();
			String nodeValue = myXml.getName();
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.TILE_NODE)){
				decorPosition++;
				int decorId = myXml.getAttributeIntValue(0, 0);
				int y = decorPosition/xGrid;
				int x = decorPosition%xGrid;
				if(decorId != LevelDao.TILE_ZERO_VALUE){
					// Every non-zero decor gid must be a key of decorMapId, because this lookup
					// and its unboxing run before any special case below.
					int bitmapId = this.decorMapId.get(decorId);
					Decor d = new Decor(x, y, bitmapId);
					// FRONT AND BACK - BEGIN
					if(decorId == 110){
						map.addLightDecor(d);
					} else if(decorId == 149) { //TUNNEL 1 -- top
						Decor d1 = new Decor(x, y, R.drawable.tunnel_top_tile_back);
						Decor d2 = new Decor(x, y, R.drawable.tunnel_top_tile__front);
						map.setBackDecorBitmapId(x, y, d1);
						map.setFrontDecorBitmapId(x, y, d2);
						// continue skips the front-or-back choice below, so the Decor built from
						// the -1 table entry is not used.
						continue;
					} else if(decorId == 162) { //TUNNEL 2 -- bottom
						Decor d1 = new Decor(x, y, R.drawable.tunnel_bottom_tile_back);
						Decor d2 = new Decor(x, y, R.drawable.tunnel_bottom_tile_front);
						map.setBackDecorBitmapId(x, y, d1);
						map.setFrontDecorBitmapId(x, y, d2);
						continue;
					} else if(decorId == 150) { //TUNNEL 3 -- wall top end
						Decor d1 = new Decor(x, y, R.drawable.tunnel_end_top_tile_back);
						Decor d2 = new Decor(x, y, R.drawable.tunnel_end_top_tile__front);
						map.setBackDecorBitmapId(x, y, d1);
						map.setFrontDecorBitmapId(x, y, d2);
						continue;
					} else if(decorId == 163) { //TUNNEL 4 -- wall bottom end
						Decor d1 = new Decor(x, y, R.drawable.tunnel_end_bottom_tile_back);
						Decor d2 = new Decor(x, y, R.drawable.tunnel_end_bottom_tile_front);
						map.setBackDecorBitmapId(x, y, d1);
						map.setFrontDecorBitmapId(x, y, d2);
						continue;
					} 
					// FRONT AND BACK - END
					if(checkFrontDecor(decorId)){
						// Ids listed in checkFrontDecor go to the front slot; every other id goes
						// to the back slot.
						map.setFrontDecorBitmapId(x, y, d);
					} else {
						map.setBackDecorBitmapId(x, y, d);
					}
				}
				
			}
			if(eventType == XmlPullParser.END_TAG && nodeValue.equalsIgnoreCase(LevelDao.LAYER_NODE)){
				break;
			}
		}
	}
	
	/**
	 * 
	 * @param decorId
	 * @return true if decor must be set with
	 * setFrontDecorBitmapId else with setBackDecorBitmapId.
	 */
	private boolean checkFrontDecor(int decorId){
		// Returns true for 76 to 83, 102 to 110 and 128 to 135, 25 ids in all; any other id,
		// including tunnel ids, falls through to false.
		switch(decorId){
			case 110:	return true;	// INDEX 110 - decor - light decor
			case 128:	return true;	// INDEX 128 - decor
			case 129:	return true;	// INDEX 129 - decor
			case 130:	return true;	// INDEX 130 - decor
			case 131:	return true;	// INDEX 131 - decor
			case 132:	return true;	// INDEX 132 - decor
			case 133:	return true;	// INDEX 133 - decor
			case 134:	return true;	// INDEX 134 - decor
			case 135:	return true;	// INDEX 135 - decor
			case 102:	return true;	// INDEX 102 - decor
			case 103:	return true;	// INDEX 103 - decor
			case 104:	return true;	// INDEX 104 - decor
			case 105:	return true;	// INDEX 105 - decor
			case 106:	return true;	// INDEX 106 - decor
			case 107:	return true;	// INDEX 107 - decor
			case 108:	return true;	// INDEX 108 - decor
			case 109:	return true;	// INDEX 109 - decor
			case 76:	return true;	// INDEX 76 - decor
			case 77:	return true;	// INDEX 77 - decor
			case 78:	return true;	// INDEX 78 - decor
			case 79:	return true;	// INDEX 79 - decor
			case 80:	return true;	// INDEX 80 - decor
			case 81:	return true;	// INDEX 81 - decor
			case 82:	return true;	// INDEX 82 - decor
			case 83:	return true;	// INDEX 83 - decor
		}
		return false;
	}

	/**
	 * Reads every object of the obstacles group until the objectgroup end tag. It finds each
	 * object's gid and the x/y attribute positions, then dispatches on the gid to the parser that
	 * builds that obstacle through the obstacle manager.
	 */
	private void parseObstaclesObjectGroup(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Obstacles properties
		int gid;
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)) {
				//	 load obstacles
				if(myXml.getAttributeName(0).equalsIgnoreCase("gid")){
					// Same gid detection as parseAnimatedDecor; the index fields written here are
					// read by the obstacle parser chosen just below.
					gid = myXml.getAttributeIntValue(0, -1);
					// gid first, then x and y
					this.mObstacleXIndex = 1;
					this.mObstacleYIndex = 2;
				} else if (myXml.getAttributeName(1).equalsIgnoreCase("gid")){
					gid = myXml.getAttributeIntValue(1, -1);
					// id first, then gid, x and y
					this.mObstacleXIndex = 2;
					this.mObstacleYIndex = 3;
				} else {
					gid = -1;
				}
				//	switch on gid (which represents the obstacle identifier in the current game)
				switch(gid){
					// Each branch parser consumes its object's children up to the object end tag
					// before returning here.
					case OBSTACLE_GID_MUD:
						this.parseMud(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_ROCK:
						this.parseRock(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_BOMB:
						this.parseBomb(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_BULLDOZER:
						this.parseBulldozer(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_FLAMER:
						this.parseFlamer(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_CLOUD:
						this.parseLighteningCloud(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_SERPENT:
						this.parseSeaSerpent(myXml, xGrid, yGrid, map);
						break;
					case OBSTACLE_GID_CANDLE:
						this.parseCandle(myXml, xGrid, yGrid, map);
						break;
					default:
						// An unknown or missing gid only logs; the object's children are then
						// passed over by this loop without effect.
						Log.e(TAG, "error in parsing map - not known gid");
						break;
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_GROUP_NODE)));
	}
	
	/**
	 * Reads the trains group until its end tag, sending objects named "train" to parseTrain and
	 * "arrival" to parseArrival; objects with other names are passed over.
	 */
	private void parseTrainObjectGroup(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)) {
				// Attribute 0 of these objects holds their name, so the object layout here differs
				// from the gid-first one in the obstacle group.
				if(myXml.getAttributeValue(0).equalsIgnoreCase(OBJECT_TRAIN_NAME)) {
					this.parseTrain(myXml, xGrid, yGrid);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(OBJECT_ARRIVAL_NAME)) {
					// parseArrival does not move the cursor; any children of the arrival object
					// are passed over by this loop.
					this.parseArrival(myXml, xGrid, yGrid, map);
				}
				
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_GROUP_NODE)));
	}
	
	/**
	 * Builds a bulldozer from the current object. It reads direction, ghost flag and speed
	 * properties up to the object end tag, marks on the level which bulldozer kind it holds, and
	 * creates the obstacle.
	 */
	private void parseBulldozer(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Obstacle properties
		SimpleDirection d = null;
		// The level blocker coordinate of the obstacle	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		// Same conversion as the other obstacles: e.g. x = 96 and y = 192 with 96 px tiles give
		// cell (1, 1).
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		// Properties - default
		boolean isGhost = false;
		float speed = 1f;
		
		// Properties loop
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_DIRECTION_NAME)) {
					// Without a direction property d stays null and is passed as such to
					// createBulldozer.
					d = SimpleDirection.valueOf(myXml.getAttributeValue(1));
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_IS_GHOST_NAME)){
					isGhost = Boolean.parseBoolean(myXml.getAttributeValue(1));
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_SPEED_NAME)){
					// Falls back to 1 when the speed value is not a float, the same as the
					// default.
					speed = myXml.getAttributeFloatValue(1, 1f);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Update level properties
		if(isGhost){
			// Exactly one of the two level flags is set per bulldozer, chosen by isGhost.
			map.setHasGhostBulldozer(true);
		} else {
			map.setHasBulldozer(true);
		}
		// Create the obstacle
		this.mGameObstacleManager.createBulldozer(x, y, speed, d, isGhost);
	}
	
	/**
	 * Places a candle at the object's cell. Every child of the object is skipped, so no property
	 * affects it, and givenPlayer is always false.
	 */
	private void parseCandle(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// The level blocker coordinate of the obstacle	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		
		// Properties - default
		boolean givenPlayer = false;
		
		// Skip to the end of the object
		int eventType;
		// Consumes the object's children so the group loop resumes after this object.
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the obstacle
		this.mGameObstacleManager.createCandle(x, y, givenPlayer);
	}
	
	/**
	 * Places a sea serpent at the object's cell; any properties of the object are consumed and
	 * ignored.
	 */
	private void parseSeaSerpent(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// The level blocker coordinate of the obstacle	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		
		// Skip to the end of the object
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the obstacle
		this.mGameObstacleManager.createSeaSerpent(x, y);
	}
	
	/**
	 * Places mud at the object's cell and hands it the game runnable; any properties of the object
	 * are consumed and ignored.
	 */
	private void parseMud(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// The level blocker coordinate of the obstacle	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		
		// Skip to the end of the object
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the obstacle
		this.mGameObstacleManager.createMud(x, y, this.mGameRunnable);
	}
	
	/**
	 * Places a lightning cloud at the object's cell, reading only strikePeriod, which defaults to
	 * 4.
	 */
	private void parseLighteningCloud(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// The level blocker coordinate of the obstacle	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		
		// Properties - default
		int strikePeriod = 4;
		
		// Properties loop
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_STRIKE_PERIOD_NAME)) {
					// 4 is also the fallback when the value is not an integer.
					strikePeriod = myXml.getAttributeIntValue(1, 4);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the lightening cloud
		this.mGameObstacleManager.createLighteningCloud(x, y, strikePeriod);
	}
	
	/**
	 * Reads an optional direction and creates a laser tower at the object's cell; d stays null
	 * without a direction property.
	 */
	private void parseFlamer(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Properties - default
		SimpleDirection d = null;
		// The level blocker coordinate of the flamer	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		
		// Properties loop
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_DIRECTION_NAME)) {
					d = SimpleDirection.valueOf(myXml.getAttributeValue(1));
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the laser tower
		this.mGameObstacleManager.createLaserTower(x, y, d);
	}
	
	/**
	 * Builds a bomb from the current object with range 2, time 0 and startNow false unless
	 * properties override them, then creates it with the game runnable.
	 */
	private void parseBomb(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Properties - default
		boolean startNow = false; //default
		int time = 0; //default
		int range = 2; //default
		// The level blocker coordinate of the bomb	
		float fx = (float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth;
		float fy = (float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight;
		int x = Math.round(fx);
		int y = Math.round(fy); 
		// Same cell conversion as the other obstacles: with 96 px tiles, y = 191 gives 1.99,
		// rounded to 2, then 1.
		y--;
		
		// Properties loop
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_RANGE_NAME)) {
					// Passing range as the fallback keeps the current value, 2 unless changed,
					// when the attribute is not an integer.
					range = myXml.getAttributeIntValue(1, range);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_START_NOW_NAME)){
					startNow = Boolean.parseBoolean(myXml.getAttributeValue(1));
				}
				else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_TIME_NAME)){
					// A non-integer time gives 0, the same as the default.
					time = myXml.getAttributeIntValue(1, 0);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the bomb
		this.mGameObstacleManager.createBomb(x, y, time, range, startNow, this.mGameRunnable);
	}
	
	/**
	 * Creates a rock at the object's cell with life 1 unless a life property sets it; a
	 * non-integer life also gives 1.
	 */
	private void parseRock(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// Properties - default
		int life = 1;
		// The level blocker coordinate of the rock	
		int x = Math.round((float)myXml.getAttributeIntValue(this.mObstacleXIndex, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(this.mObstacleYIndex, 0) / this.editorTileHeight)-1;
		
		// Properties loop
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_LIFE_NAME)) {
					life = myXml.getAttributeIntValue(1, 1);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// Create the rock
		this.mGameObstacleManager.createRock(x, y, life);
	}
	
	/**
	 * Reads property elements until the properties end tag and copies known ones onto the level;
	 * unknown names are ignored.
	 */
	private void parseMapProperties(XmlResourceParser myXml, Level map) throws XmlPullParserException, IOException{
		
		// Properties loop
		int eventType;
		String nodeValue;
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {				
				// The time property is stored as the level's two-star time.
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_TIME_NAME)) {
					int propertyValue = myXml.getAttributeIntValue(1, 0);
					// ADD PROPERTY TO MAP
					map.set2StarsTime(propertyValue);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_WORLD_NAME)){
					String worldValue = myXml.getAttributeValue(1);
					// ADD PROPERTY TO MAP
					map.setWorld(worldValue);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_MAX_BOMB)){
					// The max properties default to 0 when the value is not an integer.
					int propertyValue = myXml.getAttributeIntValue(1, 0);
					// ADD PROPERTY TO MAP
					map.setMaxBomb(propertyValue);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_MAX_SPONGE)){
					int propertyValue = myXml.getAttributeIntValue(1, 0);
					// ADD PROPERTY TO MAP
					map.setMaxSponge(propertyValue);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_MAX_TORPEDO)){
					int propertyValue = myXml.getAttributeIntValue(1, 0);
					// ADD PROPERTY TO MAP
					map.setMaxTorpedo(propertyValue);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_MAX_CANDLE)){
					int propertyValue = myXml.getAttributeIntValue(1, 0);
					// ADD PROPERTY TO MAP
					map.setMaxCandle(propertyValue);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.PROPERTIES_NODE)));
	}
	
	/**
	 * Sets the level's arrival cell from fixed attribute positions 1 and 2. Unlike the obstacle
	 * parsers it subtracts nothing from y: with 96 px tiles, (192, 288) gives cell (2, 3).
	 */
	private void parseArrival(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		// The coordinate
		int x = Math.round((float)myXml.getAttributeIntValue(1, 0) / this.editorTileWidth);
		int y = Math.round((float)myXml.getAttributeIntValue(2, 0) / this.editorTileHeight);
		
		// Modify the level
		map.setArrival(x, y);
	}
	
	/**
	 * Builds a train through the rules adapter, reading direction, life, isHuman, isGhost and
	 * speed up to the object end tag.
	 */
	private void parseTrain(XmlResourceParser myXml, int xGrid, int yGrid) throws XmlPullParserException, IOException{
		// Properties - default
		SimpleDirection d = null;
		// isGhost takes precedence over isHuman; a train that is neither becomes a crazy train,
		// and with no properties a human train is created.
		boolean isHuman = true; //default
		boolean isGhost = false; //default
		float speed = 1;
		// The level blocker coordinate of the train	
		int x = Math.round((float)myXml.getAttributeIntValue(1, 0) / this.editorTileWidth);
		// No minus one here, unlike the gid objects: y = 288 with 96 px tiles gives row 3.
		int y = Math.round((float)myXml.getAttributeIntValue(2, 0) / this.editorTileHeight); 
		// Life
		int life = 3;
		
		// Properties loop
		int eventType;
		String nodeValue;
		// Consumes the object's property children so the group loop resumes after this object.
		do {
			eventType = myXml.next();
			nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.PROPERTY_NODE)) {
				if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_DIRECTION_NAME)) {
					d = SimpleDirection.valueOf(myXml.getAttributeValue(1));
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_LIFE_NAME)){
					life = myXml.getAttributeIntValue(1, 3);
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_IS_HUMAN_NAME)){
					isHuman = Boolean.parseBoolean(myXml.getAttributeValue(1));
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_IS_GHOST_NAME)){
					isGhost = Boolean.parseBoolean(myXml.getAttributeValue(1));
				} else if(myXml.getAttributeValue(0).equalsIgnoreCase(PROPERTY_SPEED_NAME)){
					speed = myXml.getAttributeFloatValue(1, 1);
				}
			}
		} while(!(eventType == XmlPullParser.END_TAG &&
				nodeValue.equalsIgnoreCase(LevelDao.OBJ_NODE)));
		
		// BEGIN MODIFY THE LEVEL
		// Create the train
		if(isGhost){
			this.mGameRules.createGhostTrain(x, y, speed, life, d);
		} else if (isHuman){
			this.mGameRules.createHumanTrain(x, y, speed, life, d);
		} else {
			this.mGameRules.createCrazyTrain(x, y, speed, life, d);
		}
	}
	
	/**
	 * Walks the tile children of the tracks layer in order, turning each running index into a
	 * row-major cell. Gids 1 to 6 become plain rails and any other non-zero gid becomes a switch
	 * rail.
	 */
	private void parseTracks(XmlResourceParser myXml, int xGrid, int yGrid, Level map) throws XmlPullParserException, IOException{
		int railPosition = -1; // start at -1
		while(true) {
			int eventType = myXml.next();
			String nodeValue = myXml.getName();
			
			if(eventType == XmlPullParser.START_TAG && nodeValue.equalsIgnoreCase(LevelDao.TILE_NODE)) {
				// set railId
				railPosition++; // +1
				// The position is counted before the zero check, so empty tiles still advance the
				// grid index.
				int railId = myXml.getAttributeIntValue(0, 0);
				
				// Check nothing 
				if(railId == LevelDao.TILE_ZERO_VALUE){
					// continue is taken only on a start tag, so skipping the end-of-layer check
					// below loses nothing.
					continue;
				} else {
					// It is a real rail road
					int y = railPosition/xGrid;
					int x = railPosition%xGrid;
					// Gids 1 to 6 use simpleTrackMap; e.g. gid 4 at position 10 with xGrid 8 is a
					// SOUTH to EAST rail at cell (2, 1).
					if(railId > 0 && railId < 7){
						DoubleDirection cd = LevelDao.simpleTrackMap.get(railId);
						
						map.createRailRoad(x, y, cd.d1, cd.d2);
					} else {
						// Gids 7 to 30 have entries in switchTrackMap; any other gid yields a null
						// td.
						TripleDirection td = LevelDao.switchTrackMap.get(railId);
						map.createSwitchRailroad(x, y, td);
					}
				}
			}
			
			// The layer end tag stops the walk, leaving the cursor there for loadXml's next().
			if(eventType == XmlPullParser.END_TAG && nodeValue.equalsIgnoreCase(LevelDao.LAYER_NODE)){
				// End of layer
				break;
			}
		}
	}

	
	
}
