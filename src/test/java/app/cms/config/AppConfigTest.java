/*
 * Checks that AppConfig, once initialised from the Robolectric application, takes its API, GraphQL
 * and CDN hosts from the single shop_server string resource. It also checks that it reports shop
 * id 1 and builds an https base URL from that host.
 */
package app.cms.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.torlanix.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void everyHostAndTheShopComeFromTheResources() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.INSTANCE.init(app);
        String server = app.getString(R.string.shop_server);
        assertEquals(server, AppConfig.INSTANCE.getApiHost());
        assertEquals(server, AppConfig.INSTANCE.getGraphQlServer());
        assertEquals(server, AppConfig.INSTANCE.getCdnHost());
        assertEquals(1, AppConfig.getShopId());
        assertEquals("https://" + server, AppConfig.INSTANCE.getBaseUrl());
        // Cookie and host matching use the host name alone.
        assertEquals(server.split(":")[0], AppConfig.INSTANCE.getCookieDomain());
    }
}
