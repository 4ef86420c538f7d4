package app.core

/** Purchase-cycles view: per store product, per identified customer, anonymous demand. */
enum class CyclesViewMode {
    STORE_PRODUCTS,
    CUSTOMERS,
    ANONYMOUS,
}
