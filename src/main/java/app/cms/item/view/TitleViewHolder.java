/*
 * Shows or hides a CMS section title from a TitleItem. When it is turned on, a null or empty title
 * falls back to a default string resource. When it is turned off, the view is GONE and takes no
 * space.
 */
package app.cms.item.view;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.cms.model.data.CmsTitle;

import app.core.StringResources;
import app.core.ViewIds;
import app.cms.item.data.TitleItem;

public class TitleViewHolder extends BaseViewHolder {

    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(ViewIds.cms_item_view_title);
    }

    @Override
    public void bind(Object dataObject) {

        TitleItem item = (TitleItem) dataObject;

        TextView title = titleView;
        CmsTitle data = item.data;

        if (data.isTurnOn()) {
            title.setVisibility(View.VISIBLE);
            if (data.getTitle() != null && !data.getTitle().isEmpty()) {
                title.setText(data.getTitle());
            } else {
                title.setText(StringResources.cms_item_title_default);
            }
        } else {
            title.setVisibility(View.GONE);
        }

    }

}
