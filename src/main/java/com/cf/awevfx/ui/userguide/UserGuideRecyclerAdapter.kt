/*
 * Fills one pager page with a single item built from its UserGuideData. getItemViewType maps
 * resType to a holder type, onCreateViewHolder inflates the image or video holder, and
 * onBindViewHolder loads the picture or prepares the video source. Video holders collected in
 * listeners get onShow when the pager selects this page. The page index comes from the constructor
 * and is what presenters receive, not the row index RecyclerView passes.
 */
package com.cf.awevfx.ui.userguide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.GuideAssetCopier
import com.cf.awevfx.model.userguide.UserGuideData
import com.cf.awevfx.model.userguide.UserGuideResType
import app.binding.ItemUserGuideImageBinding
import app.binding.ItemUserGuideVideoBinding
import app.image.GlideUtils
import app.home.viewholder.PageSelectionListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class UserGuideRecyclerAdapter(
    val context: Context,
    val position: Int,
    val userGuideData: UserGuideData,
    val onNext: (Int) -> Unit,
    val onSkipGuide: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PageSelectionListener {

    val listeners = ArrayList<UserGuideShowListener>()
    override fun onPageSelected(position: Int) {
        // Compares with the constructor's page index: for page 2 only a call with 2 fires onShow,
        // and any other selection is ignored.
        if (position == this.position) {
            listeners.forEach { it.onShow() }
        }
    }

    enum class HolderType(val value: Int) {
        UNKNOWN(0), IMAGE(1), VIDEO(2)
    }

    /**
     * Each page holds exactly one row, so the position argument RecyclerView passes to the other
     * overrides is always 0.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int {
        return when (userGuideData.resType) {
            UserGuideResType.IMAGE -> {
                HolderType.IMAGE.value
            }
            UserGuideResType.VIDEO -> {
                HolderType.VIDEO.value
            }
            else -> {
                HolderType.UNKNOWN.value
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GuideImageViewHolder -> {
                holder.itemPresenter.bind(this.position, userGuideData)
                // Remote images load from url through Glide, local ones from the drawable id in
                // res, so the field matching isRemote must be non-null or the assertion throws.
                if (userGuideData.isRemote) {
                    GlideUtils.loadWithDefaults(
                        userGuideData.url!!,
                        holder.binding.image
                    )
                } else {
                    holder.binding.image.setImageResource(userGuideData.res!!)
                }
            }
            is UserGuideContentVideoViewHolder -> {
                holder.controller.bind(this.position, userGuideData)
                if (null != userGuideData.cover) {
                    GlideUtils.loadWithFadeCallback(
                        userGuideData.cover!!,
                        holder.binding.cover,
                        ScaleState.CROP_CENTER
                    )
                }
                if (userGuideData.isRemote) {
                    holder.setVideoUrl(userGuideData.url!!, null)
                } else {
                    // A local video's url is an asset path; the asset is copied to a sandbox file
                    // whose path becomes the video source, and an empty path is used whenever a
                    // step fails.
                    var inputStream: InputStream? = null
                    var fileOutputStream: FileOutputStream? = null
                    var mp4Path: String? = ""
                    try {
                        mp4Path = GuideAssetCopier.getSandboxFilePath(
                            holder.context,userGuideData.url!!
                        )
                        // A null or empty sandbox path becomes an empty string, which keeps the
                        // assertion before setVideoUrl from throwing.
                        if (mp4Path.isNullOrEmpty()) {
                            mp4Path = ""
                        } else {
                            val copiedMp4File = File(mp4Path)
                            // Only a regular file is deleted; if something still exists there
                            // afterwards, such as a directory, the copy is skipped and the path is
                            // emptied.
                            if (copiedMp4File.isFile) {
                                copiedMp4File.delete()
                            }
                            if (copiedMp4File.exists()) {
                                mp4Path = ""
                            } else {
                                // Parent folders come first because FileOutputStream does not
                                // create missing directories.
                                copiedMp4File.parentFile.mkdirs()
                                // 每次都从 assets 重新复制，覆盖旧文件
                                inputStream = holder.context.assets.open(userGuideData.url!!)
                                fileOutputStream = FileOutputStream(copiedMp4File)
                                val buffer = ByteArray(1024)
                                var length: Int
                                // Copies 1024 bytes at a time; read returns -1 at end of stream,
                                // and only length bytes of the final chunk are written.
                                while (inputStream.read(buffer).also { length = it } != -1) {
                                    fileOutputStream.write(buffer, 0, length)
                                }
                                fileOutputStream.flush()
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while resolving, deleting or copying yields an empty path
                        // instead of propagating.
                        e.printStackTrace()
                        mp4Path = ""
                    } finally {
                        // Each stream closes in its own try, so a failing close on the output
                        // still lets the input close.
                        try {
                            fileOutputStream?.close()
                        } catch (_: Exception) {
                        }
                        try {
                            inputStream?.close()
                        } catch (_: Exception) {
                        }
                    }

                    holder.setVideoUrl(mp4Path!!, null)
                }
                listeners.add(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIDEO, UNKNOWN included, gets an image holder.
        if (viewType == HolderType.VIDEO.value) {
            return UserGuideContentVideoViewHolder(
                ItemUserGuideVideoBinding.inflate(LayoutInflater.from(context), parent, false),
                context,
                onNext,
                onSkipGuide
            )
        }
        return GuideImageViewHolder(
            ItemUserGuideImageBinding.inflate(LayoutInflater.from(context), parent, false),
            context,
            onNext,
            onSkipGuide
        )
    }
}
