/*
 * Extends the shared sale-page adapter so each bound row is also reported to an item callback, and
 * each created WebViewHolder is loaded with the adapter's HTML.
 */
package e.a.m3.productplus.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.analytics2.ItemCallback;
import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.SalePageItem;
import app.salepage.VerifyCodeConsumer;
import product.sections.viewholder.WebViewHolder;

public class WebContentAdapter extends VerifyCodeConsumer {

    @Nullable
    public String htmlContent;
    public ItemCallback listener;
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final SalePageItem item = typeRegistry.items.get(position);
        // listener must be set before the first bind.
        listener.onItem(item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = typeRegistry.createViewHolder(parent, viewType);
        if (holder instanceof WebViewHolder) {
            WebViewHolder wvh = (WebViewHolder) holder;
            // HTML is applied only at creation, so changing htmlContent later does not reach
            // holders that already exist.
            wvh.bindWebView(htmlContent);
        }
        return holder;
    }
}
