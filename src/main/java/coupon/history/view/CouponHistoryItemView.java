/*
 * Card view for one coupon use record. Its constructor inflates the row layout into the card
 * itself, sets full-width sizing, a 5dp corner radius and a 2dp elevation, then caches the date,
 * time, name, state and barcode views for binding code to fill. Once a listener is set, a click
 * reads the detail id and count from the coupon field and opens the offline-use page. Two nested
 * enums turn stored names into constants and fall back to Unknown.
 */
package coupon.history.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.navigation.PageNavigator;
import com.torlanix.R;
import app.resources.ViewIds;
import app.theme.UiStylesKt;
import coupon.history.HistoryAdapter;
import cytero.model.CyteRoUsingDetail;

public class CouponHistoryItemView extends CardView {

  public enum CouponSource {
    Web,
    iOSApp,
    AndroidApp,
    LocationWizard,
    Unknown;

    /**
     * Matches a name to a constant exactly and case-sensitively; null or an unmatched name such as
     * "web" gives Unknown instead of throwing.
     */
    public static CouponSource from(String name) {
      try {
        return name == null ? CouponSource.Unknown : CouponSource.valueOf(name);
      } catch (IllegalArgumentException e) {
        return CouponSource.Unknown;
      }
    }
  }

  public enum UseMode {
    Online,
    Offline,
    Unknown;

    /**
     * Same fallback as CouponSource.from: null or an unknown name yields Unknown.
     */
    public static UseMode from(String name) {
      try {
        return name == null ? UseMode.Unknown : UseMode.valueOf(name);
      } catch (IllegalArgumentException e) {
        return UseMode.Unknown;
      }
    }
  }

  public TextView dateText;
  public TextView timeText;
  public TextView couponNameText;
  public TextView stateText;
  public ImageView barcodeImage;
  public CyteRoUsingDetail coupon;

  public interface OnCouponHistoryItemClickListener {
  }

  public CouponHistoryItemView(Context context) {
    super(context);
    View parent = FrameLayout.inflate(getContext(), R.layout.coupon_history_item_history_view, this);
    this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    this.setRadius(UiStylesKt.dpToPx(5f, getResources().getDisplayMetrics()));
    this.setElevation(UiStylesKt.dpToPx(2f, getResources().getDisplayMetrics()));
    dateText = (TextView) parent.findViewById(ViewIds.coupon_history_item_date);
    timeText = (TextView) parent.findViewById(ViewIds.coupon_history_item_time);
    couponNameText = (TextView) parent.findViewById(ViewIds.coupon_history_item_coupon_name);
    stateText = (TextView) parent.findViewById(ViewIds.coupon_history_item_state);
    barcodeImage = (ImageView) parent.findViewById(ViewIds.coupon_history_item_barcode);
  }

  /**
   * The coupon field must be set before any click, and the listener must be a HistoryAdapter
   * because it is cast to one to reach the host context; the interface itself declares nothing to
   * call.
   */
  public void setOnCouponHistoryItemClickListener(final OnCouponHistoryItemClickListener listener) {
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        long detailId = coupon.detailId;
        long detailCount = coupon.detailCount;
        PageNavigator.openCouponOfflineUse(
            ((HistoryAdapter) listener).host.context, detailId, detailCount,
                "com.torlanix.module.coupon.ui.use.offline.history", "coupon");
      }
    });
  }
}
