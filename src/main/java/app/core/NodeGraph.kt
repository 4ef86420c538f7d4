package app.core

/**
 * A focus registry: the keys of the items that hold focus now. StateSyncLambda kind 0 adds an
 * item's key when it gains focus and removes it when it loses focus; a null set keeps no record.
 */
class NodeGraph(@JvmField val focusedItems: MutableSet<Any?>?)
