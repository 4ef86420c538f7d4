package app.core

/** A product of the sample receipts file: its name, unit price and quantity per receipt. */
class CategoryEntry(@JvmField val label: String, @JvmField val price: Double, @JvmField val quantity: Double)
