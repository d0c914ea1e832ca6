package e.a.n4.webview;

import app.web.WebFragment;

/**
 * A web page of a link, at the url its arguments give.
 */
public class LocationWebFragment extends WebFragment {
}
