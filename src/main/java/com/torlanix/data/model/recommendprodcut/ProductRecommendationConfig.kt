/*
 * Describes a product recommendation configuration that Gson maps from the JSON keys named in each
 * SerializedName annotation. The tree runs from the root wrapper through Data and Page to one
 * Placement per page type. Each Placement holds recommendation slot A, and the product and
 * sale-list pages also hold slot B. Every slot is a Recommendation that names its source and can
 * say how its items are embedded. All properties are nullable, so readers must null-check each
 * level.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

/**
 * The only property has a default, so this class can be built with no arguments; data stays null
 * when the "Data" key is missing.
 */
data class ProductRecommendationConfig(
    @SerializedName("Data")
    val data: Data? = null,
) {

    /**
     * The false default on isEnable applies when Kotlin code calls this constructor. A Gson-parsed
     * object with the key missing can hold null instead, so test it against true.
     */
    data class Data(
        @SerializedName("version")
        val version: String?,
        @SerializedName("market")
        val market: String?,
        @SerializedName("env")
        val env: String?,
        @SerializedName("shopId")
        val shopId: Int?,
        @SerializedName("isEnable")
        val isEnable: Boolean? = false,
        @SerializedName("page")
        val page: Page?,
    )

    data class Page(
        @SerializedName("productPage")
        val productPage: ProductPage?,
        @SerializedName("salePageList")
        val salePageList: SalePageList?,
        @SerializedName("searchPage")
        val searchPage: SearchPage?,
        @SerializedName("searchResultPage")
        val searchResultPage: SearchResultPage?,
    )

    data class SearchResultPage(
        @SerializedName("placement")
        val placement: Placement?,
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
        )
    }

    data class SearchPage(
        @SerializedName("placement")
        val placement: Placement?,
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
        )
    }

    data class SalePageList(
        @SerializedName("placement")
        val placement: Placement?,
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?,
        )
    }

    data class ProductPage(
        @SerializedName("placement")
        val placement: Placement?,
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?,
        )
    }

    /**
     * When additionalInfo is omitted it defaults to null, meaning the slot carries no embedding
     * settings.
     */
    data class Recommendation(
        @SerializedName("isEnable")
        val isEnable: Boolean?,
        @SerializedName("sourceType")
        val sourceType: String?,
        @SerializedName("sourceInfo")
        val sourceInfo: SourceInfo?,
        @SerializedName("additionalInfo")
        val additionalInfo: AdditionalInfo? = null
    ) {
        /**
         * Both values are nullable integers with no range checks here, so zero, negative or null
         * values reach consumers unchanged.
         */
        data class AdditionalInfo(
            @SerializedName("embeddedFirstRow")
            val embeddedFirstRow: Int?,
            @SerializedName("embeddedInterval")
            val embeddedInterval: Int?,
        )

        /**
         * sourceId and quantity are passed through as parsed, and either may be null.
         */
        data class SourceInfo(
            @SerializedName("sourceId")
            val sourceId: String?,
            @SerializedName("quantity")
            val quantity: Int?,
        )
    }
}
