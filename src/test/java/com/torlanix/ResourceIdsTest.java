/*
 * Checks that the app's string resource reads "Shop" through StringIds.app_name, and that this id
 * holds the same value as the generated R.string.app_name.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;

import app.resources.StringIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void holderIdsNameTheLinkedResources() {
        assertEquals("Shop", RuntimeEnvironment.getApplication().getString(StringIds.app_name));
        assertEquals(StringIds.app_name, R.string.app_name);
    }
}
