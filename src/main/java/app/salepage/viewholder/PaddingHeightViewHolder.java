/*
 * Sets a padding row's height from a PaddingHeightModel through its layout params; unlike the
 * other rows here, it gets no elevation.
 */
package app.salepage.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.model.PaddingHeightModel;

public class PaddingHeightViewHolder extends BaseViewHolder {
    public PaddingHeightViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
        bindPaddingHeight((PaddingHeightModel) data);
    }

    public void bindPaddingHeight(PaddingHeightModel model) {
        // With null params the bind changes nothing; otherwise the height is written back through
        // setLayoutParams.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            lp.height = model.height;
            itemView.setLayoutParams(lp);
        }
    }
}
