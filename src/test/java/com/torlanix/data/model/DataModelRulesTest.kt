/*
 * Checks data model rules that need no server: the web API date wire form, badge choice among
 * display tags, the product card edge ratio from CMS attributes, PromotionPrice JSON handling, and
 * the 24-hour promotion tag windows. Each test builds its input inline and calls the parser or
 * utility directly. The badge test works from the current time. The promotion window test uses a
 * fixed clock value.
 */
package com.torlanix.data.model

import cms.attribute.productattribute.ProductAAttributesResponse
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale
import com.torlanix.data.model.cms.parser.CmsProductAParser
import cms.response.CmsModuleResponse
import com.google.gson.Gson
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import com.torlanix.data.model.salepagev2info.PromotionPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataModelRulesTest {

    @Test
    fun webApiDatesAreReadFromTheirWireFormAndWrittenBack() {
        val gson = Gson()
        // The wire form wraps milliseconds and an optional signed offset in /Date(...)/; both
        // parts are read separately.
        val date = gson.fromJson("\"/Date(1500000000000+0800)/\"", TorlanixDate::class.java)
        assertEquals(1500000000000L, date.timeLong)
        assertEquals("+0800", date.timezone)
        // Writing back keeps only the milliseconds, so the offset read above is lost on
        // serialization.
        assertEquals("\"/Date(1500000000000)/\"", gson.toJson(date))
        // A string that is not in the wire form reads as 0 milliseconds instead of throwing.
        assertEquals(0L, gson.fromJson("\"soon\"", TorlanixDate::class.java).timeLong)
    }

    @Test
    fun productBadgeIsTheEarliestTagShownNow() {
        val now = System.currentTimeMillis()
        // Builds one tag key as JSON, with its start and end in the wire date form and its image
        // URL under ratioOneToOne.
        fun key(start: Long, end: Long, url: String) =
            """{"startTime":"/Date($start)/","endTime":"/Date($end)/","picUrl":{"ratioOneToOne":"$url"}}"""
        // The first key ended a second ago, so only the other two are live. Of those, the earliest
        // start is now - 8,000, so its URL is the one expected.
        val json = """[{"group":"N1-S-ProductBadge","keys":[
            ${key(now - 9_000, now - 1_000, "over")},
            ${key(now - 5_000, now + 9_000, "later")},
            ${key(now - 8_000, now + 9_000, "earliest")}]}]"""
        assertEquals("earliest", DisplayTagUtils.getProductBadgeImageUrl(DisplayTagGroup.fromJson(json)))
        // Input that is not JSON gives an empty URL instead of an exception.
        assertEquals("", DisplayTagUtils.getProductBadgeImageUrl(DisplayTagGroup.fromJson("not json")))
    }

    @Test
    fun productCardRatioIsHeightOverWidthAndFallsBackToSquare() {
        // Wraps a PRODUCT_A module whose attributes hold only the card edge scale, and returns the
        // data of the single module the parser produces.
        fun parse(ratio: String) = CmsProductAParser().parse(CmsModuleResponse(CmsModuleEnum.PRODUCT_A, "k",
            ProductAAttributesResponse().apply { cardEdgeScale = CardEdgeScale(ratio) }, null)).single().data
        val module = parse("4:3")
        // The ratio is height over width with width written first: "4:3" gives 3 / 4 = 0.75.
        assertEquals(0.75, module.productCardEdge!!.heightWidthRatio, 0.0)
        // With no other attributes the module has no products and its title is off.
        assertTrue(module.product.isEmpty() && !module.title.isTurnOn)
        // A zero width would divide by zero, so the ratio falls back to 1.0.
        assertEquals(1.0, parse("0:3").productCardEdge!!.heightWidthRatio, 0.0)
        // Text that is not a ratio also falls back to 1.0.
        assertEquals(1.0, parse("wide").productCardEdge!!.heightWidthRatio, 0.0)
    }

    @Test
    fun promotionPricesSurviveBadJsonAndMapMissingFieldsToDefaults() {
        // Malformed JSON yields an empty list rather than throwing.
        assertTrue(PromotionPrice.from("{broken").isEmpty())
        val prices = PromotionPrice.from("""[{"PromotionEngineId":7,"PriceList":[{"SkuId":11,"Price":90}],"EndDateTime":"/Date(2000)/"}]""")
        val sku = prices.single().toSkuPricePromotion()
        assertEquals(7L, sku.promotionEngineId)
        // Missing fields default: the label to an empty string and the start time to 0, while the
        // end time is read from the wire date.
        assertEquals("", sku.label)
        assertEquals(11L, sku.priceList.single().skuId)
        assertEquals(0L, sku.startDateTime)
        assertEquals(2000L, sku.endDateTime)
        // Serializing with toJson and parsing again must give an equal SkuPricePromotion.
        assertEquals(sku, PromotionPrice.from(PromotionPrice.toJson(prices)).single().toSkuPricePromotion())
    }

    @Test
    fun promotionTagsMarkAnEndWithinTheNextDayAndAStartWithinTheLastDay() {
        // Ten days in milliseconds, a fixed clock, so every case below is exact.
        val now = 10L * 86_400_000L
        val hour = 3_600_000L
        assertTrue(PromotionDiscountUtils.isEndTimeLessThan24hours(now, now + 23 * hour))
        // The window is strict: an end exactly 24 hours away is outside it.
        assertFalse(PromotionDiscountUtils.isEndTimeLessThan24hours(now, now + 24 * hour))
        // An end already in the past does not count.
        assertFalse(PromotionDiscountUtils.isEndTimeLessThan24hours(now, now - hour))
        assertTrue(PromotionDiscountUtils.isStartTimeLessThan24hours(now, now - 23 * hour))
        // Start checks mirror the end checks, looking back instead of forward: 23 hours ago is
        // inside, 24 hours ago is outside, and a future start is outside.
        assertFalse(PromotionDiscountUtils.isStartTimeLessThan24hours(now, now - 24 * hour))
        assertFalse(PromotionDiscountUtils.isStartTimeLessThan24hours(now, now + hour))
    }
}
