/*
 * Binds each row of the reward point grid. The abstract bind gets the item and its position, and
 * each nested holder casts the item to the one model its row shows: DateRangeItem, RewardGiftItem
 * or MemberPointItem. The caller must pair each holder with items of that class, because a
 * mismatch fails with a ClassCastException at the cast. Views are looked up by id on every bind
 * rather than kept in fields.
 */
package app.reward.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;

import app.reward.data.DateRangeItem;
import app.reward.data.MemberPointItem;
import app.reward.data.RewardGiftItem;
import app.reward.data.RewardPointItem;

/**
 * The rows of the reward point grid, one holder per item type.
 */
public abstract class RewardPointViewHolder extends RecyclerView.ViewHolder {

	public RewardPointViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * None of the holders here read position.
	 */
	public abstract void bind(RewardPointItem item, int position);

	/** The collect and redeem periods. */
	public static class TopHolder extends RewardPointViewHolder {
		public TopHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(RewardPointItem item, int position) {
			DateRangeItem range = (DateRangeItem) item;
			TextView interval = itemView.findViewById(R.id.reward_point_interval);
			TextView exchange = itemView.findViewById(R.id.reward_point_exchange_interval);
			// Each period goes into its formatted string resource as the argument.
			interval.setText(itemView.getContext().getString(R.string.reward_point_interval, range.getInterval()));
			exchange.setText(itemView.getContext().getString(R.string.reward_point_exchange_interval, range.getExchangeInterval()));
		}
	}

	/** A point cell: filled when collected, with a gift mark where a gift can be redeemed. */
	public static class PointListHolder extends RewardPointViewHolder {
		public PointListHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(RewardPointItem item, int position) {
			RewardGiftItem cell = (RewardGiftItem) item;
			TextView number = itemView.findViewById(R.id.reward_point_number);
			// A gift cell shows its number through the gift string and any other cell shows the
			// bare number, so number 5 without a gift shows "5".
			number.setText(cell.isHasGift()
					? itemView.getContext().getString(R.string.reward_point_gift_cell, cell.getNumber())
					: String.valueOf(cell.getNumber()));
			// isPointEnough picks the collected or the empty colour.
			number.setBackgroundResource(cell.isPointEnough() ? R.color.reward_point_collected : R.color.reward_point_empty);
			// Setting the listener, even to null, replaces the one left by an earlier item on a
			// recycled view.
			itemView.setOnClickListener(cell.getListener());
			// A null listener does not reset clickability, so this line keeps a cell without a
			// listener from taking taps.
			itemView.setClickable(cell.getListener() != null);
		}
	}

	/** The member's point total. */
	public static class BottomTextHolder extends RewardPointViewHolder {
		public BottomTextHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(RewardPointItem item, int position) {
			TextView text = itemView.findViewById(R.id.reward_point_member_point);
			text.setText(itemView.getContext().getString(R.string.reward_point_member_point, ((MemberPointItem) item).getPoint()));
		}
	}
}
