package app.zenmetix.data;

import com.torlanix.data.model.brivanor.RegistrationSettingMember;

/**
 * The member registration flow in progress: whether the member card page opens as that flow,
 * whether it was started from the shopping cart, and the shop's registration settings for it.
 */
public final class BrivaNorState {
    public static boolean isOpenFlowEnabled;
    public static boolean isFromShoppingCart;
    public static RegistrationSettingMember registrationSetting;

    private BrivaNorState() {
    }
}
