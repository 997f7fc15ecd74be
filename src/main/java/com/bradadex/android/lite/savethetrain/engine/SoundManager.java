/*
 * Process-wide singleton that plays one looping background track through a MediaPlayer and short
 * effects through a SoundPool of at most four streams. init must run first: it stores the context
 * and AudioManager that loading and every volume calculation use. Background music keeps its own
 * record of the player state, so pause and resume act only in the matching state. Looping effects
 * keep their stream ids in a map so they can be stopped. Each volume is the current music-stream
 * volume divided by its maximum, giving a gain from 0 to 1.
 */
package com.bradadex.android.lite.savethetrain.engine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
	private static final String TAG = SoundManager.class.getSimpleName();

	private SoundPool mSoundPool;
	private AudioManager mAudioManager;
	private Context mContext;

	private MediaPlayer mMediaPlayer;
	private HashMap<Integer, Integer> mSoundEffectPoolMap;
	/**
	 * Maps a raw resource id to the SoundPool stream id of its looping playback; stopSound removes
	 * the entry.
	 */
	private HashMap<Integer, Integer> mLoopedStreamMap = new HashMap<Integer, Integer>();
	
	private boolean isInit = false;
	
	/**
	 * Cleared by mute(); while false, effects are skipped and new background music starts at zero
	 * volume.
	 */
	private boolean fxEnable = true;
	private boolean musicEnable = true;
	
	/**
	 * Resource id of the last track passed to playMusicBackground; 0 until the first call.
	 */
	private int mCurrentMusic = 0;

	/**
	 * Stays -1 until the first playMusicBackground; pause and unpause test this value instead of
	 * querying the player.
	 */
	private int mMpCurrentState = -1;
	private static final int MP_IDLE_STATE = 0;
	private static final int MP_INIT_STATE = 1;
	private static final int MP_PREPARED_STATE = 2;
	private static final int MP_STARTED_STATE = 3;
	private static final int MP_PAUSED_STATE = 4;
	private static final int MP_STOPPED_STATE = 5;

	private static SoundManager instance;

	private SoundManager() {
	}

	/**
	 * Created lazily on the first call, without locking.
	 */
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Prepares the audio manager and the sound effect pool
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;

		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

		// At most four effect streams at once, all on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// A new map on each init, so effects loaded before a repeat init are no longer looked up.
		mSoundEffectPoolMap = new HashMap<Integer, Integer>();
		
		isInit = true;
	}

	/**
	 * Loads a raw resource into the sound effect pool
	 * 
	 * @param soundID
	 */
	public void addSoundEffect(int soundID) {
		// Stores the SoundPool sample id under the resource id; play methods look it up by
		// resource id, and loading completes in the background.
		mSoundEffectPoolMap.put(soundID, mSoundPool.load(mContext, soundID, 1));
	}

	/**
	 * Unloads every sound effect from the pool
	 */
	public void cleanUpSounds() {
		for (Integer key : mSoundEffectPoolMap.keySet()) {
			mSoundPool.unload(mSoundEffectPoolMap.get(key));
		}
	}

	/**
	 * Set the music state to mute
	 */
	public void muteMusicBackground() {
		setMusicBackgroundVolume(0.0f);
	}

	/**
	 * 
	 * @param volume volume on the music stream scale
	 */
	public void setMusicBackgroundVolume(float volume) {
		// Example: with a maximum of 15, an input of 20 is clamped to 15, giving a gain of 1.0; an
		// input of 6 gives 0.4.
		float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float streamVolume = volume > maxVolume ? maxVolume : volume;
		streamVolume = streamVolume / maxVolume;

		// With no player yet there is nothing to adjust, and the value is not kept, so the next
		// track computes its own volume.
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.setVolume(streamVolume, streamVolume);
			} catch (IllegalStateException e) {
				Log.w(TAG, "illegalstate when changing volume of media player");
			}
		}
	}

	/**
	 * Plays the given raw resource in loop as background music
	 * 
	 * @param soundID
	 */
	public void playMusicBackground(int soundID) {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		} else {
			// reset returns a reused player to the idle state, where setDataSource is allowed.
			mMediaPlayer.reset();
		}
		mMpCurrentState = MP_IDLE_STATE;

		// The offset and length select this resource's bytes within the shared descriptor.
		AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(soundID);

		try {
			mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mMpCurrentState = MP_INIT_STATE;
			mMediaPlayer.prepare();
			mMpCurrentState = MP_PREPARED_STATE;
		} catch (IOException ex) {
			Log.d(TAG, "create failed:", ex);
		} catch (IllegalArgumentException ex) {
			Log.d(TAG, "create failed:", ex);
		} catch (SecurityException ex) {
			Log.d(TAG, "create failed:", ex);
		}
		// Example: stream volume 9 of 15 gives 0.6; with effects disabled it gives 0.
		float streamVolume = fxEnable ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0.0f;
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setVolume(streamVolume, streamVolume);
		mMediaPlayer.setLooping(true);
		mMediaPlayer.start();
		mCurrentMusic = soundID;
		mMpCurrentState = MP_STARTED_STATE;
	}

	public void pauseMusicBackground() {
		// The state check makes this a no-op when nothing has started, for example on a pause
		// before any music.
		if (mMpCurrentState == MP_STARTED_STATE) {
			mMediaPlayer.pause();
			mMpCurrentState = MP_PAUSED_STATE;
		}
	}

	public void unPauseMusicBackground() {
		if (mMpCurrentState == MP_PAUSED_STATE) {
			mMediaPlayer.start();
			mMpCurrentState = MP_STARTED_STATE;
		}
	}

	public void releaseMediaPLayer() {
		mMediaPlayer.release();
	}

	/**
	 * Plays a loaded sound effect once
	 * 
	 * @param soundID
	 */
	public void playSoundEffect(int soundID) {
		// Calls made before init find no AudioManager and are ignored; the effect plays once (loop
		// 0) at normal rate 1f with priority 1.
		if ((mAudioManager != null) && fxEnable) {
			float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			mSoundPool.play(mSoundEffectPoolMap.get(soundID), streamVolume, streamVolume, 1, 0, 1f);
		}
	}

	/**
	 * Plays a loaded sound effect in loop
	 * 
	 * @param soundID
	 */
	public void playLoopedSoundEffect(int soundID) {
		if ((mAudioManager != null) && fxEnable) {
			float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Loop -1 repeats until stopped; play returns 0 when it cannot start a stream, and
			// then nothing is recorded.
			int res = mSoundPool.play(mSoundEffectPoolMap.get(soundID), streamVolume, streamVolume, 1, -1, 1f);
			if (res != 0) {
				mLoopedStreamMap.put(soundID, res);
				Log.d(TAG, "music currently playing");
			} else {
				Log.d(TAG, "Loading music failed");
			}
		}
	}

	public void stopSound(int soundID) {
		// Removing the entry makes a second stop of the same sound find nothing and do nothing.
		Integer streamID = mLoopedStreamMap.remove(soundID);
		if (streamID != null) {
			mSoundPool.stop(streamID);
		}
	}
	
	public boolean isInit(){
		return isInit;
	}
	
	public void mute(){
		muteMusicBackground();
		fxEnable = false;
	}
	
	public void unMute(){
		// Restores the music to the current system stream volume, which setMusicBackgroundVolume
		// turns into a 0–1 gain.
		setMusicBackgroundVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		fxEnable = true;
	}
	
	public boolean isPlaying(int idSound){
		// Compares only the remembered id, so a paused current track still counts as playing.
		return (mCurrentMusic == idSound);
	}
}
