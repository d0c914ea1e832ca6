package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.core.content.ContentFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StartChainTest {
    @Test
    public void launcherLeadsToMainActivityShowingItsContentFragment() throws Exception {
        Object server = StartProgram.startStubServer();
        try {
            List<Activity> shown = StartProgram.followToMain(null, false);
            assertEquals(WelcomePageActivity.class, shown.get(0).getClass());
            MainActivity main = (MainActivity) shown.get(shown.size() - 1);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentFragment);
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }
}
