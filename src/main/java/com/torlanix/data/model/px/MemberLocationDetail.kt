/*
 * Holds one member address record decoded by Gson, which pairs each PascalCase JSON key with a
 * camelCase property through @SerializedName. Every property is nullable, so a key missing from
 * the JSON leaves that property null instead of failing the parse.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all twenty-one properties, so two records that
 * differ only in floor are unequal. isEnableRetailStore is a nullable Boolean, so callers must
 * treat null apart from false.
 */
data class MemberLocationDetail(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("MemberId")
    val memberId: Int?,
    @SerializedName("FullName")
    val fullName: String?,
    @SerializedName("CellPhone")
    val cellPhone: String?,
    @SerializedName("CountryCode")
    val countryCode: String?,
    @SerializedName("ZipCode")
    val zipCode: String?,
    @SerializedName("AddressDetail")
    val addressDetail: String?,
    @SerializedName("City")
    val city: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("District")
    val district: String?,
    @SerializedName("Country")
    val country: String?,
    @SerializedName("CountryEnglishName")
    val countryEnglishName: String?,
    @SerializedName("ShippingAreaId")
    val shippingAreaId: String?,
    @SerializedName("DeliveryTypeDef")
    val deliveryTypeDef: String?,
    @SerializedName("StoreId")
    val storeId: String?,
    @SerializedName("StoreName")
    val storeName: String?,
    @SerializedName("ShopId")
    val shopId: Int?,
    @SerializedName("ShippingProfileTypeDef")
    val shippingProfileTypeDef: String?,
    @SerializedName("StoreOuterCode")
    val storeOuterCode: String?,
    @SerializedName("Floor")
    val floor: String?,
    @SerializedName("IsEnableRetailStore")
    val isEnableRetailStore: Boolean?,
)
