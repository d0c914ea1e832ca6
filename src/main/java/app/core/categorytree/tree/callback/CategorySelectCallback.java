package app.core.categorytree.tree.callback;

import app.core.categorytree.tree.item.CategoryItem;

/**
 * Told when a category of the tree is picked (level 0 is the top), and when the tree folds back
 * to its top level.
 */
public interface CategorySelectCallback {

    void onCategorySelected(CategoryItem categoryItem, int level);

    void onCategoryTreeDismissed(int levelBeforeDismiss);
}
