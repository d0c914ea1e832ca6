/*
 * Checks a generated Android_smartTagDataQuery in both directions. It marshals the variables to
 * see which optional inputs are sent. It parses a JSON answer to see that interface-typed tags and
 * lists holding nulls come through.
 */
package com.torlanix.graphql.api;

import static org.junit.Assert.assertEquals;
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
    public void smartTagSendsOnlyDefinedOptionalInputsAndReadsFragments() throws Exception {
        Android_smartTagDataQuery query = new Android_smartTagDataQuery(5, SmartTagPageType.SALEPAGE, "88", false,
                Input.optional(new PagingInput(Input.absent(), 20)), Input.absent(), Input.absent());
        String variables = query.variables().marshal();
        // Only defined inputs are written: the paging object contains just startIndex, and its
        // absent field is left out entirely.
        assertTrue(variables, variables.contains("\"paging\":{\"startIndex\":20}"));
        // An absent input is omitted rather than sent as null.
        assertTrue(variables, !variables.contains("sort"));

        // The tag's __typename is SmartTagCompoundTag, so the parser must map it to the generated
        // Tag type for the fields to be read.
        Response<Android_smartTagDataQuery.Data> response = query.parse(new Buffer().writeUtf8(
                "{\"data\":{\"shopCategory\":null,\"smartTag\":{\"__typename\":\"SmartTag\",\"page\":{"
                        + "\"__typename\":\"SmartTagPage\",\"tags\":[{\"__typename\":\"SmartTagCompoundTag\","
                        + "\"text\":\"Hot\",\"textList\":[\"a\",null]}],\"productInfo\":null}}}}"));
        Android_smartTagDataQuery.Tag tag = response.getData().getSmartTag().getPage().getTags().get(0);
        assertEquals("Hot", tag.getText());
        // The null element is kept, so the list has both entries rather than only the non-null
        // one.
        assertEquals(2, tag.getTextList().size());
    }
}
