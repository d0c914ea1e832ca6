package memberform

import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import app.rx.ErrorLoggingSubscriber
import com.torlanix.data.model.brivanor.CountryCityList
import com.torlanix.data.model.brivanor.MemberCountryAliasCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subscribers.DisposableSubscriber
import org.reactivestreams.Publisher
import util.StringUtils

/** Keeps the loaded country list on the form view and passes the member's columns on. */
class CountryDataMerger(private val view: MemberSettingFieldView) {
    fun merge(members: VipMemberItemData, countries: CountryCityList): VipMemberItemData {
        view.countryCities = countries.data
        return members
    }
}

class ZipFunction(private val merger: CountryDataMerger) :
    BiFunction<VipMemberItemData, CountryCityList, VipMemberItemData> {
    override fun apply(members: VipMemberItemData, countries: CountryCityList) = merger.merge(members, countries)
}

/** Once the VIP info is in, loads the member's columns together with the country list. */
class MemberFlatMapper(
    private val members: Flowable<VipMemberItemData>,
    private val countries: Flowable<CountryCityList>,
    private val view: MemberSettingFieldView
) : Function<VipMemberDataRoot, Publisher<VipMemberItemData>> {
    override fun apply(info: VipMemberDataRoot): Publisher<VipMemberItemData> =
        Flowable.zip(members, countries, ZipFunction(CountryDataMerger(view)))
}

/** Hands the loaded columns to the form view, which resolves the address country and shows them. */
open class ZipMemberSubscriber(private val view: MemberSettingFieldView) : DisposableSubscriber<VipMemberItemData>() {
    override fun onNext(data: VipMemberItemData) = view.resolveCountryData(data)

    override fun onError(t: Throwable) {
        StringUtils.logError(t)
    }

    override fun onComplete() {}
}

class MemberInfoSubscriber(view: MemberSettingFieldView) : ZipMemberSubscriber(view)

/** Hands the shop's default address country to [onResult]. */
class CountryAliasSubscriber(private val onResult: (MemberCountryAliasCode) -> Unit) : ErrorLoggingSubscriber<MemberCountryAliasCode>() {
    override fun onNext(result: MemberCountryAliasCode) = onResult(result)
}
