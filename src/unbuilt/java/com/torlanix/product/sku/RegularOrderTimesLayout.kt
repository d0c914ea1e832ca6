/*
 * Edits a period count in a text field that is kept in step with a QtyValueHolder<Int>. The bind
 * method stores the upper limit and the holder. It then observes the holder so that each value is
 * written into the field and checked, with a valid or invalid action posted through
 * AlarmTextHelper. The text watcher is attached afterwards. The observer and the watcher share the
 * watcher's watching and skipNext flags, so values the observer writes are not treated as typing.
 * The keyboard is hidden when the view detaches or stops being visible.
 */
package com.torlanix.product.sku

import a2.R
import a5.AlarmTextHelper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import f4.hideKeyboard
import f4.viewBinder
import kj.PeriodTimesWatcher
import kj.TimesInvalidAction
import kj.TimesValidAction
import z4.QtyValueHolder

class RegularOrderTimesLayout : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.sku_regular_order_times_layout, this)
        periodTimesWatcher = PeriodTimesWatcher(this)
    }

    private val periodTimesEditText by viewBinder<EditText>(R.id.sku_regular_order_times_edit_text, this)

    private val alarmText by viewBinder<TextView>(R.id.sku_regular_order_period_times_alarm, this)

    private lateinit var periodTimesLiveData: QtyValueHolder<Int>

    /**
     * A value of 0 means no upper limit in the range check.
     */
    private var maxTimes = 0

    private lateinit var periodTimesWatcher: PeriodTimesWatcher

    /**
     * The caret is placed after the last character so that typing continues at the end of the
     * number.
     */
    private fun moveCursorToEnd() {
        periodTimesEditText.setSelection(periodTimesEditText.length())
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxTimes: Int,
        periodTimesLiveData: QtyValueHolder<Int>
    ) {
        this.maxTimes = maxTimes
        this.periodTimesLiveData = periodTimesLiveData
        periodTimesLiveData.observe(lifecycleOwner, Observer {
            // Pause the text watcher while the text is set from the observed value
            periodTimesWatcher.watching = false
            // When skipNext is set, this one emission is consumed without rewriting the text or
            // re-validating, and the flag is cleared.
            if (periodTimesWatcher.skipNext) {
                periodTimesWatcher.skipNext = false
            } else {
                periodTimesEditText.setText(it.toString())

                // Valid counts run from 2 to maxTimes, or from 2 upward when maxTimes is 0. For
                // example, with maxTimes 12, both 1 and 13 post the invalid action, while 2 and 12
                // post the valid one.
                if (it < 2 || (this.maxTimes != 0 && it > this.maxTimes)) {
                    AlarmTextHelper.post(AlarmTextHelper.from(this), TimesInvalidAction(this, this.maxTimes))
                } else {
                    AlarmTextHelper.post(AlarmTextHelper.from(this), TimesValidAction(this))
                }
            }
            // Both branches end here, so the caret moves and the watcher resumes even when the
            // text was left untouched.
            moveCursorToEnd()
            periodTimesWatcher.watching = true
        })
        periodTimesEditText.addTextChangedListener(periodTimesWatcher)
    }

    override fun onDetachedFromWindow() {
        hideKeyboard(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor changes visibility, so hiding a parent dismisses the
        // keyboard too.
        if (visibility != VISIBLE) {
            hideKeyboard(context, periodTimesEditText)
        }
    }
}
