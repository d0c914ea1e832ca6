/*
 * Shows which banks a payment type accepts, based on the DisplayPayType read from the fragment
 * arguments in onCreate. onCreateView picks one of two cases. An installment plan gets a heading
 * icon chosen by whether it carries interest; otherwise, a non-empty list of limited banks is
 * shown. If neither applies, the title and bank list keep their layout defaults. In every case the
 * brand view below shows the card brands of the matching pay type entry.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView
import format.BankNameFormatter

class BankListFragment : ActionBarFragment() {

    /**
     * Null when the arguments lack the entry. Every later read uses safe calls, so the screen then
     * shows only the layout defaults and no brand icons.
     */
    private var payType: DisplayPayType? = null

    /**
     * Notifies the host only when it is a ContentFragmentHolderActivity; the safe cast skips any
     * other host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ContentFragmentHolderActivity)?.onContentLoaded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            payType = it.getParcelable("com.extra.shopinstallmentlist")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.banklist_layout, container, false)
        val titleTextView: TextView = view.findViewById(
            R.id.tv_bank_list_title
        )
        val bankList: TextView = view.findViewById(
            R.id.tv_bank_list
        )

        // Installment plans take priority: the limited-bank case is reached only when
        // installmentType is absent.
        if (payType?.installmentType != null) {
            showMessageRes(R.string.installment_creditcard_installment)
            // Only an explicit true selects the staging icon; false or a null anywhere in the
            // chain falls to the zero-percent icon.
            if (payType?.installmentType?.isHasInterest == true) {
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_delivery_staging,
                    0,
                    0,
                    0
                )
            } else {
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_delivery_zeropercent,
                    0,
                    0,
                    0
                )
            }
            // A missing installment count or interest name fills the format with empty strings
            // rather than failing.
            titleTextView.text = getString(
                R.string.installment_total_bank_count_with_interest,
                payType?.installmentType?.installmentDef?.toString() ?: "",
                payType?.installmentType?.interestDisplayName ?: ""
            )
            bankList.text =
                BankNameFormatter
                    .format(
                        payType?.installmentType?.bankList ?: listOf()
                    )
        } else {
            val limitedBanks = payType?.limitedBanks
            // An empty or missing limited-bank list leaves the title, icon and bank list
            // untouched.
            if (limitedBanks?.isNotEmpty() == true) {
                showMessageRes(R.string.delivery_cathay_pay)
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_delivery_staging,
                    0,
                    0,
                    0
                )
                titleTextView.setText(R.string.credit_card_available_banks)
                bankList.text = BankNameFormatter.format(payType?.limitedBanks ?: listOf())
            }
        }
        view.findViewById<CreditCardBrandView>(
            R.id.credit_card_brand_view
        ).apply {
            // Row count zero sends the icons to the wrapping flex layout. The brands come from the
            // first payTypeList entry whose statisticsTypeDef equals the pay type's own. No match
            // yields an empty list, which clears the view.
            setBrands(
                0,
                payType?.payTypeList?.find {
                    it.statisticsTypeDef == payType?.statisticsTypeDef
                }?.creditCardBrandList
                    ?.toList()
                    ?: listOf()
            )
        }
        return view
    }
}
