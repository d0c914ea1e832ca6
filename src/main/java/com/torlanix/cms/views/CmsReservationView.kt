/*
 * Builds a chained service type, brand and store picker, plus a styled content text and an order
 * button, from one CmsCateringReservation. In setReservationPicker the type and brand listeners
 * are set before the type picker gets its data. The preselection at the end then runs the chain:
 * the type fills and picks the first brand, and the brand fills and picks the first store.
 * openReservationDetail reads the three picked ids, puts them in a detail args bundle and
 * navigates to the matching route.
 */
package com.torlanix.cms.views

import com.torlanix.R
import a4.RouteComposer as RouteFactory
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import b6.ReservationPickerTexts
import com.torlanix.base.router.args.CateringReservationDetailArgs
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsReservationService
import e6.OrderButtonClickListener
import f4.bindView
import f4.normalize
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class CmsReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val reservationTypePicker: Lazy<CmsPickerView> = bindView(R.id.reservation_type_picker, this)
    private val brandPicker: Lazy<CmsPickerView> = bindView(R.id.brand_picker, this)
    private val storePicker: Lazy<CmsPickerView> = bindView(R.id.store_picker, this)

    private val contentTextView: Lazy<TextView> = bindView(R.id.reservation_content_text, this)
    private val orderButton: Lazy<TextView> = bindView(R.id.order_btn, this)

    private val orderButtonView: TextView get() = orderButton.value
    private val brandPickerView: CmsPickerView get() = brandPicker.value
    private val contentView: TextView get() = contentTextView.value
    private val storePickerView: CmsPickerView get() = storePicker.value
    private val typePickerView: CmsPickerView get() = reservationTypePicker.value

    private val pickItemsParserLazy = lazy { ReservationPickerTexts(context) }
    private val pickItemsParser: ReservationPickerTexts get() = pickItemsParserLazy.value

    init {
        inflate(context, R.layout.cms_reservation_view, this)
    }

    private fun setReservationContent(contentInfo: CmsContentInfo) {
        val color = contentInfo.textStyle.color
        // Color.parseColor throws IllegalArgumentException on a malformed non-blank string. Null,
        // blank or malformed falls back to white.
        if (!color.isNullOrBlank()) {
            contentView.setTextColor(
                try {
                    Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    context.getColor(R.color.white)
                }
            )
        } else {
            contentView.setTextColor(context.getColor(R.color.white))
        }

        // The align value is matched after normalize, and only "right" and "left" are told apart.
        // Null or any other value centers the text.
        when (contentInfo.textStyle.align?.normalize()) {
            "right" -> {
                contentView.gravity = Gravity.RIGHT
            }
            "left" -> {
                contentView.gravity = Gravity.LEFT
            }
            else -> {
                contentView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        // Text that is whitespace only is trimmed to blank and hides the view. The text itself is
        // set only when it is shown.
        if (contentInfo.text.trim().isBlank()) {
            contentView.visibility = GONE
        } else {
            contentView.visibility = VISIBLE
            contentView.text = contentInfo.text
        }
    }

    /**
     * The content is styled before the pickers are built, and the button listener and theme are
     * applied last.
     */
    fun setup(data: CmsCateringReservation) {
        setReservationContent(data.cmsContentInfo)
        setReservationPicker(data.reservationServiceList)

        orderButtonView.setOnClickListener(
            OrderButtonClickListener(this, 0)
        )

        ThemeColorManager.getInstance().applyPrimaryButton(orderButtonView)
    }

    private fun setReservationPicker(data: List<CmsReservationService>) {
        pickItemsParser.let { parser ->
            val cacheData = ArrayList<CmsPickItem>()
            data.forEach {
                // Services with no brands are skipped, so the type picker only offers types that
                // lead to at least one brand. Types other than the two known ones are skipped too.
                if (it.brands.isEmpty()) return@forEach

                when (it.type) {
                    CateringServiceType.TakeoutOrDelivery -> cacheData.add(
                        CmsPickItem(
                            it.type.value,
                            parser.context.getString(R.string.takeout_or_delivery_service)
                        )
                    )
                    CateringServiceType.TableReservation -> cacheData.add(
                        CmsPickItem(
                            it.type.value,
                            parser.context.getString(R.string.table_reservation_service)
                        )
                    )
                    else -> Unit
                }
            }

            // This must be set before setPickerData and the preselection further down, because
            // that selectItemById call is what starts the brand and store chain.
            typePickerView.setItemClickListener(CmsPickerView.OnItemPickedListener { chooseId ->
                val buttonText = if (chooseId == CateringServiceType.TableReservation.value) {
                    context.getString(R.string.table_reservation_now)
                } else {
                    context.getString(R.string.takeout_or_delivery_now)
                }

                orderButtonView.text = buttonText

                brandPickerView.setPickerData(context.getString(R.string.reservation_brand_title), parser.run {
                    val reservationType = CateringServiceType.from(chooseId)
                    // If two services share a type, find returns the first one. A missing type
                    // gives an empty brand list.
                    val brands = data.find {
                        it.type == reservationType
                    }?.brands ?: emptyList()

                    arrayListOf<CmsPickItem>().apply {
                        brands.forEach { brand ->
                            add(CmsPickItem.from(brand))
                        }
                    }
                })

                // setPickerData does not call the brand listener, so the first brand is picked
                // here to fill the store picker. When there are no brands, nothing is picked and
                // the store listener does not run.
                brandPickerView.items.firstOrNull()?.id?.let { firstBrandId ->
                    brandPickerView.selectItemById(firstBrandId)
                }
            })
            brandPickerView.setItemClickListener(CmsPickerView.OnItemPickedListener { chooseId ->
                storePickerView.setPickerData(context.getString(R.string.reservation_store_title), parser.run {
                    // The type is read from the type picker and not passed in. This works because
                    // selectItemById sets selectedItemId before it calls the listener, so
                    // pickedItemId already holds the chosen type.
                    val reservationType = CateringServiceType.from(typePickerView.pickedItemId)
                    val brands = data.find {
                        it.type == reservationType
                    }?.brands ?: emptyList()

                    // Only brands of the current service type are searched. A brand id found under
                    // another type gives no stores.
                    val stores = brands.find { brand ->
                        brand.id == chooseId
                    }?.stores ?: emptyList()

                    arrayListOf<CmsPickItem>().apply {
                        stores.forEach { store ->
                            add(CmsPickItem.from(store))
                        }
                    }
                })

                storePickerView.items.firstOrNull()?.id?.let { firstStoreId ->
                    storePickerView.selectItemById(firstStoreId)
                }
            })

            typePickerView.setPickerData(context.getString(R.string.reservation_service_type_title), cacheData)

            // Table reservation is preselected when offered, otherwise takeout/delivery
            if (cacheData.find { it.id == CateringServiceType.TableReservation.value } != null) {
                typePickerView.selectItemById(CateringServiceType.TableReservation.value)
            } else {
                // When cacheData has neither type, this id is not among the items, so nothing is
                // picked and no brand or store data is loaded.
                typePickerView.selectItemById(CateringServiceType.TakeoutOrDelivery.value)
            }
        }
    }

    companion object {
        /**
         * Each id is an empty string if its picker has nothing picked.
         */
        fun openReservationDetail(view: CmsReservationView) {
            val serviceType: String = view.typePickerView.pickedItemId
            val brandId: String = view.brandPickerView.pickedItemId
            val storeId: String = view.storePickerView.pickedItemId
            val bundle = CateringReservationDetailArgs(
                serviceType,
                brandId,
                storeId
            ).toBundle()

            // The route is looked up by this string name, with the bundle of the three ids
            // attached.
            RouteFactory.compose(
                bundle,
                "com.torlanix.base.router.args.CateringReservationDetail"
            ).navigate(view.context, null)
        }
    }
}
