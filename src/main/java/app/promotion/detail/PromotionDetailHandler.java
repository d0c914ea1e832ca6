/*
 * Keeps the fragment so that more-link items, which cast their listener to this class, can reach
 * its activity.
 */
package app.promotion.detail;

public class PromotionDetailHandler implements PromotionDetailAdapter.PromoteItemClickListener {

    public final PromotionDetailFragment fragment;

    public PromotionDetailHandler(PromotionDetailFragment fragment) {
        this.fragment = fragment;
    }
}
