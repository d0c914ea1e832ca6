/*
 * RecyclerView adapter over a mutable list of CouponListItem entries, where each item's getType
 * chooses both the holder that is created and how it is bound. Types 0 to 4 map to a title row, a
 * ticket card, a collected card, a group card and an empty placeholder. Cards are built in code
 * and wired to the shared presenter, the analytics callback, the countdown manager and a click
 * listener that opens the product page. Binding casts the item at each position to the class for
 * its type, so each item's class and type must agree.
 */
package coupon.list;

import com.torlanix.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.countdown.CountdownManager;
import app.coupon.giftticket2.CouponCollectedCard;
import app.coupon.giftticket2.CouponGroupView;
import app.coupon.giftticket2.CouponTicketView;

import coupon.list.holder.BaseCouponHolder;
import coupon.list.holder.CouponGroupHolder;
import coupon.list.holder.CouponItemHolder;
import coupon.list.holder.PlaceholderHolder;
import coupon.list.holder.TitleHolder;
import coupon.list.item.CouponItem;
import coupon.list.item.CouponItemWithFlags;
import coupon.list.item.CouponListItem;
import coupon.list.item.StringItem;
import coupon.repository.Callback;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {

  public final Context context;
  public final LayoutInflater inflater;
  public final CouponListPresenter presenter;
  public final CountdownManager countdownManager;
  /**
   * Read on every count, type lookup and bind, so any change needs a RecyclerView notify call
   * before it shows.
   */
  public List<CouponListItem> items = new ArrayList<>();

  public Callback couponAnalytics;

  public CouponListAdapter(Context context, CouponListPresenter presenter,
                           CountdownManager countdownManager, Callback couponAnalytics) {
    this.context = context;
    this.presenter = presenter;
    this.countdownManager = countdownManager;
    this.couponAnalytics = couponAnalytics;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A type outside 0 to 4 matches no case and returns null.
    BaseCouponHolder holder = null;
    View itemView;
    switch (viewType) {
      case 0: {
        itemView = inflater.inflate(R.layout.coupon_list_item_separator, parent, false);
        holder = new TitleHolder(itemView);
        break;
      }
      case 1: {
        // Only ticket cards get the presenter and the analytics callback; collected cards also get
        // the countdown manager, and group cards get only the click listener.
        CouponTicketView couponView = new CouponTicketView(context);
        couponView.setPresenter(presenter);
        couponView.setCouponAnalytics(couponAnalytics);
        couponView.setOnClickCouponListener(new CouponActionListener(this));
        couponView.setCountdownManager(countdownManager);
        holder = new CouponItemHolder(couponView);
        break;
      }
      case 2: {
        CouponCollectedCard couponCollectingView = new CouponCollectedCard(context);
        couponCollectingView.setCountdownManager(countdownManager);
        couponCollectingView.setOnClickCouponListener(new CouponActionListener(this));
        // Collected and group cards share CouponGroupHolder, so binding treats types 2 and 3
        // alike.
        holder = new CouponGroupHolder(couponCollectingView);
        break;
      }
      case 3: {
        CouponGroupView couponGroupView = new CouponGroupView(context);
        couponGroupView.setOnClickCouponListener(new CouponActionListener(this));
        holder = new CouponGroupHolder(couponGroupView);
        break;
      }
      case 4: {
        itemView = inflater.inflate(R.layout.coupon_list_item_empty, parent, false);
        holder = new PlaceholderHolder(itemView);
        break;
      }
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    BaseCouponHolder holder = (BaseCouponHolder) viewHolder;
    // Type 4 has no case here, so placeholder rows keep their inflated content with nothing bound.
    switch (holder.getItemViewType()) {
      case 0: {
        StringItem item = (StringItem) items.get(position);
        ((TitleHolder) holder).titleView.setText(item.text);
        break;
      }
      case 1: {
        // An item of type 1 must be a CouponItemWithFlags; its coupon and its expired and used
        // flags go to updateState.
        CouponItemWithFlags item = (CouponItemWithFlags) items.get(position);
        ((CouponItemHolder) holder).couponView.updateState(item.coupon, item.expired, item.used);
        break;
      }
      case 2:
      case 3: {
        CouponItem item = (CouponItem) items.get(position);
        ((CouponGroupHolder) holder).groupView.bindCoupon(item.coupon);
        break;
      }
    }
  }
}
