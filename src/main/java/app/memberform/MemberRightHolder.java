package app.memberform;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torlanix.R;

/**
 * The member-right part at the end of the member profile form: the box by which the member agrees
 * to the shop's member rights and, in the registration flow, the opt-in box added below it.
 */
public class MemberRightHolder {

    public final Context context;
    public final LinearLayout contentLayout;
    public final AppCompatCheckBox memberRightCheckBox;
    public AppCompatCheckBox optInCheckBox;

    public MemberRightHolder(Context context) {
        this.context = context;
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.member_right_checkbox_layout, contentLayout, true);
        this.memberRightCheckBox = contentLayout.findViewById(R.id.member_right_checkbox);
        this.memberRightCheckBox.setText(R.string.memberright);
    }

    /** Makes the member-right part for the form of the given screen. */
    public static class Adapter {
        public final Activity activity;

        public Adapter(Activity activity) {
            this.activity = activity;
        }

        public MemberRightHolder createHolder() {
            return new MemberRightHolder(activity);
        }
    }
}
