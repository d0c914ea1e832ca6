/*
 * Draws the coupon screen as a tab row above a horizontal pager, both driven by one PagerState: a
 * tab tap scrolls the pager, and the pager's current page selects the tab. Each page reads from a
 * view model held by the activity. The shop and member pages both use CouponPage, which lists rows
 * and opens the filter, and the member page adds a code key-in row above it. The history page
 * holds only a button that opens the history screen, and a spacer of bottomHeight ends the column.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation.PageNavigator
import app.price.PriceFormatHelper
import b4.CouponTab
import com.torlanix.R
import couponoption.CouponOption
import keyin.FilterBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

/** The coupon screen's tabs and their pages: the shop's coupons, the member's coupons and the history. */
@Composable
fun ContentComposable(
    activity: CouponMainActivityV2,
    bottomHeight: Dp,
    pagerState: PagerState,
    filterBinder: FilterBinder,
    scope: CoroutineScope,
) {
    // Titles are looked up by CouponTab position, so this list needs one title per entry, in the
    // same order as CouponTab.entries.
    val titles = listOf(R.string.coupon_main_tab_list, R.string.coupon_main_tab_collected, R.string.coupon_history_title)
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // A tap launches the scroll in the given scope because animateScrollToPage suspends;
            // the selected tab follows when the pager's current page changes.
            CouponTab.entries.forEachIndexed { index, _ ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(titles[index])) },
                )
            }
        }
        // weight(1f) gives the pager all the height left after the tab row and the bottom spacer.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            when (CouponTab.entries[page]) {
                CouponTab.CouponList -> {
                    val vm = activity.couponListViewModel
                    // A shop coupon's title is its ticket display text, then its name, then an
                    // empty string, whichever comes first that is present. This page passes no
                    // header.
                    CouponPage(activity, filterBinder, vm.option, { vm.option = it },
                        vm.coupons.value.map { CouponRow(it.TicketDisplayText ?: it.Name.orEmpty(), it.CyteRoUsingMinPrice) }, null)
                }
                CouponTab.CollectedCouponList -> {
                    val vm = activity.myCouponViewModel
                    // The member page's header is the key-in row.
                    CouponPage(activity, filterBinder, vm.option, { vm.option = it },
                        vm.coupons.value.map { CouponRow(it.displayText.orEmpty(), it.priceThreshold) }) { KeyIn(activity, filterBinder) }
                }
                CouponTab.CouponHistory -> Column(Modifier.fillMaxSize().padding(16.dp)) {
                    Button(onClick = { PageNavigator.couponHistoryTarget().open(activity) }) {
                        Text(stringResource(R.string.coupon_history_title))
                    }
                }
            }
        }
        Spacer(Modifier.height(bottomHeight))
    }
}

private class CouponRow(val title: String, val minPrice: BigDecimal?)

@Composable
private fun CouponPage(
    activity: CouponMainActivityV2,
    filterBinder: FilterBinder,
    option: CouponOption,
    setOption: (CouponOption) -> Unit,
    rows: List<CouponRow>,
    header: (@Composable () -> Unit)?,
) {
    Column(Modifier.fillMaxSize()) {
        header?.invoke()
        // The filter callback first stores a copy of the option as it was when this page was
        // drawn, with only the coupon type changed, and then asks the binder to apply the filter.
        TextButton(onClick = {
            activity.filterViewModel.open { type ->
                setOption(option.copy(couponType = type))
                filterBinder.applyFilter()
            }
        }) {
            Text(stringResource(R.string.coupon_main_filter, option.couponType.name))
        }
        // The empty text sits above the list, which then draws no rows.
        if (rows.isEmpty()) {
            Text(stringResource(R.string.coupon_list_empty), Modifier.padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            items(rows) { row ->
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(row.title)
                    // The minimum-price line appears only for a price above zero, so null, 0 and
                    // negative prices show the title alone.
                    if (row.minPrice != null && row.minPrice.signum() > 0) {
                        Text(stringResource(R.string.coupon_list_item_rule, PriceFormatHelper.newFormatter(row.minPrice).toString()))
                    }
                }
                Divider()
            }
        }
    }
}

@Composable
private fun KeyIn(activity: CouponMainActivityV2, filterBinder: FilterBinder) {
    // remember keeps the typed code across recompositions; the code is sent only when the button
    // is tapped.
    var code by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        TextField(value = code, onValueChange = { code = it }, modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.coupon_main_keyin_hint)) })
        Button(onClick = { filterBinder.keyIn(code) }, modifier = Modifier.padding(start = 8.dp)) {
            Text(stringResource(R.string.coupon_main_keyin_button))
        }
    }
    // The key-in view model's message appears under the row only when it is present and not empty.
    activity.keyInViewModel.message.value?.takeIf { it.isNotEmpty() }?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
}
