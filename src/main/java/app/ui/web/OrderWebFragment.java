package app.ui.web;

import app.web.WebFragment;

/**
 * A trades order's detail page, at the url its arguments give.
 */
public class OrderWebFragment extends WebFragment {
}
