// AnalyticsUiUtils.5.kt's fields that no page reads, lines unchanged (RangeValues exists in no file);
// PurchasePatternCard and InfoDialog are in src/main/java/app/core/AnalyticsUiUtils.5.kt.
package app.core

abstract class AnalyticsUiUtils : BaseUi {

    companion object {
        @JvmField
        var regularityClass: RangeValues? = null

        @JvmField
        var riskStatus: RangeValues? = null

    }
}
