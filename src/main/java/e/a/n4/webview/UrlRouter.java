/*
 * Chooses the UrlHandler for a url by testing it against an ordered chain of rules and returning
 * the first match, or null when none applies. route reads the public fields, so they must be set
 * before it is called. The activity's DeepLinkRouter, when present, decides whether a url or a
 * dynamic link fallback becomes a TargetAction.
 */
package e.a.n4.webview;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.cms.config.AppConfig;
import app.action.url.DeepLinkRouter;
import app.bridge.action.ContextAction;
import app.theme.UiStylesKt;
import app.ui.radio.Navigator;
import app.web.UrlHandler;
import app.web.UrlUtilsKt;
import app.web.WebFragment;

import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * UrlRouter routes a special-format url to the according UrlHandler.
 */
public class UrlRouter {

    public WebFragment.LoginPageState config;

    public WebFragment.ShareTextParser shareContent;
    /**
     * When non-empty, a url containing it while the user is not logged in goes to
     * NativePageAction.
     */
    public String keyword;
    /**
     * Only when true are urls resolved through the DeepLinkRouter or tested with
     * Navigator.isRefUrl.
     */
    public boolean lineAppEnabled;

    public UrlHandler route(FragmentActivity activity, String url) {
        DeepLinkRouter eventRouter = (DeepLinkRouter) UiStylesKt.getActivityComponent(activity);

        // getQueryParameterNames throws UnsupportedOperationException on an opaque uri, hence the
        // empty set there.
        Uri uri = Uri.parse(url);
        // tel: and mailto: urls are opaque and have no query names.
        Set<String> queryNameSet = uri.isOpaque() ? Collections.<String>emptySet() : uri.getQueryParameterNames();

        // Native control urls open the app's own page for the url.
        if (queryNameSet.contains("nativeControl")) {
            return new TargetAction();
        }

        // Handle scheme : analytics
        // Do nothing but return a noop UrlHandler.
        if ("analytics".equals(uri.getScheme())) {
            return new NoopAction();
        }

        // Handle LINE Intent uri specifically
        if ("intent".equals(uri.getScheme()) && url.contains("package=jp.naver.line.android")) {
            return new LineIntentAction(uri);
        }


        String query = uri.getQuery();
        if (query == null) {
            query = "";
        }
        // Jump to Android native to handle API error.
        if (UrlUtilsKt.isAppDomainUrl(url)
                && query.indexOf("errMsg=") >= 0) {
            return new ErrorMsgAction();
        }

        if (url.contains("action=com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK")) {
            // Handle deep linking as browser_fallback_url
            // host must be same as the config ApiSettings.getToH5Url
            if (!Uri.parse(AppConfig.ApiSettings.getToH5Url()).getAuthority().equals(Uri.parse(url).getAuthority())) {
                // intent app host is not the same as H5 host
                return new OpenUrlInBrowserAction();
            }

            String[] actionSplits = url.split(";");
            Map<String, String> fallBackMap = new HashMap<String, String>();
            for (String p : actionSplits) {
                String[] params = p.split("=");
                if (params.length > 1) {
                    fallBackMap.put(params[0], params[1]);
                }
            }
            String fallback = null;
            if (fallBackMap.get("S.browser_fallback_url") != null) {
                fallback = fallBackMap.get("S.browser_fallback_url");
                String decodeFallback = "";
                String origin = null;
                try {
                    decodeFallback = URLDecoder.decode(fallback, "UTF-8");
                    origin = Uri.parse(decodeFallback).getQueryParameter("url");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A malformed % sequence throws IllegalArgumentException, leaving
                    // decodeFallback empty and origin null, so the raw encoded value stays the
                    // fallback.
                    e.printStackTrace();
                }

                // Prefer the "url" parameter of the decoded fallback, then the decoded fallback itself.
                if (origin != null) {
                    fallback = origin;
                } else if (!decodeFallback.isEmpty()) {
                    fallback = decodeFallback;
                }

                // This check comes before the scheme test, so a fallback the router resolves
                // becomes a TargetAction whatever its scheme.
                if (eventRouter != null && eventRouter.resolveUrl(fallback) != null) {
                    return new TargetAction(fallback);
                }

                String fallbackScheme = Uri.parse(fallback).getScheme();
                // A fallback with no scheme also fails both tests and ends in a no-op.
                if (!"http".equalsIgnoreCase(fallbackScheme) && !"https".equalsIgnoreCase(fallbackScheme)) {
                    return new NoopAction();
                }

                return new LoadUrlAction(fallback);
            }
        }

        if (url.startsWith("tel:")) {
            return new TelAction();
        } else if (url.startsWith("http://line.naver.jp/ti/p/")) {
            return new ViewUriAction();
        } else if (url.startsWith("mailto:")) {
            return new MailtoAction();
        } else if (url.matches("\\S+play.google.com\\S+|market://\\S+")) {
            return new MarketAction();
        } else if (!StringUtils.isNullOrEmpty(keyword)
                && url.contains(keyword)
                && !StringUtils.isLoggedIn()) {
            return new NativePageAction();
        } else {

            if (lineAppEnabled) {

                ContextAction action = null;
                if (eventRouter != null) {
                    action = eventRouter.resolveUrl(url);
                    if (action != null) {
                        return new TargetAction();
                    }
                }

                if (action == null) {
                    if (Navigator.isRefUrl(url, false)) {
                        return new OpenExternalAction();
                    }
                }
            }

            if (config != null) {
                if (config.forgetPasswordVisited && url.indexOf("http://tw.shop.example/") >= 0) {
                    return new ReplaceHomeFragmentAction();
                }
            }

            // This rule has no url test, so while share text is present it claims every url not
            // taken above, including the home page urls tested next.
            if (shareContent != null && shareContent.hasShareText) {
                ShareLineAction action = new ShareLineAction();
                action.content = shareContent;
                return action;
            }

            // The pattern has to match the whole url, so the scheme, the main or alternate host
            // and "/" alone count as the home page, while the same url with a path or query does
            // not.
            String routeUrl = "(http|https)://("
                    + AppConfig.ApiSettings.getMainHost() + "|"
                    + AppConfig.ApiSettings.getAltHost() + ")/";
            boolean isHomePage = url.matches(routeUrl);
            if (isHomePage) {
                return new ShowHomeFragmentAction();
            }
        }

        return null;

    }

}
