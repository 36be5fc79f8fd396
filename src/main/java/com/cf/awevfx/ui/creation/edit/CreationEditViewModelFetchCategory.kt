/*
 * Loads the cutout category list into categories, but only when it is null or empty. On failure,
 * the code from a NetworkException is written to statusCode. Other failures leave both values
 * unchanged.
 */
package com.cf.awevfx.ui.creation.edit

import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategoryList
import com.ixlador.network.exception.NetworkException
import com.cf.awevfx.repository.api.NetworkApi
import app.json.JsonUtils

suspend fun CreationEditViewModel.fetchCategory() {
    // An earlier empty result counts as not loaded, so a later call fetches again.
    if (categories.value.isNullOrEmpty()) {
        NetworkApi.instance.getCutoutItemCategoryList()
                .onSuccess { response ->
                    // An empty payload is posted as an empty list, so the loading state still ends.
                    if (response.data.isNullOrEmpty()) {
                        categories.value = emptyList()
                        return
                    }

                    // The JSON string is parsed into a BaseItemCategoryList, and only its list is
                    // published.
                    val result: BaseItemCategoryList = JsonUtils.fromJson(response.data, BaseItemCategoryList::class.java)
                    categories.value = result.list
                }
                .onFailure {
                    if (it is NetworkException) {
                        statusCode.value = it.code
                    }
                }
    }
}
