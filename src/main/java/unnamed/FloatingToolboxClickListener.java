/*
 * Forwards a floating toolbox click to the toolbox's presenter. Mode 0 calls onMainButtonClick and
 * mode 1 calls onSubButtonClick.
 */
package unnamed;

import android.view.View;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;

public final class FloatingToolboxClickListener implements View.OnClickListener {
    public final int mode;
    public final Object toolbox;

    @Override
    public void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((FloatingToolbox) this.toolbox).getPresenter().onSubButtonClick();
            } else {
                throw null;
            }
        } else {
            ((FloatingToolbox) this.toolbox).getPresenter().onMainButtonClick();
        }
    }

    public FloatingToolboxClickListener(int mode, Object toolbox) {
        this.mode = mode;
        this.toolbox = toolbox;
    }
}
