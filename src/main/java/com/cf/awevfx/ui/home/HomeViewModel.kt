/*
 * Builds the home list from the remote home-page config fetched by CdnApi inside viewModelScope.
 * It first picks the card id list for the current channel, falling back to the entry marked
 * "99999". It then makes two passes over those ids: cardType 1 cards are gathered into one banner
 * row, and each cardType 2 card becomes its own type-card row. A trailing spacer closes the list
 * before postViewData. A failed fetch or empty channel config posts nothing.
 */
package com.cf.awevfx.ui.home

import app.home.adapter.BannerItem
import app.home.adapter.SpacerItem
import app.home.adapter.TypeCardItem
import androidx.lifecycle.viewModelScope
import channel.ChannelHelper
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.model.home.BannerBean
import com.cf.awevfx.model.home.CardData
import com.cf.awevfx.model.home.TypeCardBean
import com.cf.awevfx.repository.api.CdnApi
import com.tencent.mmkv.MMKV
import appinfo.AppInfo
import kotlinx.coroutines.launch
import ui.list.ListItem
import ui.list.ListViewModel

class HomeViewModel : ListViewModel() {
    /**
     * Linear search that returns the first card with that id, or null. Ids with no card are then
     * silently dropped by both passes.
     */
    private fun findCardById(
        cardDatas: List<CardData>,
        id: Int,
    ): CardData? = cardDatas.find { it.id == id }

    override fun requestPage(
        append: Boolean,
        showLoading: Boolean,
        page: Int,
    ) {
        viewModelScope.launch {
            // A failed request gives null here, so nothing is posted and the current list stays as
            // it was.
            CdnApi.getRemoteHomePageConfig().getOrNull()?.let { response ->
                // 1. 处理数据逻辑
                val list = mutableListOf<ListItem<*>>()

                val newServerChannel = "800008"

                val channel = ChannelHelper.getChannel()
                // True for every channel except "800008". It is used only as the default when the
                // video switch has never been stored.
                val isVideoAiAble = channel != newServerChannel
                var banners: List<CardData> = mutableListOf()

                val currentVersionCode = AppInfo.getVersionCode(BaseApplication.context)
                var matchCardIds: List<Number> = emptyList()
                var fallbackCardIds: List<Int> = emptyList()

                // A null or empty cnDatas skips everything below, including postViewData.
                response.cnDatas?.takeIf { it.isNotEmpty() }
                    ?.let { configs ->
                        configs.forEach { config ->
                            if (config.cn == "99999") {
                                fallbackCardIds = config.cardIdList
                            }
                            if (config.cn.contains(channel)) {
                                matchCardIds = config.cardIdList
                            }
                        }

                        // Also falls back when the matched entry's list is itself empty.
                        if (matchCardIds.isEmpty()) {
                            matchCardIds = fallbackCardIds
                        }

                        matchCardIds.forEach {
                            val id = it.toInt()
                            val item = findCardById(response.cardDatas, id)
                            if (item != null && item.cardType == 1) {
                                // Read for each card, and a stored value overrides the
                                // channel-based default.
                                val isVideohome = MMKV.mmkvWithID(
                                    "id_default",
                                    MMKV.MULTI_PROCESS_MODE
                                ).decodeBool(
                                    "key_video_transform_switch",
                                    isVideoAiAble
                                )
                                val isNotVideoFunction = !isVideohome && (item.isTransformType() || item.isTemplateType())
                                // Drops transform and template cards while the video switch is
                                // off, and drops any card needing a newer app. Example: a card
                                // with versionCode 130 on an install of 125 is skipped, while an
                                // equal version is kept.
                                if (isNotVideoFunction || item.versionCode > currentVersionCode) {
                                    return@forEach
                                }
                                banners = banners + item
                            }
                        }
                        // Added even when no banner cards survive, so the list always starts with
                        // exactly one banner row.
                        list.add(BannerItem(BannerBean(cardDatas = banners)))

                        // Second pass with the same filters, keeping matchCardIds order for the
                        // type-card rows.
                        matchCardIds.forEach {
                            val id = it.toInt()
                            val item = findCardById(response.cardDatas, id)
                            if (item != null && item.cardType == 2) {
                                val isVideohome = MMKV.mmkvWithID(
                                    "id_default",
                                    MMKV.MULTI_PROCESS_MODE
                                ).decodeBool(
                                    "key_video_transform_switch",
                                    isVideoAiAble
                                )
                                val isNotVideoFunction = !isVideohome && (item.isTransformType() || item.isTemplateType())
                                if (isNotVideoFunction || item.versionCode > currentVersionCode) {
                                    return@forEach
                                }
                                list.add(TypeCardItem(TypeCardBean(cardData = item)))
                            }
                        }
                        // Always the last row.
                        list.add(SpacerItem(90))

                        // 2. 通知 UI 更新
                        postViewData(append, list)
                    }
            }
        }
    }
}
