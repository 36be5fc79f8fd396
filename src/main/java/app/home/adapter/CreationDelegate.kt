/*
 * Binds one creation card in the home grid: a caption, a paid-content tag, a height sized to the
 * preview's aspect ratio, and a rounded cover image. The tag is shown only on paid items for users
 * whose vipStatus is not 2, unless a channel and version filter from CdnConfig hides it. The
 * holder keeps the parent ViewGroup, so the card height is computed from the list's width at bind
 * time.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextPairBinding
import channel.ChannelHelper
import app.image.GlideUtils
import appinfo.AppInfo
import app.util.AppUtils
import app.util4.getActivity
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.DensityUtils
import com.cf.awevfx.model.constant.HomeConstant
import com.cf.awevfx.repository.remote.CdnConfig
import ui.list.BaseItemAdapter

class CreationDelegate :
    BaseItemAdapter<CreationListItem, CreationDelegate.CreationViewHolder>() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        val viewHolder = holder as CreationViewHolder
        val listItem = data as CreationListItem
        bindClickListeners(viewHolder, listItem)
        val creationItem = listItem.data

        viewHolder.viewBinding.let { binding ->
            viewHolder.parent.let { parent ->
                binding.captionText.text = creationItem.title
                // 非VIP用户的付费玩法显示标记, 命中渠道过滤配置时隐藏
                binding.ivVipTag.visibility =
                    if (AccountManager.getInstance().vipStatus != 2
                        && (creationItem.isPayVIP || creationItem.isPayAD)
                        && CdnConfig.filterConfig.run {
                            // If filterConfig is null, the tag is hidden only for one fixed
                            // channel. Otherwise it is hidden when the first filter entry of type
                            // 1 exists, the installed version code is above its versionCode, and
                            // its cn list includes the current channel.
                            var inLimit = false
                            val channel = ChannelHelper.getChannel()
                            this?.let {
                                val versionLimit =
                                    it.filterDatas.find { filterData -> filterData.type == 1 }
                                inLimit = versionLimit != null
                                        && AppInfo.getVersionCode(BaseApplication.context) > versionLimit.versionCode
                                        && versionLimit.cn.contains(channel)
                            } ?: run {
                                inLimit = channel == "800026"
                            }
                            !inLimit
                        }
                    ) View.VISIBLE else View.GONE

                // isPayAD is checked first, so an item flagged both ways gets the ad-tag drawable.
                when {
                    creationItem.isPayAD -> binding.ivVipTag.setImageResource(2131165421)
                    creationItem.isPayVIP -> binding.ivVipTag.setImageResource(2131165422)
                }

                // Example: a 600x800 preview gives fillScale 0.75. With a parent width of 1080 and
                // a 40 px inset, itemWidth is (1080-40)/2 = 520, so the card is 520/0.75 = 693 px
                // plus a fixed extra dimension. Non-positive sizes leave both the height and
                // scaleWH untouched.
                if (creationItem.previewImgWidth > 0 && creationItem.previewImgHeight > 0) {
                    val fillScale =
                        creationItem.previewImgWidth.toFloat() / creationItem.previewImgHeight
                    creationItem.scaleWH = fillScale
                    val itemWidth =
                        (parent.width - viewHolder.getActivity().resources.getDimensionPixelOffset(
                            2131100202
                        )) / 2F
                    binding.rootLayout.layoutParams.height = (itemWidth / fillScale).toInt() +
                            viewHolder.getActivity().resources.getDimensionPixelOffset(
                                2131099748
                            )
                }
                val defaultBg = HomeConstant.randomItemBgDrawable()
                val photoUrl = creationItem.previewImgUrl
                // WebP previews go through a separate loader; both paths use the same random
                // placeholder, a 10 dp corner radius and fit-center scaling.
                if (AppUtils.isWebp(photoUrl)) {
                    GlideUtils.loadWebp(
                        photoUrl, binding.ivCover, defaultBg, defaultBg,
                        DensityUtils.dpToPx(10F), ScaleState.FIT_CENTER
                    )
                } else {
                    GlideUtils.loadWithTransform(
                        photoUrl, binding.ivCover, defaultBg, defaultBg,
                        DensityUtils.dpToPx(10F), ScaleState.FIT_CENTER
                    )
                }
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ImageTextPairBinding.inflate(inflater, parent, false)
        return CreationViewHolder(parent, binding)
    }

    class CreationViewHolder(
        val parent: ViewGroup,
        val viewBinding: ImageTextPairBinding
    ) : RecyclerView.ViewHolder(viewBinding.rootLayout)

}
