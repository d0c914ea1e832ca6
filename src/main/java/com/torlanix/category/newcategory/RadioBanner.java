/*
 * A RadioGroup of three view-mode buttons, inflated from a layout and tinted from the theme, that
 * tells a ViewModeListener which LayoutMode was chosen. A check change maps the checked button's
 * position among the group's children to a mode and reports it only while a listener is set.
 * userSelected is set by that change handler and cleared by the shared click listener on each
 * button.
 */
package com.torlanix.category.newcategory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.R;
import app.core.ViewIds;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.salepage.category.LayoutMode;

/**
 * Default Use LayoutMode.LARGE, LayoutMode.LIST,LayoutMode.GRID
 */
public class RadioBanner extends RadioGroup {
    public ViewModeListener listener;
    public boolean userSelected = false;

    public RadioBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this group, so the three radio buttons become its children and take part in
        // its single selection.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.radiobanner_layout, this, true);
        RadioButton largeView = (RadioButton) view.findViewById(ViewIds.listmode_large);
        RadioButton gridView = (RadioButton) view.findViewById(ViewIds.listmode_middle);
        RadioButton listView = (RadioButton) view.findViewById(ViewIds.listmode_small);
        // Each button gets its own drawable but the same pair of theme colors.
        UiStylesKt.setCheckButtonTint(largeView,
                R.drawable.btn_item_large,
                ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getSideMemberBgColor()),
                ThemeColorManager.getInstance().getBlack865Color(ThemeColorResources.getBtnItemNormalColor()));
        UiStylesKt.setCheckButtonTint(gridView,
                R.drawable.btn_item_grid,
                ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getSideMemberBgColor()),
                ThemeColorManager.getInstance().getBlack865Color(ThemeColorResources.getBtnItemNormalColor()));
        UiStylesKt.setCheckButtonTint(listView,
                R.drawable.btn_item_list,
                ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getSideMemberBgColor()),
                ThemeColorManager.getInstance().getBlack865Color(ThemeColorResources.getBtnItemNormalColor()));
        setOnCheckedChangeListener((group, checkedId) -> {
            // Child position of the checked button; clearing the check gives id -1, findViewById
            // returns null, and the index is -1, which matches no case below.
            int currentActiveIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));

            if (listener != null) {
                // Set only when a listener exists, so without one the flag stays unchanged.
                userSelected = true;

                // The mapping depends on child order in the layout: 0 reports LARGE, 1 GRID and 2
                // LIST, even though the buttons are named large, middle and small.
                switch (currentActiveIndex) {
                    case 0:
                        listener.onViewModeSelected(LayoutMode.LARGE);
                        break;
                    case 1:
                        listener.onViewModeSelected(LayoutMode.GRID);
                        break;
                    case 2:
                        listener.onViewModeSelected(LayoutMode.LIST);
                        break;
                }
            }
        });

        largeView.setOnClickListener(itemClickListener);
        gridView.setOnClickListener(itemClickListener);
        listView.setOnClickListener(itemClickListener);
    }

    public void setRadioBannerOnClickListener(ViewModeListener listener) {
        this.listener = listener;
    }

    public interface ViewModeListener {
        void onViewModeSelected(LayoutMode layoutMode);
    }

    /**
     * CompoundButton.performClick toggles the button, firing the check-change handler, before it
     * calls this listener, so a click clears the flag that handler just set.
     */
    public OnClickListener itemClickListener = view -> {
            if (listener != null) {
                if (userSelected) {
                    userSelected = false;
                }
            }
    };
}
