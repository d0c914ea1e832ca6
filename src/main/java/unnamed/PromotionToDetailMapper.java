/*
 * Provides two shared Kotlin functions that wrap a Promotion in a
 * ProductApplicableActivityDetailModel together with the promotion's getSalePagePromotionLabel
 * value. The branches for DEFAULT_MAPPER and ALT_MAPPER run identical code, so either mapper gives
 * the same kind of model for the same input.
 */
package unnamed;

import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

public final class PromotionToDetailMapper extends kotlin.jvm.internal.Lambda<ProductApplicableActivityDetailModel> implements kotlin.jvm.functions.Function1<Promotion, ProductApplicableActivityDetailModel> {
    public static final PromotionToDetailMapper DEFAULT_MAPPER = new PromotionToDetailMapper(0);
    public static final PromotionToDetailMapper ALT_MAPPER = new PromotionToDetailMapper(1);
    public final int mode;

    @Override
    public final ProductApplicableActivityDetailModel invoke(Promotion promotion) {
        switch (this.mode) {
            case 0:
                Promotion toModel = promotion;
                // A null promotion throws from the Kotlin parameter check before the label is
                // read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toModel, "it");
                return new ProductApplicableActivityDetailModel(toModel, toModel.getSalePagePromotionLabel());
            case 1:
                Promotion toModelWithLabel = promotion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toModelWithLabel, "it");
                return new ProductApplicableActivityDetailModel(toModelWithLabel, toModelWithLabel.getSalePagePromotionLabel());
            default:
                throw null;
        }
    }

    public PromotionToDetailMapper(int mode) {
        // The 1 passed to Lambda is the arity, matching Function1's one argument.
        super(1);
        this.mode = mode;
    }
}
