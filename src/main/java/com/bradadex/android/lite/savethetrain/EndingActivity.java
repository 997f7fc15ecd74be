/*
 * Shows the end-of-game score screen. On creation it makes sure the shared SoundManager is set up
 * and playing the ending track, applies the saved sound on/off setting, loads the layout and sets
 * an asset font on its views. It then writes a three-line summary of the two final scores read
 * from GamePreferences. The buy button opens a store listing and falls back to a web page when
 * nothing handles the first link; any other click closes the screen. Pausing pauses the music, and
 * resuming restarts it.
 */
package com.bradadex.android.lite.savethetrain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

public class EndingActivity extends Activity implements View.OnClickListener {

	private static final String TAG = EndingActivity.class.getSimpleName();

	/**
	 * Best score in each of the two categories; the total is out of twice this, 54.
	 */
	private static int maxStars = 27;

	private TextView mTextScore;
	private TextView mFinalScore;
	private TextView mThxTextView;
	private Button mBuyBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);

		SoundManager sm = SoundManager.getInstance();
		// SoundManager is a singleton shared across screens, so init runs only once; it must
		// precede playMusicBackground, which needs the stored context and AudioManager.
		if (!sm.isInit()) {
			sm.init(this);
		}
		// isPlaying compares only the last track id, so reaching this screen with the ending track
		// already current does not restart it.
		if (!sm.isPlaying(R.raw.ending_beethoven)) {
			sm.playMusicBackground(R.raw.ending_beethoven);
		}

		// Applied after the track starts, so mute() can zero the volume of the player that now
		// exists.
		boolean isSoundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
		if (isSoundState) {
			SoundManager.getInstance().unMute();
		} else {
			SoundManager.getInstance().mute();
		}

		// Hardware volume keys then change the music stream, which SoundManager reads to scale its
		// volumes.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.ending_layout);

		Typeface typeFaceComic = Typeface.createFromAsset(this.getAssets(), "joint_by_pizza_dude.ttf");

		mTextScore = (TextView) findViewById(R.id.endScoreTextId);
		mFinalScore = (TextView) findViewById(R.id.endScoreValueTextId);
		mThxTextView = (TextView) findViewById(R.id.endThanksTextId);
		mBuyBtn = (Button) findViewById(R.id.endBuyButton);

		// Initialization of call backs
		mBuyBtn.setOnClickListener(this);

		// Set the font type
		mTextScore.setTypeface(typeFaceComic);
		mFinalScore.setTypeface(typeFaceComic);
		mThxTextView.setTypeface(typeFaceComic);
		mBuyBtn.setTypeface(typeFaceComic);

		// Fetch the final scores from preferences
		int lifeScore = GamePreferences.getInstance().getLifeFinalScore(this);
		int timeScore = GamePreferences.getInstance().getTimeFinalScore(this);

		// Retrieve label strings
		String timeTxt = getString(R.string.EndingTimeText);
		String lifeTxt = getString(R.string.EndingLifeText);

		// Build details score
		String timeScoreText = timeTxt + "  " + timeScore + "/" + maxStars + "\n";
		String lifeScoreText = lifeTxt + "   " + lifeScore + "/" + maxStars + "\n";

		// Example: 20 + 15 = 35, shown as "35/54".
		int finalScore = lifeScore + timeScore;
		String totalTxt = getString(R.string.endingScoreTotalText);
		String finalScoreText = totalTxt + "  " + finalScore + "/" + (2 * maxStars);

		mFinalScore.setText(timeScoreText + lifeScoreText + finalScoreText);
	}


	@Override
	public void onClick(View v) {
		if (v == mBuyBtn) {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setData(Uri.parse("market://details?id=com.bradadex.android.free.savethetrain"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.bradadex.android.free.savethetrain"));
				startActivity(intent);
			}
		} else {
			// Only mBuyBtn gets this listener here, so this branch just closes the activity.
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.getInstance().pauseMusicBackground();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager sm = SoundManager.getInstance();
		// Resumes only if the player was paused; if a different track became current meanwhile,
		// the ending track is started over.
		sm.unPauseMusicBackground();
		if (!sm.isPlaying(R.raw.ending_beethoven)) {
			sm.playMusicBackground(R.raw.ending_beethoven);
		}
	}
}
