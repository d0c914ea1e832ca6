package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.Parcelize

/**
 * The detail of a promotion engine promotion, as the promotion pages pass it on: its name,
 * period, description, rule, how its discount is worked out and its notes; its engine type
 * (a [PromotionEngineTypeEnum] name), the rules of a gift or point promotion, the regions it
 * covers, its sign-up period, terms and how long reward points last.
 */
@Parcelize
class PromotionEngineDetailData @JvmOverloads constructor(
    val name: String? = null,
    val startDateTime: TorlanixDate? = null,
    val endDateTime: TorlanixDate? = null,
    val description: String? = null,
    val rule: String? = null,
    val discountDescription: String = "",
    val noteList: List<String> = emptyList(),
    val promotionEngineType: String? = null,
    val ruleList: List<String> = emptyList(),
    val ruleDescription: String = "",
    val extraDateTimeText: String? = null,
    val targetRegionList: List<String>? = null,
    val registerTimeStart: TorlanixDate? = null,
    val registerTimeEnd: TorlanixDate? = null,
    val terms: String? = null,
    val expireType: String? = null,
    /** The promotion's groups, one tab each on its page. */
    val groupList: List<PromotionEngineGroup>? = null,
    /** The categories its sale pages can be filtered by. */
    val categoryList: List<categorytree.CategoryTreeItem>? = null,
) : Parcelable
