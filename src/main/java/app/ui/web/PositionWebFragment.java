package app.ui.web;

import app.web.WebFragment;

/**
 * An invoice's page, at the url its arguments give.
 */
public class PositionWebFragment extends WebFragment {
}
