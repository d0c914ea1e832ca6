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
        if (url == null) {
            String tab = getArguments() != null ? getArguments().getString("com.torlanix.web.QuestionInsertFragment.tab") : null;
            url = AppConfig.INSTANCE.getBaseUrl() + "/Question/QuestionInsert/0?shopId=" + AppConfig.shopId
                    + (tab != null ? "&tab=" + tab : "");
        }
    }
}
