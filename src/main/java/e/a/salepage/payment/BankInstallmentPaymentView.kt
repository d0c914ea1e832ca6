/*
 * Fills an ExpandablePaymentView row for one installment payment type from a BankListWrapper. The
 * icon depends on the pay type and on interest. The description shows either the single bank or a
 * count of banks, and the expandable body lists all banks. A matching display setting from the
 * given list adds a promotion while its end time lies ahead.
 */
package e.a.salepage.payment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.torlanix.R
import app.core.StringResources
import app.price.PriceFormatHelper
import app.types.PaymentTypeDef
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import util.StringUtils

class BankInstallmentPaymentView(context: Context) : ExpandablePaymentView(context, null, 0) {
   @SuppressLint("StringFormatInvalid")
   public final fun setBankInfo(bankListWrapper: BankListWrapper, pay: List<ShopPayTypeDisplaySettingDetail>) {
      val payType = bankListWrapper.payType;
      val cathayPayValue = PaymentTypeDef.CathayPay.value;
      // Case-insensitive match; the CathayPay icon wins even when the wrapper has interest.
      val isCathayPay: Boolean = cathayPayValue.equals(payType, true);
      val iconRes: Int;
      if (isCathayPay) {
         iconRes = R.drawable.icon_delivery_creditcard;
      } else if (bankListWrapper.hasInterest) {
         iconRes = R.drawable.icon_delivery_staging;
      } else {
         iconRes = R.drawable.icon_delivery_zeropercent;
      }

      this.icon.setImageResource(iconRes);
      this.title.setText(
         PriceFormatHelper.formatPricesIn(bankListWrapper.displayName)
      );
      // One bank is shown in full and needs no expansion, and several show a count and expand. An
      // empty list leaves the description and expandability as they were.
      if (bankListWrapper.bankList.size == 1) {
         this.descriptionText.setVisibility(View.VISIBLE);
         this.descriptionText.setText(bankListWrapper.bankList[0]);
         this.setIsExpandable(false);
      } else if (bankListWrapper.bankList.size > 1) {
         val size: Int = bankListWrapper.bankList.size;
         this.descriptionText.setVisibility(View.VISIBLE);
         this.descriptionText.setText(
            this.getContext()
               .getString(
                  StringResources.salepage_paymentmethod_installment_bank_count,
                  size.toString()
               )
         );
         this.setIsExpandable(true);
      }

      // Set in every case; with one bank it stays hidden because setIsExpandable(false) has
      // collapsed it.
      this.expandableContent.setText(StringUtils.join(bankListWrapper.bankList));

      // The first setting whose payTypeDef equals the pay type, ignoring case, is used; later
      // duplicates are ignored.
      var detail: ShopPayTypeDisplaySettingDetail? = null;
      for (candidate in pay) {
         if (bankListWrapper.payType.equals(candidate.payTypeDef, true)) {
            detail = candidate;
            break;
         }
      }

      // No match, or an end time at or before now, hides both promotion views.
      if (detail != null && detail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
         setPromotion(detail.displayText, detail.colorCode);
      } else {
         this.promotionTagView.setVisibility(View.GONE);
         this.promotionMessageView.setVisibility(View.GONE);
      }
   }
}
