package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.cms.banner.CmsBannerItemHolder

/**
 * Pager over an endless adapter (a CmsBannerItemHolder that reports a large count): a new adapter
 * opens on startPosition in the middle of that count, so it can be swiped both ways; with infinity
 * disabled it opens on startPosition itself and stops at the last real page.
 */
class InfinityViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var isInfinityDisabled = false

    var startPosition = 0

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val realCount = realCount()
                if (isInfinityDisabled && realCount > 0 && position >= realCount) {
                    currentItem = realCount - 1
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val realCount = realCount()
        if (isInfinityDisabled || realCount <= 1) {
            setCurrentItem(startPosition, false)
        } else {
            val count = adapter?.count ?: 0
            setCurrentItem(count / 2 - (count / 2) % realCount + startPosition % realCount, false)
        }
    }

    private fun realCount(): Int {
        val adapter = adapter
        return if (adapter is CmsBannerItemHolder) adapter.getRealCount() else adapter?.count ?: 0
    }
}
