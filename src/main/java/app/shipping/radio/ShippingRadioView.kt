/*
 * Renders one selectable shipping-option row with its name, fee, tags and delivery descriptions.
 * bind first clears what a previous bind may have added, because the row can be bound again for
 * other data. It then fills the display name (with a store icon for some profile types), the
 * recommend tag, at most one unexpired display-setting tag, every pay-shipping promotion tag and
 * the delivery descriptions. finishBind then sets the fee and the click handlers. Selection is
 * kept in the view's isSelected flag, which later steps read for their colours, so the check state
 * is set before any description is added.
 */
package app.shipping.radio

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.torlanix.R
import app.cms.config.LocationStore
import app.core.ShopApp
import app.navigation.NavigationTarget
import app.price.PriceFormatHelper
import app.theme.ThemeColorManager
import app.theme.dpToPx
import app.cms.base.util.theme.isHexColor
import app.theme.tintDrawable
import app.shop.common.widget.span.RoundedBackgroundSpan
import app.shoppingcart.checkout.ShippingTypeItem
import app.shipping.ShippingProfileType
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import f4.lazyFindChildView as bindView
import java.math.BigDecimal

/**
 * Radio row for one shipping type: display name, fee, promotion tags and
 * delivery descriptions.
 */
class ShippingRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShippingRadioBase(context, attrs, defStyleAttr) {

    /** Receives clicks on this row and on its other-option button. */
    var listener: OnCheckRadioClickListener? = null

    /**
     * presenter.position holds the groupId from the latest bind; the click lambdas read it when
     * the click happens, not when they are created.
     */
    private val presenter = ShippingRadioPresenter(this)
    private val inflater = LayoutInflater.from(context)

    /**
     * These views are resolved by id through bindView delegates and refer to children of the
     * layout that init inflates into this view.
     */
    private val mRadioBtn: RadioButton by bindView(R.id.shipping_radio_btn)
    private val mDisplayName: TextView by bindView(R.id.shipping_radio_displayname)
    private val mOtherOption: TextView by bindView(R.id.shipping_radio_other_option)
    /**
     * bind empties this container on each call, so it only holds descriptions added by the current
     * bind.
     */
    val mShippingDes: LinearLayout by bindView(R.id.shipping_radio_description)
    private val mShippingRadioTagLayout: LinearLayout by bindView(R.id.shipping_radio_tag_layout)
    private val mStorePickUp: TextView by bindView(R.id.shipping_radio_store_pickup)
    private val mTotalFee: TextView by bindView(R.id.shipping_radio_totalfee)
    private val mRecommendTag: TextView by bindView(R.id.shipping_radio_recommend_tag)

    init {
        // Attaches the row layout directly to this view, so the id lookups above find their
        // children inside this row.
        inflater.inflate(R.layout.shipping_radio_layout, this, true)
        gravity = android.view.Gravity.CENTER_VERTICAL
    }

