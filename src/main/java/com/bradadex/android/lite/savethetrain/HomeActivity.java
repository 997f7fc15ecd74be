/*
 * Runs the home screen, which has three stacked panels: a title panel, a world map and a level
 * grid. mCurrentLayoutPosition (0, 1 or 2) records which panel shows. It is saved across
 * recreation and drives the back key. On the world map, a touch reads the pixel color under the
 * finger from a hidden color map and compares it with four resource colors to pick a world. The
 * grid is then refilled with that world's lock state and star scores from GamePreferences. Level
 * buttons start GameActivity with a global level number. Music and mute state come from the shared
 * SoundManager and are re-synced with the stored sound preference on create and on every resume.
 */
package com.bradadex.android.lite.savethetrain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.game.GameActivity;
import com.bradadex.android.lite.savethetrain.game.MiniGameView;
import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

public class HomeActivity extends Activity implements View.OnClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * The store package id and the two URL prefixes are joined in onClick: the market scheme is
     * tried first and the https page is the fallback.
     */
    public static final String STORE_APP_ID = "com.bradadex.android.free.savethetrain";
    public static final String STORE_URL = "market://details?id=";
    public static final String NO_MARKET_URL =
            "https://play.google.com/store/apps/details?id=" + STORE_APP_ID;

    private static final int MENU_SOUND_ON_OFF = 10;
    /**
     * Levels per world, used to turn a world and a slot into a global level number: global = slot
     * + (world - 1) * 15.
     */
    private static final int MAX_LVL_PER_WORLD = 15;
    // Tapfortap
    private static final String TAP_FOR_TAP_ID = "YOUR_TAPFORTAP_APP_ID";

    private RelativeLayout mHomeLayout;
    private RelativeLayout mWorldLayout;
    private RelativeLayout mLevelLayout;

    private Button mPlayButton;
    private Button mPayButton;

    private MiniGameView mMiniGameView;

    private TextView mAboutView;
    private FrameLayout mInfoLayout;

    private Context mContext;

    /**
     * 0 = title panel, 1 = world map, 2 = level grid; stored under "LAYOUT_POS" and read back in
     * setHomeView.
     */
    private int mCurrentLayoutPosition = 0;
    /**
     * World from 1 to 4 set by a map tap, stored under "WORLD_POS"; it stays 0 until a tap or a
     * restored state sets it.
     */
    private int mCurrentWorld;

    /**
     * Snapshot of the color map used for pixel lookups, created lazily on the first touch and
     * released in setLvlScreen, so it is rebuilt on the next map touch.
     */
    private Bitmap mWorldColorBitmap;

    /**
     * Exact ARGB values that mark each world's area on the color map; a touched pixel must equal
     * one of them to count.
     */
    private int mWorld1Color;
    private int mWorld2Color;
    private int mWorld3Color;
    private int mWorld4Color;

    private ImageView mWorldColorMapImage;
    private ImageView mWorldLockedImage;
    private ImageView mWorldPressedImage;
    private ImageView mAllWorldsImage;

    private Button mSoundOnOffButton;

    // Fonts
    private Typeface mTypeFaceComic;

    /**
     * Set when a level launch starts so repeated taps before the activity pauses do not start
     * GameActivity twice; cleared in onResume.
     */
    private boolean mIsLoadingWorld = false;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inner listeners use mContext as their Context; it is the activity itself.
        mContext = this;
        // Init sound and music
        SoundManager sm = SoundManager.getInstance();
        // SoundManager is a shared singleton, so it is only initialised once; the intro track is
        // started only if it is not already playing, which keeps it from restarting.
        if (!sm.isInit()) sm.init(this);
        if (!sm.isPlaying(R.raw.intro_home_grieg_vkalimba)) sm.playMusicBackground(R.raw.intro_home_grieg_vkalimba);
        boolean soundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
        if (soundState) {
            SoundManager.getInstance().unMute();
        } else {
            SoundManager.getInstance().mute();
        }
        // Debug memory
        Runtime rt = Runtime.getRuntime();
        long totalMemory = rt.totalMemory();
        long freeMemory = rt.freeMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory1 = rt.totalMemory();
        long freeMemory1 = rt.freeMemory();
        long maxMemory1 = Runtime.getRuntime().maxMemory();
        Log.e(TAG, "APP start : free memory = " + freeMemory1);
        Log.e(TAG, "APP start : maxMemory = " + maxMemory1);
        Log.e(TAG, "APP start : totalMemory = " + totalMemory1);

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The typeface must exist before setHomeView, which applies it to the buttons and the
        // about text.
        mTypeFaceComic = Typeface.createFromAsset(getAssets(), "joint_by_pizza_dude.ttf");

        // The layout is inflated first because setHomeView looks up every view by id.
        // setCurrentVisibleLayout and setWorldLock then rely on the fields it fills.
        setContentView(R.layout.home_activity_layout_v2);
        setHomeView(savedInstanceState, soundState);

        setCurrentVisibleLayout();

        setWorldLock();


        mWorldColorMapImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // The pixel source is built on the first touch. The drawing cache holds the view
                // as drawn, so its coordinates match event x and y. It is copied with createBitmap
                // before the cache is disabled, and the raw resource is decoded only if no cache
                // could be drawn.
                if (mWorldColorBitmap == null) {
                    mWorldColorMapImage.setDrawingCacheEnabled(true);
                    Bitmap bm = mWorldColorMapImage.getDrawingCache();
                    if (bm != null) {
                        mWorldColorBitmap = Bitmap.createBitmap(bm);
                    } else {
                        mWorldColorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.int_world_map_colors);
                    }
                    mWorldColorMapImage.setDrawingCacheEnabled(false);
                }

                // Touches dragged outside the map have no color to read
                if (x < 0 || y < 0 || x >= mWorldColorBitmap.getWidth() || y >= mWorldColorBitmap.getHeight()) {
                    if (action == MotionEvent.ACTION_UP) {
                        mWorldPressedImage.setVisibility(View.GONE);
                    }
                    return true;
                }

                // For example, if the pixel under the finger equals mWorld2Color, DOWN and MOVE
                // show the desert pressed overlay, and UP hides it and tries to open world 2.
                final int color = mWorldColorBitmap.getPixel(x, y);
                Log.d(TAG, "touched img color = " + color);
                if (action == MotionEvent.ACTION_UP) {
                    mWorldPressedImage.setVisibility(View.GONE);
                    checkColorDoAction(color);
                } else if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_MOVE) {
                    checkColorChangeBackgroundToPressed(color);
                }

                return true;
            }

            // Picks the pressed overlay for the matching world. The overlay is made visible even
            // when no color matches, in which case it keeps whatever background it had last.
            private void checkColorChangeBackgroundToPressed(int color) {
                if (color == mWorld1Color) {
                    mWorldPressedImage.setBackgroundResource(R.drawable.int_world_map_grass_pressed);
                } else if (color == mWorld2Color) {
                    mWorldPressedImage.setBackgroundResource(R.drawable.int_world_map_desert_pressed);
                } else if (color == mWorld3Color) {
                    mWorldPressedImage.setBackgroundResource(R.drawable.int_world_map_water_pressed);
                } else if (color == mWorld4Color) {
                    mWorldPressedImage.setBackgroundResource(R.drawable.int_world_map_dark_pressed);
                }
                mWorldPressedImage.setVisibility(View.VISIBLE);
            }

            // Global levels 16, 31 and 46 are slot 1 of worlds 2, 3 and 4 (for example 1 + (3 - 1)
            // * 15 = 31), so a world opens only when its first level is unlocked. World 1 is
            // opened with no lock check.
            private void checkColorDoAction(int color) {
                boolean isWorld4Locked = GamePreferences.getInstance().isLevelLocked(46, mContext);
                boolean isWorld3Locked = GamePreferences.getInstance().isLevelLocked(31, mContext);
                boolean isWorld2Locked = GamePreferences.getInstance().isLevelLocked(16, mContext);
                if (color == mWorld1Color) {
                    mCurrentWorld = 1;
                    mLevelLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection_world_1_background));
                    setLvlScreen();
                } else if (color == mWorld2Color && !isWorld2Locked) {
                    mCurrentWorld = 2;
                    mLevelLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection_world_2_background));
                    setLvlScreen();
                } else if (color == mWorld3Color && !isWorld3Locked) {
                    mCurrentWorld = 3;
                    mLevelLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection_world_3_background));
                    setLvlScreen();
                } else if (color == mWorld4Color && !isWorld4Locked) {
                    mCurrentWorld = 4;
                    mLevelLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection_world_4_background));
                    setLvlScreen();
                }
            }
        });


        totalMemory1 = rt.totalMemory();
        freeMemory1 = rt.freeMemory();
        maxMemory1 = Runtime.getRuntime().maxMemory();
        Log.e(TAG, "Home create view done : free memory = " + freeMemory1);
        Log.e(TAG, "Home create view done : maxMemory = " + maxMemory1);
        Log.e(TAG, "Home create view done : totalMemory = " + totalMemory1);
    }

    /**
     * Binds every view field, starts the info overlay fade, restores the panel and world from
     * saved state and reads the four world marker colors. onCreate calls it before anything else
     * that uses these fields.
     */
    private void setHomeView(final Bundle savedInstanceState, boolean soundState) {
        mHomeLayout = (RelativeLayout) findViewById(R.id.homeStartLayout);
        mWorldLayout = (RelativeLayout) findViewById(R.id.homeWorldLayout);
        mLevelLayout = (RelativeLayout) findViewById(R.id.homeLevelLayout);
        mInfoLayout = (FrameLayout) findViewById(R.id.homeInfoFrameLayout);
        // The info panel fades out on start and is made INVISIBLE when the animation ends, so it
        // does not stay on screen.
        Animation anim = AnimationUtils.loadAnimation(this.mContext, R.anim.fade);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mInfoLayout.setVisibility(View.INVISIBLE);
            }
        });
        mInfoLayout.startAnimation(anim);
        mPlayButton = (Button) findViewById(R.id.homePlayButton);
        mPlayButton.setTypeface(mTypeFaceComic);
        mPlayButton.setOnClickListener(this);
        mPayButton = (Button) findViewById(R.id.homeEndButton);
        mPayButton.setTypeface(mTypeFaceComic);
        mPayButton.setOnClickListener(this);
        mSoundOnOffButton = (Button) findViewById(R.id.homeSoundButton);
        mSoundOnOffButton.setOnClickListener(this);
        // The button image follows the stored sound state passed in from onCreate, so it matches
        // the mute applied there.
        if (soundState) {
            mSoundOnOffButton.setBackgroundResource(R.drawable.sound_on_btn_2_states);
        } else {
            mSoundOnOffButton.setBackgroundResource(R.drawable.sound_off_btn_2_states);
        }

        mWorldColorMapImage = (ImageView) findViewById(R.id.homeWorldColorId);
        mWorldColorMapImage.setOnClickListener(this);
        mAllWorldsImage = (ImageView) findViewById(R.id.homeWorldImgId);
        mMiniGameView = (MiniGameView) findViewById(R.id.homeMiniViewId);
        mWorldPressedImage = (ImageView) findViewById(R.id.homeWorldPressedId);

        mAboutView = (TextView) findViewById(R.id.homeAboutInfoTextId);
        mAboutView.setOnClickListener(this);

        // On a fresh start both fields keep their defaults (panel 0, world 0). The default of 1
        // for "WORLD_POS" is used only when a bundle exists but lacks that key.
        if (savedInstanceState != null) {
            mCurrentLayoutPosition = savedInstanceState.getInt("LAYOUT_POS", 0);
            mCurrentWorld = savedInstanceState.getInt("WORLD_POS", 1);
        }

        mAboutView.setTypeface(mTypeFaceComic);

        mWorld1Color = getResources().getColor(R.color.GrasslandCodeColor);
        mWorld2Color = getResources().getColor(R.color.DesertCodeColor);
        mWorld3Color = getResources().getColor(R.color.WaterCodeColor);
        mWorld4Color = getResources().getColor(R.color.DarkCodeColor);
    }

    /**
     * Builds a level button in code. The click starts GameActivity with the level under
     * LevelDao.LEVEL_KEY and adds "MUSIC_ID" only when musicId is not -1. It uses the same
     * mIsLoadingWorld guard as the grid buttons.
     */
    private Button addButton(String buttonText, final int level, final int musicId) {

        Button newButton1 = new Button(this);
        newButton1.setText(buttonText);
        newButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsLoadingWorld) {
                    mIsLoadingWorld = true;
                    Intent iLevel = new Intent(HomeActivity.this, GameActivity.class);
                    iLevel.putExtra(LevelDao.LEVEL_KEY, level);
                    if (musicId != -1) iLevel.putExtra("MUSIC_ID", musicId);
                    startActivity(iLevel);
                }
            }
        });

        return newButton1;
    }

    /**
     * Restores the panel after recreation; for position 0 nothing is changed, so the visibilities
     * from the inflated layout stand. Position 2 also refills the grid for the restored world.
     */
    private void setCurrentVisibleLayout() {
        if (mCurrentLayoutPosition == 1) {
            mHomeLayout.setVisibility(View.GONE);
            mWorldLayout.setVisibility(View.VISIBLE);
        } else if (mCurrentLayoutPosition == 2) {
            mHomeLayout.setVisibility(View.GONE);
            mWorldLayout.setVisibility(View.GONE);
            mLevelLayout.setVisibility(View.VISIBLE);
            updateAllWorldLevels();
        }
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "Clicked on " + v);
        // Tapping the about text hides the info overlay at once rather than waiting for the fade
        // to end.
        if (v == mAboutView) {
            mInfoLayout.setVisibility(View.INVISIBLE);
        } else if (v == mPlayButton) {
            Log.d(TAG, "clicked on play");
            mCurrentLayoutPosition = 1;
            mHomeLayout.setVisibility(View.GONE);
            mWorldLayout.setVisibility(View.VISIBLE);
        } else if (v == mPayButton) {
            // Tries the market: URI first. If no app handles it, ActivityNotFoundException is
            // caught and the same intent is retried with the https store page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(STORE_URL + STORE_APP_ID));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                intent.setData(Uri.parse(NO_MARKET_URL));
                startActivity(intent);
            }
        } else if (v == mSoundOnOffButton) {
            onButtonMusicPressed();
        }
        if (v == mWorldColorMapImage) {
            Log.d(TAG, "Clicked on big image");

        }
    }

    /**
     * Called only from checkColorDoAction, after a touch has already created mWorldColorBitmap.
     * Releasing it here frees its memory while the map is hidden, and the null makes the next map
     * touch build a new one.
     */
    private void setLvlScreen() {
        mWorldColorBitmap.recycle();
        mWorldColorBitmap = null;
        Log.d(TAG, "Clicked on world image : " + mCurrentWorld);
        mCurrentLayoutPosition = 2;
        mWorldLayout.setVisibility(View.GONE);
        mLevelLayout.setVisibility(View.VISIBLE);
        updateAllWorldLevels();
    }

    /**
     * Walks slots 1 to 15 but refreshes only slots 1 to 7, 11 and 12 (lvlCounter < 8, or 10 <
     * lvlCounter < 13); the other grid cells are left as they are.
     */
    private void updateAllWorldLevels() {
        int lvlCounter = 0;
        do {
            lvlCounter++;
            if (lvlCounter < 8 || (lvlCounter < 13 && lvlCounter > 10)) {
                updateLevel(lvlCounter);
            }
        } while (lvlCounter < MAX_LVL_PER_WORLD);
    }

    /**
     * For example, world 3 slot 4 gives 4 + 2 * 15 = 34, which is the level key used for the lock
     * check, the score lookup, the launched intent and the text shown. The grid cell is child slot
     * - 1, and its first child is the button.
     */
    private void updateLevel(final int lvlInWorld) {
        final int lvlValue = lvlInWorld + (mCurrentWorld - 1) * MAX_LVL_PER_WORLD;
        GridLayout gl = (GridLayout) findViewById(R.id.homeLevelGridLayout);

        View levelView = gl.getChildAt(lvlInWorld - 1);
        View levelButton = ((RelativeLayout) levelView).getChildAt(0);
        setLvlBtn(levelButton, lvlInWorld, mCurrentWorld);
        boolean isLocked = GamePreferences.getInstance().isLevelLocked(lvlValue, this);
        // A locked cell shows only the lock image and hides the three rows. An unlocked cell hides
        // the lock, shows the rows, wires the launch click and fills in stars and the level
        // number.
        if (isLocked) {
            ImageView ivLock = (ImageView) levelView.findViewById(R.id.lvlLockId);
            ivLock.setVisibility(View.VISIBLE);
            levelView.findViewById(R.id.levelRow1).setVisibility(View.GONE);
            levelView.findViewById(R.id.levelRow2).setVisibility(View.GONE);
            levelView.findViewById(R.id.levelRow3).setVisibility(View.GONE);
        } else {
            ImageView ivLock = (ImageView) levelView.findViewById(R.id.lvlLockId);
            ivLock.setVisibility(View.GONE);
            levelView.findViewById(R.id.levelRow1).setVisibility(View.VISIBLE);
            levelView.findViewById(R.id.levelRow2).setVisibility(View.VISIBLE);
            levelView.findViewById(R.id.levelRow3).setVisibility(View.VISIBLE);
            final Context activity = this;
            levelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIsLoadingWorld) {
                        mIsLoadingWorld = true;
                        Intent iLevel = new Intent(activity, GameActivity.class);
                        iLevel.putExtra(LevelDao.LEVEL_KEY, lvlValue);
                        startActivity(iLevel);
                    }
                }
            });

            ImageView ivt1 = (ImageView) levelView.findViewById(R.id.timeStar1);
            ImageView ivt2 = (ImageView) levelView.findViewById(R.id.timeStar2);
            ImageView ivt3 = (ImageView) levelView.findViewById(R.id.timeStar3);
            ImageView ivs1 = (ImageView) levelView.findViewById(R.id.lifeStar1);
            ImageView ivs2 = (ImageView) levelView.findViewById(R.id.lifeStar2);
            ImageView ivs3 = (ImageView) levelView.findViewById(R.id.lifeStar3);
            TextView tv = (TextView) levelView.findViewById(R.id.levelTxt);
            tv.setTypeface(mTypeFaceComic);

            // The time and life scores each map 0 to 3 onto three star images, filled from the
            // left. A value outside 0 to 3 leaves that row's star backgrounds unchanged.
            Score score = GamePreferences.getInstance().getScoreForLevel(this, lvlValue);
            int timeScore = score.mTimeStars;
            int lifeScore = score.mLife;

            Drawable starDrawable = getResources().getDrawable(R.drawable.int_star_filled);
            Drawable noStarDrawable = getResources().getDrawable(R.drawable.int_star_empty);

            switch (timeScore) {
                case 0:
                    ivt1.setBackgroundDrawable(noStarDrawable);
                    ivt2.setBackgroundDrawable(noStarDrawable);
                    ivt3.setBackgroundDrawable(noStarDrawable);
                    break;
                case 1:
                    ivt1.setBackgroundDrawable(starDrawable);
                    ivt2.setBackgroundDrawable(noStarDrawable);
                    ivt3.setBackgroundDrawable(noStarDrawable);
                    break;
                case 2:
                    ivt1.setBackgroundDrawable(starDrawable);
                    ivt2.setBackgroundDrawable(starDrawable);
                    ivt3.setBackgroundDrawable(noStarDrawable);
                    break;
                case 3:
                    ivt1.setBackgroundDrawable(starDrawable);
                    ivt2.setBackgroundDrawable(starDrawable);
                    ivt3.setBackgroundDrawable(starDrawable);
                    break;
                default:
                    break;
            }

            switch (lifeScore) {
                case 0:
                    ivs1.setBackgroundDrawable(noStarDrawable);
                    ivs2.setBackgroundDrawable(noStarDrawable);
                    ivs3.setBackgroundDrawable(noStarDrawable);
                    break;
                case 1:
                    ivs1.setBackgroundDrawable(starDrawable);
                    ivs2.setBackgroundDrawable(noStarDrawable);
                    ivs3.setBackgroundDrawable(noStarDrawable);
                    break;
                case 2:
                    ivs1.setBackgroundDrawable(starDrawable);
                    ivs2.setBackgroundDrawable(starDrawable);
                    ivs3.setBackgroundDrawable(noStarDrawable);
                    break;
                case 3:
                    ivs1.setBackgroundDrawable(starDrawable);
                    ivs2.setBackgroundDrawable(starDrawable);
                    ivs3.setBackgroundDrawable(starDrawable);
                    break;
                default:
                    break;
            }
            tv.setText(lvlValue + "");
        }
    }

    /**
     * Set a background image for the level button.
     *
     * @param v0    the button
     * @param world 1 -> 4
     */
    private void setLvlBtn(View v0, int lvlValue, int world) {
        // lvlValue here is the slot within the world: slots 1 to 5 get the easy style, 6 to 10
        // medium and 11 and up hard. Any world other than 1, 2 or 3 falls through to the world 4
        // set.
        if (world == 1) {
            if (lvlValue < 6) {
                v0.setBackgroundResource(R.drawable.world_1_easy_btn_2_states);
            } else if (lvlValue < 11) {
                v0.setBackgroundResource(R.drawable.world_1_medium_btn_2_states);
            } else {
                v0.setBackgroundResource(R.drawable.world_1_hard_btn_2_states);
            }

        } else if (world == 2) {
            if (lvlValue < 6) {
                v0.setBackgroundResource(R.drawable.world_2_easy_btn_2_states);
            } else if (lvlValue < 11) {
                v0.setBackgroundResource(R.drawable.world_2_medium_btn_2_states);
            } else {
                v0.setBackgroundResource(R.drawable.world_2_hard_btn_2_states);
            }
        } else if (world == 3) {
            if (lvlValue < 6) {
                v0.setBackgroundResource(R.drawable.world_3_easy_btn_2_states);
            } else if (lvlValue < 11) {
                v0.setBackgroundResource(R.drawable.world_3_medium_btn_2_states);
            } else {
                v0.setBackgroundResource(R.drawable.world_3_hard_btn_2_states);
            }
        } else {
            if (lvlValue < 6) {
                v0.setBackgroundResource(R.drawable.world_4_easy_btn_2_states);
            } else if (lvlValue < 11) {
                v0.setBackgroundResource(R.drawable.world_4_medium_btn_2_states);
            } else {
                v0.setBackgroundResource(R.drawable.world_4_hard_btn_2_states);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one panel toward the title: grid to map, then map to title. Only on the title
        // panel is the default handling used, which finishes the activity.
        if (mCurrentLayoutPosition == 0) {
            super.onBackPressed();
        } else if (mCurrentLayoutPosition == 1) {
            mCurrentLayoutPosition = 0;
            mHomeLayout.setVisibility(View.VISIBLE);
            mWorldLayout.setVisibility(View.GONE);
        } else if (mCurrentLayoutPosition == 2) {
            mCurrentLayoutPosition = 1;
            mWorldLayout.setVisibility(View.VISIBLE);
            mLevelLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the home mini game view and releases the sounds held by the shared SoundManager
        // before the activity goes away.
        mMiniGameView.cleanUp(false);
        SoundManager.getInstance().cleanUpSounds();
        super.onDestroy();
    }

    /**
     * Public with a View argument so it can serve as a click handler for a back button.
     */
    public void onClickBackPressed(View v) {
        onBackPressed();
    }

    /**
     * Flips the stored sound state: a stored true becomes false and anything else becomes true.
     * The new value is set on the shared GamePreferences field before saveSoundState, which takes
     * only a context. The mute state and button image are then updated to match.
     */
    public void onButtonMusicPressed() {
        boolean soundState = true;
        if (GamePreferences.getInstance().loadSoundState(getApplicationContext())) {
            soundState = false;
        }
        GamePreferences.getInstance().soundState = soundState;
        GamePreferences.getInstance().saveSoundState(getApplicationContext());

        if (soundState) {
            SoundManager.getInstance().unMute();
            mSoundOnOffButton.setBackgroundResource(R.drawable.sound_on_btn_2_states);
        } else {
            SoundManager.getInstance().mute();
            mSoundOnOffButton.setBackgroundResource(R.drawable.sound_off_btn_2_states);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in setHomeView.
        outState.putInt("LAYOUT_POS", mCurrentLayoutPosition);
        outState.putInt("WORLD_POS", mCurrentWorld);

        outState.putBoolean("SOUND_STATE", GamePreferences.getInstance().loadSoundState(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A shared pause and resume counter pair on BitmapManager; each onPause adds one to the
        // kill count and each onResume adds one to the start count.
        BitmapManager.killMiniCounter++;
        Log.d(TAG, "On Pause, kill mini = " + BitmapManager.killMiniCounter);
        SoundManager.getInstance().pauseMusicBackground();
        mMiniGameView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Init pref and save first launch
        boolean isFirstLaunch = GamePreferences.getInstance().isFirstLaunch(this);
        if (isFirstLaunch) {
            GamePreferences.getInstance().setFirstLaunchToTrue(this);
        } else {
            boolean isTodayFirstLaunch = GamePreferences.getInstance().isTodayFirstLaunch(this);
            if (isTodayFirstLaunch) {
                Log.d(TAG, "First launch today !");
            }
        }
        // Returning from GameActivity ends the loading guard, so level buttons work again.
        mIsLoadingWorld = false;
        BitmapManager.startMiniCounter++;
        Log.d(TAG, "On Resume, start mini = " + BitmapManager.startMiniCounter);
        mMiniGameView.unpause();
        // The grid is refreshed on every resume so locks and stars earned in a finished level show
        // at once.
        setWorldLock();
        updateAllWorldLevels();
        // Init sound and music
        SoundManager sm = SoundManager.getInstance();
        // Sound may have been released in onDestroy or never set up, so it is initialised if
        // needed. The music is then resumed, or restarted if the intro track is not playing. The
        // stored preference is reapplied last so the mute state and button image agree with it.
        if (!sm.isInit()) sm.init(this);
        sm.unPauseMusicBackground();
        if (!sm.isPlaying(R.raw.intro_home_grieg_vkalimba)) sm.playMusicBackground(R.raw.intro_home_grieg_vkalimba);
        boolean isSoundState = GamePreferences.getInstance().loadSoundState(getApplicationContext());
        if (isSoundState) {
            SoundManager.getInstance().unMute();
            mSoundOnOffButton.setBackgroundResource(R.drawable.sound_on_btn_2_states);
        } else {
            SoundManager.getInstance().mute();
            mSoundOnOffButton.setBackgroundResource(R.drawable.sound_off_btn_2_states);
        }
    }

    /**
     * Chooses one world map background from three lock flags, nested from world 4 down, so each
     * image covers the locks of all later worlds.
     */
    private void setWorldLock() {
        boolean isWorld4Locked = true;
        boolean isWorld3Locked = true;
        boolean isWorld2Locked = true;
        if (isWorld4Locked) {
            if (isWorld3Locked) {
                if (isWorld2Locked) {
                    mAllWorldsImage.setBackgroundResource(R.drawable.int_world_map_lock_w2_w3_w4);
                } else {
                    mAllWorldsImage.setBackgroundResource(R.drawable.int_world_map_lock_w3_w4);
                }
            } else {
                mAllWorldsImage.setBackgroundResource(R.drawable.int_world_map_lock_w4);
            }
        } else {
            mAllWorldsImage.setBackgroundResource(R.drawable.int_world_map);
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap sized from its layout params. Those params need
     * explicit positive width and height, because createBitmap rejects a width or height of zero
     * or less, such as MATCH_PARENT or WRAP_CONTENT. The view is laid out at the origin with that
     * size before it is drawn.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }
}
