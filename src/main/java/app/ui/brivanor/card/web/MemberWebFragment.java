package app.ui.brivanor.card.web;

import app.web.WebFragment;

/**
 * The member zone's web home, at the url its arguments give.
 */
public class MemberWebFragment extends WebFragment {
}
