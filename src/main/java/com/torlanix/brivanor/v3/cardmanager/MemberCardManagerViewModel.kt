package com.torlanix.brivanor.v3.cardmanager

import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.R
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import kotlinx.coroutines.launch
import membercard.MemberCardPresenter
import java.math.BigDecimal

/** A row of the card list: a card the member has bound, or (no [code]) a kind of card to register. */
data class CardItem(val cardMetaId: String, val title: String, val imageUrl: String?, val code: String?, val isDefault: Boolean, val points: BigDecimal?)

/** What one card operation asks: its hint, the rule of the number entered, and the member's data it shows. */
class CardOperation(val description: String, val type: MembershipCardOperationValidateRule, val suffix: String, val items: List<Column>, val cellphone: String) {
    class Column(val title: String, val value: String)
}

/** The member card manager's cards and messages, shared by the activity and its screens. */
class MemberCardManagerViewModel(private val presenter: MemberCardPresenter) : ViewModel() {
    class CardState { var hasCarrierCode = false }
    class CardInfo(val privacyPolicy: String?)

    val cardState = CardState()
    var cardInfo = CardInfo(null)
        private set
    private var operations: List<MembershipCardOperationSettings.OperationSetting> = emptyList()
    private val cards = MutableLiveData<List<CardItem>>()
    private val messages = MutableLiveData<String>()
    private val bindState = MutableLiveData<String?>()
    val progressState = MutableLiveData<Boolean>()
    /** True when the number entered is missing, false when it breaks the rule. */
    val error = MutableLiveData<Boolean>()
    val removeCardSuccessMessage = MutableLiveData<Int>()
    val removeCardFailMessage = MutableLiveData<Int>()
    val setDefaultSuccessMessage = MutableLiveData<Int>()
    val setDefaultFailMessage = MutableLiveData<Int>()
    val bindSuccessMessage = MutableLiveData<Int>()
    val bindFailMessage = MutableLiveData<Int>()
    val unbindSuccessMessage = MutableLiveData<Int>()
    val unbindFailMessage = MutableLiveData<Int>()
    val updateSuccessMessage = MutableLiveData<Int>()
    val updateFailMessage = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<Int>()

    /** The shop's messages (such as why a binding was refused). */
    fun loadingState(): LiveData<String> = messages

    fun getCardList(): LiveData<List<CardItem>> = cards

    /** The bound card's number, once a binding succeeded. */
    fun stateLiveData(): LiveData<String?> = bindState

    /** Loads the member's cards, with their kinds and points, and the card operations' settings. */
    fun fetchMemberCards() {
        viewModelScope.launch {
            progressState.value = true
            runCatching {
                val metas = presenter.cardMetas()
                val details = presenter.cardDetails().associateBy { it.code }
                val bound = presenter.memberCards()
                operations = presenter.operationSettings()
                cardInfo = CardInfo(metas.firstOrNull()?.descriptions)
                bound.map { card ->
                    val meta = metas.firstOrNull { it.id == card.cardMetaId }
                    CardItem(card.cardMetaId, meta?.title.orEmpty(), meta?.imageUrl, card.membershipCardCode, card.isDefault, details[card.membershipCardCode]?.point)
                } + metas.filter { meta -> bound.none { it.cardMetaId == meta.id } }
                    .map { CardItem(it.id.orEmpty(), it.title.orEmpty(), it.imageUrl, null, false, null) }
            }.onSuccess { cards.value = it }.onFailure { errorMessage.value = R.string.alert_system_busy }
            progressState.value = false
        }
    }

    private fun setting(type: MembershipCardOperationType) = operations.firstOrNull { it.operationType == type }

    /** What the operation asks, or null when the shop does not offer it. */
    fun getCardInfo(type: MembershipCardOperationType): CardOperation? = setting(type)?.let { s ->
        CardOperation(
            s.operationHint.orEmpty(), s.ruleType ?: MembershipCardOperationValidateRule.Unknown, s.ruleTypeValue.orEmpty(),
            s.customColumns.orEmpty().sortedBy { it.priority }.map { CardOperation.Column(it.columnName, it.value) },
            if (s.ruleType == MembershipCardOperationValidateRule.CellphoneVerifyCode) s.ruleTypeValue.orEmpty() else "",
        )
    }

    fun getBindMemberCardPolicy(): String = setting(MembershipCardOperationType.Binding)?.operationHint.orEmpty()

    /** The web page of the binding terms; the settings carry none. */
    fun getBindMemberCardPolicyLink(): String = ""

    /** Checks the number entered against the operation's rule, then binds the card it names. */
    fun bindingCard(field: EditText, operation: CardOperation) {
        val code = field.text.toString().trim()
        if (code.isEmpty()) {
            error.value = true
            return
        }
        if (operation.type == MembershipCardOperationValidateRule.SuffixMembershipCardCode && code.length != operation.suffix.toIntOrNull()) {
            error.value = false
            return
        }
        viewModelScope.launch {
            progressState.value = true
            val answer = runCatching { presenter.bind(code, cards.value?.firstOrNull { it.code == null }?.cardMetaId) }.getOrNull()
            if (answer?.returnCode == MemberBindCardData.ReturnCode.API0001) {
                bindSuccessMessage.value = R.string.member_card_manager_bind_success
                bindState.value = answer.data?.membershipCardCode
            } else {
                messages.value = answer?.message ?: field.context.getString(R.string.alert_system_busy)
            }
            progressState.value = false
        }
    }
}
