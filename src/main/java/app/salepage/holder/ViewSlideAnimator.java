package app.salepage.holder;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlanix.R;

/**
 * Simple view animation controller that slides in and out from and to top
 * Defaults to the view being shown
 */
public class ViewSlideAnimator{

    private static final int STATE_IN = 1;
    private static final int STATE_OUT = 2;

    public View view;
    public int state = STATE_IN;

    public void hide(Context context){
        // The state guard stops a repeat call from restarting the same animation.
        if(view != null && state != STATE_OUT){
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.leave_top));
            state = STATE_OUT;
        }
    }

    public void show(Context context){
        if(view != null && state != STATE_IN){
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_top));
            state = STATE_IN;
        }
    }

}
