package com.bradadex.android.lite.savethetrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bradadex.android.lite.savethetrain.game.GameActivity;
import com.bradadex.android.lite.savethetrain.game.GameRunnable;
import com.bradadex.android.lite.savethetrain.game.GameView;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part that Robolectric lacks: surfaces that draw into a bitmap and
 * are created once laid out, and media info for the app's music.
 */
public final class Host {

    private Host() {
    }

    /**
     * Registers media info for every data source the app hands to MediaPlayer: a day long, so that
     * the looping music never reaches its end (each end of a looping track doubles the looper's events).
     */
    public static void prepareMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
    }

    /** Lets the main looper run for the given time, in step with real time (the train threads run for real). */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the looper until the condition holds, at most the given time. */
    public static boolean runUntil(long millis, java.util.function.BooleanSupplier condition) {
        for (long t = 0; t < millis; t += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** Starts a level the way the level screen does, and lets it load. */
    public static GameActivity startLevel(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(LevelDao.LEVEL_KEY, level);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        runUntil(30000, () -> game(activity).getThread().getmState() != GameRunnable.STATE_LOADING);
        return activity;
    }

    public static GameView game(Activity activity) {
        return (GameView) activity.findViewById(R.id.GameViewId);
    }

    /** A finger pressed at (x, y), then lifted. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        run(100);
        touch(view, MotionEvent.ACTION_UP, x, y);
        run(100);
    }

    /** A touch at window coordinates, dispatched through the window as Android does. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tapTile(GameView view, int x, int y) {
        RectF tile = view.getTile(x, y);
        tap(view, tile.centerX(), tile.centerY());
    }

    /** Installs an app whose activity opens ACTION_VIEW addresses of the given scheme. */
    public static void installViewer(Context context, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName viewer = new ComponentName(scheme + ".viewer", scheme + ".viewer.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** Reads a private field of the app's object, for what the app shows no other way. */
    public static Object field(Object object, String name) {
        try {
            java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes the activity's window, with the surface views' last frames, to a PNG under target/. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        drawSurfaces(root, canvas);
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Draws each surface's last frame where its view stands, then the views stacked above it. */
    private static void drawSurfaces(View view, Canvas canvas) {
        if (view instanceof SurfaceView && view.isShown()) {
            Bitmap frame = ((BitmapHolder) ((SurfaceView) view).getHolder()).bitmap;
            if (frame != null) {
                drawAt(view, canvas, frame);
                ViewGroup parent = (ViewGroup) view.getParent();
                for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i).isShown()) {
                        drawAt(parent.getChildAt(i), canvas, null);
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawSurfaces(((ViewGroup) view).getChildAt(i), canvas);
            }
        }
    }

    private static void drawAt(View view, Canvas canvas, Bitmap frame) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        canvas.save();
        canvas.translate(at[0], at[1]);
        if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        } else {
            view.draw(canvas);
        }
        canvas.restore();
    }

    /** A SurfaceView whose holder hands out a canvas over a bitmap of the view's size. */
    @Implements(SurfaceView.class)
    public static class BitmapSurfaceView extends ShadowSurfaceView {
        @RealObject
        private SurfaceView realView;
        private final BitmapHolder holder = new BitmapHolder();

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        protected void onAttachedToWindow() {
            realView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l > 0 && b - t > 0 && (holder.bitmap == null
                            || holder.bitmap.getWidth() != r - l || holder.bitmap.getHeight() != b - t)) {
                        boolean created = holder.bitmap != null;
                        holder.bitmap = Bitmap.createBitmap(r - l, b - t, Bitmap.Config.ARGB_8888);
                        for (SurfaceHolder.Callback callback : holder.callbacks) {
                            if (!created) {
                                callback.surfaceCreated(holder);
                            }
                            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, r - l, b - t);
                        }
                    }
                }
            });
        }

        /** The last frame drawn on the surface. */
        public Bitmap frame() {
            return holder.bitmap;
        }
    }

    static class BitmapHolder implements SurfaceHolder {
        final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
        volatile Bitmap bitmap;

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            return bitmap == null ? null : new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
