package app.core.categorytree;

import android.view.View;

/**
 * The tree dialog's title: a tap folds the tree back to its top categories.
 */
public class CategoryTreeTitleClickListener implements View.OnClickListener {

    public final CategoryTreeDialogHelper dialogHelper;

    public CategoryTreeTitleClickListener(CategoryTreeDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        if (dialogHelper.adapter != null) {
            dialogHelper.adapter.collapseAll();
        }
    }
}
