/*
 * Keeps game progress and options in one private SharedPreferences file and hands out a single
 * lazily created instance. Per-level results are stored as time, time stars and life under keys
 * built from the level number. It also stores level lock flags, weapon unlock flags set when
 * certain levels are scored, and launch markers. Grid and sound options are also cached in public
 * fields. The save methods write the field to storage and the load methods read storage into the
 * field, so a change made through a setter is not stored until the matching save is called. Every
 * write uses commit, which stores the change synchronously.
 */
package com.bradadex.android.lite.savethetrain.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GamePreferences {
	/**
	 * Day and month only, with no year, so isTodayFirstLaunch compares calendar days regardless of
	 * year.
	 */
	private static final String DATE_FORMAT = "dd/MM";
	private static final String PREFS_NAME = "sttLitePref";
	/**
	 * Score keys join prefix, level and suffix; level 7's time is stored under "LVL_7_TIME".
	 */
	public static final String LEVEL_PREFIXE = "LVL_";
	public static final String TIME_SUFFIXE = "_TIME";
	public static final String TIME_STAR_SUFFIXE = "_STAR";
	public static final String LIFE_SUFFIXE = "_LIFE";
	public static final String SHOW_GRID= "SHOW_GRID";
	public static final String SOUND_STATE= "SOUND_STATE";
	private static final String IS_LVL_LOCKED =  "IS_LVL_LOCKED_";
	public static final String IS_FIRST_LAUNCH = "is_first_launch";
	public static final String IS_TODAY_FIRST_LAUNCH = "is_today_first_launch";
	public static final String LAUNCH_LAST_DATE = "launch_last_date";
	public static final String SPONGE_WEAPON_UNLOCK = "sponge_lock";
	public static final String TORPEDO_WEAPON_UNLOCK = "torpedo_lock";
	public static final String CANDLE_WEAPON_UNLOCK = "candle_lock";
	
	

	public boolean isGridVisible;
	public boolean soundState;
	private static GamePreferences instance;
	
	private GamePreferences(){
		isGridVisible = false;
		soundState = true;
	};
	
	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static GamePreferences getInstance(){
		if(instance == null){
			instance = new GamePreferences();
		}
		return instance;
	}
	
	/**
	 * Overwrites any earlier score for the level without comparing it to the new one.
	 */
	public void saveScore(Context context, int lvl, int time_sec, int time_star, int life){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    
	    editor.putInt(LEVEL_PREFIXE+lvl+TIME_SUFFIXE, time_sec);
	    editor.putInt(LEVEL_PREFIXE+lvl+TIME_STAR_SUFFIXE, time_star);
	    editor.putInt(LEVEL_PREFIXE+lvl+LIFE_SUFFIXE, life);
	    
	    // unlock weapons
	    if(15 == lvl ){
	    	editor.putBoolean(SPONGE_WEAPON_UNLOCK, true);
	    }
	    else if( 30 == lvl ){
	    	editor.putBoolean(TORPEDO_WEAPON_UNLOCK, true);
	    }
	    else if( 45 == lvl){
	    	editor.putBoolean(CANDLE_WEAPON_UNLOCK, true);
	    }
	    editor.commit();
	}
	
	public boolean isWeaponUnLocked(Weapon weapon, Context context){
		// A weapon other than SPONGE, TORPEDO or CANDLE keeps this value and reports as unlocked.
		// Those three read false until saveScore has been called for level 15, 30 or 45
		// respectively.
		boolean res = true;
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		if(Weapon.SPONGE == weapon){
			res = settings.getBoolean(SPONGE_WEAPON_UNLOCK, false);
		}
		else if(Weapon.TORPEDO == weapon){
			res = settings.getBoolean(TORPEDO_WEAPON_UNLOCK, false);
		}
		else if(Weapon.CANDLE == weapon){
			res = settings.getBoolean(CANDLE_WEAPON_UNLOCK, false);	
		}

		return res;
	}
	
	public void saveScore(Context context, int lvl, Score score){
		saveScore(context, lvl, score.mTimeSecond, score.mTimeStars, score.mLife);
	}
	
	public Score getScoreForLevel(Context context, int lvl){	
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		// Missing keys read as 0, so a level never saved yields a Score of 0, 0, 0.
		int time = settings.getInt(LEVEL_PREFIXE+lvl+TIME_SUFFIXE, 0);
		int timeStar = settings.getInt(LEVEL_PREFIXE+lvl+TIME_STAR_SUFFIXE, 0);
		int life = settings.getInt(LEVEL_PREFIXE+lvl+LIFE_SUFFIXE, 0);
        
		Score score = new Score(time, timeStar, life);
		return score;
	}

	public void saveGridOption(Context context) {
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHOW_GRID, isGridVisible);
        editor.commit();
	}
	
	public void loadGridOption(Context context) {
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        isGridVisible = settings.getBoolean(SHOW_GRID, false);
	}
	
	public void setGridVisibility(boolean visible){
		isGridVisible = visible;
	}
	
	public boolean isGridVisible(){
		return isGridVisible;
	}

	public void saveSoundState(Context context) {
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SOUND_STATE, soundState);
        editor.commit();		
	}
	
	public boolean loadSoundState(Context context) {
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    	soundState = settings.getBoolean(SOUND_STATE, true);
    	return soundState;
	}

	public int getTimeFinalScore(Context context) {
		int res = 0;
		// Adds the time stars of levels 1 to 60, loading each whole Score; levels never saved add
		// 0.
		for(int i = 1; i <= 60; i++){
			Score score = getScoreForLevel(context, i);
			res += score.mTimeStars;
		}
		return res;
	}

	public int getLifeFinalScore(Context context) {
		int res = 0;
		// Same walk as getTimeFinalScore, summing the life value of levels 1 to 60 instead.
		for(int i = 1; i <= 60; i++){
			Score score = getScoreForLevel(context, i);
			res += score.mLife;
		}
		return res;
	}
	
	public void unlockLevel(int lvlValue, Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean(IS_LVL_LOCKED+lvlValue, false);
	    editor.commit();		
	}
	
	// level 1 is never locked
	public boolean isLevelLocked(int lvlValue, Context context) {
		boolean isLocked = false;
		// Level 1 never reads storage. For any other level a missing key defaults to locked, so
		// only unlockLevel can open it.
		if( lvlValue != 1){
			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
			isLocked = settings.getBoolean(IS_LVL_LOCKED+lvlValue,true);
		}
	    return isLocked;
	}
	
	public void lockLevel(int lvlValue, Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean(IS_LVL_LOCKED+lvlValue, true);
	    editor.commit();			
	}

	public void lockAllLevel(Context context){
		// Touches levels 1 to 11 only, with one commit per level. Level 1's flag is written, but
		// isLevelLocked never reads it.
		for(int i = 1; i < 12; i ++){
			lockLevel(i, context);
		}
	}
	
	public void unlockAllLevel(Context context){
		for(int i = 1; i < 12; i ++){
			unlockLevel(i, context);
		}
	}

	public void setFirstLaunchToTrue(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean(IS_FIRST_LAUNCH, true);
	    editor.commit();
	}

	// return true once setFirstLaunchToTrue has been called
	public boolean isFirstLaunch(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		boolean retVal = settings.getBoolean(IS_FIRST_LAUNCH,false);
		return retVal;
	}

	public boolean isTodayFirstLaunch(Context context) {
		// The result starts as true, so a ParseException in the try block leaves it true and skips
		// storing a new date.
		boolean ret = true;
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		
		String recordDate = settings.getString(LAUNCH_LAST_DATE, "");
		// if first record
		if( "" == recordDate){
			// record today date
			SharedPreferences.Editor editor = settings.edit();
			// Stores today as day/month text, so the next call on the same day goes to the
			// comparison branch and returns false.
			editor.putString(LAUNCH_LAST_DATE, new SimpleDateFormat(DATE_FORMAT).format(new Date()));
			editor.commit();
			ret = true;
		}
		else{
	    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	    	Date dateRecorded = null;
	    	int monthRecord,dayRecord,monthNow,dayNow;
			try {
				// get recorded date
				dateRecorded = sdf.parse(recordDate);
				Calendar calRecorded = GregorianCalendar.getInstance();
				calRecorded.setTime(dateRecorded);
				// get current date
				Calendar calToday = GregorianCalendar.getInstance();
				Date today = calToday.getTime();
				// get month and day field value
				monthRecord = calRecorded.get(Calendar.MONTH);
				dayRecord = calRecorded.get(Calendar.DAY_OF_MONTH);
				monthNow = calToday.get(Calendar.MONTH); 
				dayNow = calToday.get(Calendar.DAY_OF_MONTH);
				// same month and day as recorded: already launched today
				if(monthRecord == monthNow && dayRecord == dayNow){
					ret = false;
				}else{
					// record today date
					String toRecord = sdf.format(today);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(LAUNCH_LAST_DATE, toRecord);
					editor.commit();
					ret = true;
				}
			} catch (ParseException e) {
				// unreadable recorded date: treat as first launch of the day
			}
		}
		return ret;
	}

	public void setTodayFirstLaunchDate(Context context) {
	}
	

}
