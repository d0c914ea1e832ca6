/*
 * Resizes a spacer row to the pixel height in a HeightModel by editing the item view's layout
 * params.
 */
package app.salepage.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.model.HeightModel;

public class HeightViewHolder extends BaseViewHolder {
    public HeightViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
    }

    @Override
    public void bind(Object data, int position) {
        bindHeight((HeightModel) data);
    }

    public void bindHeight(HeightModel model) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // If the view has no params yet, the height stays as inflated. setLayoutParams is called
        // after the edit so that the changed height leads to a new layout pass.
        if (lp != null) {
            lp.height = model.height;
            itemView.setLayoutParams(lp);
        }
    }
}
