package app.ui.web;

import app.web.WebFragment;

/**
 * A web page opened over the current screen, at the url its arguments give.
 */
public class SecondaryPageFragment extends WebFragment {
}
