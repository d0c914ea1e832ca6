package app.ui.web;

import app.ui.query.QueryFragment;

/**
 * The page the app falls back to when it leaves a payment or hands the member to another app:
 * the member's trades order list, where the order just made shows its state.
 */
public class PrimaryWebFragment extends QueryFragment {
}
