/*
 * Keeps home-list layout numbers, category ids, and dialog and like-event keys, and picks
 * placeholder drawables at random. Each of the two private lists feeds one random helper, and each
 * call returns one of nine drawable ids. blackBg always returns the same value. @JvmStatic lets
 * Java call the helpers directly on HomeConstant, without going through Companion.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.DrawableRes
import com.cf.awevfx.R

class HomeConstant {

    companion object {

        //wp item view列表宽高比
        const val WP_LIST_ITEM_HW_RATIO = 1.6763005F

        //wp item view列表间距占个数
        const val WP_LIST_ITEM_SPACE_CNT = 2F

        //wp item view列表头部占个数
        const val WP_LIST_HEADER_CNT = 1

        //wp item 不滑出边框时提前初始化个数
        const val WP_LIST_VIEW_CACHE_NUM = 10

        //默认标签图片
        const val TAG_DEFAULT_PIC = "https://wallpaper-cdn.example/mobile/pageicon/special.png"

        // 顶部最新标签id
        const val CATEGORY_NEW = 0

        //基于tag的developtype字段
        const val CATEGORY_RECOMMEND_ID: Int = -1

        /**
         * The fixed category ids 0, -1 and -2 are distinct from each other, so a new fixed id must
         * not reuse any of them.
         */
        const val CATEGORY_FOLLOW_ID: Int = -2

        //签到弹框显示结果
        const val HOME_DLG_SHOW_RESULT = "show"

        //弹框其中的一个名字 -> 签到弹框
        const val HOME_DLG_SHOW_NAME = "name"

        //签到弹框显示事件
        const val SIGN_IN_DLG_SHOW_EVENT = "sign_in_dlg_show_event"

        //首页dialog显示事件
        const val HOME_DLG_SHOW_EVENT = "home_dlg_show_event"

        //点赞数量变化消息事件
        const val LIKES_NUM_CHANGE_EVENT = "likes_num_change_event"

        //壁纸id
        const val PREVIEW_NOTIFY_WID = "wid"

        //是否点赞
        const val PREVIEW_NOTIFY_LIKES = "likes"

        /**
         * Backs randomColor. Despite that method's name, this list holds drawable ids, not
         * colours.
         */
        private val DEFAULT_PLACEHOLDER_DRAWABLES = listOf(
            R.drawable.home_def_item_bg_1,
            R.drawable.home_def_item_bg_2,
            R.drawable.home_def_item_bg_3,
            R.drawable.home_def_item_bg_4,
            R.drawable.home_def_item_bg_5,
            R.drawable.home_def_item_bg_6,
            R.drawable.home_def_item_bg_7,
            R.drawable.home_def_item_bg_8,
            R.drawable.home_def_item_bg_9,
        )

        private val LIST_ITEM_PLACEHOLDER = listOf(
            R.drawable.home_list_item_placehold_1,
            R.drawable.home_list_item_placehold_2,
            R.drawable.home_list_item_placehold_3,
            R.drawable.home_list_item_placehold_4,
            R.drawable.home_list_item_placehold_5,
            R.drawable.home_list_item_placehold_6,
            R.drawable.home_list_item_placehold_7,
            R.drawable.home_list_item_placehold_8,
            R.drawable.home_list_item_placehold_9,
        )

        @JvmStatic
        @DrawableRes
        fun randomItemBgDrawable(): Int {
            // List.random picks uniformly and throws on an empty list, so this list must keep at
            // least one entry.
            return LIST_ITEM_PLACEHOLDER.random()
        }

        @DrawableRes
        @JvmStatic
        fun randomColor(): Int {
            // Draws from DEFAULT_PLACEHOLDER_DRAWABLES, a separate set from the list-item
            // placeholders, so two calls in a row may return the same id.
            return DEFAULT_PLACEHOLDER_DRAWABLES.random()
        }

        @JvmStatic
        @DrawableRes
        fun blackBg():Int{
            // Returns a fixed integer literal instead of reading an R.drawable field, so every
            // call gives the same value.
            return 2131165681
        }

    }
}
