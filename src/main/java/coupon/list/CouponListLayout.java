/*
 * Coupon list screen view driven by a CouponListPresenter. The constructor inflates the layout,
 * finds the empty, loading, error and list children and themes the retry button; showOnly then
 * leaves only one given child visible for each state. setPresenter builds the adapter, so
 * setCouponAnalytics must come first. setCouponList replaces the adapter's items, and
 * refreshContent displays them. The retry button, the alert's OK button and the collect dialog all
 * reload through presenter.loadCoupons(false). showEmpty, showError and refreshContent call
 * refreshedListener, so it must be set before any load finishes.
 */
package coupon.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringResources;
import app.util.countdown.CountdownManager;
import app.navigation.PageNavigator;
import app.theme.ThemeColorManager;
import com.torlanix.R;

import app.resources.ViewIds;
import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import coupon.repository.ToastHelper;
import coupon.list.holder.CouponItemHolder;
import coupon.list.item.CouponItem;
import coupon.list.item.CouponListItem;
import app.coupon.giftticket2.TicketAnimations;
import app.coupon.giftticket2.CouponTicketView;
import app.coupon.giftticket2.TakeAnimationListener;

import java.util.List;

public class CouponListLayout extends RelativeLayout implements CouponListView {
    public CouponRepository couponManager;
    public CouponListPresenter presenter;
    public CouponListAdapter adapter;
    public Callback couponAnalytics;
    public OnCouponListRefreshedListener refreshedListener;

    public View emptyView, errorView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public Button actionButton;
    /**
     * Created by this view and handed to the adapter in setPresenter.
     */
    public CountdownManager countdownManager;

    public CouponListLayout(Context context) {
        super(context);
        inflate(context, R.layout.coupon_list, this);
        setBackgroundColor(ThemeColorManager.getInstance().getBlack94Color(
                getResources().getColor(R.color.bg_coupon_detail)));

        emptyView = findViewById(ViewIds.coupon_list_empty);
        progressBar = (ProgressBar) findViewById(ViewIds.coupon_list_progressbar);
        errorView = findViewById(ViewIds.coupon_list_error);
        actionButton = (Button) findViewById(ViewIds.coupon_common_action_button);
        ThemeColorManager.getInstance().applyPrimaryButton(actionButton);
        // The presenter is read at click time, so the button works once setPresenter has run.
        actionButton.setOnClickListener(v -> presenter.loadCoupons(false));

        recyclerView = (RecyclerView) findViewById(ViewIds.coupon_list_content);
        // A grid with a single column, so items stack like a list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.addItemDecoration(new CouponListItemDecoration());
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        countdownManager = new CountdownManager();
    }

