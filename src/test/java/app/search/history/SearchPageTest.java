/*
 * Robolectric tests of the search page: the saved history and the shop's hot keywords, suggestions
 * while a query is typed, and a picked, tapped or submitted keyword opening the results screen.
 * setUp starts a stub server, saves "bag" to the history, opens the page through PageNavigator's
 * search scheme, checks the manifest resolves it to SearchPageActivity and waits for the hot
 * keywords to load. searchedFor consumes the next started intent, so it must follow the click that
 * started the results screen. searchable supplies the results screen's search configuration
 * through a hidden platform method, so the SearchView can submit a query.
 */
package app.search.history;

import static app.ShopScreens.click;
import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;

import app.ShopScreens;
import app.navigation.PageNavigator;
import app.core.ViewIds;
import com.torlanix.R;
import com.torlanix.search.SearchPageActivity;
import com.torlanix.search.SearchViewNavContentsActivity;
import stubs.server.ShopServer;

/**
 * The search page: the shopper's history and the shop's hot keywords, suggestions while typing, and
 * a picked keyword opening its results. It is opened as the Search tab opens it: PageNavigator's search
 * scheme, which the manifest gives to SearchPageActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;
    /**
     * Kept so tests can pause and resume the page.
     */
    private ActivityController<SearchPageActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
        // Saved before the page opens, so it appears in the page's history.
        new SearchHistoryStore(app).saveQuery("bag");
        PageNavigator.openSearch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchPageActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(SearchPageActivity.class, intent).setup();
        activity = controller.get();
        // "cookie" is a hot keyword, so the server's answer has reached the page before any test
        // starts.
        idleUntil(() -> texts(activity).contains("cookie"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The keyword and search type that the results screen was asked for. */
    private String searchedFor() {
        // Takes the next started intent, so each call consumes one navigation.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torlanix.search.SearchViewNavContentsActivity", intent.getComponent().getClassName());
        // The keyword is read from the extra the results screen receives.
        return intent.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD");
    }

    @Test
    public void historyAndHotKeywordsShowAndAHotKeywordOpensItsResultsWithoutBeingKept() throws Exception {
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Search history", "bag", "Hot searches", "shirt", "pan", "cookie")));
        // The history section comes before the hot keywords.
        assertTrue(shown.indexOf("bag") < shown.indexOf("shirt"));

        click(activity.getWindow().getDecorView(), "pan");
        assertEquals("pan", searchedFor());
        // A tapped hot keyword opens its results but is not saved: the history is still only
        // "bag".
        assertEquals(List.of("bag"), new SearchHistoryStore(app).getHistory());
    }

    @Test
    public void typingShowsSuggestionsAndAPickedSuggestionIsKeptInHistory() throws Exception {
        SearchView searchView = activity.findViewById(ViewIds.searchView);
        // Passing false sets the text without submitting, like typing.
        searchView.setQuery("coo", false);
        idleUntil(() -> texts(activity).contains("cookware"));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("cookie"));
        // While a query is typed the history is not shown.
        assertFalse(shown.contains("bag"));
        // coming back to the page keeps the typed query's suggestions
        controller.pause().resume();
        // Idling the main looper runs work posted on resume before the texts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity).toString(), texts(activity).contains("cookware"));

        click(activity.getWindow().getDecorView(), "cookware");
        assertEquals("cookware", searchedFor());
        // A picked suggestion is saved after the existing "bag".
        assertEquals(List.of("bag", "cookware"), new SearchHistoryStore(app).getHistory());
    }

    @Test
    public void aSubmittedKeywordOpensTheResultsScreenWithItsProductsAndIsKeptInHistory() throws Exception {
        SearchView searchView = activity.findViewById(ViewIds.searchView);
        // Without searchable info the SearchView has no search target and submitting starts no
        // activity.
        searchView.setSearchableInfo(searchable());
        // Passing true submits the query, which starts the results screen.
        searchView.setQuery("shirt", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchViewNavContentsActivity.class.getName(), intent.getComponent().getClassName());

        Activity results = Robolectric.buildActivity(SearchViewNavContentsActivity.class, intent).setup().get();
        idleUntil(() -> texts(results).contains("Linen Shirt"));
        List<String> shown = texts(results);
        assertTrue(shown.toString(), shown.contains("Cotton T-shirt"));
        // The results for "shirt" do not include the cookies.
        assertFalse(shown.contains("Almond Cookies"));
        assertEquals(List.of("bag", "shirt"), new SearchHistoryStore(app).getHistory());
    }

    @Test
    public void moreShowsTheOlderHistoryAndClearForgetsIt() throws Exception {
        // Three more saves make four entries: bag, hat, sock, belt.
        for (String q : new String[] {"hat", "sock", "belt"}) new SearchHistoryStore(app).saveQuery(q);
        PageNavigator.openSearch(app);
        // A new page is opened because the one from setUp was built before these saves.
        Activity page = Robolectric.buildActivity(SearchPageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(page).contains("More"));
        // the newest three, then More
        assertFalse(texts(page).contains("bag"));
        click(page.getWindow().getDecorView(), "More");
        idleUntil(() -> texts(page).contains("Less"));
        assertTrue(texts(page).toString(), texts(page).contains("bag"));
        click(page.getWindow().getDecorView(), "Clear search history");
        // Clearing empties the stored history as well as the screen.
        assertEquals(List.of(), new SearchHistoryStore(app).getHistory());
        // The section title goes once the page refreshes after clearing.
        idleUntil(() -> !texts(page).contains("Search history"));
        assertFalse(texts(page).contains("bag"));
    }

    /** The manifest's search set-up of the results screen, which Robolectric's SearchManager does not read. */
    private SearchableInfo searchable() throws Exception {
        // A hidden static platform method, reached by reflection, that reads searchable metadata
        // from XML.
        Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class);
        read.setAccessible(true);
        // Invoked with a null receiver since the method is static; R.xml.searchable is read as the
        // results activity's configuration.
        return (SearchableInfo) read.invoke(null, app, app.getResources().getXml(R.xml.searchable),
                new ComponentName(app, SearchViewNavContentsActivity.class));
    }
}
