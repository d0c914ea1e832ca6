package app.shop.web;

import android.os.Bundle;

import app.cms.config.AppConfig;
import app.web.WebFragment;

/**
 * The form in which a member asks the shop a question, a page of the shop's web site: the url its
 * arguments give, else the form at the tab they name.
 */
public class QuestionInsertFragment extends WebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The router's QuestionInsert route gives the page as "targetUrl" and the tab as "tab".
        if (url == null) url = args.getString("targetUrl");
        if (url == null) {
            String tab = args.getString("com.torlanix.web.QuestionInsertFragment.tab", args.getString("tab"));
            url = AppConfig.INSTANCE.getBaseUrl() + "/Question/QuestionInsert/0?shopId=" + AppConfig.shopId
                    + (tab != null ? "&tab=" + tab : "");
        }
    }
}
