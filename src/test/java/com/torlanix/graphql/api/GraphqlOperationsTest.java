package com.torlanix.graphql.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Response;
import com.torlanix.graphql.api.type.PagingInput;
import com.torlanix.graphql.api.type.SmartTagPageType;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The generated operations through the real Apollo 2.5 request composer and response parser. */
@RunWith(RobolectricTestRunner.class)
public class GraphqlOperationsTest {

    @Test
    public void hotSaleRankingMarshalsVariablesAndParsesTheRankedList() throws Exception {
        HotSaleRankingListQuery query = new HotSaleRankingListQuery(7, 3, "Week");
        assertEquals("{\"shopId\":7,\"maxCount\":3,\"period\":\"Week\"}", query.variables().marshal());

        Response<HotSaleRankingListQuery.Data> response = query.parse(new Buffer().writeUtf8(
                "{\"data\":{\"hotSaleRankingList\":[{\"__typename\":\"HotSale\",\"salePageId\":12,"
                        + "\"salePageTitle\":\"Tea\",\"picUrl\":null,\"price\":99.5,\"suggestPrice\":120}]}}"));
        HotSaleRankingListQuery.HotSaleRankingList item = response.getData().hotSaleRankingList().get(0);
        assertEquals(Integer.valueOf(12), item.salePageId());
        assertEquals("Tea", item.salePageTitle());
        assertNull(item.picUrl());
        assertEquals(99.5, item.price(), 0);
        assertEquals(120.0, item.suggestPrice(), 0);
    }

    @Test
    public void smartTagSendsOnlyDefinedOptionalInputsAndReadsFragments() throws Exception {
        Android_smartTagDataQuery query = new Android_smartTagDataQuery(5, SmartTagPageType.SALEPAGE, "88", false,
                Input.optional(new PagingInput(Input.absent(), 20)), Input.absent(), Input.absent());
        String variables = query.variables().marshal();
        assertTrue(variables, variables.contains("\"paging\":{\"startIndex\":20}"));
        assertTrue(variables, !variables.contains("sort"));

        Response<Android_smartTagDataQuery.Data> response = query.parse(new Buffer().writeUtf8(
                "{\"data\":{\"shopCategory\":null,\"smartTag\":{\"__typename\":\"SmartTag\",\"page\":{"
                        + "\"__typename\":\"SmartTagPage\",\"tags\":[{\"__typename\":\"SmartTagCompoundTag\","
                        + "\"text\":\"Hot\",\"textList\":[\"a\",null]}],\"productInfo\":null}}}}"));
        Android_smartTagDataQuery.Tag tag = response.getData().getSmartTag().getPage().getTags().get(0);
        assertEquals("Hot", tag.getText());
        assertEquals(2, tag.getTextList().size());
    }
}
