package app.ui.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.base.views.appcompat.ActionBarFragment;

/**
 * The notification centre, opened on the tab named under "com.torlanix.notifytab.tab"; no message
 * source is in the app yet, so the tab shows its empty view.
 */
public class NotifyTabFragment extends ActionBarFragment {

    public NotifyTab tab = NotifyTab.NormalMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getArguments() != null ? getArguments().getString("com.torlanix.notifytab.tab") : null;
        if (name != null) {
            tab = NotifyTab.valueOf(name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notify_tab_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMessageRes(R.string.actionbar_title_notify_announce);
    }
}
