package app.core.base.module.member;

import android.app.Application;

/**
 * The session module NyApp loads by name: it is set up with the application, and names the
 * promotion list fragment that the side bar opens.
 */
public interface MemberModule {
    void init(Application application);

    String getPromotionListFragmentClassName();
}