    override fun bind(
        groupId: Int,
        wrapper: ShippingTypeItem,
        settingMap: List<ShopShippingTypeDisplaySettingDetail>?,
    ) {
        // Set before any listener is installed, so both click callbacks report this bind's group
        // position.
        presenter.position = groupId
        // These resets undo the previous bind's descriptions, tags, pickup link and icon, so a
        // reused row shows only this wrapper's data.
        mShippingDes.removeAllViews()
        mShippingRadioTagLayout.removeAllViews()
        mStorePickUp.visibility = View.GONE
        mDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Must run before addDescription, which chooses its colours from isSelected, the flag
        // setRadioCheckState updates.
        presenter.view.setRadioCheckState(wrapper.selected)

        // -- Step 1: ProfileType-specific display name/icon ----------------
        val displayType = wrapper.shippingType
        // A null name becomes "", which resolveWording then replaces with the profile type's
        // wording.
        var typeDisplayName = displayType?.name ?: ""
        // Matches the profile type by comparing enum names as strings; the store-chain branches
        // also put an icon before the name.
        when (displayType.shippingProfileTypeDef) {
            ShippingProfileType.Family.name ->
                setIconDisplayName(
                    R.drawable.icon_payment_family,
                    decorateText(resolveWording(typeDisplayName, ShippingProfileType.Family), wrapper.selected),
                )

            ShippingProfileType.SevenEleven.name ->
                setIconDisplayName(
                    R.drawable.icon_payment_711,
                    decorateText(resolveWording(typeDisplayName, ShippingProfileType.SevenEleven), wrapper.selected),
                )

            ShippingProfileType.Home.name ->
                setHomeName(typeDisplayName, wrapper.selected)

            ShippingProfileType.LocationPickup.name ->
                setLocationPickupName(typeDisplayName, wrapper.selected)

            ShippingProfileType.FamilyPickup.name ->
                setIconDisplayName(
                    R.drawable.icon_payment_family,
                    decorateText(resolveWording(typeDisplayName, ShippingProfileType.FamilyPickup), wrapper.selected),
                )

            ShippingProfileType.SevenElevenPickup.name ->
                setIconDisplayName(
                    R.drawable.icon_payment_711,
                    decorateText(resolveWording(typeDisplayName, ShippingProfileType.SevenElevenPickup), wrapper.selected),
                )

            ShippingProfileType.CircleKPickup.name ->
                setIconDisplayName(
                    R.drawable.icon_shipping_ok_mart,
                    decorateText(resolveWording(typeDisplayName, ShippingProfileType.CircleKPickup), wrapper.selected),
                )

            ShippingProfileType.CashOnDelivery.name ->
                setCashOnDeliveryName(typeDisplayName, wrapper.selected)

            // Oversea rows show the first delivery's typeName instead of the type name, or "" when
            // the list is empty; setOverseaName does not fall back to profile wording.
            ShippingProfileType.Oversea.name ->
                setOverseaName(
                    displayType?.deliveryTypeList?.let { if (it.size > 0) it[0].typeName ?: "" else "" },
                    wrapper.selected,
                )

            ShippingProfileType.PartialPickup.name ->
                setPartialPickupName(typeDisplayName, wrapper.selected)

            ShippingProfileType.AlfredPickup.name ->
                setIconDisplayName(
                    R.drawable.icon_shipping_alfred_locker,
                    decorateText(resolveWording(typeDisplayName, ShippingProfileType.AlfredPickup), wrapper.selected),
                )

            ShippingProfileType.RetailStorePickup.name ->
                setRetailStorePickupName(typeDisplayName, wrapper.selected)

            ShippingProfileType.RetailStoreDelivery.name ->
                setRetailStoreDeliveryDisplayName(wrapper.selected)
        }

        // -- Step 2: Recommend tag ----------------------------------------
        setRecommendTag(displayType?.isRecommand ?: false)

        // -- Step 3: Active display-setting item ---------------------------
        val deliveryList = displayType?.deliveryTypeList ?: emptyList()
        // Picks the first match in delivery order, then settingMap order, skipping deliveries with
        // a null id. Example: delivery ids [null, 5, 7] with settings for 7 and then 5 select the
        // setting for 5.
        var activeSetting: ShopShippingTypeDisplaySettingDetail? = null
        if (settingMap != null) {
            loop@ for (delivery in deliveryList) {
                val shopShippingTypeId = delivery.id ?: continue
                for (item in settingMap) {
                    if (shopShippingTypeId == item.shopShippingTypeId) {
                        activeSetting = item
                        break@loop
                    }
                }
            }
        }
        // The setting's tag is shown only while its display end time is still in the future.
        if (activeSetting != null &&
            activeSetting.displayEndDateTime.timeLong > System.currentTimeMillis()
        ) {
            var tag = ""
            var msg = ""
            when {
                // The first displayText entry is the tag and the second is the message; each is
                // cast to String. An empty list still adds a tag view, with empty texts.
                activeSetting.displayText.size >= 2 -> {
                    tag = activeSetting.displayText[0] as String
                    msg = activeSetting.displayText[1] as String
                }
                activeSetting.displayText.size >= 1 -> {
                    tag = activeSetting.displayText[0] as String
                }
            }
            addPromoteTag(tag, activeSetting.colorCode, msg)
        }

        // -- Step 4: Pay-shipping promotions -------------------------------
        displayType?.payShippingPromotionList?.forEach { promotion ->
            addPromotionTag(promotion)
        }

        // -- Step 5: Group delivery descriptions by temperature ------------
        val wrapperType = wrapper.shippingType
        // Deliveries are grouped by temperature so their descriptions can be listed in a fixed
        // order.
        val normals = mutableListOf<DeliveryType>()
        val refrigerators = mutableListOf<DeliveryType>()
        val freezers = mutableListOf<DeliveryType>()
        wrapperType.deliveryTypeList.forEach { delivery ->
            when (TemperatureTypeDef.from(delivery.temperatureTypeDef)) {
                TemperatureTypeDef.NORMAL -> normals += delivery
                TemperatureTypeDef.COLD -> refrigerators += delivery
                TemperatureTypeDef.FREEZE -> freezers += delivery
            }
        }
        // Order is normal, then refrigerated, then frozen, regardless of the source order;
        // deliveries of an unknown temperature are listed as normal.
        val groupedDelivery = (normals + refrigerators + freezers).toList()
        // The other-option button shows when any temperature group holds more than one delivery,
        // except for RetailStoreDelivery. Example: two normal deliveries show it, but one normal
        // and one cold delivery hide it.
        setOtherOption(
            (normals.size > 1 || refrigerators.size > 1 || freezers.size > 1) &&
                ShippingProfileType.from(wrapper.shippingType.shippingProfileTypeDef) !=
                ShippingProfileType.RetailStoreDelivery,
        )

        // Oversea and retail-store types describe a single delivery; the rest list every selected one
        val handled = when (ShippingProfileType.from(wrapper.shippingType.shippingProfileTypeDef)) {
            // Expects at least one delivery; indexing an empty list throws. The description is the
            // oversea label plus the parenthesised description, or the bare label when the
            // description is empty.
            ShippingProfileType.Oversea -> {
                val delivery = wrapper.shippingType.deliveryTypeList[0]
                addDescription(
                    text = context.getString(R.string.shoppingcart_shipping_oversea) +
                        delivery.description.formatInParentheses(),
                    canBookingPickupDate = delivery.canBookingPickupDate(),
                )
                true
            }

            ShippingProfileType.RetailStorePickup,
            ShippingProfileType.RetailStoreDelivery,
            -> {
                // Describes only the first selected delivery. With none selected, nothing is
                // added, but the case still counts as handled, so the generic listing below is
                // skipped.
                val active = wrapper.shippingType.deliveryTypeList.find { it.isSelected }
                if (active != null) {
                    addDescription(
                        text = PriceFormatHelper.formatPricesIn(active.description),
                        canBookingPickupDate = active.canBookingPickupDate(),
                    )
                }
                true
            }
            else -> false
        }
        if (!handled) {
            // Adds one line per selected delivery, in the grouped order, as typeName followed by
            // its price-formatted description in parentheses.
            groupedDelivery.forEach { delivery ->
                if (delivery.isSelected) {
                    val text = (delivery.typeName ?: "") + context.getString(
                        R.string.shoppingcart_text_with_parentheses,
                        PriceFormatHelper.formatPricesIn(delivery.description),
                    )
                    addDescription(text, delivery.canBookingPickupDate())
                }
            }
        }

        // Runs last so the fee and click handlers match the wrapper just bound.
        finishBind(wrapper)
    }

