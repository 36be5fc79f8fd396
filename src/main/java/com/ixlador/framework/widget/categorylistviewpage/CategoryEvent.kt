package com.ixlador.framework.widget.categorylistviewpage

/**
 * Asks the category pager to show the category with this id; a null id changes nothing.
 */
data class CategoryEvent(val categoryId: Int?)
