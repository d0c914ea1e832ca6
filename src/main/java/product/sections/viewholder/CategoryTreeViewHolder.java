/*
 * Binds a LinkModel to a row whose root view is a ProductCategoryTree, showing the model's url as
 * the row title.
 */
package product.sections.viewholder;

import android.view.View;

import com.torlanix.product.secondscreen.viewholder.ProductCategoryTree;

import app.core.common.ui.adapter.BaseViewHolder;
import product.sections.model.LinkModel;

public class CategoryTreeViewHolder extends BaseViewHolder {

    public ProductCategoryTree categoryTree;

    public CategoryTreeViewHolder(View itemView) {
        super(itemView);

        // The cast requires the row layout's root itself to be a ProductCategoryTree; any other
        // root throws ClassCastException.
        categoryTree = (ProductCategoryTree)itemView;
    }

    @Override
    public void bind(Object item, int position) {
        LinkModel linkModel = (LinkModel)item;

        bindTitle(linkModel);
    }

    public void bindTitle(LinkModel model) {
        categoryTree.setTitle(model.url);
    }
}
