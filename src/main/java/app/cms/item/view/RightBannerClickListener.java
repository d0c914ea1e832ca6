/*
 * Click handler for the right banner slot of a DoubleBannerViewHolder. It casts the holder's
 * BannerListener to BannerClickCallback and reports the material captured at bind time.
 */
package app.cms.item.view;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import app.cms.CmsPageAdapter.BannerClickCallback;

public class RightBannerClickListener implements View.OnClickListener {
    public final DoubleBannerViewHolder holder;
    public final CmsBannerMaterial material;
    public RightBannerClickListener(DoubleBannerViewHolder holder, CmsBannerMaterial material) {
        this.holder = holder;
        this.material = material;
    }
    @Override
    public void onClick(View view) {
        ((BannerClickCallback) holder.listener).onBannerClick(material);
    }
}
