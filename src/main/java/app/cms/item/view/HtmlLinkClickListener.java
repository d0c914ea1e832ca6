/*
 * Forwards a URL tapped inside the HTML text of an HtmlViewHolder to that holder's
 * BlogTextListener and returns true from the link callback.
 */
package app.cms.item.view;

import android.widget.TextView;

import com.torlanix.base.utils.NyLinkMovementMethod;

import app.cms.item.data.HtmlItem;

public class HtmlLinkClickListener implements NyLinkMovementMethod.OnLinkClickListener {
    public final HtmlViewHolder holder;
    public final HtmlItem item;
    public HtmlLinkClickListener(HtmlViewHolder holder, HtmlItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onClick(TextView textView, String url) {
        holder.listener.onLinkClick(url);
        return true;
    }
}
