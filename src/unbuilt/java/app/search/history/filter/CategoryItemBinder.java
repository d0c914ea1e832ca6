/*
 * Tree selection callback for a CategoryFilterView. A pick at any level writes the category name
 * into the owner's title and its id into selectedCategoryId, replacing the previous pick. Collapse
 * events are ignored.
 */
package app.search.history.filter;

import androidx.annotation.NonNull;

import app.shop.category.tree.item.CategoryItem;
import app.shop.category.tree.select.CategorySelectCallback;

public class CategoryItemBinder implements CategorySelectCallback {

    public final CategoryFilterView owner;

    public CategoryItemBinder(CategoryFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onCategorySelected(@NonNull CategoryItem item, int level) {
        owner.titleView.setText(item.getCategory().getName());
        owner.selectedCategoryId = item.getCategory().getCategoryId();
    }
    @Override
    public void onCategoryCollapsed(int level) { }
}
