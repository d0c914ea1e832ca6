/*
 * Reacts to a category picked in the tree built by CategoryTreeClickHandler. It logs an analytics
 * result path and opens the sale page for the picked category's id through the parent's fragment.
 * It then closes the dialog kept in the static CategoryTreeDialogHelper.holder.
 */
package e.a.m3.productplus.adapter;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.core.categorytree.CategoryTreeDialogHelper;
import app.core.categorytree.tree.callback.CategorySelectCallback;
import app.core.categorytree.tree.item.CategoryItem;

public class CategoryTreeSelectListener implements CategorySelectCallback {

    public final CategoryTreeClickHandler parent;
    public final CategoryTreeDialogHelper dialogHelper;

    public CategoryTreeSelectListener(CategoryTreeClickHandler parent,
                                      CategoryTreeDialogHelper dialogHelper) {
        this.parent = parent;
        this.dialogHelper = dialogHelper;
    }

    /**
     * The level argument is not used; every pick goes straight to the sale page.
     */
    @Override
    public void onCategorySelected(CategoryItem categoryItem, int level) {
        // GA
        GaEventTracker.logResultWay(parent.fragment.getString(StringResources.fa_sale_page),
                parent.fragment.getString(StringResources.fa_category_tree), null, null);

        // Category Tree Item Click
        ProductSecondScreenFragment.openSalePage(parent.fragment, categoryItem.getCategory().getCategoryId());

        // 關閉 dialog
        CategoryTreeDialogHelper.CategoryTreeDialogHolder dialog = CategoryTreeDialogHelper.holder;
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }

        // Cleared even when it was already null, so the holder never keeps a dismissed dialog.
        dialog.dialog = null;
    }

    /**
     * Dismissal of the tree needs no action here.
     */
    @Override
    public void onCategoryTreeDismissed(int levelBeforeDismiss) {
    }

}
