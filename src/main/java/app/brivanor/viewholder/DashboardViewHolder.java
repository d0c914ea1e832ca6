/*
 * Binds a BrivaNorDetail row, showing the update line only when its trades info carries a
 * last-updated time.
 */
package app.brivanor.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;

import app.brivanor.model.BrivaNorDetail;
import app.core.StringResources;
import app.core.common.ui.adapter.BaseViewHolder;

/**
 * The member zone's dashboard under the member card: when the member's trade figures were last
 * brought up to date.
 */
public class DashboardViewHolder extends BaseViewHolder {

    public final TextView tradesUpdateView;

    public DashboardViewHolder(View itemView) {
        super(itemView);
        tradesUpdateView = itemView.findViewById(R.id.brivanor_dashboard_trades_update);
    }

    @Override
    public void bind(Object item, int position) {
        BrivaNorDetail detail = (BrivaNorDetail) item;
        String updated = detail.tradesInfo != null ? detail.tradesInfo.getLastTradesDataUpdatedDateTime() : null;
        // Hidden when tradesInfo or its time is null, so a reused holder shows no earlier row's
        // time.
        tradesUpdateView.setVisibility(updated != null ? View.VISIBLE : View.GONE);
        if (updated != null) {
            // The label and the time are joined with nothing between them, so any spacing has to
            // come from the string resource.
            tradesUpdateView.setText(itemView.getContext().getString(StringResources.brivanor_buydetail_lastupdate) + updated);
        }
    }
}