    private fun finishBind(
        wrapper: ShippingTypeItem,
    ) {
        // A null totalFee counts as zero and shows the free-shipping label.
        setTotalFeeText(selected = wrapper.selected, value = wrapper.shippingType?.totalFee ?: BigDecimal.ZERO)

        // Both listeners are replaced on each bind, so they capture the current wrapper. The
        // listener field itself is read at click time and may be null.
        mOtherOption.setOnClickListener {
            listener?.onOtherOptionClick(presenter.position, wrapper)
        }
        setOnClickListener {
            handleClick(wrapper)
        }
    }

    private fun handleClick(
        wrapper: ShippingTypeItem,
    ) {
        // Oversea rows report only the first delivery's id, which expects a non-empty list; every
        // other type reports position and wrapper.
        if (wrapper.shippingType.shippingProfileTypeDef == ShippingProfileType.Oversea.name) {
            listener?.onOverseaClick(wrapper.shippingType.deliveryTypeList[0].id)
        } else {
            listener?.onItemClick(presenter.position, wrapper)
        }
    }

    fun setTotalFeeText(selected: Boolean, value: BigDecimal) {
        // Only a positive fee is formatted, with its currency symbol shown; zero or a negative fee
        // shows the free-shipping text. Example: 60 gives a formatted price, 0 gives the free
        // label.
        mTotalFee.text = if (value > BigDecimal.ZERO) {
            val price = PriceFormatHelper.newFormatter(value)
            price.hideSymbol = false
            price.toString()
        } else {
            context.getString(R.string.shoppingcart_free_shipping_fee)
        }
        if (selected) {
            mTotalFee.typeface = Typeface.DEFAULT_BOLD
            // A selected row shows a bold fee in the theme manager's regular red, which is given
            // the resource red as its argument.
            mTotalFee.setTextColor(
                ThemeColorManager.getInstance().getRegularRedColor(
                    resources.getColor(R.color.cms_color_regularRed),
                ),
            )
        } else {
            mTotalFee.typeface = Typeface.DEFAULT
            mTotalFee.setTextColor(
                resources.getColor(R.color.cms_color_black_40),
            )
        }
    }

