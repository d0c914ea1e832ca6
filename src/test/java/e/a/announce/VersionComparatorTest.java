/*
 * Checks VersionComparator, built on a ForceLogoutHelper with both arguments null. Version labels
 * broken into numbers by that helper sort newest first, and a version with fewer parts compares as
 * if its missing trailing parts were zero.
 */
package e.a.announce;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class VersionComparatorTest {
    @Test
    public void forcedLogoutVersionsSortNewestFirstWithMissingPartsAsZero() {
        ForceLogoutHelper helper = new ForceLogoutHelper(null, null);
        List<VersionInfo> versions = new ArrayList<>();
        for (String label : Arrays.asList("1.2.0", "1.10.3", "2.0.1")) {
            VersionInfo info = new VersionInfo();
            info.label = label;
            info.numbers = helper.breakdown(label);
            versions.add(info);
        }
        Collections.sort(versions, new VersionComparator(helper));
        assertEquals("2.0.1", versions.get(0).label);
        // 1.10.3 sorting ahead of 1.2.0 shows the parts compare as numbers, not as text: 10 beats
        // 2.
        assertEquals("1.10.3", versions.get(1).label);

        VersionInfo shortForm = new VersionInfo();
        shortForm.numbers = Arrays.asList(1, 2);
        // versions.get(2) is 1.2.0, so [1, 2] comparing equal to it means its absent third part
        // counts as 0.
        assertEquals(0, new VersionComparator(helper).compare(shortForm, versions.get(2)));
    }
}
