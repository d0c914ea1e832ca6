/*
 * Receives the shop information response and turns it into the three-tab pager on
 * ShopIntroTabFragment. Only return code "API0001" with non-null data builds the intro, shopping
 * notice and customer service tabs, installs a new adapter, links the tab strip and hides the
 * progress bar. Any other code or null data leaves the progress bar showing and the pager empty.
 * The fragment's views must already be set, which onCreateView does before subscribing.
 */
package app.lansavio;

import android.widget.ProgressBar;

import com.torlanix.data.model.lansavio.ShopInformation;
import com.torlanix.data.model.lansavio.ShopInformationData;

import app.core.StringResources;
import app.rx.ErrorLoggingSubscriber;

import java.util.ArrayList;

public class ShopInformationObserver extends ErrorLoggingSubscriber<ShopInformation> {

    public final ShopIntroTabFragment fragment;

    public ShopInformationObserver(ShopIntroTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(ShopInformation mShopInformation) {

        // Calling equals on the constant gives false for a null return code instead of throwing.
        if ("API0001".equals(mShopInformation.getReturnCode())) {
            ShopInformationData data = mShopInformation.getData();
            if (data != null) {
                ArrayList<ShopIntroTab> tabs = new ArrayList<ShopIntroTab>();
                // The order of these adds is the page order; each bundle comes from the matching
                // build method on the fragment.
                tabs.add(new ShopIntroTab(ShopIntroWebFragment.class.getName(), fragment.buildIntroArguments(data), fragment.getString(StringResources.shop_information)));
                tabs.add(new ShopIntroTab(ShopShoppingNoticeFragment.class.getName(), fragment.buildShopShoppingNoticeArguments(data), fragment.getString(StringResources.shop_information_shopping)));
                tabs.add(new ShopIntroTab(CustomerServiceFragment.class.getName(), fragment.buildCustomerServiceArguments(data), fragment.getString(StringResources.shop_information_customer_services)));
                // set data to view components
                final ShopInfoPagerAdapter adapter = new ShopInfoPagerAdapter(fragment.getActivity(), fragment.getChildFragmentManager(), tabs);
                fragment.viewPager.setAdapter(adapter);
                // The tab strip is linked only after the adapter is set on the pager.
                fragment.tabLayout.setViewPager(fragment.viewPager);
                fragment.progressBar.setVisibility(ProgressBar.GONE);

            }
        }
    }
}
