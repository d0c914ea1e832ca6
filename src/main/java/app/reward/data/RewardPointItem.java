package app.reward.data;

/**
 * A row of the reward point grid; its type picks the row's layout: 0 the collect and redeem
 * periods, 1 a point cell, 2 the member's point total.
 */
public interface RewardPointItem {
	int getType();
}
