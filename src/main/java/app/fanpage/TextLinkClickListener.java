package app.fanpage;

import android.view.View;

import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.torlanix.ui.LinkEnabledTextView;

import de.greenrobot.event.EventBus;

/**
 * A link tapped in a post's text goes to the fan page, which opens it.
 */
public class TextLinkClickListener implements LinkEnabledTextView.OnTextLinkClickListener {

    public TextLinkClickListener(FanpageViewHolder holder) {
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        EventBus.getDefault().post(new FanpageTextLinkClickEvent(clickedString));
    }
}
