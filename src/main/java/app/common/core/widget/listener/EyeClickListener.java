package app.common.core.widget.listener;

import android.view.View;

import androidx.annotation.Nullable;

import com.torlanix.base.views.custom.CustomInputTextLayout;

/**
 * The eye button of a text field: each click switches the field between masked and plain text.
 */
public class EyeClickListener implements View.OnClickListener {

    public final CustomInputTextLayout layout;
    @Nullable
    public final CustomInputTextLayout.OnActionListener actionListener;

    public EyeClickListener(CustomInputTextLayout layout, @Nullable CustomInputTextLayout.OnActionListener actionListener) {
        this.layout = layout;
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View view) {
        if (actionListener != null) {
            actionListener.onAction();
        }
        CustomInputTextLayout.updateMask(layout, !layout.masked);
    }
}
