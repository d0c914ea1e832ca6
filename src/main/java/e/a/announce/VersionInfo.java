package e.a.announce;

import java.util.List;

/**
 * Use for version compare.
 *
 * numbers: the version numbers, compared one by one
 *
 */
public class VersionInfo {
    public List<Integer> numbers;
    public String name;
    public String label;
}
