package app.brivanor.data;

/**
 * Where the member flow stands: a VIP (member card) flow, and whether the login is a new
 * registration.
 */
public final class BrivaNorStore {
    public static boolean isVipFlow;
    public static boolean isRegisterMode;
    /** The shop's registration setting (opt-in, required profile), once loaded at login. */
    public static com.torlanix.data.model.brivanor.RegistrationSettingMember registrationSettingMember;

    private BrivaNorStore() {
    }
}
