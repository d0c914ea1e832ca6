/*
 * Binds a MemberCardItem into three texts, reading only the member info, the balance points with
 * the display settings, and the shop member card.
 */
package app.brivanor.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;

import app.brivanor.model.MemberCardItem;
import app.core.StringResources;
import app.core.common.ui.adapter.BaseViewHolder;

/**
 * The member card at the top of the member zone: the member's name, their points and the card's
 * barcode number.
 */
public class MemberCardViewHolder extends BaseViewHolder {

    public final TextView nameView;
    public final TextView pointsView;
    public final TextView barcodeView;

    public MemberCardViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.brivanor_membercard_name);
        pointsView = itemView.findViewById(R.id.brivanor_membercard_points);
        barcodeView = itemView.findViewById(R.id.brivanor_membercard_barcode);
    }

    @Override
    public void bind(Object item, int position) {
        MemberCardItem card = (MemberCardItem) item;
        // A missing member info sets a null text, which leaves the name empty.
        nameView.setText(card.vipMemberInfo != null ? card.vipMemberInfo.getFullName() : null);
        // Points show only when balance data exists and the display settings turn loyalty point
        // info on. A null displaySettings hides them.
        boolean showPoints = card.totalBalancePointData != null
                && card.displaySettings != null && card.displaySettings.IsShowLoyaltyPointInfo;
        pointsView.setVisibility(showPoints ? View.VISIBLE : View.GONE);
        if (showPoints) {
            pointsView.setText(itemView.getContext().getString(StringResources.member_loyalty_point_my_point)
                    + " " + Math.round(card.totalBalancePointData.getTotalBalancePoint()));
        }
        // A missing card leaves the barcode text empty.
        barcodeView.setText(card.vipShopMemberCard != null ? card.vipShopMemberCard.getBarcodeValue() : null);
    }
}
