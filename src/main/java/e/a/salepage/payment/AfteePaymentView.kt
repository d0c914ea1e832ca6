/*
 * Sets up a payment row on top of ExpandablePaymentView: icon, title and short description come
 * from string resources. Its expandable body holds a payment description followed by a declaration
 * with two clickable links. formatDeclaration builds that declaration by replacing placeholders in
 * a string resource with PrivacyPolicySpan and CustomerServiceMailSpan text. setUp shows the
 * promotion from the given setting only while its end time is still ahead.
 */
package e.a.salepage.payment

import android.content.Context
import android.view.View
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.torlanix.R
import app.core.StringResources
import app.price.PriceFormatHelper
import app.theme.appendWithSpan
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

class AfteePaymentView(context: Context) : ExpandablePaymentView(context, null, 0) {
   public final fun setUp(setting: ShopPayTypeDisplaySettingDetail?) {
      this.icon.setImageResource(R.drawable.icon_pay_aftee);
      this.title.setText(
         PriceFormatHelper.formatPricesIn(
            this.getContext().getString(StringResources.pay_type_aftee)
         )
      );
      this.descriptionText.setVisibility(View.VISIBLE);
      this.descriptionText.setText(
         PriceFormatHelper.formatPricesIn(
            this.getContext().getString(StringResources.product_aftee_payment_info)
         )
      );
      val content = this.expandableContent;
      val paymentDescription = PriceFormatHelper.formatPricesIn(
         content.getContext().getString(StringResources.product_aftee_payment_description)
      );
      val descriptionBuilder = SpannableStringBuilder(paymentDescription);
      val contentContext: Context = content.getContext();
      // Appending the SpannableStringBuilder keeps the link spans that formatDeclaration attached.
      content.setText(descriptionBuilder.append(formatDeclaration(contentContext)));
      // LinkMovementMethod lets taps on the ClickableSpans inside the text reach their onClick
      // handlers.
      content.setMovementMethod(LinkMovementMethod.getInstance());
      // A null setting, or an end time in milliseconds at or before now, hides both promotion
      // views, so a tag from an earlier setUp is not left showing.
      if (setting != null && setting.displayEndDateTime.timeLong > System.currentTimeMillis()) {
         setPromotion(setting.displayText, setting.colorCode);
      } else {
         this.promotionTagView.setVisibility(View.GONE);
         this.promotionMessageView.setVisibility(View.GONE);
      }

      // The body always holds the declaration, so this row is always expandable.
      this.setIsExpandable(true);
   }

    companion object {
        // Fills the "%s" or "%1$s" placeholders of the declaration with the privacy policy and mail links.
        @JvmStatic
        fun formatDeclaration(context: Context): SpannableStringBuilder {
            // Placeholders are replaced by hand rather than with String.format, since format
            // returns a plain String and would drop the spans.
            var formatString = PriceFormatHelper.formatPricesIn(context.getString(StringResources.product_aftee_declaration))

            val protocol = SpannableStringBuilder()
            protocol.appendWithSpan(
                "https://aftee.tw/privacypolicy/",
                PrivacyPolicySpan(context)
            )

            val email = SpannableStringBuilder()
            email.appendWithSpan("cs_tw@netprotections.co.jp", CustomerServiceMailSpan(context))

            // Slot order: the first placeholder gets the privacy policy text, the second the mail
            // text.
            val spanList: Array<CharSequence?> = arrayOf(protocol, email)

            val builder = SpannableStringBuilder()

            // Sequential form: each "%s" takes the next span in order, e.g. "A %s B %s C" gives "A
            // ", policy link, " B ", mail link, " C".
            if (formatString.contains("%s")) {
                var i = 0
                while (formatString.contains("%s")) {
                    val remainingText = formatString.substring(0, formatString.indexOf("%s"))
                    builder.append(remainingText)

                    builder.append(spanList[i] ?: "")

                    formatString = formatString.substring(formatString.indexOf("%s") + 2)

                    i++
                }

                // Text after the last placeholder is kept.
                if (formatString.isNotEmpty()) {
                    builder.append(formatString)
                }
            } else if (formatString.contains("%1\$s")) {
                // Positional form: the list records where "%1$s" and "%2$s" sit, in slot order,
                // skipping any that are absent.
                val tempIndexArray = arrayListOf<Int>()

                for (index in spanList.indices) {
                    val sInt = formatString.indexOf("%".plus(index + 1).plus("$").plus("s"))
                    if (sInt >= 0) {
                        tempIndexArray.add(sInt)
                    }
                }

                // Sorting walks the placeholders left to right, while indexOf on the unsorted list
                // recovers each one's slot. For "X %2$s Y %1$s Z" the positions [9, 2] sort to [2,
                // 9], giving "X ", mail link, " Y ", policy link, " Z".
                val indexArray = tempIndexArray.sorted()

                indexArray.forEachIndexed { i, sIndex ->
                    val index = tempIndexArray.indexOf(sIndex)

                    val dollarSNum = "%".plus(index + 1).plus("$").plus("s")

                    val formatStringPart = formatString.substring(0, formatString.indexOf(dollarSNum))
                    builder.append(formatStringPart)
                    val span = spanList[index] ?: ""
                    builder.append(span)

                    // Text is consumed up to and past each placeholder, so the next indexOf
                    // searches only the remainder.
                    val start = formatString.indexOf(dollarSNum) + dollarSNum.length
                    formatString = formatString.substring(start)

                    // The rest of the string is appended only after the last placeholder.
                    if (i == indexArray.lastIndex) {
                        builder.append(formatString)
                    }
                }
            } else {
                // With no placeholder, the declaration is used as plain text without links.
                builder.append(formatString)
            }

            return builder
        }
    }
}
