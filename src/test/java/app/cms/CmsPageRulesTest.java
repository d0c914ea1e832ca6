/*
 * Checks, under Robolectric, the rules a CMS page's rows are built from. The header parser turns
 * banner attribute JSON into materials with absolute image URLs, and the quick-entry parser feeds
 * a data manager that splits entries into pages. The span lookup maps each row's view type to a
 * grid span, and the title view holder picks its text and visibility. Each test builds its own
 * input from inline JSON, a fake adapter or an inflated layout, and asserts on the result
 * directly, so the tests share no state.
 */
package app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.torlanix.R;
import com.torlanix.data.model.cms.CmsModuleEnum;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsHeaderA;
import com.torlanix.data.model.cms.model.data.CmsTitle;
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule;
import com.torlanix.data.model.cms.parser.CmsHeaderAParser;
import com.torlanix.data.model.cms.parser.CmsQuickEntryModuleParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cms.item.data.TitleItem;
import app.cms.item.view.TitleViewHolder;
import app.cms.quickentry.QuickEntryDataManager;
import cms.attribute.header.HeaderAttributesResponse;
import cms.attribute.quickentry.QuickEntryAttributeResponse;
import cms.response.CmsModuleResponse;
import kotlin.Unit;

/** The rules a CMS page's rows rest on: header parsing, grid spans and section titles. */
@RunWith(RobolectricTestRunner.class)
public class CmsPageRulesTest {

    /**
     * Parses the JSON into header attributes and passes them as a HEADER module keyed "Header001"
     * through the header parser, with the image root. Returns the first wrapper's data after
     * checking its type. An empty parse result would throw at get(0) rather than return null.
     */
    private static CmsHeaderA parseHeader(String attributesJson) {
        HeaderAttributesResponse attributes = new Gson().fromJson(attributesJson, HeaderAttributesResponse.class);
        List<CmsModuleWrapper<CmsHeaderA>> parsed = new CmsHeaderAParser("https://cdn/cms")
                .parse(new CmsModuleResponse<HeaderAttributesResponse, Unit>(CmsModuleEnum.HEADER, "Header001", attributes, null));
        // The parser reports the module as HeaderA although it was handed HEADER; this assertion
        // pins that mapping.
        assertEquals(CmsModuleEnum.HeaderA, parsed.get(0).getModuleType());
        return parsed.get(0).getData();
    }

    @Test
    public void headerMaterialsJoinTheImageRootAndFallBackToTwoPlaceholders() {
        // The single material's relative imagePath is appended to the parser's image root, and its
        // height comes from mobileImageInfo, giving 360; the width of 750 is not checked.
        CmsBannerMaterial banner = parseHeader("{\"unlimitedHeightCarouselItems\":{\"materialList\":[{\"imagePath\":\"/b1.png\","
                + "\"itemIndex\":0,\"naviTargetUrl\":\"https://shop/c/10\",\"mobileImageInfo\":{\"width\":750,\"height\":360}}]}}")
                .getMaterials().get(0);
        assertEquals("https://cdn/cms/b1.png", banner.getImgUrl());
        assertEquals(360, banner.getImgHeight());
        // The module key given to CmsModuleResponse is copied onto each material it produces.
        assertEquals("Header001", banner.moduleKey);

        // With no carousel items at all, the parser still yields two placeholder materials; the
        // second has a null image URL and a fixed height of 57.
        List<CmsBannerMaterial> placeholders = parseHeader("{}").getMaterials();
        assertEquals(2, placeholders.size());
        assertNull(placeholders.get(1).getImgUrl());
        assertEquals(57, placeholders.get(1).getImgHeight());
    }

    @Test
    public void quickEntriesFillPagesOfTwoRowsOfTheChosenColumns() {
        StringBuilder items = new StringBuilder();
        // Builds nine entries, E0 to E8, as one JSON array; the ternary leaves out the comma
        // before the first entry only.
        for (int i = 0; i < 9; i++) {
            items.append(i == 0 ? "" : ",").append("{\"text\":\"E").append(i).append("\",\"imageUrlMobile\":\"/q").append(i).append(".png\"}");
        }
        // displayColumnCount.selectedValue of 4 chooses the column count the data manager pages
        // by.
        QuickEntryAttributeResponse attributes = new Gson().fromJson("{\"displayColumnCount\":{\"selectedValue\":4},"
                + "\"quickEntryItems\":{\"materialList\":[" + items + "]}}", QuickEntryAttributeResponse.class);
        CmsQuickEntryModule module = new CmsQuickEntryModuleParser("https://cdn/cms")
                .parse(new CmsModuleResponse<QuickEntryAttributeResponse, Unit>(CmsModuleEnum.QUICK_ENTRY, "QuickEntry001", attributes, null))
                .get(0).getData();
        // Entry index 8 is the ninth; its relative picture path is joined to the image root the
        // same way header images are.
        assertEquals("https://cdn/cms/q8.png", module.getQuickEntryItems().get(8).getPictureUrl());
        QuickEntryDataManager pages = new QuickEntryDataManager(module);
        // Two rows of four columns give 8 items per page, so nine entries need ceil(9 / 8) = 2
        // pages, the second holding one entry.
        assertEquals(8, pages.getItemsPerPage());
        assertEquals(2, pages.getPageCount());
    }

    @Test
    public void productCellsTakeHalfARowStaffCellsAThirdOthersTheWholeRow() {
        int[] viewTypes = {6, 13, 14, 0, 7};
        CmsSpanSizeLookup lookup = new CmsSpanSizeLookup();
        // With no adapter set yet, the lookup answers a span of 1.
        assertEquals(1, lookup.getSpanSize(0));
        // The lookup reads only view types and the count from the adapter, so this one creates and
        // binds nothing.
        lookup.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public int getItemViewType(int position) { return viewTypes[position]; }
            @Override public int getItemCount() { return viewTypes.length; }
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
        });
        int[] spans = new int[viewTypes.length];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = lookup.getSpanSize(i);
        }
        // Going by the test's name, a whole row is 6 spans: types 6 and 13 take 3 (half a row), 14
        // takes 2 (a third), and 0 and 7 take all 6.
        assertEquals("[3, 3, 2, 6, 6]", java.util.Arrays.toString(spans));
    }

    @Test
    public void sectionTitleFallsBackToTheDefaultAndHidesWhenTurnedOff() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflates against a throwaway FrameLayout with attachToRoot false, so the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.cms_item_view_title, new FrameLayout(context), false);
        TitleViewHolder holder = new TitleViewHolder(view);
        TextView title = view.findViewById(R.id.cms_item_view_title);

        // A turned-on title with no text falls back to the default title string resource.
        holder.bind(new TitleItem(new CmsTitle.Builder().isTurnOn(true).build()));
        assertEquals(context.getString(R.string.cms_item_title_default), title.getText().toString());
        // With isTurnOn false, the text view is set to GONE even though a title is given.
        holder.bind(new TitleItem(new CmsTitle.Builder().title("New arrivals").isTurnOn(false).build()));
        assertEquals(View.GONE, title.getVisibility());
    }
}
