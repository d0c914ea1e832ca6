package memberform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torlanix.data.model.brivanor.CityArea;
import com.torlanix.data.model.brivanor.CountryCityEntity;
import com.torlanix.data.model.brivanor.DistrictList;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingDatePickerEvent;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.views.OptionsCheckGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import memberfield.DatePickerRequestListener;

/**
 * The member profile form that MemberSettingFieldView hosts: one labelled input for each profile
 * column the shop uses, built into {@link #container} by {@link #setup}. The birthday field opens the
 * date picker through {@link #datePickerListener}, the city and district fields post their choices
 * (a {@link BrivanorSettingShowDialogEvent}); the cell phone is shown but not edited.
 */
public class MemberSettingForm {

    public final Context context;
    public final Activity activity;
    public List<VipMemberItemCommon> members = new ArrayList<>();
    /** The field of each displayed column, by column name. */
    public final Map<String, FieldView> inputViews = new LinkedHashMap<>();
    public final ErrorCollector errorCollector = new ErrorCollector();
    public final Map<String, List<DistrictList>> districtMap = new HashMap<>();
    public List<CityArea> cityAreas = new ArrayList<>();
    public boolean hasError;
    public boolean hasOutOfBoundError;
    public String city = "";
    public LinearLayout container;
    public OptionsCheckGroup optionsCheckGroup;
    public DatePickerRequestListener datePickerListener;

    public MemberSettingForm(Context context) {
        this.context = context;
        this.activity = (Activity) context;
    }

    public void setMembers(List<VipMemberItemCommon> members) {
        this.members = members;
    }

    /** Builds one field for each used column, after the views already in the container. */
    public void setup(List<VipMemberItemCommon> members, ArrayList<CityArea> cityAreas, ArrayList<CountryCityEntity> countryCities) {
        this.members = members;
        districtMap.clear();
        this.cityAreas = cityAreas;
        for (CityArea area : cityAreas) {
            districtMap.put(districtKey(area.getCity()), area.getDistrictLists());
        }
        for (FieldView old : inputViews.values()) {
            container.removeView(old);
        }
        inputViews.clear();
        for (VipMemberItemCommon member : members) {
            if (!member.isUsing() || VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString().equals(member.getColumnName())
                    || VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString().equals(member.getColumnName())) {
                continue;
            }
            FieldView field = new FieldView(context, member);
            inputViews.put(member.getColumnName(), field);
            container.addView(field);
        }
    }

    public boolean isRequired(VipMemberItemCommon member) {
        return member.isRequire();
    }

    public boolean isDisplayed(VipMemberItemCommon member) {
        return inputViews.containsKey(member.getColumnName());
    }

    /** True when a required field is empty. */
    public boolean getDataMissing() {
        return hasError;
    }

    /** True when any field failed its check, so the form goes back to its top. */
    public boolean getScrollToTop() {
        return hasError || !errorCollector.errors.isEmpty();
    }

    public String districtKey(String city) {
        return city == null ? "" : city;
    }

    /** The city the address city field shows, or the form's city when it has none. */
    public String currentCity() {
        for (String column : new String[] {VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(), VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()}) {
            FieldView field = inputViews.get(column);
            if (field != null) {
                return String.valueOf(field.inputView.getRealText());
            }
        }
        return city;
    }

    public void updateCity(String city, boolean clearDistrict) {
        for (String column : new String[] {VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(), VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()}) {
            FieldView field = inputViews.get(column);
            if (field != null) {
                field.inputView.setText(city);
            }
        }
        FieldView district = inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString());
        if (clearDistrict && district != null) {
            district.inputView.setText("");
        }
    }

    public static boolean hasFixedOptions(VipMemberItemCommon member) {
        return member.display != null && member.display.dropDownEntities != null && !member.display.dropDownEntities.isEmpty();
    }

    public static boolean isAddressColumn(String columnName) {
        return columnName != null && columnName.startsWith("ADDRESS_");
    }

    /** The form made for a screen; the screen sets its listeners on it before loading. */
    public static class Builder extends MemberSettingForm {
        public Builder(Context context) {
            super(context);
        }

        /** Field changes that need the screen: the date picker. */
        public void setOnChangeListener(DatePickerRequestListener listener) {
            datePickerListener = listener;
        }
    }

    /** The names of the fields that failed their checks. */
    public static class ErrorCollector {
        public final List<String> errors = new ArrayList<>();

        public void add(String name) {
            errors.add(name);
        }
    }

    /** A text input whose {@link #getRealText} is the text the member entered. */
    public static class InputView extends AppCompatEditText {
        public InputView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CharSequence getRealText() {
            return getText();
        }
    }

    /** One column's label, input and error line. */
    public class FieldView extends LinearLayout {
        public final TextView label;
        public final InputView inputView;
        public final TextView errorView;

        FieldView(Context context, VipMemberItemCommon member) {
            super(context);
            setOrientation(VERTICAL);
            label = new TextView(context);
            label.setText(member.customName != null ? member.customName : member.getColumnName());
            inputView = new InputView(context, null);
            inputView.setHint(member.columnHint);
            String value = member.getValue();
            if (hasFixedOptions(member)) {
                for (VipMemberItemCommon.DropDownEntity entity : member.display.dropDownEntities) {
                    if (entity.value != null && entity.value.equals(value)) {
                        value = entity.desc;
                    }
                }
            }
            inputView.setText(value);
            String column = member.getColumnName();
            if (VipMemberItemCommon.TYPE.CELLPHONE.toString().equals(column)) {
                inputView.setEnabled(false);
            } else if (VipMemberItemCommon.TYPE.EMAIL.toString().equals(column)) {
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (VipMemberItemCommon.TYPE.BIRTHDAY.toString().equals(column)) {
                inputView.setFocusable(false);
                inputView.setOnClickListener(v -> pickDate(true));
            } else if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(column) || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(column)
                    || VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(column)) {
                inputView.setFocusable(false);
                inputView.setOnClickListener(v -> showChoices(column));
            }
            errorView = new TextView(context);
            errorView.setTextColor(Color.RED);
            errorView.setVisibility(View.GONE);
            addView(label);
            addView(inputView);
            addView(errorView);
        }

        private void pickDate(boolean isBirthday) {
            if (datePickerListener == null) {
                return;
            }
            // The picker starts at the field's date, or today; the month counts from 1 (the pickers
            // take a 0 for no date).
            Calendar date = Calendar.getInstance();
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            int day = date.get(Calendar.DAY_OF_MONTH);
            String[] parts = String.valueOf(inputView.getRealText()).split("-");
            if (parts.length == 3) {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                day = Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length())));
            }
            datePickerListener.onDatePicked(new BrivanorSettingDatePickerEvent(year, month, day, isBirthday, inputView));
        }

        /** Posts the field's choices: the cities, or the districts of the city the form shows. */
        private void showChoices(String column) {
            List<VipMemberItemCommon> items = new ArrayList<>();
            if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(column)) {
                for (DistrictList district : districtMap.getOrDefault(districtKey(currentCity()), new ArrayList<>())) {
                    items.add(choice(column, district.getDistrictName()));
                }
            } else {
                for (CityArea area : cityAreas) {
                    items.add(choice(column, area.getCity()));
                }
            }
            EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(inputView, String.valueOf(label.getText()), items));
        }

        private VipMemberItemCommon choice(String column, String value) {
            VipMemberItemCommon item = new VipMemberItemCommon();
            item.setColumnName(column);
            item.setValue(value);
            return item;
        }

        public void setErrorMsg(String message) {
            errorView.setText(message);
        }

        public void showError() {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