    /**
     * Every direct child other than v becomes GONE rather than INVISIBLE, so hidden states take no
     * space; if v is not a direct child, every child is hidden.
     */
    public final void showOnly(View v) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == v) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    public void setMsgManager(ToastHelper msgManager) {
    }

    public void setCouponManager(CouponRepository couponManager) {
        this.couponManager = couponManager;
    }

    public void setOnCouponListRefreshedListener(OnCouponListRefreshedListener refreshedListener) {
        this.refreshedListener = refreshedListener;
    }

    @Override
    public void showEmpty() {
        showOnly(emptyView);
        refreshedListener.onRefreshed();
    }

    @Override
    public void showLoading() {
        showOnly(progressBar);
    }

    @Override
    public void openCouponHelp() {
        PageNavigator.openLoginWithScheme(getContext(), null, "", new Bundle());
    }

    @Override
    public void showError() {
        showOnly(errorView);
        refreshedListener.onRefreshed();
    }

    @Override
    public void animateRemoveCoupon(long discountId) {
        // Adapter position of the coupon with this id, -1 when it is not in the list
        int position = -1;
        List<CouponListItem> items = adapter.items;
        // Only CouponItem rows are compared, and the first row whose coupon id equals discountId
        // is used.
        for (int i = 0, size = items.size(); i < size; i++) {
            CouponListItem item = items.get(i);
            if (item instanceof CouponItem && ((CouponItem) item).coupon.couponId == discountId) {
                position = i;
                break;
            }
        }
        CouponItemHolder holder = (CouponItemHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // Nothing animates when the row has no bound holder, for example when it is scrolled off
        // screen.
        if (holder != null) {
            CouponTicketView couponView = holder.couponView;
            ObjectAnimator pendingAnimator = couponView.animations.pendingAnimator;
            // A pending animation is cancelled first, so two animations do not run on the same
            // views at once.
            if (pendingAnimator != null) {
                pendingAnimator.cancel();
            }
            TicketAnimations animations = couponView.animations;
            Context context = couponView.getContext();
            TextView titleText = couponView.titleText;
            TextView subtitleText = couponView.nameText;
            TextView amountText = couponView.priceText;
            View takeButton = couponView.takeButton;
            ImageView takeIcon = couponView.iconImage;
            TakeAnimationListener listener = new TakeAnimationListener(couponView);
            // Slide the views out to the right edge of the screen while fading them out
            float distance = context.getResources().getDisplayMetrics().widthPixels - takeButton.getX();
            // Example: on a 1080 px wide screen with the take button at x 900, each of the five
            // views moves 180 px right while its alpha drops from 0.5 to 0 over 200 ms.
            PropertyValuesHolder translation = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0F, distance);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.5F, 0.0F);
            ObjectAnimator titleAnimator = ObjectAnimator.ofPropertyValuesHolder(titleText, translation, alpha);
            ObjectAnimator subtitleAnimator = ObjectAnimator.ofPropertyValuesHolder(subtitleText, translation, alpha);
            ObjectAnimator amountAnimator = ObjectAnimator.ofPropertyValuesHolder(amountText, translation, alpha);
            ObjectAnimator buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(takeButton, translation, alpha);
            ObjectAnimator iconAnimator = ObjectAnimator.ofPropertyValuesHolder(takeIcon, translation, alpha);
            titleAnimator.setInterpolator(new DecelerateInterpolator());
            long duration = 200;
            titleAnimator.setDuration(duration);
            subtitleAnimator.setInterpolator(new DecelerateInterpolator());
            subtitleAnimator.setDuration(duration);
            amountAnimator.setInterpolator(new DecelerateInterpolator());
            amountAnimator.setDuration(duration);
            buttonAnimator.setInterpolator(new DecelerateInterpolator());
            buttonAnimator.setDuration(duration);
            iconAnimator.setInterpolator(new DecelerateInterpolator());
            iconAnimator.setDuration(duration);
            // A new set replaces any earlier one on the ticket's animations, and
            // TakeAnimationListener receives its lifecycle events.
            animations.takeAnimatorSet = new AnimatorSet();
            animations.takeAnimatorSet.playTogether(amountAnimator, buttonAnimator, titleAnimator, subtitleAnimator, iconAnimator);
            animations.takeAnimatorSet.addListener(listener);
            animations.takeAnimatorSet.start();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message becomes the alert title, with no body.
        this.showAlert(message, null);
    }

    @Override
    public void refreshContent() {
        // The empty view is shown whenever the adapter holds no rows; setCouponList must run
        // first, since it does not notify the adapter itself.
        if (adapter.items.isEmpty()) {
            showOnly(emptyView);
        } else {
            showOnly(recyclerView);
        }
        adapter.notifyDataSetChanged();
        refreshedListener.onRefreshed();
    }

    @Override
    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A null or empty title or message is left off the dialog rather than shown blank.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        // The dialog cannot be dismissed with back or an outside tap, so OK, which reloads the
        // list, is the only way out.
        builder.setPositiveButton(StringResources.ok, (dialog, which) -> presenter.loadCoupons(false));
        builder.setCancelable(false);
        builder.show();
    }

    public void setCouponAnalytics(Callback couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    @Override
    public void setCouponList(List<CouponListItem> coupons) {
        // Only swaps the list reference; the screen updates when refreshContent notifies the
        // adapter.
        adapter.items = coupons;
    }

    @Override
    public void showDialog(String title) {
        // The repository builds the collect dialog, and its button callback reloads the coupons.
        couponManager.createCollectDialog(getContext(), title,
                (dialog, which) -> presenter.loadCoupons(false)).show();
    }

    @Override
    public void setPresenter(CouponListPresenter presenter) {
        this.presenter = presenter;
        // A new adapter is made on every call and captures couponAnalytics as it is at that
        // moment, so a later setCouponAnalytics does not reach it.
        adapter = new CouponListAdapter(getContext(), this.presenter, countdownManager, couponAnalytics);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called when a load ends in an empty state, an error or refreshed content.
     */
    public interface OnCouponListRefreshedListener {

        void onRefreshed();
    }
}
