/*
 * Gson model for per-operation membership card rules: each setting pairs an operation type with a
 * validation rule, its value, a hint and extra columns.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MembershipCardOperationSettings(
    @SerializedName("Data")
    val data: List<OperationSetting>?
) {
    /**
     * An OperationType or RuleType string that matches no constant leaves that field null under
     * Gson's enum handling.
     */
    data class OperationSetting(
        @SerializedName("OperationType")
        val operationType: MembershipCardOperationType?,
        @SerializedName("RuleType")
        val ruleType: MembershipCardOperationValidateRule?,
        @SerializedName("RuleTypeValue")
        val ruleTypeValue: String?,
        @SerializedName("OperationHint")
        val operationHint: String?,
        @SerializedName("EnablePointsTransferPopup")
        val enablePointsTransferPopup: Boolean? = false,
        @SerializedName("CustomColumns")
        val customColumns: List<CustomColumn>?
    )

    /**
     * One extra named column; the DisplayPriority key fills the property named priority.
     */
    data class CustomColumn(
        @SerializedName("DisplayPriority")
        val priority: Int,
        @SerializedName("ColumnName")
        val columnName: String,
        @SerializedName("Value")
        val value: String
    )
}
