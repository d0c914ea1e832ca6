/*
 * Renders a CMS HTML text block from an HtmlItem. Link taps are routed through
 * HtmlLinkClickListener to the BlogTextListener, and the content is converted with HtmlConverter.
 * Then the item view's margins are set from percentage paddings of the screen width, and the text
 * alignment is set from the align string. The layout parameters are rebuilt on every bind, so
 * nothing from a previous item remains.
 */
package app.cms.item.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.base.utils.NyLinkMovementMethod;

import app.core.ShopApp;
import app.core.ViewIds;
import app.cms.base.util.html.HtmlConverter;
import app.theme.ThemeColorManager;
import app.cms.CmsPageAdapter.BlogTextListener;
import app.cms.item.data.HtmlItem;
import app.common.FormatUtils;

public class HtmlViewHolder extends BaseViewHolder {

    public BlogTextListener listener;
    public TextView contentView;

    public HtmlViewHolder(View itemView, BlogTextListener listener) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(ViewIds.tv_cms_blog_text_content);
        this.listener = listener;
    }

    @Override
    public void bind(Object dataObject) {

        HtmlItem item = (HtmlItem) dataObject;

        NyLinkMovementMethod.linkifyHtml(contentView).setOnLinkClickListener(new HtmlLinkClickListener(this, item));

        HtmlConverter htmlTagHandler = new HtmlConverter();
        // If the HTML conversion throws, the block shows empty text instead of failing the whole
        // list.
        try {
            contentView.setText(htmlTagHandler.fromHtml(item.data.getContent()));
        } catch (Exception e) {
            contentView.setText("");
        }

        // The theme link colour is used when configured, with #4A90E2 passed as the fallback.
        contentView.setLinkTextColor(ThemeColorManager.getInstance().getLinkColor(Color.parseColor("#4A90E2")));

        // paddings are given as percentages of the screen width
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Multiplying before dividing keeps small percentages from truncating to zero. For
        // example, 5 * 1080 / 100 = 54 px, while 5 / 100 * 1080 would give 0.
        int top = item.data.getPaddingTop() * width / 100;
        int bottom = item.data.getPaddingBottom() * width / 100;
        int start = item.data.getPaddingLeft() * width / 100;
        int end = item.data.getPaddingRight() * width / 100;
        // Only the top and bottom get an extra 8 dp on top of the configured percentage, and the
        // sides use the percentage alone.
        int default_padding = FormatUtils.dpToPixels(ShopApp.context, 8);
        params.topMargin = top + default_padding;
        params.bottomMargin = bottom + default_padding;
        params.leftMargin = start;
        params.rightMargin = end;
        itemView.setLayoutParams(params);

        // Any align value other than the three known ones falls back to START, the same as "left".
        switch (item.data.getAlign()) {
            case "left":
                contentView.setGravity(Gravity.START);
                break;
            case "right":
                contentView.setGravity(Gravity.END);
                break;
            case "center":
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                contentView.setGravity(Gravity.START);
                break;
        }

    }

}
