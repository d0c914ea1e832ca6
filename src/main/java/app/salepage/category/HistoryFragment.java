/*
 * Shows the sale pages the user has recently browsed. onCreate opens the shared preference file
 * and reads the starting list mode from the arguments. onCreateView builds the list, the layout
 * switcher, the clear button and a tab bar that hides as the list scrolls. Each onResume parses
 * the stored comma-separated id record, fetches those sale pages from the web API and fills the
 * adapter, or shows the empty view when there is nothing to show. The clear action empties both
 * the record and the adapter, and onStart checks the radio button that matches the current list
 * mode.
 */
package app.salepage.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.R;
import com.torlanix.base.views.dialog.QuestionDialogFragment;
import com.torlanix.category.newcategory.RadioBanner;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageListByIds;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.TripleLayoutRecyclerView;
import com.torlanix.views.TorlanixEmptyView;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.analytics2.ItemCallback;
import app.core.StringResources;
import app.core.ViewIds;
import app.navigation.AnalyticsPage;
import app.rx.ErrorLoggingSubscriber;
import app.salepage.decoration.SalePageItemDecoration;
import app.salepage.scroll.ScrollHideListener;
import app.theme.Elevation;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.types.ListMode;
import app.ui.fragment.BaseFragment2;
import app.ui.radio.Navigator;
import app.ui.scroll.ScrollListenerWrapper;
import app.util.string.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The record of browsed sale page.
 */
public class HistoryFragment extends BaseFragment2 {

    /**
     * Argument key under which the caller must put a Serializable ListMode; onCreate reads it and
     * onStart dereferences it without a null check, so the argument is required.
     */
    private static final String KEY_LIST_MODE =
            "com.torlanix.extra.listMode";

    /**
     * Adapter positions already reported as impressions. It is keyed by position, not by sale
     * page, and nothing here clears it, so each position is reported once for the life of this
     * fragment even after the list reloads with other items.
     */
    public DedupTracker<SalePageShort> trackedPositions = new DedupTracker<>();

    public TripleLayoutRecyclerView recyclerView;
    public SalePageCategoryAdapter adapter;
    public SharedPreferences preferences;
    public LinearLayout tabBar;
    public TorlanixEmptyView emptyView;
    public ProgressBar progressBar;
    public ListMode listMode;
    public RadioBanner radioBanner;

    public ScrollHideListener tabbarScrollHelper;
    /**
     * Set by the first impression so that the list-view event is logged only once per fragment
     * instance.
     */
    public boolean isHistoryTracked = false;

    /**
     * Keeps the toolbar flat; onResume lifts the tab bar below it to LevelOne.
     */
    @Override
    public Elevation getToolbarLevel() {
        return Elevation.LevelZero;
    }

    /**
     * Decoration currently attached to the list. changeListMode removes it before adding a
     * replacement, so that path never stacks decorations.
     */
    public SalePageItemDecoration decoration;

    /**
     * Builds a fresh decoration for the given mode and stores it in decoration. The header height
     * is the scroll helper's hide offset plus its slide range, so this needs tabbarScrollHelper
     * and must run after onCreateView.
     */
    public final SalePageItemDecoration createDecoration(LayoutMode type) {
        decoration = new SalePageItemDecoration();
        decoration.layoutType = type;
        decoration.setSpacingRes(R.dimen.xsmall_space);
        decoration.setHeaderHeight(tabbarScrollHelper.hideOffset + tabbarScrollHelper.slideRange);

        return this.decoration;
    }

