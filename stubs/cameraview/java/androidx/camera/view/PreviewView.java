// Stand-in for androidx.camera:camera-view's PreviewView (not served by the registry): only the members
// this app calls. There is no camera to show here: its surface provider tells the camera that it gives
// no surface, so it shows nothing and nothing is scanned through it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> request.willNotProvideSurface();
    }
}
