/*
 * Handles a tap on the product page's category link. It first sends an analytics event. If the
 * shared CategoryTreeHelper cache is empty, it starts loading the shop's category list. Otherwise
 * it builds and shows an AlertDialog holding a CategoryTreeAdapter filled from that cache. The
 * dialog is kept in the static CategoryTreeDialogHelper.holder so CategoryTreeSelectListener can
 * dismiss it later. The adapter is kept on the dialog helper so a selection callback can be
 * attached to it and to its tree controller as the last step.
 */
package e.a.m3.productplus.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.category.Category;
import com.torlanix.retrofit.TorlaNixApiClient;

import com.torlanix.R;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.analytics2.GaEventTracker;
import app.core.categorytree.CategoryTreeDialogHelper;
import app.core.categorytree.CategoryTreeTitleClickListener;
import app.category.CategoryTreeHelper;
import app.category.CategoryTreeSubscriber;
import app.core.categorytree.tree.CategoryTreeAdapter;
import app.core.categorytree.tree.callback.CategorySelectCallback;
import app.core.categorytree.tree.item.CategoryItem;
import app.core.categorytree.tree.item.CategoryItemImpl;
import app.cms.config.AppConfig;
import app.ui.adapter.ClickListener;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import product.sections.model.LinkModel;

import java.util.ArrayList;

public class CategoryTreeClickHandler implements ClickListener {

    public final ProductSecondScreenFragment fragment;

    public CategoryTreeClickHandler(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        LinkModel linkModel = (LinkModel)item;

        // A fragment that is detached from its activity gets no dialog and no analytics event,
        // because the click is dropped here.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // [GA]
        GaEventTracker.trackCategoryEvent(fragment.getContext().getString(StringResources.ga_category_product_page),
                fragment.getContext().getString(StringResources.ga_action_product_page_click_category));

        // [DIALOG]
        CategoryTreeDialogHelper dialogHelper = new CategoryTreeDialogHelper(activity,
                fragment.shopCategoryId);

        // When the cache is empty, this click only starts the request and no dialog is built. The
        // callback step at the end then runs only if the helper already holds an adapter.
        if (CategoryTreeHelper.getInstance().categories.size() == 0) {
            // No cached categories yet: load them from the server
            CategoryTreeHelper repository = CategoryTreeHelper.getInstance();
            int shopId = AppConfig.INSTANCE.getShopId();
            // applySchedulers wraps the request observable, and a CategoryTreeSubscriber given the
            // shared repository is subscribed to its result.
            UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getShopCategoryList(shopId))
                    .subscribeWith(new CategoryTreeSubscriber(repository));
        } else {
            AlertDialog dialog = new AlertDialog.Builder(dialogHelper.context).create();
            dialog.setCanceledOnTouchOutside(true);
            // show() comes before window.setContentView below because an AlertDialog installs its
            // own layout when first shown, and that layout would otherwise replace the custom
            // content.
            dialog.show();
            // Stored statically so the select listener can dismiss this dialog after a pick; a
            // later click overwrites it.
            CategoryTreeDialogHelper.holder.dialog = dialog;

            View contentView = LayoutInflater.from(dialogHelper.context).inflate(R.layout.category_tree_layout, null);
            RelativeLayout treeLayout = (RelativeLayout) contentView.findViewById(ViewIds.category_tree_layout);
            Context treeContext = dialogHelper.context;
            CategoryTreeHelper repository = CategoryTreeHelper.getInstance();
            ArrayList<CategoryItem> items = new ArrayList<>();
            for (Category category : repository.categories) {
                items.add(new CategoryItemImpl(category));
            }
            // The adapter is built with every cached category as an item and saved on the helper,
            // and its root view is added to the inflated tree layout.
            treeLayout.addView((dialogHelper.adapter = new CategoryTreeAdapter(treeContext, items, true)).rootView);

            Window window = dialog.getWindow();
            window.setContentView(contentView);
            // Runs after the content view is set and highlights the helper's initialCategoryId in
            // the tree.
            dialogHelper.adapter.selectCategory(dialogHelper.initialCategoryId);

            TextView titleView = (TextView) window.findViewById(ViewIds.category_tree_title_home_layout);
            // The same themed link color, derived from font_common_morelink, is passed for both
            // tint arguments.
            UiStylesKt.setTextColorTint(titleView,
                    ThemeColorManager.getInstance().getLinkColor(ShopApp.context.getColor(R.color.font_common_morelink)),
                    ThemeColorManager.getInstance().getLinkColor(ShopApp.context.getColor(R.color.font_common_morelink)));
            // Tapping the title is handed to a listener that receives the same dialog helper.
            titleView.setOnClickListener(new CategoryTreeTitleClickListener(dialogHelper));
        }

        // [TREE SELECTION]
        CategorySelectCallback selectCallback =
                new CategoryTreeSelectListener(this, dialogHelper);
        // One callback instance goes to both the adapter and its treeController, so a pick at
        // either level reaches CategoryTreeSelectListener.
        CategoryTreeAdapter categoryTreeAdapter = dialogHelper.adapter;
        if (categoryTreeAdapter != null) {
            categoryTreeAdapter.selectCallback = selectCallback;
            categoryTreeAdapter.treeController.selectCallback = selectCallback;
        }
    }
}
