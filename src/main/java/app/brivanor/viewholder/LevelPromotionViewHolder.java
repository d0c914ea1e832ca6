package app.brivanor.viewholder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlanix.R;

import app.brivanor.model.LevelPromotionItem;
import app.core.common.ui.adapter.BaseViewHolder;

/**
 * The promotions of the member's CRM tier, one title a line.
 */
public class LevelPromotionViewHolder extends BaseViewHolder {

    public final TextView promotionsView;

    public LevelPromotionViewHolder(View itemView) {
        super(itemView);
        promotionsView = itemView.findViewById(R.id.brivanor_level_promotion_list);
    }

    @Override
    public void bind(Object item, int position) {
        LevelPromotionItem promotions = (LevelPromotionItem) item;
        StringBuilder titles = new StringBuilder();
        JsonElement data = promotions.promotionDiscount != null ? promotions.promotionDiscount.getData() : null;
        JsonArray list = data != null && data.isJsonArray() ? data.getAsJsonArray() : null;
        if (list != null) {
            for (JsonElement promotion : list) {
                JsonObject o = promotion.getAsJsonObject();
                if (o.has("Title")) {
                    titles.append(titles.length() > 0 ? "\n" : "").append(o.get("Title").getAsString());
                }
            }
        }
        promotionsView.setText(titles);
        itemView.setVisibility(titles.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
