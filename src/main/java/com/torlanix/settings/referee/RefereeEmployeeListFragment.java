/*
 * Lists the employees of one location so the user can pick a referee, then asks the server to bind
 * that referee. onCreate reads the location id from the arguments, and onCreateView sets up
 * storage, the progress bar and the title. Each onResume refetches the list and replaces the
 * adapter. Tapping a row opens a confirmation dialog whose OK button passes the employee id to
 * InsertRefereeClickListener, which posts the binding and branches on the return code: success
 * saves names and goes home, while other codes show a notice or a failure dialog.
 */
package com.torlanix.settings.referee;

import app.core.MemberPreferences;
import app.lib.rx.util.RxHelper;
import com.torlanix.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import im.EmailLangSettings;

import lm.BindingFailedClickListener;
import lm.ErrorDialogClickListener;
import lm.RefereeEmployeeAdapter;
import lm.RefereeNoticeClickListener;

import app.api.ApiReturnCode;

import o2.ShopConfig;

import app.ui.radio.AppLogger;
import xo.RouteFactory;

import app.core.ShopApp;

import app.rx.ErrorLoggingSubscriber;

public class RefereeEmployeeListFragment extends RetrofitActionBarListFragment implements AdapterView.OnItemClickListener{

    /**
     * Location whose employees are listed; it is set from the arguments in onCreate and sent with
     * both the list request and the insert request.
     */
    public int locationId;
    public EmailLangSettings refereeStorage;
    /**
     * Starts empty, so an adapter rebuilt from it before the first response shows no rows; each
     * successful fetch replaces the list rather than adding to it.
     */
    public ArrayList<RefereeEmployeeListInfo> employees = new ArrayList<>();
    public RefereeEmployeeAdapter adapter;
    /**
     * Last binding response, stored on the fragment by the insert listener before its return code
     * is checked.
     */
    public RefereeInsert insert;
    public ProgressBar progressBar;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view exists only once the view has been created, so the click listener is
        // attached here rather than in onCreate.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present; if the id key is missing, the id is 0.
        locationId = getArguments().getInt("com.torlanix.location.id");
        getArguments().getString("com.torlanix.location.name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.referee_specify, container, false);
        // Preferences wrapper that the insert listener reads for the need-login flag and writes
        // with the bound location name and referee name.
        this.refereeStorage = new EmailLangSettings(this.getContext());

        progressBar = rootView.findViewById(R.id.progressbar);

        String defaultText = getActivity().getString(R.string.actionbar_title_specify_referee);

        // The configured referee title is used only when it has non-blank content; for example, "
        // " trims to length 0 and falls back to the default string.
        String headTitle = ShopConfig.getRefereeTitle().trim().length() > 0 ? ShopConfig.getRefereeTitle() :
                defaultText;

        showMessage(headTitle);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // The adapter's item id, narrowed to int, is the value sent as the employee to bind; the
        // position only picks the row whose name is shown.
        final int employeeId = (int) adapter.getItemId(position);
        final String employeeName = this.adapter.items.get(position).FullName;
        SpannableString ss = null;
        SpannableString refereeLoginHintString = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.referee_notice_dialog_title));

        ss = new SpannableString(employeeName + getString(R.string.nextline)
                + getString(R.string.nextline));
        refereeLoginHintString = new SpannableString(getString(R.string.referee_notice_dialog_content_test));
        // Only the name and its two line breaks are enlarged to 20dp; the hint text is
        // concatenated afterwards and keeps the default size.
        ss.setSpan(new AbsoluteSizeSpan(20, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence concat = TextUtils.concat(ss, refereeLoginHintString);

        builder.setMessage(concat);
        // The listener captures the id and name at tap time, so later adapter rebuilds do not
        // change which employee is bound.
        builder.setPositiveButton(R.string.ok, new InsertRefereeClickListener(this, employeeId, employeeName));
        builder.setNegativeButton(R.string.referee_notice_dialog_reduce, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling rebuilds the adapter from the current employees list, which resets
                // the list view.
                adapter = new RefereeEmployeeAdapter(getActivity(), employees);
                setListAdapter(adapter);
            }
        });

        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Takes the fragment explicitly, so the static insert listener can call it for notice-type
     * return codes; the OK action goes to RefereeNoticeClickListener.
     */
    public static void showNoticeDialog(RefereeEmployeeListFragment fragment, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.referee_dialog_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new RefereeNoticeClickListener(fragment));
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before each fetch and hidden when a response arrives; onResume runs on every
        // return to the fragment, so the list is refetched each time.
        this.progressBar.setVisibility(View.VISIBLE);
        Disposable disposable = (Disposable) RxHelper.prepare(
                TorlaNixApiClient.instance
                        .webApiService
                        .getLocationEmployeeList(ShopConfig.getShopId(), this.locationId))
                .subscribeWith(new ErrorLoggingSubscriber<RefereeEmployeeList>() {
            @Override
            public void onNext(RefereeEmployeeList employeeList) {
                progressBar.setVisibility(View.GONE);
                // Only API0001 counts as success. A successful but empty list leaves the existing
                // adapter in place, and any other code shows the server message in a dialog.
                if (ApiReturnCode.API0001.toString().equals(employeeList.getReturnCode())) {
                    if (employeeList.getDatum().EmployeeList.size() > 0) {
                        employees = employeeList.getDatum().EmployeeList;
                        adapter = new RefereeEmployeeAdapter(getActivity(), employees);
                        setListAdapter(adapter);
                    }
                } else {
                    String message = employeeList.getMessage();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.ok, new ErrorDialogClickListener(RefereeEmployeeListFragment.this));
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });

        // Added to the fragment's disposables collection, alongside the insert requests made from
        // the dialog.
        this.disposables.add(disposable);
    }

    /**
     * Used for API0002 and for stream errors; its OK action is a new BindingFailedClickListener
     * that is given no fragment.
     */
    public static void showBindingFailedDialog(RefereeEmployeeListFragment mInstance, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mInstance.getActivity());
        builder.setTitle(R.string.referee_binding_failed_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new BindingFailedClickListener());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Holds the fragment explicitly because the class is static; the position field stores the
     * employee id passed in, not the row position.
     */
    public static final class InsertRefereeClickListener implements DialogInterface.OnClickListener {
        public final RefereeEmployeeListFragment fragment;
        public final int position;
        public final String employeeName;

        public InsertRefereeClickListener(RefereeEmployeeListFragment fragment, int employeeId, String employeeName) {
            this.fragment = fragment;
            this.position = employeeId;
            this.employeeName = employeeName;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            com.torlanix.base.agatha.AgathaTracker.Factory reporterFactory = com.torlanix.base.agatha.AgathaTracker.Factory.INSTANCE;

            // Member guid, read once per click and sent as the first argument of the insert
            // request.
            String guid = new MemberPreferences().getString("com.torlanix.app.guid");
            // Report diagnostic state when the selected employee has no valid id
            if (this.fragment.getContext() != null && position <= 0) {
                // Ids of 0 or below are logged with the location, name and stored flags, but the
                // request below is still sent; if gathering that state throws, only the exception
                // message is logged.
                try {
                    reporterFactory.get(this.fragment.getContext()).log(
                            Arrays.asList(
                                    "RefereeEmployeeListFragment",
                                    String.valueOf(this.fragment.locationId),
                                    String.valueOf(this.position),
                                    "employeeName" + this.employeeName,
                                    "hasNeedRefereeLogin in SP:" + this.fragment.refereeStorage.hasNeedRefereeLogin(),
                                    "isBindRefereeMan in SP:" + this.fragment.refereeStorage.isBindRefereeMan(),
                                    this.fragment.refereeStorage.getStorage().getPrefs().getString("newrefereeStore", null)
                            )
                    );
                } catch (Exception e) {
                    reporterFactory.get(this.fragment.getContext()).log(Collections.singletonList(e.getMessage()));
                }
            }

            // Sends the guid, shop, location, employee id and the stored need-login flag; the last
            // two arguments are passed as null.
            Disposable disposable = (Disposable) RxHelper.prepare(
                    TorlaNixApiClient.instance.webApiService.insertAppReferee(
                            guid,
                            ShopConfig.getShopId(),
                            this.fragment.locationId,
                            position,
                            this.fragment.refereeStorage.hasNeedRefereeLogin(),
                            null,
                            null))
                    .subscribeWith(new ErrorLoggingSubscriber<RefereeInsert>() {
                @Override
                public void onNext(RefereeInsert refereeInsert) {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.insert = refereeInsert;
                    // A null response is ignored and no dialog is shown.
                    if (fragment.insert != null) {
                        if (ApiReturnCode.API0001.toString().equals(fragment.insert.getReturnCode())) {
                            // The toast uses the application context, so it does not depend on the
                            // activity that is finished just below.
                            AppLogger.showToast(ShopApp.context, fragment.getString(R.string.referee_binding_succeed_title));
                            // Names are saved only when the response carries data; a null referee
                            // name is skipped, so the previously stored value stays.
                            if (fragment.insert.getData() != null) {
                                fragment.refereeStorage.setLocationName(fragment.insert.getData().getLocationName());
                                if (fragment.insert.getData().getName() != null) {
                                    fragment.refereeStorage.setRefereeName(fragment.insert.getData().getName());
                                }
                            }
                            // Both API0001 and API2002 close this screen and route home; the
                            // activity reference can still be used for navigation right after
                            // finish() is called.
                            fragment.getActivity().finish();
                            RouteFactory.navigateToHome(fragment.getActivity());
                        } else if (ApiReturnCode.API0002.toString().equals(fragment.insert.getReturnCode())) {
                            showBindingFailedDialog(fragment, fragment.insert.getMessage());
                        } else if (ApiReturnCode.API2001.toString().equals(fragment.insert.getReturnCode())) {
                            showNoticeDialog(fragment, fragment.insert.getMessage());
                        } else if (ApiReturnCode.API2002.toString().equals(fragment.insert.getReturnCode())) {
                            fragment.getActivity().finish();
                            RouteFactory.navigateToHome(fragment.getActivity());
                        } else {
                            showNoticeDialog(fragment, fragment.insert.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    showBindingFailedDialog(fragment, fragment.getString(R.string.alert_system_busy));
                }
            });
            this.fragment.disposables.add(disposable);
        }
    }
}
