/*
 * Shows announcement dialogs from a list of AnnouncementAction entries and remembers which
 * one-time ("once") announcements have already been shown. showAnnouncements walks the list from a
 * given index. A one-time action that is already in the saved record is skipped in favour of the
 * next one. A new one-time action is recorded and then shown, and an action with any other
 * frequency is shown every time. The record is a JSON Announcement in AnnouncementStore's
 * SharedPreferences whose actions list grows by one entry per recorded action. showDialog picks
 * the dialog's title and buttons from the action code.
 */
package e.a.announce;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.MainActivity;
import com.torlanix.data.model.appmain.Announcement;
import com.torlanix.data.model.appmain.AnnouncementAction;

import app.core.FinishOnCancelListener;
import app.core.FinishOnClickListener;
import app.core.MainActivityCancelListener;
import app.core.MainActivityIgnoreClickListener;
import app.core.MainActivityNoOpClickListener;
import app.core.MainDialogClickListener;
import app.core.MarketRedirectClickListener;
import app.core.StringResources;
import app.core.common.util.MarketRedirector;
import app.core.network.ApiGlobals;

import java.util.List;

public class AnnouncementManager {
    public AnnouncementStore store;
    public AnnouncementHost host;

    /**
     * host is cast to MainActivity in showDialog, so it must be a MainActivity instance, or null
     * to suppress every dialog.
     */
    public AnnouncementManager(Context context, AnnouncementHost host) {
        store = new AnnouncementStore(context);
        this.host = host;
    }

    /**
     * index must be valid for actions. At most one dialog is shown per call, because recursion
     * only moves past skipped entries. Example: [A once seen, B once new, C always] from index 0
     * skips A, then records and shows B, and never reaches C.
     */
    public void showAnnouncements(List<AnnouncementAction> actions, int index) {

        if (isOneTimeAnnouncement(actions, index)) {
            AnnouncementAction announcement = actions.get(index);
            if (!hasExecutionRecord(announcement)) {
                // Haven't seen before, show dialog to notify user.
                saveExecutionToRecord(actions, index);
                showDialog(actions, index);
            } else {
                // Goto show next announcement.
                if (actions.size() > (index + 1)) {
                    showAnnouncements(actions, index + 1);
                }
            }
        } else {
            showDialog(actions, index);
        }
    }

    /**
     * Reloads the whole record, appends one action and rewrites the full JSON under the same key.
     * commit writes synchronously, so the next hasExecutionRecord call already sees this entry.
     */
    private void saveExecutionToRecord(List<AnnouncementAction> actions, int index) {
        // Keep the record of one time announcement.
        // Don't show dialog again if user saw it.
        Announcement executionRecord = store.loadAnnouncement();
        executionRecord.getActions().add(actions.get(index));
        SharedPreferences.Editor editor = store.prefs.edit();
        String executionRecordJson = ApiGlobals.gson.toJson(executionRecord);
        editor.putString(AnnouncementStore.USER_READ_ANNOUNCEMENTS, executionRecordJson);
        editor.commit();
    }

    private boolean hasExecutionRecord(AnnouncementAction announcementAction) {
        // Check if the one time announcement exist or not.
        boolean hasExecutionRecord = false;
        // Each loadAnnouncement call re-reads and re-parses the preference. An empty record yields
        // false.
        if (store.loadAnnouncement() != null && store.loadAnnouncement().getActions().size() > 0) {
            for (AnnouncementAction action : store.loadAnnouncement().getActions()) {
                // Only announcement IDs are compared, so an action whose ID is already recorded
                // counts as seen even if its message has changed.
                if (action.getAnnouncementId().equals(announcementAction.getAnnouncementId())) {
                    hasExecutionRecord = true;
                    break;
                }
            }
        }
        return hasExecutionRecord;
    }

    private boolean isOneTimeAnnouncement(List<AnnouncementAction> actions, int index) {
        // The literal comparison is case-sensitive, and a null frequency is treated as not
        // one-time.
        return "once".equals(actions.get(index).getFrequency());
    }

    public final void showDialog(List<AnnouncementAction> actions, int index) {
        if (host != null) {
            MainActivity activity = (MainActivity) host;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(actions.get(index).getMessage());
            MarketRedirector redirector = new MarketRedirector(activity);

            int actionCode = actions.get(index).getCode();
            // Any code other than the four handled cases falls through without building or showing
            // a dialog.
            switch (actionCode) {
                // Code 101 gets a single button wired to MarketRedirectClickListener, and
                // cancelling the dialog goes to MainActivityCancelListener.
                case 101:
                    builder.setPositiveButton(StringResources.announcement_go_update,
                            new MarketRedirectClickListener(activity, redirector))
                            .setTitle(StringResources.announcement_fore_update_title)
                            .setOnCancelListener(new MainActivityCancelListener(activity))
                            .show();
                    break;
                // Code 103 offers two buttons, MainDialogClickListener and
                // MainActivityIgnoreClickListener, and sets no cancel listener.
                case 103:
                    builder.setPositiveButton(StringResources.announcement_go_update,
                            new MainDialogClickListener(activity, redirector))
                            .setNegativeButton(StringResources.cytero_dialog_promotion_i_know,
                                    new MainActivityIgnoreClickListener(activity))
                            .setTitle(StringResources.announcement_update_title)
                            .show();
                    break;
                // Code 201 gets a single OK button with MainActivityNoOpClickListener and no
                // cancel handling.
                case 201:
                    builder.setPositiveButton(StringResources.ok,
                            new MainActivityNoOpClickListener(activity))
                            .setTitle(StringResources.announcement_announce)
                            .show();
                    break;
                // For code 105, both the OK button and cancelling route to the Finish listeners,
                // so either way out of the dialog reaches the activity through them.
                case 105:
                    builder.setPositiveButton(StringResources.ok,
                            new FinishOnClickListener(activity))
                            .setOnCancelListener(new FinishOnCancelListener(activity))
                            .setTitle(StringResources.announcement_closeapp)
                            .show();
                    break;
            }
        }
    }

    /**
     * Marker interface with no methods; here it only holds the host that showDialog casts to
     * MainActivity.
     */
    public interface AnnouncementHost {

    }
}
