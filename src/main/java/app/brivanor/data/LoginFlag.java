package app.brivanor.data;

/**
 * Whether a member-data redirect of the member zone is still waiting to be shown.
 */
public final class LoginFlag {
    public static boolean pending;

    private LoginFlag() {
    }
}
