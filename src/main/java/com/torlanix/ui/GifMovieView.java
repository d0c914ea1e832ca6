/*
 * Plays an animated GIF named by the gif style attribute using android.graphics.Movie on a
 * software layer. The movie is decoded once in the constructor. onMeasure derives a scale from the
 * screen density and the available space, onLayout centres the scaled frame, and onDraw picks the
 * frame from elapsed uptime. Each draw schedules the next one while shouldRedraw is true, and the
 * screen, visibility and window-visibility callbacks toggle that flag so playback stops while
 * hidden.
 */
package com.torlanix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.torlanix.R;

@SuppressLint("NewApi")
public class GifMovieView extends View {

    /**
     * Stays null when no gif attribute is set or decoding fails; drawing then does nothing and
     * measuring falls back to the suggested minimum size.
     */
    public Movie movie;
    /**
     * Zero means playback has not started; the first onDraw stamps it.
     */
    public long movieStart;
    public int currentTime = 0;
    public float scale;
    public float densityScale = 1.0F;
    public int movieWidthScaled;
    public int movieHeightScaled;
    public float pivotX;
    public float pivotY;
    /**
     * Gates the self-scheduling redraw loop in invalidateIfNeeded.
     */
    public boolean shouldRedraw = true;

    public int movieResId;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.gifMoviewViewStyle);
        // Movie frames are drawn through a software layer rather than hardware rendering.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray movieViewTypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView, R.attr.gifMoviewViewStyle,
                        R.style.Widget_GifMoviewView);
        // -1 stands for "no gif attribute" and skips decoding.
        movieResId = movieViewTypedArray.getResourceId(R.styleable.GifMoviewView_gif, -1);
        movieViewTypedArray.recycle();

        if (movieResId != -1) {
            // try-with-resources closes the raw stream; an IOException is swallowed, leaving movie
            // as decoded or null.
            try (InputStream movieStream = getResources().openRawResource(movieResId)) {
                movie = Movie.decodeStream(movieStream);
            } catch (IOException ignored) {
            }
        }
    }

    @SuppressLint("NewApi")
    public final void invalidateIfNeeded() {
        if (shouldRedraw) {
            // Schedules the next frame, so together with onDraw this forms a continuous animation
            // loop until shouldRedraw turns false.
            postInvalidateOnAnimation();
        }
    }

    public int getDensityDpi() {
        return getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        // movieStart is never reset, so after being hidden playback resumes at the frame that
        // matches elapsed time, not where it stopped.
        if (movieStart == 0) {
            movieStart = now;
        }

        int duration = movie.duration();
        // A zero duration would make the modulo below throw ArithmeticException, so 1000 ms is
        // used instead.
        if (duration == 0) {
            duration = 1000;
        }
        // Example: 2500 ms elapsed with a 1000 ms duration gives frame time 500, which loops the
        // animation.
        currentTime = (int)((now - movieStart) % duration);
        movie.setTime(currentTime);
        canvas.save();
        canvas.scale(scale, scale);
        // The position is divided by scale because the canvas is already scaled. Example: pivotX
        // 50 at scale 2 is passed as 25 and lands at 50 px.
        movie.draw(canvas, pivotX / scale, pivotY / scale);
        canvas.restore();

        invalidateIfNeeded();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int desiredWidth = movie.width();
            int desiredHeight = movie.height();

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize;
            int heightSize;
            float scaleY;
            float scaleX = scaleY = 1.0F;

            // scaleX and scaleY are shrink factors above 1 only when the movie exceeds a bounded
            // spec; UNSPECIFIED leaves them at 1.
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                if (desiredWidth > widthSize) {
                    scaleX = ((float)desiredWidth) / ((float)widthSize);
                }
            }
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
                if (desiredHeight > heightSize) {
                    scaleY = (float)desiredHeight / (float)heightSize;
                }
            }

            int densityDpi = getDensityDpi();
            // Density buckets: at most 320 dpi gives 1.0, at most 480 gives 1.5, anything higher
            // gives 2.0.
            if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
                densityScale = 1.0F;
            } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
                densityScale = 1.5F;
            } else {
                densityScale = 2.0F;
            }
            // Example: a 200x100 movie, width bound 300, height unspecified, 640 dpi: scale starts
            // at 2.0, is clamped to min(2.0, 300/200) = 1.5, and measures 300x150.
            scale = densityScale / Math.max(scaleX, scaleY);
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                scale = Math.min(scale, (float) MeasureSpec.getSize(widthMeasureSpec) / (float) desiredWidth);
            }
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                scale = Math.min(scale, (float) MeasureSpec.getSize(heightMeasureSpec) / (float) desiredHeight);
            }
            movieWidthScaled = (int)(desiredWidth * scale);
            movieHeightScaled = (int)(desiredHeight * scale);
            setMeasuredDimension(movieWidthScaled, movieHeightScaled);
        } else {
            // No movie: the view measures to its suggested minimum size.
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Centres the scaled movie. Example: view width 400 and scaled width 300 give pivotX 50.
        pivotX = (getWidth() - movieWidthScaled) / 2.0F;
        pivotY = (getHeight() - movieHeightScaled) / 2.0F;
        shouldRedraw = getVisibility() == VISIBLE;
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Playback pauses while the screen is off and restarts through invalidateIfNeeded when it
        // turns back on.
        shouldRedraw = screenState == SCREEN_STATE_ON;
        invalidateIfNeeded();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        shouldRedraw = visibility == VISIBLE;
        invalidateIfNeeded();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        shouldRedraw = visibility == View.VISIBLE;
        invalidateIfNeeded();
    }
}
