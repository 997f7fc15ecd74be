package com.bradadex.android.lite.savethetrain.engine.animation;

import android.graphics.Bitmap;

import com.bradadex.android.lite.savethetrain.engine.GameClock;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Frames shown one after another over game time: a repeating animation
 * wraps, a one-shot one stays on its last frame once finished
 */
public class MyAnimation {
	public String mName;
	public ArrayList<Bitmap> mBitmaps;
	/** Time of one full cycle, in ms */
	public long mDuration;
	public boolean mRepeat;
	public Bitmap mCurrentBitmapToDisplay;
	public boolean mHasfinished = false;
	public int mIndexOfCurrentDisplayedBitmap = 0;
	/** Time per frame, in ms */
	public long mInterval;
	/** Time spent in the current frame, in ms */
	public long mTimeInFrame = 0L;

	private boolean mIsRunning = false;
	private long mStartTime;
	private int mStartFrame = 0;
	private long mAdvanceTime = -1L;

	public MyAnimation(String name, long duration, boolean repeat, Bitmap... frames) {
		this(name, duration, repeat, new ArrayList<Bitmap>(Arrays.asList(frames)));
	}

	public MyAnimation(String name, long duration, boolean repeat, ArrayList<Bitmap> frames) {
		mName = name;
		mDuration = duration;
		mRepeat = repeat;
		mBitmaps = frames;
		mInterval = interval();
		mCurrentBitmapToDisplay = frames.isEmpty() ? null : frames.get(0);
	}

	private long interval() {
		return Math.max(1L, mDuration / Math.max(1, mBitmaps.size()));
	}

	/** @return a new, not started animation sharing the same bitmaps */
	public MyAnimation copy() {
		return new MyAnimation(mName, mDuration, mRepeat, mBitmaps);
	}

	public void setStartFrame(int startFrame) {
		mStartFrame = startFrame;
	}

	/** @param advanceTime time (ms) already played when the animation starts */
	public void setAdvanceTime(long advanceTime) {
		mAdvanceTime = advanceTime;
	}

	public synchronized void start() {
		mStartTime = GameClock.getInstance().getCurrentMilli();
		mHasfinished = false;
		mIsRunning = true;
		update();
	}

	public synchronized void stop() {
		mIsRunning = false;
	}

	/** Show the frame of the elapsed game time since start() */
	public synchronized void update() {
		if (!mIsRunning || mBitmaps.isEmpty()) {
			return;
		}
		mInterval = interval();
		long elapsed = Math.max(0L, GameClock.getInstance().getCurrentMilli() - mStartTime)
				+ (mAdvanceTime >= 0 ? mAdvanceTime : mStartFrame * mInterval);
		long frame = elapsed / mInterval;
		int count = mBitmaps.size();
		if (mRepeat) {
			frame %= count;
		} else if (frame >= count) {
			frame = count - 1;
			mHasfinished = true;
			mIsRunning = false;
		}
		mIndexOfCurrentDisplayedBitmap = (int) frame;
		mTimeInFrame = mHasfinished ? mInterval : elapsed % mInterval;
		mCurrentBitmapToDisplay = mBitmaps.get(mIndexOfCurrentDisplayedBitmap);
	}
}
