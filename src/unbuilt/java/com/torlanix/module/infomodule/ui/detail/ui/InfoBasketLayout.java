/*
 * A bottom basket view showing a horizontal list of product items under a switch bar. The
 * constructor inflates the layout, finds the child views, themes the border colours and attaches
 * the adapter. animateTo moves the whole view by the list area's measured height for Open and
 * Close, fades for AutoShow, and for AutoHide slides or fades depending on what is currently
 * visible. The switch bar is disabled while an animation runs. The animate listener is cast to
 * InfoModuleBasketListener to reach the fragment and its fab button, so it must be that type.
 */
package com.torlanix.module.infomodule.ui.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.base.ui.adapter.ClickListener;
import app.main.base.ui.adapter.ItemAdapter;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStyles;
import app.main.modules.info.R;
import app.main.modules.info.ui.detail.InfoModuleBasketListener;
import app.main.modules.info.ui.detail.ItemSpacingDecoration;
import app.main.modules.info.ui.detail.basket.HideAnimatorListener;
import app.main.modules.info.ui.detail.basket.InfoBasketClickListener;
import app.infomodule.detail.viewholder.BasketItemViewHolder;
import app.main.modules.info.ui.detail.item.InfoModuleItem;
import app.main.modules.info.ui.detail.item.ProductItem;
import app.ui.radio.Navigator;

import java.util.ArrayList;

public class InfoBasketLayout extends RelativeLayout {

    public enum AnimateState {
        Open, Close, AutoShow, AutoHide
    }

    /**
     * Has no methods. Code here casts it to InfoModuleBasketListener, so any other implementation
     * causes a ClassCastException in hideList, fadeTo and item clicks.
     */
    public interface OnInfoBasketAnimateListener {
    }

    // anim listener
    public OnInfoBasketAnimateListener onInfoBasketAnimateListener;

    public ConstraintLayout switchLayout;

    public RelativeLayout recyclerViewLayout;

    public RelativeLayout rootLayout;

    public RecyclerView itemRecyclerView;

    public ItemAdapter<InfoModuleItem> adapter;

    public View line;

    public ImageView switchPic;

    /**
     * Set to true when AutoHide starts. It is cleared by hideList, or at the end of an AutoHide
     * slide.
     */
    public boolean isAnimating = false;

    public InfoBasketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // findView must run before initView, which uses the found fields. The adapter must exist
        // before initView sets it on the RecyclerView.
        View view = inflate();

        findView(view);

        adapter = new ItemAdapter<>();

        initView(view);

