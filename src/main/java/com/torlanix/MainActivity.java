/*
 * Runs the app's main screen. On a fresh launch it turns the launching intent (a dynamic link, a
 * scheme link, push extras or none of these) into an action whose boolean result is stored as the
 * coupon-share broadcast flag. It then installs the sidebar and content fragments. Every create
 * sets up the toolbar, migrates push-notification profiles after an upgrade, and zips the
 * announcement and forced-logout queries into one result that can show announcements or a logout
 * dialog. It also records whether the first-download setting is displayed. onResume checks that
 * the shop is enabled, may show the blur dialog on the first resume, and then runs
 * checkCyteRoShareDialog, whose loads onPause clears.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.appmain.ForceLogoutVersion;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;
import com.torlanix.data.model.shopapp.ShopStatus;
import com.torlanix.data.model.sidebar.SideBarParentChooseItem;
import com.torlanix.graphql.api.AppAnnouncementQuery;
import com.torlanix.graphql.api.AppEnableStatusQuery;
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery;
import com.torlanix.graphql.api.CouponListQuery;
import com.torlanix.graphql.api.CyteRoListQuery;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.core.ActionCallback;
import app.core.ActivityHolder;
import app.core.ActivityHolderFinishClickListener;
import app.core.AnnouncementForceLogoutCombiner;
import app.core.AnnouncementListMapper;
import app.core.AnnouncementRepository;
import app.core.AppEnableStatusMapper;
import app.core.DeepLinkAction;
import app.core.FalseProvider;
import app.core.FlagHolder;
import app.core.ForceLogoutVersionMapper;
import app.core.HandlerLookupAction;
import app.core.MemberPreferences;
import app.core.NotifyMessageHandler;
import app.core.PushBundleAction;
import app.core.ResetFlagRunnable;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.retail.status.BaseActivity;
import e.a.announce.AnnouncementManager;
import e.a.announce.ForceLogoutClickListener;
import e.a.announce.ForceLogoutHelper;
import e.a.announce.VersionComparator;
import e.a.announce.VersionInfo;
import app.cms.config.AppConfig;
import app.core.base.config.service.ServiceType;
import app.display.AdultCensor;
import app.display.CallbackHost;
import app.core.base.menu.OptionsMenuHelper;
import app.prefs.store.RetailStorePrefs;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.util.Predicate;
import app.navigation.FragmentSwitcher;
import app.navigation.PageNavigator;
import x4.DimensionUtils;
import app.theme.Elevation;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.core.content.ContentFragment;
import app.core.data.model.announce.AnnouncementForceLogoutPair;
import app.types.NotifyProfileType;
import app.cytero.CyteRoShopObserver;
import app.cytero.CouponListResponseMapper;
import app.cytero.CyteRoDialogHelper;
import app.cytero.CyteRoListObserver;
import app.cytero.CyteRoListResponseMapper;
import app.cytero.CyteRoPrefs;
import com.torlanix.shopapp.ShopMainFragmentV2;
import app.brivanor.data.BrivaNorFragment;
import app.core.sidebar.data.SideBarSelection;
import app.sidebar2.SidebarFragment;
import app.sidebar2.SidebarPresenter;
import app.ui.radio.Navigator;
import app.ui.radio.SchedulerTransformer;
import util.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public class MainActivity extends BaseActivity
        implements AnnouncementManager.AnnouncementHost, ActionCallback {

    /**
     * Wraps this activity; its activity builds the shop-closed dialog in onResume, and the same
     * holder is handed to that dialog's OK listener.
     */
    public ActivityHolder dialogHelper;
    /**
     * The private "com.torlanix.shared.preference" file, assigned in onCreate before the upgrade
     * check reads lastUpgradedAppVersion from it.
     */
    public SharedPreferences sharedPreferences;
    public OptionsMenuHelper menuHelper;
    /**
     * Created in onCreate. checkCyteRoShareDialog reads its prefs, loaded flags and subscriptions,
     * and onPause clears those subscriptions.
     */
    public CyteRoDialogHelper cyteRoManager;
    public AnnouncementRepository announcementRepository;
    /**
     * Back-press exit guard: the first press at the root sets pending, and a ResetFlagRunnable
     * built on this holder is posted 2000 ms later.
     */
    public FlagHolder exitGuard = new FlagHolder();

    /**
     * Starts true and is set false at the end of every onResume, so the blur dialog can only be
     * offered on the first resume of this instance.
     */
    public boolean shouldShowBlurDialog = true;
    /**
     * True from showing the blur dialog until its dismiss listener runs. It stops a second dialog
     * from stacking and makes onResume leave the coupon check to that listener.
     */
    public boolean isBlurDialogShowing = false;

    @Override
    public Elevation getElevation() {
        return Elevation.LevelZero;
    }

    @Override
    public void onBackPressed() {
        // The checks run in this order: an open drawer is only closed, a non-empty back stack is
        // popped by the default handling, and only with an empty stack does the fragment type
        // decide between the exit guard and a return to the content page.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            // May be null when content_frame holds nothing; instanceof then fails and the else
            // branch installs a ContentFragment.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

            if (backStackCount > 0) {
                super.onBackPressed();
            } else {
                if (currentFragment instanceof ContentFragment
                        || currentFragment instanceof ShopMainFragmentV2
                        || currentFragment instanceof BrivaNorFragment) {
                    // A second back press within two seconds leaves the app
                    if (exitGuard.pending) {
                        // Guard already armed, so this is the second press within the window, and
                        // the base back handling runs with an empty back stack.
                        callSuperOnBackPressed();
                        return;
                    }
                    // First press: arm the guard, tell the user, and post the reset on a Handler
                    // bound to the calling (main) thread's looper.
                    exitGuard.pending = true;
                    String message = getString(StringResources.leaving_app);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new ResetFlagRunnable(exitGuard), 2000);
                } else {
                    // A non-root fragment with no back stack is replaced by a fresh
                    // ContentFragment instead of leaving the app.
                    FragmentSwitcher switcher = new FragmentSwitcher();
                    switcher.fragment = new ContentFragment();
                    switcher.containerId = ViewIds.content_frame;
                    switcher.switchTo(this);
                }
            }
        }
    }

    /**
     * Gives the exit guard a way to reach the base class back handling, skipping this class's
     * drawer and guard checks.
     */
    public final void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A null state means a fresh launch, so intent routing, flag writing and fragment setup
        // run only then. A recreated activity skips all of it, and everything after this block
        // runs on every create.
        if (savedInstanceState == null) {
            // The handler holds the activity only through a weak reference.
            NotifyMessageHandler notifyMessageHandler = new NotifyMessageHandler(new WeakReference<>(this));
            Intent intent = getIntent();
            Function0 action;
            Bundle bundle = null;
            if (intent != null) {
                bundle = intent.getExtras();
            }
            // getBoolean gives false when the key is absent, so only an explicit true extra takes
            // the dynamic-link path.
            if (bundle != null && bundle.getBoolean("com.torlanix.welcomepageactivity.from.fdl")) {
                // Opened through a dynamic link: hand over the intent's data string
                action = new HandlerLookupAction(notifyMessageHandler, intent != null ? intent.getDataString() : null);
            } else {
                // For example, an intent carrying a data URI with a scheme gets DeepLinkAction,
                // while a plain launcher intent has no scheme and falls through to the push check.
                String scheme = intent != null ? intent.getScheme() : null;
                if (scheme != null && scheme.length() > 0) {
                    // Opened through a link with a scheme
                    action = new DeepLinkAction(notifyMessageHandler, intent);
                } else {
                    Bundle extras;
                    if (intent != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // Opened from a push notification
                    if (extras != null && extras.containsKey("com.torlanix.gcm.notify.message")) {

                        Bundle bundle3 = null;
                        Bundle tempBundle = null;
                        if (intent != null) {
                            bundle3 = intent.getExtras();
                        }
                        if (bundle3 != null) {
                            tempBundle = bundle3;
                        } else {
                            tempBundle = new Bundle();
                        }
                        // PushBundleAction gets the launching intent's extras, which include the
                        // push message key.
                        action = new PushBundleAction(notifyMessageHandler, tempBundle);
                    } else {
                        action = FalseProvider.INSTANCE;
                    }
                }
            }

            // The action's result is stored as the cyteRo broadcast flag. While that flag is set,
            // checkCyteRoShareDialog loads no coupon lists.
            boolean invoke = (Boolean) action.invoke();
            // The prefs come from the handler's lazy value; when that is null, the broadcast flag
            // is not written at all.
            CyteRoPrefs cyteRoPrefs = notifyMessageHandler.lazyCyteRoPrefs.getValue();
            if (cyteRoPrefs != null) {
                SharedPreferences.Editor editor = cyteRoPrefs.preferences.edit();
                editor.putBoolean("com.ecouponshare.broadcast", invoke);
                // commit writes synchronously, so the flag is in place before
                // checkCyteRoShareDialog reads it later in onResume.
                editor.commit();
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            // This writes to the default preferences, which are separate from the CyteRoPrefs
            // store written above. Unless the launch came from the welcome page, a set broadcast
            // flag there is cleared.
            if (!getIntent().getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false)
                    && defaultSharedPreferences.getBoolean("com.ecouponshare.broadcast", false)) {
                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                editor.putBoolean("com.ecouponshare.broadcast", false);
                editor.commit();
            }

            // An activity that is not its task's root finishes here. The intent action has already
            // run, but the fragments, toolbar, cyteRoManager and network requests below are never
            // set up.
            if (!isTaskRoot()) {
                finish();
                return;
            }
            SidebarFragment sidebarFragment = new SidebarFragment();
            sidebarFragment.setPresenter(new SidebarPresenter(sidebarFragment));
            getSupportFragmentManager().beginTransaction().replace(ViewIds.left_drawer, sidebarFragment).commitAllowingStateLoss();
            ContentFragment contentFragment = new ContentFragment();
            getSupportFragmentManager().beginTransaction().replace(ViewIds.content_frame, contentFragment).commitAllowingStateLoss();
            // Runs both fragment replacements now rather than later, so the sidebar and content
            // fragments are attached before onCreate continues.
            getSupportFragmentManager().executePendingTransactions();
        }

        this.announcementRepository = new AnnouncementRepository();
        // Clears any callback left on the shared CallbackHost instance.
        CallbackHost.instance.setCallback(null);
        cyteRoManager = new CyteRoDialogHelper(this);
        dialogHelper = new ActivityHolder(this);
        Toolbar toolbar = this.findTypedView(ViewIds.activity_main_toolbar);
        this.setSupportActionBar(toolbar);
        // The navigation icon is a drawn text glyph tinted with the theme's navigation font color,
        // with default_sub_theme_color as the fallback.
        toolbar.setNavigationIcon(UiStylesKt.createTextStateDrawableDefault(this, StringResources.icon_hamburger,
                ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color)));
        toolbar.setNavigationOnClickListener(view -> onNavigationIconClick());
        this.sharedPreferences = this.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);

        // Starts from the configured default and is replaced by the installed package's
        // versionName when that is non-null; a failed lookup keeps the default. This value goes
        // into the announcement query.
        String versionName = AppConfig.instance.getDefaultVersionName();
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String pkgVersionName = info.versionName;
            if (pkgVersionName != null) {
                versionName = pkgVersionName;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        final MemberPreferences memberPreferences = new MemberPreferences();
        // MemberPreferences is initialized lazily, so prefs must be checked and set before
        // contains is called on it.
        if (memberPreferences.prefs == null) {
            memberPreferences.initPrefs();
        }
        // The profile migration runs only for a member with a stored guid.
        if (memberPreferences.prefs.contains("com.torlanix.app.guid")) {
            // 0 means no version has been recorded yet.
            final int lastUpgradedVersion = this.sharedPreferences.getInt("lastUpgradedAppVersion", 0);
            try {
                final int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
                // Nothing to migrate when the recorded code is at or above the installed one. The
                // stored value is still rewritten to the installed code, which can lower it:
                // stored 20 with 19 installed becomes 19.
                if (lastUpgradedVersion > 0 && lastUpgradedVersion >= versionCode) {
                    SharedPreferences.Editor editor = this.sharedPreferences.edit();
                    editor.putInt("lastUpgradedAppVersion", versionCode);
                    editor.apply();
                } else {
                    final String memberId = memberPreferences.getGuid();
                    addDisposable(TorlaNixApiClient.instance.webApiService.getAllAppPushProfileDataFromReplica(memberId)
                            .compose(new SchedulerTransformer<>())
                            .flatMap(appPushProfileDataObject -> {
                                // Nothing recorded yet: every push profile is switched on before
                                // the list is saved back.
                                if (lastUpgradedVersion <= 0) {
                                    List<NotifyProfile> profiles = appPushProfileDataObject.Data.APPPushProfileList;
                                    for (NotifyProfile profile : profiles) {
                                        profile.switchValue = true;
                                    }
                                    return TorlaNixApiClient.setAppPushProfile(appPushProfileDataObject);
                                }
                                // Example: recorded 16 with 18 installed runs the version 17 and
                                // 18 steps of upgradeNotifyProfiles, and then the changed list is
                                // saved.
                                if (lastUpgradedVersion < versionCode) {
                                    upgradeNotifyProfiles(lastUpgradedVersion, versionCode, appPushProfileDataObject.Data.APPPushProfileList);
                                    return TorlaNixApiClient.setAppPushProfile(appPushProfileDataObject);
                                }
                                return Flowable.empty();
                            })
                            .subscribeWith(new ErrorLoggingSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    // Any emitted result records the installed code, so the next
                                    // launch takes the no-migration branch. When the request
                                    // fails, onNext never runs and the migration is tried again on
                                    // the next launch.
                                    ReturnCode returnCode = (ReturnCode) o;
                                    SharedPreferences.Editor editor = MainActivity.this.sharedPreferences.edit();
                                    editor.putInt("lastUpgradedAppVersion", versionCode);
                                    editor.apply();
                                }
                            }));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        int shopId = AppConfig.instance.getShopId();
        boolean isForceLogoutEnabled = StringUtils.isForceLogoutEnabled();
        // For example, on API level 33 this is "Android_33".
        String osVersion = "Android_" + Build.VERSION.SDK_INT;

        // zip emits once both sources have emitted. When forced logout is off, a single empty list
        // is emitted so the announcements still arrive. The mapping runs on the computation
        // scheduler, and results come back on the main thread.
        Flowable it = Flowable.zip(
                TorlaNixApiClient.executeBackupCall(new AppAnnouncementQuery(shopId, "Android", versionName, osVersion))
                        .observeOn(Schedulers.computation())
                        .map(AnnouncementListMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread()),
                isForceLogoutEnabled ?
                        TorlaNixApiClient.executeCall(new AppForcedLogoutVersionListQuery(shopId))
                                .observeOn(Schedulers.computation())
                                .map(ForceLogoutVersionMapper.INSTANCE)
                                .observeOn(AndroidSchedulers.mainThread()) :
                        Flowable.just(new ArrayList<ForceLogoutVersion>()),
                AnnouncementForceLogoutCombiner.INSTANCE);

        addDisposable((Disposable) it.subscribeWith(new ErrorLoggingSubscriber() {
            @Override
            public void onNext(Object o) {
                AnnouncementForceLogoutPair pair = (AnnouncementForceLogoutPair) o;
                // Announcements are shown starting at index 0. When there are none, the stored
                // announcement actions key is removed from the default preferences.
                if (pair.announcements.size() > 0) {
                    AnnouncementManager announcementManager = new AnnouncementManager(MainActivity.this, MainActivity.this);
                    announcementManager.showAnnouncements(pair.announcements, 0);
                } else {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    editor.remove("com.announcementsharepreferences.actions");
                    editor.commit();
                }

                if (pair.forceLogoutVersions.size() > 0) {
                    ForceLogoutHelper logoutHelper = new ForceLogoutHelper(MainActivity.this, ShopApp.instance.getSessionManager());
                    List<ForceLogoutVersion> forceLogoutVersions = pair.forceLogoutVersions;
                    ArrayList<VersionInfo> logoutVersions = new ArrayList<>();

                    for (ForceLogoutVersion version : forceLogoutVersions) {
                        VersionInfo versionInfo = new VersionInfo();
                        String label = versionInfo.label = version.Version;
                        versionInfo.name = version.Message;
                        // breakdown turns the version label into a list of integers that the
                        // comparisons below walk position by position.
                        versionInfo.numbers = logoutHelper.breakdown(label);
                        logoutVersions.add(versionInfo);
                    }

                    // The VersionComparator order decides which candidate is found first in the
                    // search below.
                    if (logoutVersions.size() > 1) {
                        Collections.sort(logoutVersions, new VersionComparator(logoutHelper));
                    }

                    // The app version here is the configured default name, not the package
                    // versionName read earlier in onCreate. The system version comes from the
                    // helper's client subtitle.
                    String androidVersion = AppConfig.instance.getDefaultVersionName();
                    String systemVersion = logoutHelper.client.getSubtitle();
                    List<Integer> parsedAndroidVersion = logoutHelper.breakdown(androidVersion);
                    List<Integer> parsedSystemVersion = logoutHelper.breakdown(systemVersion);
                    Iterator<VersionInfo> iterator = logoutVersions.iterator();

                    // Pick the first listed version that the app version has reached
                    // and the current version is still below
                    VersionInfo logoutVersion = null;
                    while (iterator.hasNext()) {
                        VersionInfo candidate = iterator.next();
                        List<Integer> candidateNumbers = candidate.numbers;

                        // The walk covers the longer list, and a position where hasIndex is false
                        // counts as 0. For example, app 2.3 against candidate 2.3.0 is equal, so
                        // the version is reached, while app 2.1 against 2.3 differs at position 1
                        // with 1 < 3, so the candidate is skipped.
                        int length = parsedAndroidVersion.size() > candidateNumbers.size() ? parsedAndroidVersion.size() : candidateNumbers.size();
                        boolean appVersionReached = true;
                        for (int i = 0; i < length; i++) {
                            int a = logoutHelper.hasIndex(parsedAndroidVersion, i) ? parsedAndroidVersion.get(i) : 0;
                            int b = logoutHelper.hasIndex(candidateNumbers, i) ? candidateNumbers.get(i) : 0;
                            if (a != b) {
                                appVersionReached = a >= b;
                                break;
                            }
                        }
                        if (!appVersionReached) {
                            continue;
                        }

                        // The second walk uses the same zero padding but needs the system version
                        // to be strictly lower. Equal versions are not older, and system 2.2
                        // against candidate 2.3 is older.
                        length = parsedSystemVersion.size() > candidateNumbers.size() ? parsedSystemVersion.size() : candidateNumbers.size();
                        boolean systemVersionOlder = false;
                        for (int i = 0; i < length; i++) {
                            int a = logoutHelper.hasIndex(parsedSystemVersion, i) ? parsedSystemVersion.get(i) : 0;
                            int b = logoutHelper.hasIndex(candidateNumbers, i) ? candidateNumbers.get(i) : 0;
                            if (a != b) {
                                systemVersionOlder = a < b;
                                break;
                            }
                        }
                        if (systemVersionOlder) {
                            // The first candidate in sorted order that passes both tests wins, and
                            // the rest are not checked.
                            logoutVersion = candidate;
                            break;
                        }
                    }

                    // The dialog can't be cancelled and has only the confirm button, so it can
                    // only be closed through ForceLogoutClickListener.
                    if (logoutVersion != null) {
                        String message = logoutVersion.name;
                        (new AlertDialog.Builder(logoutHelper.context))
                                .setMessage(message)
                                .setPositiveButton(StringResources.force_logout_confirm, new ForceLogoutClickListener(logoutHelper))
                                .setCancelable(false).show();
                    }
                }

            }
        }));

        int settingsShopId = AppConfig.instance.getShopId();
        // Asks the CDN for the AppFirstDownload/IsDisplay shop setting.
        this.addDisposable((Disposable) TorlaNixApiClient.instance.cdnService.getGetShopStaticSettingByGroupNameKey(settingsShopId, "AppFirstDownload", "IsDisplay").subscribeWith((new ErrorLoggingSubscriber() {
            @Override
            public void onNext(Object o) {
                ShopStaticSettingByGroupNameKeyResponse shopStaticSettingByGroupNameKeyResponse = (ShopStaticSettingByGroupNameKeyResponse) o;
                // Only a data value of exactly "0" stores false; a null response, null data or any
                // other value stores true. When the request fails, the key keeps its earlier
                // value, and checkCyteRoShareDialog treats an absent key as true.
                if (((shopStaticSettingByGroupNameKeyResponse == null || shopStaticSettingByGroupNameKeyResponse.getData() == null) || !"0".equals(shopStaticSettingByGroupNameKeyResponse.getData().getValue()))) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    editor.putBoolean("com.is.show.firstdownload", true);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                    editor2.putBoolean("com.is.show.firstdownload", false);
                    editor2.commit();
                }
            }
        })));
    }

    /**
     * The recursion first walks currentVerionCode down to lastVersionCode and then applies the
     * per-version steps in ascending order on the way back. For example, (16, 18) calls (16, 17),
     * which calls (16, 16); the 17 step then turns on TradesOrder, and the 18 step turns on
     * CyteRo. The recursion depth equals the gap between the two codes.
     */
    public final void upgradeNotifyProfiles(int lastVersionCode, int currentVerionCode, ArrayList<NotifyProfile> notifyProfiles) {
        if (lastVersionCode < currentVerionCode) {
            upgradeNotifyProfiles(lastVersionCode, currentVerionCode - 1, notifyProfiles);
        }
        if (currentVerionCode == 17) {
            if (lastVersionCode < 17) {
                // findFirst gives the first profile whose type matches; when none matches, the
                // null result leaves the list unchanged.
                NotifyProfile tradeOrderProfile = StringUtils.findFirst(notifyProfiles, new Predicate<NotifyProfile>() {
                    @Override
                    public boolean evaluate(NotifyProfile object) {
                        return object.type.equals(NotifyProfileType.TradesOrder.toString());
                    }
                });
                if (tradeOrderProfile != null) {
                    tradeOrderProfile.switchValue = true;
                }
            }
        }
        // Only code 18 turns the CyteRo notification on, and only for installs upgrading from
        // below 18.
        if (currentVerionCode == 18) {
            if (lastVersionCode < 18) {
                NotifyProfile cyteRoProfile = StringUtils.findFirst(notifyProfiles, new Predicate<NotifyProfile>() {
                    @Override
                    public boolean evaluate(NotifyProfile object) {
                        return object.type.equals(NotifyProfileType.CyteRo.toString());
                    }
                });
                if (cyteRoProfile != null) {
                    cyteRoProfile.switchValue = true;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Creates the helper and returns true without adding any items.
        menuHelper = new OptionsMenuHelper();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sidebar selection is held statically, so it is reset here, with positions at -1 and
        // scroll at 0, and a later MainActivity starts with no leftover choice.
        SideBarSelection.chosenItem = new SideBarParentChooseItem();
        SideBarSelection.parentPosition = -1;
        SideBarSelection.childPosition = -1;
        SideBarSelection.scrollPosition = 0;
    }

    @Override
    public void onPause() {
        // Pending coupon-list loads are dropped when the activity pauses. onResume may start them
        // again through checkCyteRoShareDialog.
        cyteRoManager.subscriptions.disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        int shopId = AppConfig.instance.getShopId();

        // The shop enable status is fetched on every resume, with mapping on the computation
        // scheduler and delivery on the main thread.
        Flowable it = TorlaNixApiClient.executeBackupCall(new AppEnableStatusQuery(shopId, "Android"))
                .observeOn(Schedulers.computation())
                .map(AppEnableStatusMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable((Disposable) it.subscribeWith(new ErrorLoggingSubscriber() {
            @Override
            public void onNext(Object o) {
                ShopStatus it = (ShopStatus) o;
                // A disabled shop gets a non-cancelable notice whose OK button is wired to
                // ActivityHolderFinishClickListener with this activity's holder.
                if (!it.IsEnable) {
                    ActivityHolder activityHolder = MainActivity.this.dialogHelper;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityHolder.activity);
                    builder.setPositiveButton(StringResources.ok, new ActivityHolderFinishClickListener(activityHolder));
                    builder.setMessage(StringResources.shop_closed);
                    builder.setTitle(StringResources.notice).setCancelable(false).show();
                }
            }
        }));

        // The blur dialog needs the first resume, an active and cancelable censor, and no dialog
        // already showing.
        if (shouldShowBlurDialog && AdultCensor.instance.shouldShowCensor()
                && AdultCensor.instance.isCancelable() && !isBlurDialogShowing) {

            isBlurDialogShowing = true;

            DialogInterface.OnClickListener btLoginListener = (dialog, which) ->
                    onBlurDialogLoginClick(dialog, which);

            DialogInterface.OnClickListener btCancelListener = (dialog, which) ->
                    dialog.cancel();

            // Runs after the login or cancel button closes the dialog. It clears the showing flag
            // and runs the coupon check that this resume left for later.
            DialogInterface.OnDismissListener onDismissListener = (dialog) -> {
                isBlurDialogShowing = false;
                checkCyteRoShareDialog();
            };

            LayoutInflater.from(this).inflate(R.layout.blur_notify_dialog_layout, null);
            androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setView(LayoutInflater.from(this).inflate(R.layout.blur_notify_dialog_layout, null))
                    .setPositiveButton(getText(R.string.blur_notify_dialog_login_button), btLoginListener)
                    .setNegativeButton(getText(R.string.blur_notify_dialog_cancel_button), btCancelListener)
                    .setCancelable(false)
                    .setOnDismissListener(onDismissListener)
                    .show();

            // The dialog's buttons exist only after show(), so they are recolored afterwards.
            Button btPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btPositive.setTextColor(ThemeColorManager.getInstance().getRegularBlueColor(getResources().getColor(R.color.ui_default)));
            Button btNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btNegative.setTextColor(ThemeColorManager.getInstance().getRegularBlueColor(getResources().getColor(R.color.ui_default)));

        } else if (!isBlurDialogShowing) {
            checkCyteRoShareDialog();
        }
        shouldShowBlurDialog = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onMessage(String message) {
        // Shows the bubble hint raised 7 dp with the given text. setTranslationY sets an absolute
        // offset, so repeated calls do not move it further.
        View v = this.findViewById(ViewIds.retail_store_bubble_hint);
        v.setVisibility(View.VISIBLE);
        v.setTranslationY(-DimensionUtils.dpToPx(7.0F, MainActivity.this.getResources().getDisplayMetrics()));
        TextView messageTV = (TextView) v.findViewById(ViewIds.bubble_hint_message);
        messageTV.setText(message);

        // Tapping the bubble hides it and stores that the retail-store bubble hint should no
        // longer be shown.
        View.OnClickListener onClickListener = view -> {
            onDismiss();
            RetailStorePrefs.Companion.getInstance(MainActivity.this).setShouldShowCustomPageRetailStoreBubbleHint(false);
        };

        v.setOnClickListener(onClickListener);
    }

    @Override
    public void onDismiss() {
        // Sets the bubble 7 dp lower than its base position and removes it from layout.
        View v = this.findViewById(ViewIds.retail_store_bubble_hint);
        v.setTranslationY(DimensionUtils.dpToPx(7.0F, MainActivity.this.getResources().getDisplayMetrics()));
        v.setVisibility(View.GONE);
    }

    public void onBlurDialogLoginClick(DialogInterface dialog, int which) {
        // Opens the login page with null and empty arguments. The dialog closes after the button
        // click, which runs its dismiss listener.
        PageNavigator.openLoginWithScheme(this, null, "", null);
    }

    public final void checkCyteRoShareDialog() {
        // Every gate must pass: first download displayed (true when the key is absent), 24 hours
        // since the last trigger, no never-mention flag and no broadcast flag.
        if (PreferenceManager.getDefaultSharedPreferences(ShopApp.context).getBoolean("com.is.show.firstdownload", true)) {
            CyteRoDialogHelper helper = this.cyteRoManager;
            CyteRoPrefs prefs = helper.prefsHelper;
            // A missing trigger time counts as 0, so elapsed equals the current epoch milliseconds
            // and the 24-hour gate passes.
            long elapsed = System.currentTimeMillis() - (prefs.preferences.contains("com.ecouponshare.last.trigger")
                    ? prefs.preferences.getLong("com.ecouponshare.last.trigger", 0L) : 0L);
            // toHours truncates, so 23 h 59 min gives 23 and is blocked, while 30 h passes.
            long elapsedHours = TimeUnit.MILLISECONDS.toHours(elapsed);
            // Load the coupon lists at most once a day, unless muted or the broadcast flag is set
            if (elapsedHours >= 24L) {
                boolean neverMention = prefs.preferences.contains("com.ecouponshare.never.mention")
                        && prefs.preferences.getBoolean("com.ecouponshare.never.mention", false);
                if (!neverMention) {
                    boolean broadcast = prefs.preferences.contains("com.ecouponshare.broadcast")
                            && prefs.preferences.getBoolean("com.ecouponshare.broadcast", false);
                    if (!broadcast) {
                        // Each list is loaded only when its feature is enabled and that list is
                        // not yet loaded. Its disposable joins helper.subscriptions, so onPause
                        // cancels it.
                        if (AppConfig.instance.hasService(ServiceType.CyteRo) && !helper.cyteroLoaded) {
                            DisposableHolder disposables = helper.subscriptions;
                            Flowable flowable = TorlaNixApiClient.executeBackupCall(new CyteRoListQuery(AppConfig.instance.getShopId()))
                                    .observeOn(Schedulers.computation())
                                    .map(CyteRoListResponseMapper.INSTANCE)
                                    .observeOn(AndroidSchedulers.mainThread());
                            Disposable disposable = (Disposable) flowable.subscribeWith(new CyteRoListObserver(helper));
                            disposables.disposables.add(disposable);
                        }
                        if (AppConfig.instance.isCouponEnabled() && !helper.couponLoaded) {
                            DisposableHolder disposables = helper.subscriptions;
                            Flowable flowable = TorlaNixApiClient.executeBackupCall(new CouponListQuery(AppConfig.instance.getShopId(), "list"))
                                    .observeOn(Schedulers.computation())
                                    .map(CouponListResponseMapper.INSTANCE)
                                    .observeOn(AndroidSchedulers.mainThread());
                            Disposable disposable = (Disposable) flowable.subscribeWith(new CyteRoShopObserver(helper));
                            disposables.disposables.add(disposable);
                        }
                    }
                }
            }
        }
    }
}
