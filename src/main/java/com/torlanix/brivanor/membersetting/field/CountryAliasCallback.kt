/*
 * Handles the reply to the default location country request started by
 * MemberSettingFieldView.resolveCountryData. When the return code equals "API0001", it blanks the
 * country and address fields, finds the country entry whose aliasCode matches the reply data
 * ignoring case, rebuilds the address section, and then applies the data with that reply value as
 * the city. Any other code applies the data with an empty city.
 */
package com.torlanix.brivanor.membersetting.field

import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.MemberCountryAliasCode
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData

/** Handles the default location country response for a member item list. */
class CountryAliasCallback(
    private val vipMemberItemData: VipMemberItemData,
    private val presenter: MemberSettingFieldView
) : (MemberCountryAliasCode) -> Unit {
    override fun invoke(response: MemberCountryAliasCode) {
        if (response.returnCode == "API0001") {
            val countryDisplayName = response.data
            // The !! assumes members is non-null. Clearing these values keeps old address text out
            // of the form that is built for the new country.
            val memberList = vipMemberItemData.datum.members!!
            for (member in memberList) {
                if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == member.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == member.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == member.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == member.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == member.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == member.columnName
                ) {
                    member.value = ""
                }
            }
            var selectedCountry: CountryCityEntity? = null
            // When countryCities is null or no alias matches, selectedCountry stays null, so
            // applyCountryAddressForm removes the address columns and adds none.
            presenter.countryCities?.let { list ->
                selectedCountry = list.find {
                    it.aliasCode.equals(countryDisplayName, ignoreCase = true)
                }
            }
            presenter.applyCountryAddressForm(selectedCountry, memberList)
            // The address columns are replaced first, because applyMemberData stores this same
            // list and sets up the form from it.
            presenter.applyMemberData(vipMemberItemData, countryDisplayName)
        } else {
            presenter.applyMemberData(vipMemberItemData, "")
        }
    }
}
