package app.brivanor.data;

/**
 * Whether a member registration request is being processed.
 */
public final class BrivaNorFlags {
    public static boolean isProcessing;

    private BrivaNorFlags() {
    }
}
