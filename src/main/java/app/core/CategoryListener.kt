package app.core

/** Told the id of a category that AddCategoryCoroutine has just added. */
fun interface CategoryListener {
    fun onCategoryAdded(categoryId: Long)
}
