/*
 * Base view for a payment row with a title, icon, description, promotion tag and message, plus a
 * body that a tap shows or hides. The init block inflates the layout and goes through the
 * overridden setOnClickListener, so each tap toggles the body while the expandable flag is set.
 * Subclasses fill the public views and call setIsExpandable and setPromotion.
 */
package e.a.salepage.payment

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.R
import app.core.ViewIds
import app.theme.ThemeColorResources.isHexColor

open class ExpandablePaymentView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
   FrameLayout(context, attrs, defStyleAttr) {
    val title: TextView

    val icon: ImageView

    val expandableContent: TextView

    val descriptionText: TextView

    private val expandIcon: ImageButton

    val promotionTagView: TextView

    val promotionMessageView: TextView

    /**
     * Read at each tap; when false, taps reach only the caller's listener.
     */
    private var expandable: Boolean

    init {
        LayoutInflater.from(this.getContext()).inflate(
            R.layout.product_deliverypayment_payment_expandable,
            this,
            true
        )
        // Installs the toggling wrapper even if no caller ever sets a listener; the wrapper reads
        // the fields only at tap time, after init has assigned them.
        this.setOnClickListener(null)
        title = findViewById(ViewIds.paymentTitle)
        icon = findViewById(ViewIds.paymentImage)
        expandableContent = findViewById(ViewIds.paymentExpandableContent)
        descriptionText = findViewById(ViewIds.paymentDescription)
        expandIcon = findViewById(ViewIds.paymentExpandableIcon)
        promotionTagView = findViewById(ViewIds.paymentPromotionTag)
        promotionMessageView = findViewById(ViewIds.paymentPromotionMessage)
        expandable = true
    }

    /**
     * Hides the body and turns the arrow back to 0 degrees over 250 ms.
     */
    fun collapse() {
        this.expandableContent.visibility = View.GONE
        this.expandIcon.animate().rotation(0.0F).setDuration(250L).start()
    }

    public fun setIsExpandable(isExpandable: Boolean) {
        this.expandable = isExpandable
        if (isExpandable) {
            this.expandIcon.visibility = View.VISIBLE
        } else {
            this.expandIcon.visibility = View.GONE
            // Collapsing here keeps an opened body from staying visible once the row stops being
            // expandable.
            this.collapse()
        }
    }

    /**
     * Final, so subclasses cannot drop the toggle. The caller's listener runs first and then the
     * body toggles; a later call replaces the earlier caller listener.
     */
    final override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(
            object : OnClickListener {
                override fun onClick(view: View) {
                    if (onClickListener != null) {
                        onClickListener.onClick(view)
                    }

                    if (this@ExpandablePaymentView.expandable) {
                        // Any visibility other than GONE counts as open, so an INVISIBLE body is
                        // collapsed too.
                        if (this@ExpandablePaymentView.expandableContent.visibility != View.GONE) {
                            this@ExpandablePaymentView.collapse()
                        } else {
                            this@ExpandablePaymentView.expandableContent.visibility = View.VISIBLE
                            this@ExpandablePaymentView.expandIcon.animate().rotation(180.0F)
                                .setDuration(250L).start()
                        }
                    }
                }
            }
        )
    }

    public fun setPromotion(displayText: List<String>, colorCode: String) {
        this.promotionTagView.visibility = View.VISIBLE
        this.promotionMessageView.visibility = View.VISIBLE
        // With two or more texts, the first is the tag and the second the message. With one text
        // only the tag changes, and with none both views show whatever text they held before.
        if (displayText.size >= 2) {
            this.promotionTagView.text = displayText[0]
            this.promotionMessageView.text = displayText[1]
        } else if (displayText.isNotEmpty()) {
            this.promotionTagView.text = displayText[0]
        }

        // Colors apply only to a value isHexColor accepts; otherwise the views keep their previous
        // colors.
        if (isHexColor(colorCode)) {
            this.promotionTagView.setBackgroundColor(Color.parseColor(colorCode))
            this.promotionMessageView.setTextColor(Color.parseColor(colorCode))
        }
    }
}
