package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.brivanor.VipMemberPostData;
import com.torlanix.event.BrivanorSettingDatePickerEvent;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cms.config.AppConfig;
import app.core.MemberPreferences;
import app.memberform.MemberRightHolder;
import app.rx.ErrorLoggingSubscriber;
import app.util.string.FormatUtils;
import de.greenrobot.event.EventBus;
import io.reactivex.disposables.Disposable;

/**
 * The member profile form of the member settings card: a member setting field view whose container
 * holds the header, one field for each profile column
 * the shop uses (loaded from the member's profile), and the member-right part, which shows once
 * {@link #showContent} is called. Tapping a date field posts a {@link BrivanorSettingDatePickerEvent}.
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
    public final LinearLayout fieldsLayout;
    public MemberRightHolder rightHolder;
    public ScrollListener listener;
    public boolean isOpenFlow;
    public List<VipMemberItemCommon> members = new ArrayList<>();
    /** The input of each column, by column name. */
    public final Map<String, EditText> inputs = new LinkedHashMap<>();
    public String wrongText = "";
    public int itemSpacing;
    public Disposable loading;

    public BrivanorDataScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        fieldsLayout = new LinearLayout(context);
        fieldsLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(fieldsLayout);
        getHeaderContainer().addView(contentLayout);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setOpenFlow(boolean openFlow) {
        this.isOpenFlow = openFlow;
    }

    /**
     * Adds the member-right part from the adapter and loads the member's profile columns (in the
     * given sort) to build the fields.
     */
    public void setAdapter(MemberRightHolder.Adapter adapter, int sort, int itemSpacing) {
        this.itemSpacing = FormatUtils.dpToPx(itemSpacing);
        rightHolder = adapter.createHolder();
        rightHolder.contentLayout.setVisibility(View.GONE);
        contentLayout.addView(rightHolder.contentLayout);
        Long cardId = new MemberPreferences().getCardId();
        loading = TorlaNixApiClient.getVipMemberItem(AppConfig.getShopId(), cardId != null ? cardId : 0L, sort,
                        new MemberPreferences().getGuid())
                .subscribeWith(new ErrorLoggingSubscriber<VipMemberItemData>() {
                    @Override
                    public void onNext(VipMemberItemData data) {
                        if (data.getDatum() != null && data.getDatum().getMembers() != null) {
                            setMembers(data.getDatum().getMembers());
                        }
                    }
                });
    }

    public void setMembers(List<VipMemberItemCommon> items) {
        members = items;
        inputs.clear();
        fieldsLayout.removeAllViews();
        for (VipMemberItemCommon member : items) {
            if (!member.isUsing()) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(member.getColumnName());
            label.setPadding(0, itemSpacing, 0, 0);
            fieldsLayout.addView(label);
            EditText input = new EditText(getContext());
            input.setText(member.getValue());
            input.setTag(member);
            if (VipMemberItemCommon.TYPE.BIRTHDAY.toString().equals(member.getColumnName())) {
                input.setInputType(InputType.TYPE_NULL);
                input.setOnClickListener(v -> postDatePicker((EditText) v, true));
            } else if (VipMemberItemCommon.TYPE.CELLPHONE.toString().equals(member.getColumnName())) {
                input.setEnabled(false);
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        listener.onContentChanged(contentLayout);
                    }
                }
            });
            fieldsLayout.addView(input);
            inputs.put(member.getColumnName(), input);
        }
        if (listener != null) {
            listener.onContentReady(contentLayout);
            listener.onSaveEnabledChanged(true);
        }
    }

    /** Posts the picker event for a date field, starting at its date or today. */
    public void postDatePicker(EditText view, boolean isBirthday) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String[] parts = view.getText().toString().split("-");
        if (parts.length == 3) {
            try {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]) - 1;
                day = Integer.parseInt(parts[2]);
            } catch (NumberFormatException ignored) {
                // not a date yet: the picker starts today
            }
        }
        EventBus.getDefault().post(new BrivanorSettingDatePickerEvent(year, month, day, isBirthday, view));
    }

    /** Shows the member-right part. */
    public void showContent() {
        rightHolder.contentLayout.setVisibility(View.VISIBLE);
    }

    /** Clears the marks that an earlier check left on the fields. */
    public void clearFields() {
        wrongText = "";
        for (EditText input : inputs.values()) {
            input.setError(null);
        }
    }

    /** True when every required field is filled; else the missing ones are marked and named. */
    public boolean isDataComplete() {
        StringBuilder wrong = new StringBuilder();
        for (EditText input : inputs.values()) {
            VipMemberItemCommon member = (VipMemberItemCommon) input.getTag();
            if (member.isRequire() && input.getText().toString().trim().isEmpty()) {
                input.setError(member.getColumnName());
                if (wrong.length() > 0) {
                    wrong.append(", ");
                }
                wrong.append(member.getColumnName());
            } else {
                input.setError(null);
            }
        }
        wrongText = wrong.toString();
        return wrongText.isEmpty();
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

    public void setCity(String city) {
        setValue(VipMemberItemCommon.TYPE.ADDRESS_CITY, city);
    }

    public void setDistrict(String district) {
        setValue(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT, district);
    }

    private void setValue(VipMemberItemCommon.TYPE type, String value) {
        EditText input = inputs.get(type.toString());
        if (input != null) {
            input.setText(value);
        }
    }

    /** Each column with its typed text, or its stored value when the form shows no field for it. */
    public VipMemberPostData getPostData() {
        Map<String, String> data = new HashMap<>();
        for (VipMemberItemCommon member : members) {
            EditText input = inputs.get(member.getColumnName());
            String value = input != null ? input.getText().toString() : member.getValue();
            data.put(member.getColumnName(), value != null ? value : "");
        }
        Long cardId = new MemberPreferences().getCardId();
        return new VipMemberPostData(data, AppConfig.getShopId(), cardId != null ? cardId : 0L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loading != null) {
            loading.dispose();
        }
    }
}
