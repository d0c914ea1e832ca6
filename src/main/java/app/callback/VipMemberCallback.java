/*
 * Receives loaded VIP member data through one callback method.
 */
package app.callback;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

public interface VipMemberCallback {
    void onVipMemberLoaded(VipMemberDataRoot vipMemberData);
}
