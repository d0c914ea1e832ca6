/*
 * Turns a click on a fanpage item into a FanpageViewClickEvent posted on the default EventBus,
 * carrying that item's FBData.
 */
package app.fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageViewClickEvent;

import de.greenrobot.event.EventBus;

public class FanpageClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on this listener posts the same item.
     */
    public final FBData data;

    public FanpageClickListener(FanpageViewHolder holder, FBData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new FanpageViewClickEvent(data, 3));
    }
}
