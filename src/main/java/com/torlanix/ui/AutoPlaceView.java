/*
 * One row of SKU property options in a chain of rows, each a SelectionNotifier linked by
 * nextNotifier. notifyChanged clears every option's selection, then reselects one: the option
 * matching the user's pick when setClicked(true) was called, otherwise the first usable one. It
 * then asks the SkuView behind callback to refresh and passes the notification to the next row, so
 * a change cascades downward. The last row, which has no next notifier, also hides options whose
 * property set is not shown and disables options without stock. The option views come from the
 * SkuPropertyAdapter set through setAdapter, and each option's tag is its property name.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torlanix.data.model.salepage.SKUPropertySet;

import com.torlanix.R;
import app.theme.UiStylesKt;
import app.ui.flipper.FlipperViewHelper;
import app.ui.flipper.SkuPropertyAdapter;
import app.sku.ui.FlowLayout;
import app.sku.ui.SkuPropertyStore;
import app.sku.ui.SkuPropertyStore.SelectedPropProvider;
import app.sku.ui.SkuPropertyStore.SelectionNotifier;
import app.sku.ui.SkuView;

import java.util.List;

@SuppressWarnings("deprecation")
public class AutoPlaceView extends LinearLayout implements SelectionNotifier {

    /**
     * Null marks this row as the last in the chain, which switches notifyChanged to its
     * stock-aware logic.
     */
    public SelectionNotifier nextNotifier;

    public boolean selected = false;
    /**
     * One-shot flag: notifyChanged reads and clears it, so only the notification right after
     * setClicked(true) honours the clicked option.
     */
    public boolean clicked;

    public FlowLayout adapter;

    /**
     * Example: a 1080 px display with 48 px left and right SKU padding gives 984; maxWidth starts
     * equal to it.
     */
    public int innerWidth;

    public int maxWidth;

    public String propName;

    public SelectedPropProvider callback;

    public SkuPropertyStore salePageSkuHelper;

    public FlipperViewHelper viewHelper;

    public AutoPlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the deprecated Display.getWidth, hence the class-level deprecation suppression.
        innerWidth = windowManager.getDefaultDisplay().getWidth() - UiStylesKt.getDimensionPixelSize(
                R.dimen.sku_left_padding) - UiStylesKt.getDimensionPixelSize(R.dimen.sku_right_padding);
        maxWidth = innerWidth;
    }

    public void setCallback(SkuPropertyStore.SelectedPropProvider callback) {
        this.callback = callback;
    }

    public void setAdapter(FlipperViewHelper adapter) {
        this.viewHelper = adapter;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setSalePageSKUHelper(SkuPropertyStore salePageSKUHelper) {
        this.salePageSkuHelper = salePageSKUHelper;
    }

    @Override
    public void setNextNotifier(SelectionNotifier nextNotifier) {
        this.nextNotifier = nextNotifier;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void notifyChanged() {
        // Only children of direct ViewGroup children are deselected; deeper descendants keep their
        // state.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                    View child = ((ViewGroup) v).getChildAt(j);
                    child.setSelected(false);
                }
            }
        }

        if (clicked) {
            clicked = false;
            View lastRowMatch = null;
            for (View child : getViews()) {
                String mPropertyName = getPropName();
                // In the last row the option whose tag is the longest suffix of the selected
                // property wins. Example: with "Red-XL" selected and tags "L" and "XL", both match
                // and "XL" is chosen.
                if (nextNotifier == null) {
                    // 最後一個SKU
                    if (callback.getSelectedProp().endsWith(child.getTag().toString())
                            && (lastRowMatch == null || child.getTag().toString().length()
                                    > lastRowMatch.getTag().toString().length())) {
                        lastRowMatch = child;
                    }
                    continue;
                } else {
                    // Other rows select the first option whose tag equals propName and stop there.
                    if (child.getTag().toString().equals(mPropertyName)) {
                        child.setSelected(true);
                        break;
                    }
                }
            }
            if (lastRowMatch != null) {
                lastRowMatch.setSelected(true);
            }
        } else {
            // Automatic pick: in the last row this also sets visibility and enabled state for
            // every option.
            String downPropName = null;
            boolean hasSelected = false;
            for (View child : getViews()) {
                if (nextNotifier == null) {
                    //最後一個SKU沒有下一個SKU的觀察者
                    setPropName(child.getTag().toString());
                    final String selectedProp = callback.getSelectedProp();
                    SKUPropertySet propertySet = salePageSkuHelper.getPropertySet(
                            salePageSkuHelper.getSkuId(selectedProp));
                    boolean isPropertySetVisible = propertySet != null && propertySet.IsShow;
                    // A missing property set, or one flagged not shown, hides and disables the
                    // option entirely.
                    if (!isPropertySetVisible) {
                        child.setSelected(false);
                        child.setEnabled(false);
                        child.setVisibility(GONE);
                        continue;
                    } else {
                        child.setVisibility(VISIBLE);
                    }
                    //判斷SKU是否有庫存
                    boolean isSkuStock =
                            salePageSkuHelper.getMaxQty(salePageSkuHelper.getSkuId(selectedProp)) > 0;

                    // A maximum quantity of 0 or less disables the option but leaves it visible;
                    // the first option with stock becomes selected.
                    if (isSkuStock) {
                        child.setEnabled(true);
                        if (!hasSelected) {
                            child.setSelected(true);
                            hasSelected = true;
                            downPropName = child.getTag().toString();
                        }
                    } else {
                        child.setSelected(false);
                        child.setEnabled(false);
                        continue;
                    }
                } else {
                    //選擇第一個可用的SKU
                    if (!hasSelected) {
                        if (child.isEnabled()) {
                            child.setSelected(true);
                            child.setEnabled(true);
                            hasSelected = true;
                            setPropName(child.getTag().toString());
                            break;
                        }
                    }
                }
            }
            // Restores propName to the chosen option, undoing the per-candidate overwrite. If no
            // option had stock, propName keeps the tag of the last option examined.
            if (nextNotifier == null && hasSelected) {
                setPropName(downPropName);
            }
        }
        ((SkuView) callback).refreshSkuState();

        // The SkuView refresh above needs callback to be a SkuView, or the cast throws
        // ClassCastException; forwarding happens only after this row has settled.
        if (nextNotifier != null) {
            nextNotifier.notifyChanged();
        }
    }

    public List<View> getViews() {
        // setAdapter must have been given a SkuPropertyAdapter, or this cast throws
        // ClassCastException.
        return ((SkuPropertyAdapter)viewHelper).views;
    }

    /**
     * Sets a flag that indicates that this view is clicked.
     *
     * @param clicked
     *            true/false
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public String getPropName() {
        return this.propName;
    }
}
