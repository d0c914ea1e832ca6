package app.ui.query;

import android.os.Bundle;

import app.cms.config.AppConfig;
import app.web.WebFragment;

/**
 * The member's trades order list, a page of the shop's web site.
 */
public class QueryFragment extends WebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = AppConfig.INSTANCE.getBaseUrl() + "/V2/TradesOrder/TradesOrderList?&shopId=" + AppConfig.shopId;
    }
}
