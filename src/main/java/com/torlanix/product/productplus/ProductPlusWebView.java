/*
 * Each touch event goes first to a ScaleGestureDetector, whose callbacks forward to
 * gestureListener when one is set. Next the handler from setMyHandler gets its down or up message.
 * Last, the WebView handles the touch as usual. Both the handler and the listener are optional,
 * and each is skipped while unset.
 */
package com.torlanix.product.productplus;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

/**
 * The web view of the full-screen HTML pages: a touch shows the zoom buttons (message 1 to the
 * handler) and lifting the finger lets them fade out (message 0); pinch gestures go to the
 * gesture listener.
 */
public class ProductPlusWebView extends WebView {

    public interface OnGestureListener {
        void onScale(ScaleGestureDetector detector);

        void onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    private Handler handler;
    private OnGestureListener gestureListener;
    private final ScaleGestureDetector scaleDetector;

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (gestureListener != null) gestureListener.onScale(detector);
                // Returning false keeps the detector measuring the scale factor from the last
                // accepted step instead of resetting it on each event.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (gestureListener != null) gestureListener.onScaleBegin(detector);
                // Returning true lets the detector go on to report onScale and onScaleEnd for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (gestureListener != null) gestureListener.onScaleEnd(detector);
            }
        });
    }

    public void setMyHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed before the WebView sees the event, so pinch callbacks fire while the WebView still
        // gets the same touch.
        scaleDetector.onTouchEvent(event);
        if (handler != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                handler.sendEmptyMessage(1);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                handler.sendEmptyMessage(0);
            }
        }
        // The WebView's own result is returned, so its scrolling and zoom keep working.
        return super.onTouchEvent(event);
    }
}
