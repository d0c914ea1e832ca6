package e.a.announce;

import java.util.Comparator;
import java.util.List;

/**
 * Compares two versions number by number.
 */
public class VersionComparator implements Comparator {
    public final ForceLogoutHelper helper;

    public VersionComparator(ForceLogoutHelper helper) {
        this.helper = helper;
    }

    /**
     * if the two version is the same(when compare the number one by one),
     * return 0.
     * if the left one is larger(when compare the number one by one),
     * return value smaller than 0.
     * if the right one is larger(when compare the number one by one),
     * return value larger than 0.
     * Missing numbers count as 0.
     */
    @Override
    public int compare(Object arg0, Object arg1) {
        VersionInfo leftObj = (VersionInfo) arg0;
        VersionInfo rightObj = (VersionInfo) arg1;
        List<Integer> left = leftObj.numbers;
        List<Integer> right = rightObj.numbers;
        int result = 0;
        int largerSize = 0;
        // Compares up to the longer list's length; positions past the shorter list count as 0.
        if (left.size() > right.size()) {
            largerSize = left.size();
        } else {
            largerSize = right.size();
        }
        for (int i = 0; i < largerSize; i++) {
            int l = 0;
            int r = 0;
            if (helper.hasIndex(left, i)) {
                l = left.get(i);
            }
            if (helper.hasIndex(right, i)) {
                r = right.get(i);
            }
            if (l != r) {
                // The sign alone is the result; the value is the gap in the first differing
                // number.
                result = r - l;
                break;
            }
        }
        return result;
    }

}
