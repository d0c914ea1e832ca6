/*
 * Shows consent checkboxes for terms and privacy and for push, email and SMS notices, and holds
 * their state in the mutable optionsStatus. Construction inflates the layout, looks up the
 * required children and builds a clickable terms sentence. setMode must then be called to choose
 * which rows are visible and to attach the row click listeners. Each tap flips a flag and calls
 * refreshIcons, which redraws only the icons that belong to currentMode and notifyVisible, and
 * recomputes isAllAgree from the single flags.
 */
package com.torlanix.views

import com.torlanix.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.web.PrivacyFragment
import util.StringUtils
import p7.OptionsCheckGroupBinding
import xo.RouteFactory
import yo.ClickableTextSpan

class OptionsCheckGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Picks which rows setMode shows and which icons refreshIcons draws: All covers terms and
     * notices, TermsAndPrivacy only terms, Notify only notices.
     */
    enum class CheckMode {
        All, TermsAndPrivacy, Notify
    }

    /**
     * Flags are changed in place by click handlers and setAllAgree. isAllAgree is only written by
     * refreshIcons when notifyVisible is true. isAllNotifyAgree is the one notice choice used when
     * notifyVisible is false.
     */
    data class OptionsStatus(
        var isAllAgree: Boolean = false,
        var isAllNotifyAgree: Boolean = false,
        var isTermsPrivacyAgree: Boolean = false,
        var isPushAgree: Boolean = false,
        var isEmailAgree: Boolean = false,
        var isSmsAgree: Boolean = false
    )

    /**
     * Runs during property initialisation, before the fields below are set. Its span lambdas read
     * optionsStatus only on a later tap, when construction has finished.
     */
    private val binding: OptionsCheckGroupBinding = bindViews(context)
    /**
     * Callers read consent results here; writing a flag directly changes no icon until
     * refreshIcons is called.
     */
    val optionsStatus = OptionsStatus()
    /**
     * Both are set by setMode. With the defaults, All and false, refreshIcons draws only the terms
     * icon and the single notice icon.
     */
    private var notifyVisible: Boolean = false
    private var currentMode: CheckMode = CheckMode.All

    private fun bindViews(context: Context): OptionsCheckGroupBinding {
        // Inflating with this as root adds the views as children, which is where findChildViewById
        // then searches.
        StringUtils.getLayoutInflater(context).inflate(R.layout.options_check_group_layout, this)

        // Looks up a child of the inflated layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val agreeAllIcon: IconTextView = requireView(R.id.agree_all_icon)
        val agreeAllLayout: ConstraintLayout = requireView(R.id.agree_all_layout)
        val agreeAllNotifyIcon: IconTextView = requireView(R.id.agree_all_notify_icon)
        // These text views are fetched only so a missing one fails at construction; they are not
        // passed to the binding.
        requireView<TextView>(R.id.agree_all_notify_icon_text)
        val agreeAllNotifyLayout: ConstraintLayout = requireView(R.id.agree_all_notify_layout)
        requireView<TextView>(R.id.agree_all_text)
        val agreeEmailIcon: IconTextView = requireView(R.id.agree_email_icon)
        val agreeEmailLayout: ConstraintLayout = requireView(R.id.agree_email_layout)
        requireView<TextView>(R.id.agree_email_text)
        val agreeNotifySplitGroup: Group = requireView(R.id.agree_notify_split_group)
        val agreePushIcon: IconTextView = requireView(R.id.agree_push_icon)
        val agreePushLayout: ConstraintLayout = requireView(R.id.agree_push_layout)
        requireView<TextView>(R.id.agree_push_text)
        val agreeSmsIcon: IconTextView = requireView(R.id.agree_sms_icon)
        val agreeSmsLayout: ConstraintLayout = requireView(R.id.agree_sms_layout)
        requireView<TextView>(R.id.agree_sms_text)
        val agreeTermsPrivacyAlert: TextView = requireView(R.id.agree_terms_privacy_alert)
        val agreeTermsPrivacyIcon: IconTextView = requireView(R.id.agree_terms_privacy_icon)
        val agreeTermsPrivacyLayout: ConstraintLayout = requireView(R.id.agree_terms_privacy_layout)
        val agreeTermsPrivacyText: TextView = requireView(R.id.agree_terms_privacy_text)

        // Arguments are positional and must follow the binding constructor's parameter order, with
        // the root first.
        val bindings = OptionsCheckGroupBinding(
            this,
            agreeAllIcon,
            agreeAllLayout,
            agreeAllNotifyIcon,
            agreeAllNotifyLayout,
            agreeEmailIcon,
            agreeEmailLayout,
            agreeNotifySplitGroup,
            agreePushIcon,
            agreePushLayout,
            agreeSmsIcon,
            agreeSmsLayout,
            agreeTermsPrivacyAlert,
            agreeTermsPrivacyIcon,
            agreeTermsPrivacyLayout,
            agreeTermsPrivacyText
        )

        // span text
        val spanTextAgree = context.getString(R.string.brivanor_agree_part)
        val spannableAgree = SpannableString(spanTextAgree)
        // Tapping these words toggles terms consent and redraws icons, the same as the terms row
        // listener set in setMode.
        spannableAgree.setSpan(ClickableTextSpan({
            optionsStatus.isTermsPrivacyAgree = !optionsStatus.isTermsPrivacyAgree
            refreshIcons()
        }, false), 0, spannableAgree.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spanTextMemberRight = context.getString(R.string.brivanor_memberright_part)
        val spannableMemberRight = SpannableString(spanTextMemberRight)
        // This span and the privacy span below only open pages; they never change any consent
        // flag.
        spannableMemberRight.setSpan(ClickableTextSpan({
            RouteFactory.openMemberRights(context, true)
        }, true), 0, spannableMemberRight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spanTextPrivacyAnnouncement = context.getString(R.string.brivanor_privacy_announcement)
        val spannablePrivacyAnnouncement = SpannableString(spanTextPrivacyAnnouncement)
        spannablePrivacyAnnouncement.setSpan(ClickableTextSpan({
            RouteFactory.createFragmentRoute(PrivacyFragment::class.java, Bundle()).run(context)
        }, true), 0, spannablePrivacyAnnouncement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // concat keeps each part's spans, so the sentence has three tappable ranges with plain
        // connecting text before the last.
        agreeTermsPrivacyText.text = TextUtils.concat(
            spannableAgree,
            spannableMemberRight,
            context.getString(R.string.brivanor_and),
            spannablePrivacyAnnouncement
        )
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the sentence would not respond.
        agreeTermsPrivacyText.movementMethod = LinkMovementMethod.getInstance()

        return bindings
    }

    /**
     * Only sets rows to VISIBLE; rows not named for a mode keep the visibility the layout gives
     * them. For example, Notify with notifyVisible true shows the all-agree row and the split
     * group and leaves the terms row alone.
     */
    fun setMode(mode: CheckMode, notifyVisible: Boolean) {
        this.currentMode = mode
        this.notifyVisible = notifyVisible
        when (mode) {
            CheckMode.All -> {
                this.binding.agreeTermsPrivacyLayout.visibility = View.VISIBLE

                if (notifyVisible) {
                    this.binding.agreeAllLayout.visibility = View.VISIBLE
                    this.binding.agreeNotifySplitGroup.visibility = View.VISIBLE
                } else {
                    this.binding.agreeAllNotifyLayout.visibility = View.VISIBLE
                }
            }
            CheckMode.Notify -> {
                if (notifyVisible) {
                    this.binding.agreeAllLayout.visibility = View.VISIBLE
                    this.binding.agreeNotifySplitGroup.visibility = View.VISIBLE
                } else {
                    this.binding.agreeAllNotifyLayout.visibility = View.VISIBLE
                }
            }
            CheckMode.TermsAndPrivacy -> {
                this.binding.agreeTermsPrivacyLayout.visibility = View.VISIBLE
            }
        }

        // Listeners are replaced on each call. If push, email and SMS are all on, all three are
        // cleared; otherwise all are set. For example, push on and email off sets all three on.
        // The terms flag plays no part.
        this.binding.agreeAllLayout.setOnClickListener {
            setAllAgree(!(optionsStatus.isPushAgree && optionsStatus.isEmailAgree && optionsStatus.isSmsAgree))
        }
        // Flips the flag and passes it to setAllAgree, which writes it again when notifyVisible is
        // false, the case where setMode shows this row.
        this.binding.agreeAllNotifyLayout.setOnClickListener {
            optionsStatus.isAllNotifyAgree = !optionsStatus.isAllNotifyAgree
            setAllAgree(optionsStatus.isAllNotifyAgree)
        }
        this.binding.agreeTermsPrivacyLayout.setOnClickListener {
            optionsStatus.isTermsPrivacyAgree = !optionsStatus.isTermsPrivacyAgree
            refreshIcons()
        }
        this.binding.agreePushLayout.setOnClickListener {
            optionsStatus.isPushAgree = !optionsStatus.isPushAgree
            refreshIcons()
        }
        this.binding.agreeEmailLayout.setOnClickListener {
            optionsStatus.isEmailAgree = !optionsStatus.isEmailAgree
            refreshIcons()
        }
        this.binding.agreeSmsLayout.setOnClickListener {
            optionsStatus.isSmsAgree = !optionsStatus.isSmsAgree
            refreshIcons()
        }
    }

    /**
     * With notifyVisible, the three channel flags take isChecked; without it, only
     * isAllNotifyAgree does. isTermsPrivacyAgree is never changed here.
     */
    fun setAllAgree(isChecked: Boolean) {
        if (notifyVisible) {
            optionsStatus.isPushAgree = isChecked
            optionsStatus.isEmailAgree = isChecked
            optionsStatus.isSmsAgree = isChecked
        } else {
            optionsStatus.isAllNotifyAgree = isChecked
        }
        refreshIcons()
    }

    /**
     * The terms alert is hidden once terms are agreed, but nothing here shows it again when they
     * are unticked.
     */
    fun refreshIcons() {
        when (currentMode) {
            CheckMode.All -> {
                setCheckIcon(binding.agreeTermsPrivacyIcon, optionsStatus.isTermsPrivacyAgree)
                if (optionsStatus.isTermsPrivacyAgree) {
                    binding.agreeTermsPrivacyAlert.visibility = View.GONE
                }
                if (notifyVisible) {
                    // In All mode terms count toward isAllAgree. With terms, push and email on and
                    // SMS off, it is false and the all-agree icon shows unchecked. Notify mode
                    // leaves terms out.
                    optionsStatus.isAllAgree = optionsStatus.isTermsPrivacyAgree
                            && optionsStatus.isPushAgree
                            && optionsStatus.isEmailAgree
                            && optionsStatus.isSmsAgree
                    setCheckIcon(binding.agreeAllIcon, optionsStatus.isAllAgree)
                    setCheckIcon(binding.agreePushIcon, optionsStatus.isPushAgree)
                    setCheckIcon(binding.agreeEmailIcon, optionsStatus.isEmailAgree)
                    setCheckIcon(binding.agreeSmsIcon, optionsStatus.isSmsAgree)
                } else {
                    setCheckIcon(binding.agreeAllNotifyIcon, optionsStatus.isAllNotifyAgree)
                }
            }
            CheckMode.Notify -> {
                if (notifyVisible) {
                    optionsStatus.isAllAgree = optionsStatus.isPushAgree
                            && optionsStatus.isEmailAgree
                            && optionsStatus.isSmsAgree
                    setCheckIcon(binding.agreeAllIcon, optionsStatus.isAllAgree)
                    setCheckIcon(binding.agreePushIcon, optionsStatus.isPushAgree)
                    setCheckIcon(binding.agreeEmailIcon, optionsStatus.isEmailAgree)
                    setCheckIcon(binding.agreeSmsIcon, optionsStatus.isSmsAgree)
                } else {
                    setCheckIcon(binding.agreeAllNotifyIcon, optionsStatus.isAllNotifyAgree)
                }
            }
            CheckMode.TermsAndPrivacy -> {
                setCheckIcon(binding.agreeTermsPrivacyIcon, optionsStatus.isTermsPrivacyAgree)
                if (optionsStatus.isTermsPrivacyAgree) {
                    binding.agreeTermsPrivacyAlert.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0

        @JvmStatic
        fun setCheckIcon(textView: IconTextView, isChecked: Boolean) {
            if (isChecked) {
                textView.setTextColor(Color.parseColor("#3B82F6"))
                textView.text = textView.context.getString(R.string.icon_round_check_selected)
            } else {
                textView.setTextColor(textView.context.getColor(R.color.cms_color_black_40))
                textView.text = textView.context.getString(R.string.icon_round_check_default)
            }
        }
    }
}
