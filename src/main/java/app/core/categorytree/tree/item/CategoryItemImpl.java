package app.core.categorytree.tree.item;

import com.torlanix.data.model.category.Category;

/**
 * A category tree node over one shop category.
 */
public class CategoryItemImpl implements CategoryItem {

    public final Category category;

    public CategoryItemImpl(Category category) {
        this.category = category;
    }

    @Override
    public Category getCategory() {
        return category;
    }
}
