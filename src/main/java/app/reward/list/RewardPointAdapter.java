/*
 * RecyclerView adapter over a public, mutable list of RewardPointItem. Each item's getType() is
 * its view type, which onCreateViewHolder maps to a layout and a RewardPointViewHolder subclass,
 * and binding passes the item and its position to that holder. The adapter never notifies on its
 * own, so callers that change items must call the RecyclerView.Adapter notify methods themselves.
 */
package app.reward.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import app.reward.data.RewardPointItem;

import java.util.ArrayList;

public class RewardPointAdapter extends RecyclerView.Adapter {

	public ArrayList<RewardPointItem> items = new ArrayList<>();

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Types 0, 1 and 2 select the top, point-list and bottom-text rows.
		return this.items.get(position).getType();
	}

	/**
	 * The cast holds because onCreateViewHolder only ever returns RewardPointViewHolder
	 * subclasses.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((RewardPointViewHolder)holder).bind(this.items.get(position), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RewardPointViewHolder viewHolder;
		View view;
		switch (viewType) {
			case 0:
				view = inflater.inflate(R.layout.reward_my_point_top_item, parent, false);
				viewHolder = new RewardPointViewHolder.TopHolder(view);
				break;
			case 1:
				view = inflater.inflate(R.layout.reward_point_recycleview_layout, parent, false);
				viewHolder = new RewardPointViewHolder.PointListHolder(view);
				break;
			case 2:
				view = inflater.inflate(R.layout.reward_my_point_bottom_text_item, parent, false);
				viewHolder = new RewardPointViewHolder.BottomTextHolder(view);
				break;
			// Any unknown type gets the point-list layout and holder, the same as type 1.
			default:
				view = inflater.inflate(R.layout.reward_point_recycleview_layout, parent, false);
				viewHolder = new RewardPointViewHolder.PointListHolder(view);
				break;
		}
		return viewHolder;
	}

}
