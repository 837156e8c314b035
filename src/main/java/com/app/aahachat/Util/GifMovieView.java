/*
 * Decodes a raw GIF resource into a Movie when setMovieResource is called, then sizes the view to
 * the Movie's frame size in onMeasure. In onDraw it picks the frame from the time elapsed since
 * the first draw and invalidates at once, so the animation loops for as long as the view is drawn.
 * Until a resource is set, the view measures like a plain View and draws nothing.
 */
package com.app.aahachat.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF resource, looping it from the time it is first drawn.
 */
public class GifMovieView extends View {

    private Movie mMovie;
    /**
     * Uptime in ms of the first draw after a resource was set; 0 means the loop clock has not
     * started yet.
     */
    private long mMovieStart;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(resId));
        // Resets the clock so a newly set GIF starts from its first frame on the next draw.
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null) {
            setMeasuredDimension(mMovie.width(), mMovie.height());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // Elapsed time wraps by the duration, so 2500 ms elapsed in a 1000 ms GIF shows the frame
        // at 500 ms; a zero duration pins frame 0 and avoids a modulo by zero.
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
        mMovie.draw(canvas, 0, 0);
        // Requests the next frame straight away, which keeps the animation running without a
        // timer.
        invalidate();
    }
}
