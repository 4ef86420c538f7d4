/*
 * Feeds the source flow into a fresh list through a ListCollector bound to the target sink.
 */
package app.core

import java.util.ArrayList

class CollectItemsRoutine(val source: ItemFlowSource, val target: TargetSink) { suspend operator fun invoke() {
    val items = ArrayList<Any>()
    source.flow().collect(ListCollector(items, 4, target))
} }
