/*
 * Single-method callback that asks its implementer to refresh.
 */
package app.reward.list;

public interface RewardListener {
	void refresh();
}
