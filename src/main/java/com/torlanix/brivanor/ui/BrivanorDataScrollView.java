package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.data.model.brivanor.VipMemberPostData;

import java.util.ArrayList;
import java.util.List;

import app.memberform.MemberRightHolder;
import de.greenrobot.event.EventBus;
import memberform.MemberSettingForm;
import y3.DisposableBag;

/**
 * The member profile form of the member settings card: a member setting field view that loads the
 * member's profile columns and the shop's countries and builds the shared {@link MemberSettingForm}
 * under the header, followed by the member-right part, which shows once {@link #showContent} is
 * called. A date field posts a BrivanorSettingDatePickerEvent, the city and district fields a
 * BrivanorSettingShowDialogEvent; the card answers both.
 */
public class BrivanorDataScrollView extends MemberSettingFieldView {

    /** Space between two fields, in dp. */
    public static final int defaultItemSpacing = 12;

    public interface ScrollListener {
        void onSaveEnabledChanged(boolean focus);

        void onContentChanged(LinearLayout contentLinearLayout);

        void onContentReady(LinearLayout contentLinearLayout);
    }

    public final LinearLayout contentLayout;
    public MemberRightHolder rightHolder;
    public ScrollListener scrollListener;
    public boolean isOpenFlow;
    public String wrongText = "";
    public final DisposableBag loading = new DisposableBag();

    public BrivanorDataScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOpenFlow(boolean openFlow) {
        this.isOpenFlow = openFlow;
    }

    /**
     * Makes the member-right part from the adapter and loads the member's profile columns (in the
     * given sort) into the form; the member-right part goes below the fields once they are built.
     */
    public void setAdapter(MemberRightHolder.Adapter adapter, int sort, int itemSpacing) {
        rightHolder = adapter.createHolder();
        rightHolder.contentLayout.setVisibility(View.GONE);
        contentLayout.addView(rightHolder.contentLayout);
        MemberSettingForm.Builder form = new MemberSettingForm.Builder(getContext());
        form.setOnChangeListener(EventBus.getDefault()::post);
        setListener(new Listener() {
            @Override
            public void onDataReady() {
                getHeaderContainer().removeView(contentLayout);
                getHeaderContainer().addView(contentLayout);
                if (scrollListener != null) {
                    scrollListener.onContentReady(contentLayout);
                }
            }

            @Override
            public void onCheckStateChanged(boolean allChecked) {
                if (scrollListener != null) {
                    scrollListener.onSaveEnabledChanged(allChecked);
                }
            }
        });
        loadMemberItems(form, sort, loading, false, null);
    }

    /** Shows the member-right part. */
    public void showContent() {
        rightHolder.contentLayout.setVisibility(View.VISIBLE);
    }

    /** Clears the marks that an earlier check left on the fields. */
    public void clearFields() {
        wrongText = "";
        if (getMemberSettingForm() != null) {
            for (MemberSettingForm.FieldView field : getMemberSettingForm().inputViews.values()) {
                field.errorView.setVisibility(View.GONE);
            }
        }
    }

    /** True when the form's checks pass; else the failing fields are marked and named. */
    public boolean isDataComplete() {
        clearFields();
        boolean valid = validateInputs();
        List<String> wrong = new ArrayList<>();
        if (getMemberSettingForm() != null) {
            for (MemberSettingForm.FieldView field : getMemberSettingForm().inputViews.values()) {
                if (field.errorView.getVisibility() == View.VISIBLE) {
                    wrong.add(String.valueOf(field.label.getText()));
                }
            }
        }
        wrongText = TextUtils.join(", ", wrong);
        return valid;
    }

    public String getWrongText() {
        return wrongText;
    }

    public boolean isMemberRightChecked() {
        return rightHolder != null && rightHolder.memberRightCheckBox.isChecked();
    }

    public boolean getOptInCheckValue() {
        return rightHolder != null && rightHolder.optInCheckBox != null && rightHolder.optInCheckBox.isChecked();
    }

    /** The chosen district goes into its field and fills the zip code. */
    public void setDistrict(String district) {
        if (getMemberSettingForm() != null) {
            MemberSettingForm.FieldView field = getMemberSettingForm().inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString());
            if (field != null) {
                field.inputView.setText(district);
            }
        }
        setZipCodeForDistrict(district);
    }

    public VipMemberPostData getPostData() {
        return buildPostData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loading.dispose();
    }
}
