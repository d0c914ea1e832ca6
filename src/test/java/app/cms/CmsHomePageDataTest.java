package app.cms;

import static org.junit.Assert.assertEquals;

import com.apollographql.apollo.api.CustomTypeAdapter;
import com.apollographql.apollo.api.CustomTypeValue;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.google.gson.Gson;
import com.torlanix.data.model.cms.CmsModuleEnum;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.parser.CmsHeaderAParser;
import com.torlanix.graphql.api.GetCmsPageOnlyCenterQuery;
import com.torlanix.graphql.api.fragment.CmsModule;
import com.torlanix.graphql.api.type.CustomType;
import com.torlanix.graphql.api.type.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cms.attribute.header.HeaderAttributesResponse;
import cms.response.CmsModuleResponse;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.ShopServer;

/** The home page's CMS modules as the shop server sends them for the query the home page runs. */
@RunWith(RobolectricTestRunner.class)
public class CmsHomePageDataTest {

    @Test
    public void homeCenterModulesCarryAHeaderCarouselAndCatalogProducts() throws Exception {
        ShopServer server = ShopServer.start();
        try {
            GetCmsPageOnlyCenterQuery query = new GetCmsPageOnlyCenterQuery(2, "index", Input.absent(), 0);
            Request request = new Request.Builder().url("https://" + server.host() + "/pythia-cdn/graphql")
                    .post(RequestBody.create(query.composeRequestBody(), MediaType.get("application/json"))).build();
            GetCmsPageOnlyCenterQuery.CmsTheme theme;
            try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                theme = query.parse(response.body().source(), new ScalarTypeAdapters(Collections.singletonMap(CustomType.JSON,
                        new CustomTypeAdapter<Json>() {
                            public Json decode(CustomTypeValue<?> value) { return new Json(value.value); }
                            public CustomTypeValue<?> encode(Json value) { return CustomTypeValue.fromRawValue(value.getRaw()); }
                        }))).getData().cmsTheme();
            }
            List<GetCmsPageOnlyCenterQuery.Data1> modules = theme.center().data();
            assertEquals(-1, (int) theme.center().paging().fragments().paging().getNext());

            CmsModule header = modules.get(0).fragments().cmsModule();
            assertEquals(CmsModuleEnum.HEADER, CmsModuleEnum.valueOf(header.getId()));
            HeaderAttributesResponse attributes = new Gson().fromJson(new Gson().toJson(header.getAttributes().getRaw()), HeaderAttributesResponse.class);
            List<CmsBannerMaterial> banners = new CmsHeaderAParser(theme.imageRoutePath())
                    .parse(new CmsModuleResponse<HeaderAttributesResponse, Unit>(CmsModuleEnum.HEADER, header.getModuleKey(), attributes, null))
                    .get(0).getData().getMaterials();
            assertEquals("https://" + server.host() + "/images/banner1.png", banners.get(0).getImgUrl());

            CmsModule products = modules.get(1).fragments().cmsModule();
            assertEquals(CmsModuleEnum.PRODUCT_A, CmsModuleEnum.valueOf(products.getId()));
            List<?> items = (List<?>) products.getData().getRaw();
            assertEquals(4, items.size());
            assertEquals("Almond Cookies", ((Map<?, ?>) items.get(0)).get("title"));
        } finally {
            server.stop();
        }
    }
}
