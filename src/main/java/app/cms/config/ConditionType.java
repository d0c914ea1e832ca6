/*
 * Maps a condition string to one of two enum constants without regard to case, and falls back to
 * Old for any unrecognized value.
 */
package app.cms.config;

public enum ConditionType {
    A("a"), Old("old");

    public static final String A_VALUE = "a";
    public static final String OLD_VALUE = "old";
    public String mConditionType;

    ConditionType(String show) {
        mConditionType = show;
    }

    public static ConditionType from(String s) {
        // Lowercasing first lets "A" or "OLD" match too; a null argument throws here before any
        // case is compared.
        switch (s.toLowerCase()) {
            case A_VALUE:
                return ConditionType.A;
            case OLD_VALUE:
                return ConditionType.Old;
            default:
                return ConditionType.Old;
        }
    }
}