        addView(view);

    }

    private View inflate() {
        // With a null root, the layout's own root layout_ params are ignored, and addView then
        // applies default params.
        return LayoutInflater.from(getContext()).inflate(R.layout.info_basket_layout, null);
    }

    private void findView(View view) {
        switchLayout = view.findViewById(R.id.info_basket_switch_layout);
        recyclerViewLayout = view.findViewById(R.id.info_basket_recycler_view_layout);
        rootLayout = view.findViewById(R.id.info_basket_root_layout);
        itemRecyclerView = view.findViewById(R.id.info_basket_item_recycler_view);
        line = view.findViewById(R.id.info_basket_line);
        switchPic = view.findViewById(R.id.info_basket_switch_pic);
    }

    private void initView(View view) {
        // The same border colour is passed for both colour arguments.
        UiStyles.setColor(switchLayout,
                ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getBorderStyleColor()),
                ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getBorderStyleColor()));
        line.setBackgroundColor(ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getBorderStyleColor()));
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        itemRecyclerView.setAdapter(adapter);
    }

    /**
     * Static helper that clears isAnimating and hides both the fragment's fab button and the list
     * area.
     */
    public static void hideList(InfoBasketLayout infoBasketLayout) {
        infoBasketLayout.isAnimating = false;
        ((InfoModuleBasketListener) infoBasketLayout.onInfoBasketAnimateListener).fragment.fabButton.setVisibility(View.INVISIBLE);
        infoBasketLayout.recyclerViewLayout.setVisibility(View.INVISIBLE);
    }

    public void animateTo(AnimateState state) {
        switch (state) {
            case Open:
                // translationYBy is relative: with a measured height of 240 px, Open shifts the
                // view by -240 and Close by +240, for a net change of zero. If the list area has
                // not been measured yet, its height is 0 and nothing moves.
                slideTo(state, -recyclerViewLayout.getMeasuredHeight(), 0);
                break;
            case Close:
                slideTo(state, recyclerViewLayout.getMeasuredHeight(), 180);
                break;
            case AutoShow:
                fadeTo(state, 1);
                break;
            case AutoHide:
                // If the root is invisible, the view slides down with the same relative move as
                // Close, and the slide end makes the root visible again. Otherwise the branch
                // depends on the list area's visibility.
                final int height = recyclerViewLayout.getMeasuredHeight();
                isAnimating = true;
                if (rootLayout.getVisibility() == View.INVISIBLE) {
                    slideTo(state, height, 180);
                    break;
                }

                // GONE matches neither case, so only the icon rotation below runs and isAnimating
                // stays true.
                switch (getRecyclerViewLayoutViewVisibility()) {
                    case VISIBLE:
                        ViewPropertyAnimator ani = animate();


                        // translationY here is an absolute target, unlike the relative
                        // translationYBy used in slideTo.
                        ani.setDuration(300)
                                .translationY(height)
                                .alpha(0)
                                .setListener(new HideAnimatorListener(this))
                                .start();
                        break;
                    case INVISIBLE:
                        fadeTo(state, 0);
                        break;
                }

                // Not reached in the invisible-root branch, because its break exits the outer case
                // and slideTo has already rotated the icon.
                switchPic.animate().setDuration(300).rotation(180).start();
                break;
        }
    }

    /**
     * AutoShow makes the fab visible when the fade starts, and AutoHide calls hideList when it
     * ends. Open and Close are not expected here.
     */
    public final void fadeTo(AnimateState state, float alpha) {
        animate().setDuration(300).alpha(alpha).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                switchLayout.setEnabled(true);

                switch (state) {
                    case AutoHide:
                        hideList(InfoBasketLayout.this);
                        break;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                switchLayout.setEnabled(false);

                switch (state) {
                    case AutoShow:
                        ((InfoModuleBasketListener) onInfoBasketAnimateListener).fragment.fabButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }).start();
    }

    public final void slideTo(AnimateState state, float toYDelta, float toRotationDelta) {
        // The rotation is an absolute angle: 0 for Open and 180 for Close and AutoHide, over the
        // same 300 ms as the slide.
        switchPic.animate().setDuration(300).rotation(toRotationDelta).start();

        animate().setDuration(300).translationYBy(toYDelta).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                switchLayout.setEnabled(true);

                switch (state) {
                    case AutoHide:
                        isAnimating = false;
                        rootLayout.setVisibility(View.VISIBLE);
                        break;
                    case Close:
                        recyclerViewLayout.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                switchLayout.setEnabled(false);
            }
        }).start();
    }

    private int getRecyclerViewLayoutViewVisibility() {
        return recyclerViewLayout.getVisibility();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both the basket's animator and the icon's animator when the view leaves the
        // window.
        this.animate().cancel();
        switchPic.animate().cancel();
    }

    public void setOnInfoBasketAnimateListener(OnInfoBasketAnimateListener onInfoBasketAnimateListener) {
        this.onInfoBasketAnimateListener = onInfoBasketAnimateListener;
    }

    public void setupListItemData(ArrayList<InfoModuleItem> listItemData) {
        // Replaces the list and refreshes it before the ProductItem view type is registered. Each
        // call registers the type again.
        adapter.items = listItemData;
        adapter.notifyDataSetChanged();

        adapter.register(ProductItem.class, BasketItemViewHolder.class, R.layout.info_basket_list_item, new ClickListener() {
            @Override
            public void onClick(Object item, int position) {
                // Every clicked item is cast to ProductItem, and its sale page id is opened using
                // the listener fragment's context.
                ProductItem i = (ProductItem) item;
                Navigator.openProductPage(((InfoModuleBasketListener) onInfoBasketAnimateListener)
                        .fragment.getContext(),
                        i.salePage.getSalePageId());
            }
        });


        // The switch bar gets its click handler only here, so it does not respond until list data
        // has been set.
        switchLayout.setOnClickListener(new InfoBasketClickListener(this));
    }

    public static int getLayoutVisibility(InfoBasketLayout infoBasketLayout) {
        return infoBasketLayout.getRecyclerViewLayoutViewVisibility();
    }
}
