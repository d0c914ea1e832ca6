/*
 * Binds one SettingItem to a row with an icon, title, summary and checkbox, and handles taps on
 * the row. The ComponentConfig is fetched once per holder in the constructor and decides whether
 * taps toggle the checkbox. When isLegacyEnabled is true, the box is enabled and a tap flips both
 * the item and the box. Otherwise the box is shown disabled and taps leave it unchanged. Taps on
 * items of type 20 are also passed to the SettingCallback under either config.
 */
package app.setting.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.component.ComponentConfig;
import app.core.ShopApp;
import app.core.ViewIds;
import app.setting.callback.SettingCallback;
import app.setting.holder.SettingViewHolderBase;
import app.setting.model.SettingItem;

public class SettingItemViewHolder<T extends SettingItem> extends SettingViewHolderBase<T> {
    public ImageView icon;
    public TextView title;
    public TextView summary;
    public CheckBox checkBox;
    public ComponentConfig config;

    public SettingCallback callback;

    public SettingItemViewHolder(View itemView, SettingCallback callback) {
        super(itemView);

        this.callback = callback;
        this.icon = itemView.findViewById(ViewIds.setting_item_imageview);
        this.title = itemView.findViewById(ViewIds.setting_item_title_textview);
        this.summary = itemView.findViewById(ViewIds.setting_item_summary_textview);
        this.checkBox = itemView.findViewById(ViewIds.setting_item_checkbox);
        this.config = ShopApp.componentProvider.getComponentConfig();
    }

    @Override
    public void bind(final T item) {
        // The box never takes clicks itself; only the row listener changes it, which keeps the
        // item and the box in step.
        checkBox.setClickable(false);
        if (config.isLegacyEnabled()) {
            checkBox.setEnabled(true);
        } else {
            checkBox.setEnabled(false);
        }
        icon.setImageResource(item.getImageResource());
        title.setText(item.getTitle());
        summary.setText(item.getSummary());
        if (item.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box's current state, so after binding a checked item, a tap in legacy
                // mode sets both the item and the box to false.
                boolean isChecked = checkBox.isChecked();
                if (config.isLegacyEnabled()) {
                    item.setChecked(!isChecked);
                    checkBox.setChecked(!isChecked);
                }
                // type 20 is the SMS promotion setting
                if (item.getType() == 20) {
                    callback.onItemClick(item);
                }
            }
        });
    }
}
