/*
 * Checks MainActivity.upgradeNotifyProfiles, which switches on NotifyProfile entries in a given
 * list according to an old and a new version number. The activity is only built, not set up, and
 * the method is called on it directly. Each step gets a fresh list of three profiles with every
 * switch off.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;

import com.torlanix.data.model.notify.NotifyProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The push profile switches that an app upgrade turns on, one version step at a time. */
@RunWith(RobolectricTestRunner.class)
public class NotifyProfileUpgradeTest {

    private static ArrayList<NotifyProfile> profiles() {
        ArrayList<NotifyProfile> list = new ArrayList<>();
        for (String type : new String[]{"TradesOrder", "CyteRo", "ECoupon"}) {
            NotifyProfile profile = new NotifyProfile();
            profile.type = type;
            list.add(profile);
        }
        return list;
    }

    /**
     * Writes the switches in list order as a string of 0s and 1s, one character per profile.
     */
    private static String switches(ArrayList<NotifyProfile> list) {
        StringBuilder text = new StringBuilder();
        for (NotifyProfile profile : list) text.append(profile.switchValue ? '1' : '0');
        return text.toString();
    }

    @Test
    public void eachUpgradeStepSwitchesOnOnlyTheProfileItIntroduced() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ArrayList<NotifyProfile> fromOld = profiles();
        // From 16 to 20, TradesOrder and CyteRo turn on. From 17 to 18, only CyteRo does. From 18
        // to 19, none change, and ECoupon stays off in every case.
        main.upgradeNotifyProfiles(16, 20, fromOld);
        assertEquals("110", switches(fromOld));

        ArrayList<NotifyProfile> from17 = profiles();
        main.upgradeNotifyProfiles(17, 18, from17);
        assertEquals("010", switches(from17));

        ArrayList<NotifyProfile> current = profiles();
        main.upgradeNotifyProfiles(18, 19, current);
        assertEquals("000", switches(current));
    }
}