    /**
     * Sets span count, adapter view type and listMode together: LARGE gives one column and type 0,
     * GRID gives two columns and type 1, and any other mode gives one column and type 2. The old
     * decoration is removed first so that repeated switches do not accumulate spacing.
     */
    public void changeListMode(LayoutMode type) {
        recyclerView.removeItemDecoration(decoration);
        recyclerView.invalidateItemDecorations();
        if (type == LayoutMode.LARGE) {
            recyclerView.addItemDecoration(createDecoration(type));
            recyclerView.setViewSpan(1);
            adapter.defaultViewType = 0;
            this.listMode = ListMode.b;
        } else if (type == LayoutMode.GRID) {
            recyclerView.addItemDecoration(createDecoration(type));
            recyclerView.setViewSpan(2);
            adapter.defaultViewType = 1;
            this.listMode = ListMode.s;
        } else {
            recyclerView.addItemDecoration(createDecoration(type));
            recyclerView.setViewSpan(1);
            adapter.defaultViewType = 2;
            this.listMode = ListMode.l;
        }

        // Rebinds every row so that existing holders pick up the new defaultViewType.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only makes the empty view visible; onResume is what hides it again before a fetch.
     */
    public final void showEmptyView() {
        emptyView.setEmptyImage(R.drawable.bg_null_recently_browsed);
        emptyView.setTitle(StringResources.empty_history_title);
        emptyView.setSubTitle(StringResources.empty_history_subtitle);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(StringResources.main_history);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same preference file as the clear action; the browse record lives under
        // "com.torlanix.browse.record".
        preferences = getActivity().getSharedPreferences("com.torlanix.shared.preference",
                Context.MODE_MULTI_PROCESS);
        // onStart uses this value to select the matching radio button.
        listMode = (ListMode) getArguments().getSerializable(KEY_LIST_MODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.salepage_list_history, container, false);
        emptyView = contentView.findViewById(ViewIds.history_empty_view);

        tabBar = contentView.findViewById(ViewIds.salepage_list_history_tabbar);
        radioBanner = contentView.findViewById(ViewIds.salepage_list_radiogroup);
        // Choosing a layout in the banner calls changeListMode with the chosen LayoutMode.
        radioBanner.setRadioBannerOnClickListener(this::changeListMode);
        contentView.findViewById(ViewIds.salepage_list_history_clear_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        activity.getString(R.string.ok);
                        activity.getString(R.string.cancel);
                        String title = activity.getString(StringResources.history_dialog_clear_title);
                        String message = activity.getString(StringResources.history_dialog_clear_message);
                        // Confirming overwrites the record with an empty string rather than
                        // removing the key. The next onResume splits that into one blank piece,
                        // skips it and shows the empty view. The adapter is also cleared here so
                        // the list empties without waiting for a reload.
                        DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor editor = getActivity()
                                        .getSharedPreferences("com.torlanix.shared.preference",
                                                Context.MODE_MULTI_PROCESS)
                                        .edit();
                                editor.putString("com.torlanix.browse.record", "");
                                // commit writes synchronously, so the cleared record is persisted
                                // before the list is emptied.
                                editor.commit();
                                adapter.salePages.clear();
                                adapter.notifyDataSetChanged();
                                showEmptyView();
                            }
                        };
                        String ok = activity.getString(StringResources.ok);
                        String cancel = activity.getString(StringResources.cancel);
                        QuestionDialogFragment dialog = new QuestionDialogFragment();
                        Bundle args = FormatUtils.bundleOf("title", title, "message", message);
                        args.putString("positiveButtonText", ok);
                        args.putString("negativeButtonText", cancel);
                        dialog.setArguments(args);
                        dialog.positiveListener = clearListener;
                        // The cancel button has no action attached.
                        dialog.negativeListener = null;
                        dialog.show(activity.getSupportFragmentManager(), "com.torlanix.dialog.questionDialog");
                    }
                });
        TextView mClearButtonTextView = contentView.findViewById(ViewIds.salepage_list_history_clear_button_txt);
        mClearButtonTextView.setTextColor(ThemeColorManager.getInstance()
                .getRegularBlueColor(ThemeColorResources.getTabItemlistFontColor()));

        progressBar = (ProgressBar) contentView.findViewById(ViewIds.progressbar);
        recyclerView = (TripleLayoutRecyclerView) contentView.findViewById(ViewIds.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new SalePageCategoryAdapter();
        adapter.categoryName = getString(StringResources.ga_data_category_favorite_history);
        adapter.extraInfo = getString(StringResources.fa_sale_page_history);
        // A tap logs a product click with the tapped position and the history page name, then
        // opens that sale page.
        adapter.itemListener = new SalePageCategoryAdapter.ItemListener() {
            @Override
            public void onItemClick(SalePageShort item, int position) {
                GaEventTracker.logProductClick(
                        String.valueOf(item.SalePageId),
                        item.Title,
                        null,
                        position,
                        AnalyticsPage.History.format(getActivity()),
                        null
                );
                Navigator.openProductPage(HistoryFragment.this.getActivity(), item.SalePageId);
            }
        };
        adapter.eventListener = new ItemCallback() {
            @Override
            public void onItem(Object obj, int position) {
                SalePageShort product = (SalePageShort) obj;
                // Each adapter position is reported at most once; later binds of the same position
                // return here.
                if (trackedPositions.seenIds.contains(position)) return;
                trackedPositions.seenIds.add(position);

                GaEventTracker.sendProductImpression(
                        String.valueOf(product.SalePageId),
                        product.Title,
                        position,
                        AnalyticsPage.History.format(getActivity())
                );

                if (!isHistoryTracked) {
                    isHistoryTracked = true;
                    GaEventTracker.logViewItemList(getString(StringResources.fa_sale_page_history), null, null);
                }
                // Position is logged 1-based here, so row 0 is reported as 1, while the impression
                // above uses the raw position.
                GaEventTracker.logViewItemListContent(
                        position + 1,
                        String.valueOf(product.SalePageId),
                        product.Title
                );
            }
        };
        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(ViewIds.ptr_layout);
        // Pull-to-refresh is switched off; the list reloads on every onResume instead.
        swipeRefreshLayout.setEnabled(false);

        // The helper moves tabBar using the tab bar height dimension and a 3 dp value.
        // createDecoration reads its offsets, so it has to exist before any layout switch.
        tabbarScrollHelper = new ScrollHideListener(tabBar,
                UiStylesKt.getDimensionPixelSize(R.dimen.hostory_list_tabbar_height),
                UiStylesKt.dpToPx(3.0F, getResources().getDisplayMetrics()));

        recyclerView.setOnScrollListener(new ScrollListenerWrapper(tabbarScrollHelper));

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        GaEventTracker.logViewScreen(
                this.getString(StringResources.fa_sale_page_history),
                null,
                null,
                false
        );
        // Stays null when no record was ever stored and ends up empty when the record holds only
        // blanks; both cases reach the empty-view branch.
        ArrayList<Integer> salePageIds = null;
        String history = preferences.getString("com.torlanix.browse.record", null);

        if (history != null) {
            // Example: the record "101,205,307," splits into three pieces, because split drops
            // trailing empty strings. Blank pieces are skipped, which gives [101, 205, 307].
            String[] salepageIds = history.split(",");

            salePageIds = new ArrayList<Integer>();
            for (int i = 0; i < salepageIds.length; ++i) {
                if (!"".equals(salepageIds[i].trim())) {
                    salePageIds.add(Integer.parseInt(salepageIds[i]));
                }
            }
            // Puts the id stored last at the front of the request.
            Collections.reverse(salePageIds);
        }
        // reverse salePageIds

        if (salePageIds != null && salePageIds.size() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            // The list's toString gives "[307, 205, 101]"; the regex strips whitespace and
            // brackets, so "307,205,101" is sent as the id parameter.
            UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService
                    .getSalepageDataByIds(salePageIds.toString().replaceAll("[\\s\\[\\]]", "")))
                    .subscribeWith(new ErrorLoggingSubscriber() {
                        @Override
                        public void onNext(Object obj) {
                            SalePageListByIds salePageListByIds = (SalePageListByIds) obj;
                            progressBar.setVisibility(View.GONE);

                            // Rows appear in the order the response returns them, replacing
                            // whatever the adapter held.
                            ArrayList<SalePageShort> list = salePageListByIds.SalepageList;
                            adapter.salePages.clear();
                            adapter.notifyDataSetChanged();
                            adapter.salePages.addAll(list);
                            adapter.notifyDataSetChanged();
                            if (list.isEmpty()) {
                                showEmptyView();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progressBar.setVisibility(View.GONE);
                            showEmptyView();
                        }
                    });
            // The empty view is hidden before the response arrives and shown again when the
            // result is empty or the request fails.
            emptyView.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }

        // Runs at once, before the response, so the list redraws with whatever the adapter already
        // holds.
        adapter.notifyDataSetChanged();

        Elevation.elevate(tabBar, Elevation.LevelOne);
    }

    @Override
    public void onStart() {
        super.onStart();
        GaEventTracker.trackScreen(getString(StringResources.ga_screen_name_salepage_history));

        // Picks the radio child whose index equals listMode's ordinal, so the banner's child order
        // must match ListMode's declaration order.
        radioBanner.check(radioBanner.getChildAt(listMode.ordinal()).getId());
    }
}
