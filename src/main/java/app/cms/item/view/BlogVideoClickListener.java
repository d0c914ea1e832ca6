/*
 * Click handler for a blog video view that passes the blog's video URL to the holder's
 * StaffListenerHolder, but only while AdultCensor reports no censor is showing; otherwise the
 * click is ignored.
 */
package app.cms.item.view;

import android.view.View;

import app.display.AdultCensor;
import app.cms.item.data.BlogItem;

public class BlogVideoClickListener implements View.OnClickListener {
    public final BlogViewHolder holder;
    public final BlogItem item;
    public BlogVideoClickListener(BlogViewHolder holder, BlogItem item) {
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        if (!AdultCensor.instance.shouldShowCensor()) {
            holder.clickListener.onVideoClick(item.blog.getVideoInfo().getVideoUrl());
        }
    }

}
