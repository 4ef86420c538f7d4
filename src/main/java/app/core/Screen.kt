package app.core

/** The main screen's pages, in the order DashboardPagerContent shows them. */
enum class Screen {
    DASHBOARD_RFM,
    RECEIPTS,
    CATEGORIZATION,
    CYCLES,
    RELATIONS,
}
