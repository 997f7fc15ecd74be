/*
 * Hosts one game screen: it wires up the GameView and its GameRunnable, the banner ad and the
 * shared SoundManager, and forwards lifecycle events to the runnable. Background music is picked
 * from intent extras at creation and replaced by win or loss music at match end. The stored sound
 * preference is reapplied as mute or unmute at start, on resume, at game over and on the music
 * button. A back press pauses and backgrounds the runnable and clears two flags that later pause
 * and game-over handling check.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

public class GameActivity extends Activity implements View.OnClickListener  {
	
	private static final String TAG = GameActivity.class.getSimpleName();

	/**
	 * Cleared by onBackPressed, so the onPause that follows does not pause the runnable a second
	 * time.
	 */
	private boolean mDisplayMenu = true;
	/**
	 * Cleared by onBackPressed; while false, setGameOverMusic plays nothing.
	 */
	private boolean mPlayLevelMusic = true;
	
	private static final int MENU_GRID = 0;

	private GameView mGameView;
	private GameRunnable mGameRunnable;
	private Button mMatchOverButton;

	private FrameLayout rootLayout;
	private AdView adView;

	// Called when the activity is first created. 
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		final Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);

		// Getting our sound streams right. this forces the volume rocker to control
		// the sound level of the game.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Grid visibility is loaded into GamePreferences before the layout holding the GameView is
		// inflated.
		GamePreferences.getInstance().loadGridOption(getApplicationContext());
		// Set the content view to a layout that contains a GameView
		setContentView(R.layout.game_activity_layout_ad);

		// finding our root view
		rootLayout = (FrameLayout) findViewById(R.id.gameRootActivityId);
		
		mGameView = (GameView) findViewById(R.id.GameViewId);

		adView = (AdView) findViewById(R.id.adView);
		adView.setBackgroundColor(Color.BLACK);
		// Keeps the ad drawn above the game view inside the FrameLayout.
		adView.bringToFront();

		// The runnable comes from the GameView, and the lifecycle methods below reach the game
		// loop through this reference.
		mGameRunnable = mGameView.getThread();
		
		setAndStartLevelMusic();

		SoundManager sm = SoundManager.getInstance();

		// Registers each effect the game plays with the shared SoundManager.
		sm.addSoundEffect(R.raw.sound_throw_bomb);
		sm.addSoundEffect(R.raw.sound_throw_torpedo);
		sm.addSoundEffect(R.raw.sound_explosion_bomb);
		sm.addSoundEffect(R.raw.sound_explosion_bomb_v2);
		sm.addSoundEffect(R.raw.sound_explosion_candle);
		sm.addSoundEffect(R.raw.sound_explosion_torpedo);
		sm.addSoundEffect(R.raw.sound_fall_on_floor_v1);
		sm.addSoundEffect(R.raw.sound_fall_on_floor_v2);
		sm.addSoundEffect(R.raw.sound_button_weapon);
		sm.addSoundEffect(R.raw.sound_crash_v1);
		sm.addSoundEffect(R.raw.sound_crash_v2);
		sm.addSoundEffect(R.raw.sound_ghost_touch_v1);


	}
	
	private void setAndStartLevelMusic(int lvl) {
		SoundManager sm = SoundManager.getInstance(); 
		
        // Levels 0-15, 16-30, 31-45 and 46-60 each get one track, and isPlaying keeps a running
        // track from restarting. A level of -1 (extra absent) fails the first test and takes the
        // 16-30 branch; above 60 nothing changes.
        if (lvl <= 15 && lvl >= 0) {
            if (!sm.isPlaying(R.raw.grassland_sonatine_1_rondo_voooh2)) {
            	sm.playMusicBackground(R.raw.grassland_sonatine_1_rondo_voooh2);
            }
		} else if (lvl <= 30) {
			if (!sm.isPlaying(R.raw.desert_handel_gavotte)) {
				sm.playMusicBackground(R.raw.desert_handel_gavotte);
			}
		} else if (lvl <= 45) {
			if (!sm.isPlaying(R.raw.water_test_cavallini_no3_harpe)) {
				sm.playMusicBackground(R.raw.water_test_cavallini_no3_harpe);
			}
		} else if (lvl <= 60) {
            if (!sm.isPlaying(R.raw.dark_bach_echo)) {
                sm.playMusicBackground(R.raw.dark_bach_echo);
            }
        }
	}
	
	public void setAndStartLevelMusic() {
		SoundManager sm = SoundManager.getInstance();
		// An explicit MUSIC_ID extra overrides the level-based choice; -1 marks it absent.
		int musicId = getIntent().getIntExtra("MUSIC_ID", -1);

		if (musicId != -1) {
			if (!sm.isPlaying(musicId)) {
				sm.playMusicBackground(musicId);
			}
		} else {
			int lvl = getIntent().getIntExtra(LevelDao.LEVEL_KEY, -1);
			setAndStartLevelMusic(lvl);
		}
		
		// Mute state is applied after the music starts, so a muted preference silences the track
		// just started.
		boolean soundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
		if(soundState) {
			SoundManager.getInstance().unMute();
		} else {
			SoundManager.getInstance().mute();
		}		
	}

	@Override
	public void onClick(View v) {
		if (v == mMatchOverButton) {
			// Do not go back to menu
			finish();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (mDisplayMenu) {
			mGameRunnable.pause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Lets the runnable compute bitmaps again after onStop marked it as in background.
		mGameRunnable.setInBackground(false);
		
		boolean soundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
		if(soundState) {
			SoundManager.getInstance().unMute();
		} else {
			SoundManager.getInstance().mute();
		}		
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "asked to stop activity");
		
		// we do not want this thread to compute bit map anymore
		mGameRunnable.setInBackground(true);	
		// Sound stays on while the home intro or ending track plays; any other track is muted once
		// the screen is hidden.
		if(SoundManager.getInstance().isPlaying(R.raw.intro_home_grieg_vkalimba) || 
				SoundManager.getInstance().isPlaying(R.raw.ending_beethoven)) {
			//do nothing
		} else {			
			SoundManager.getInstance().mute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Log.d(TAG, "asked to destroy activity");
		
		// Stops the game loop before the view releases its resources.
		mGameRunnable.kill();
		mGameView.cleanUp();
		
		long totalMemory;
		Runtime rt = Runtime.getRuntime();
		totalMemory = rt.totalMemory();
		// totalMemory is read before System.gc, so the logged value is the heap size before
		// collection.
		System.gc();
		Log.e(TAG, "on destroy : totalMemory = " + totalMemory);
		
		// we allow the thread to compute bit map again
		mGameRunnable.setInBackground(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Pauses the runnable and clears both flags before super handles the back press, so the
		// later onPause skips its pause and a late game-over call plays no music.
		mGameRunnable.pause();
		mDisplayMenu = false;
		mPlayLevelMusic = false;
		mGameRunnable.setInBackground(true);
		BitmapManager.getInstance().iAmCleaning = true;
		Log.d(TAG, "on back pressed");
		
		super.onBackPressed();
	}

	public void onButtonGridPressed() {
		// Reads the current visibility, inverts it, stores it and saves it, so each press flips
		// the grid.
		boolean oldSetting  = (boolean) !GamePreferences.getInstance().isGridVisible();
		GamePreferences.getInstance().setGridVisibility(oldSetting);
		GamePreferences.getInstance().saveGridOption(getApplicationContext());
	}
	
	public void setGameOverMusic(boolean hasPlayerWin) {
		// Skipped after a back press, so leaving the screen does not start win or loss music.
		if(mPlayLevelMusic) {
			// not other music is playing, we set our music. 
			SoundManager sm = SoundManager.getInstance();		
			if (hasPlayerWin) {
                if (!sm.isPlaying(R.raw.victory_bach_musette_music_box))  {
                    sm.playMusicBackground(R.raw.victory_bach_musette_music_box);
                }

            } else {

                if (!sm.isPlaying(R.raw.death_bach_bwv_944)) {
                    sm.playMusicBackground(R.raw.death_bach_bwv_944);
                }
            }

			boolean soundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
			if(soundState) {
				SoundManager.getInstance().unMute();
			} else {
				SoundManager.getInstance().mute();
			}		
		}
	}
	
	public void onButtonMusicPressed() {
		// Toggles the stored preference rather than SoundManager's live state, then saves and
		// applies the new value.
		boolean soundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
		
		if(soundState) {
			soundState = false;
		} else {
			soundState = true;
		}
		
		GamePreferences.getInstance().soundState = soundState;
		GamePreferences.getInstance().saveSoundState(getApplicationContext());
		if(soundState) {				
			SoundManager.getInstance().unMute();
		} else {
			SoundManager.getInstance().mute();
		}
	}

	public void setAdVisible() {
		// Posting to the main looper lets these ad methods be called from any thread while the
		// view change runs on the UI thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setAdNotVisible() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}

}
