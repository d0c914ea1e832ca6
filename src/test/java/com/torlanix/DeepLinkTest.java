package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.action.url.DeepLinkRouter;
import app.action.wrapper.ActivityNavigator;
import app.cms.CustomPageFragment;
import app.ui.route.ActivityRoute;
import com.torlanix.product.ProductPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Links from outside, as DeepLinkRouter turns them into the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void shopLinksGoToTheirScreensAndOtherHostsToNone() {
        DeepLinkRouter router = new DeepLinkRouter();
        ActivityRoute product = (ActivityRoute) router.resolveUrl("https://localhost/SalePage/Index/101");
        assertEquals(ProductPageActivity.class, product.targetClass);
        assertEquals(MainActivity.class, ((ActivityRoute) router.resolveUrl("https://localhost/")).targetClass);
        // The custom page code keeps its case.
        ActivityNavigator page = (ActivityNavigator) router.resolveUrl("https://localhost/page/Spring");
        assertEquals(CustomPageFragment.class, page.targetClass);
        assertEquals("Spring", page.extras.getString("CustomPageHashCode"));
        assertNull(router.resolveUrl("https://news.example.org/salepage/index/101"));
    }
}