    fun setCashOnDeliveryName(s: String?, selected: Boolean) {
        val d = resolveWording(s, ShippingProfileType.CashOnDelivery)
        mDisplayName.text = decorateText(d, selected)
    }

    fun setHomeName(s: String?, selected: Boolean) {
        val d = resolveWording(s, ShippingProfileType.Home)
        mDisplayName.text = decorateText(d, selected)
    }

    /**
     * Shows the store-list link and sets its handler, which opens a VIEW intent whose URI is the
     * store-list scheme put through NavigationTarget.SCHEME_FORMAT.
     */
    fun setLocationPickupName(s: String?, selected: Boolean) {
        mStorePickUp.visibility = View.VISIBLE
        mStorePickUp.text = context.getString(R.string.shoppingcart_store_list)
        mStorePickUp.setOnClickListener {
            val scheme = ShopApp.context.getString(R.string.scheme_shoppingcart_store_list)
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme))
            intent.addCategory("android.intent.category.DEFAULT")
            NavigationTarget(intent).open(context)
        }
        val d = resolveWording(s, ShippingProfileType.LocationPickup)
        mDisplayName.text = decorateText(d, selected)
    }

    fun setPartialPickupName(s: String?, selected: Boolean) {
        val d = resolveWording(s, ShippingProfileType.PartialPickup)
        mDisplayName.text = decorateText(d, selected)
    }

    fun setOverseaName(s: String?, selected: Boolean) {
        mDisplayName.text = decorateText(s, selected)
    }

    /**
     * The store name from LocationStore is prepended with no separator, and is omitted when null.
     */
    fun setRetailStorePickupName(s: String?, selected: Boolean) {
        val d = (LocationStore.storeName ?: "") +
            resolveWording(s, ShippingProfileType.RetailStorePickup)
        mDisplayName.text = decorateText(d, selected)
    }

    fun setRetailStoreDeliveryDisplayName(selected: Boolean) {
        // Passing "" always yields the RetailStoreDelivery profile wording.
        val d = resolveWording("", ShippingProfileType.RetailStoreDelivery)
        mDisplayName.text = decorateText(d, selected)
    }

    /**
     * The radio button is made non-clickable, so taps go to the row's own click listener; its
     * checked state is mirrored into isSelected for later colour choices.
     */
    fun setRadioCheckState(selected: Boolean) {
        mRadioBtn.isClickable = false
        mRadioBtn.isChecked = selected
        isSelected = selected
    }

    @SuppressLint("StringFormatInvalid")
    fun addDescription(text: CharSequence, canBookingPickupDate: Boolean) {
        // When booking a pickup date is possible, a label is prepended and only the label's
        // characters get a rounded background span. Its colours depend on isSelected.
        var displayText: CharSequence = text
        if (canBookingPickupDate) {
            val backgroundColorId: Int
            val textColorId: Int
            if (isSelected) {
                backgroundColorId = R.color.cms_color_black_20
                textColorId = R.color.cms_color_regularYellow
            } else {
                backgroundColorId = R.color.cms_color_black_735
                textColorId = R.color.cms_color_black_94
            }

            val radio = context.getString(R.string.shoppingcart_can_book_pickup_date)
            val spannable = SpannableStringBuilder("$radio$text").apply {
                val span: RoundedBackgroundSpan =
                    RoundedBackgroundSpan(
                        Paint.Style.FILL_AND_STROKE,
                        ContextCompat.getColor(context, backgroundColorId),
                        ContextCompat.getColor(context, textColorId),
                        dpToPx(10f, context.resources.displayMetrics),
                        dpToPx(5f, context.resources.displayMetrics),
                        dpToPx(2f, context.resources.displayMetrics),
                    )
                setSpan(span, 0, radio.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            displayText = spannable
        }

        // Inflated without a parent; it joins mShippingDes only when added below.
        val v = inflater.inflate(R.layout.shoppingcart_delivery_temperature_item, null)
        val textView = v.findViewById<TextView>(R.id.shipping_delivery_description)
        if (isSelected) {
            textView.setTextColor(resources.getColor(R.color.cms_color_black_20))
        } else {
            textView.setTextColor(resources.getColor(R.color.cms_color_black_40))
        }
        textView.text = displayText
        // The check uses the original text, so an empty description adds no view even when a
        // booking label was prepended.
        if (text.isNotEmpty()) {
            mShippingDes.addView(v)
        }
    }

    /**
     * Adds a tag with up to two message lines. When colorCode is a hex color, it tints the tag
     * background and colours the message text; otherwise the layout's defaults stay.
     */
    fun addPromoteTag(promoteTag: String, promoteTagBackgroundColor: String, promoteMsg: String) {
        val v = inflater.inflate(R.layout.checkoutanddelivery_radio_tag_layout, null)
        val promoteTagText = v.findViewById<TextView>(R.id.radio_tag_text)
        val promoteMsgText = v.findViewById<TextView>(R.id.radio_tag_msg_text)
        promoteMsgText.maxLines = 2

        promoteTagText.text = promoteTag
        promoteMsgText.text = promoteMsg

        if (promoteTagBackgroundColor.isHexColor()) {
            promoteTagText.background = tintDrawable(
                ContextCompat.getDrawable(context, R.drawable.shipping_bg_radio_is_lowest)!!,
                promoteTagBackgroundColor.toColorInt(),
                promoteTagBackgroundColor.toColorInt(),
            )
            promoteMsgText.setTextColor(promoteTagBackgroundColor.toColorInt())
        }
        mShippingRadioTagLayout.addView(v)
    }

    /**
     * Adds a one-line promotion tag. A missing tag or title gives empty text, and each of the four
     * colours is applied only when it is a hex color.
     */
    fun addPromotionTag(payShippingPromotion: PayShippingPromotion) {
        val v = inflater.inflate(R.layout.checkoutanddelivery_radio_tag_layout, null)
        val promoteTagText = v.findViewById<TextView>(R.id.radio_tag_text)
        val promoteMsgText = v.findViewById<TextView>(R.id.radio_tag_msg_text)
        promoteMsgText.maxLines = 1

        val tag = payShippingPromotion.tag
        val promoTag = tag?.text ?: ""
        val fontColor = tag?.color ?: ""
        val tagBackgroundColor = tag?.backgroundColor ?: ""

        val title = payShippingPromotion.title
        val promoteMsg = title?.text ?: ""
        val promoteMsgFontColor = title?.color ?: ""
        val promoteMsgBackgroundColor = payShippingPromotion.title?.backgroundColor ?: ""

        promoteTagText.text = promoTag
        if (fontColor.isHexColor()) {
            promoteTagText.setTextColor(fontColor.toColorInt())
        }
        if (tagBackgroundColor.isHexColor()) {
            // Tints the background the layout already gave the tag text, not a fresh drawable.
            promoteTagText.background = tintDrawable(
                promoteTagText.background,
                tagBackgroundColor.toColorInt(),
                tagBackgroundColor.toColorInt(),
            )
        }

        promoteMsgText.text = promoteMsg
        if (promoteMsgFontColor.isHexColor()) {
            promoteMsgText.setTextColor(promoteMsgFontColor.toColorInt())
        }
        if (promoteMsgBackgroundColor.isHexColor()) {
            promoteMsgText.setBackgroundColor(promoteMsgBackgroundColor.toColorInt())
        }

        mShippingRadioTagLayout.addView(v)
    }

    /**
     * Puts the icon at the start of the name; bind clears compound drawables first, so rows
     * without an icon do not keep an earlier one.
     */
    fun setIconDisplayName(@DrawableRes iconResId: Int, text: CharSequence) {
        mDisplayName.setCompoundDrawablesWithIntrinsicBounds(
            context.resources.getDrawable(iconResId, null),
            null,
            null,
            null,
        )
        mDisplayName.text = text
    }

    /**
     * Decides whether `s` should be used verbatim or replaced by the i18n
     * string for the given profile type.
     */
    fun resolveWording(s: String?, profileType: ShippingProfileType): String {
        // A null or empty name is replaced by the profile type's wording, and any other name is
        // kept as is. Example: "" gives the wording, while "Express" stays "Express".
        val resolved = if (s.isNullOrEmpty()) {
            profileType.wording
        } else if (s == null) {
            ""
        } else {
            s
        }
        return resolved
    }

    /**
     * Shown or hidden from the shipping type's isRecommand flag, which bind treats as false when
     * the type is null.
     */
    fun setRecommendTag(recommand: Boolean) {
        if (recommand) {
            mRecommendTag.visibility = View.VISIBLE
        } else {
            mRecommendTag.visibility = View.GONE
        }
    }

    /**
     * bind passes true only under the temperature-group rule above.
     */
    fun setOtherOption(show: Boolean) {
        if (show) {
            mOtherOption.visibility = View.VISIBLE
        } else {
            mOtherOption.visibility = View.GONE
        }
    }

    override fun setOnCheckRadioClickListener(onCheckRadioClickListener: OnCheckRadioClickListener?) {
        listener = onCheckRadioClickListener
    }

    /**
     * Null gives "". When isBold is true, a bold span covers the whole text; otherwise the plain
     * string is returned.
     */
    fun decorateText(text: String?, isBold: Boolean): CharSequence {
        if (text == null) return ""
        if (isBold) {
            return SpannableString(text).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }

    /**
     * Formats prices in the text and wraps the result in the parentheses string. The emptiness
     * check is on the unformatted text, and an empty text is returned as formatted.
     */
    private fun String.formatInParentheses(): String {
        val formatted = PriceFormatHelper.formatPricesIn(this)
        return if (isNotEmpty()) {
            context.getString(
                R.string.shoppingcart_text_with_parentheses,
                formatted,
            )
        } else {
            formatted
        }
    }
}
