/*
 * Shows a preview of one visual-effect scene built from intent extras, then lets the user pick or
 * take a photo, crop it and open the editor with it. onCreate builds vfxDetailScene and shows
 * either a before/after slider or a video view. The companion's onSelectImageClick opens an
 * image-select dialog. Album picks go straight to showCropDialog, while camera shots are written
 * to a MediaStore row held in cameraImageUri and come back through onActivityResult, which turns
 * the Uri into a file path. The crop callback starts VFXEditorActivity, and cameraImageUri is
 * saved and restored so a camera result can still be resolved after the activity is recreated.
 */
package com.cf.awevfx.ui.vfx.preview

import media.picker.launchImagePicker
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.permission.PermissionEntrance
import app.binding.VideoItemBinding
import com.cf.awevfx.model.vfx.VFXDetailSceneBean
import com.cf.awevfx.model.vfx.VFXEditorSceneBean
import com.cf.awevfx.sdk.share.BackClickListener
import com.cf.awevfx.sdk.share.ShareClickListener2
import com.cf.awevfx.ui.dialogs.ImageSelectDialog
import com.cf.awevfx.ui.vfx.editor.VFXEditorActivity
import com.cf.awevfx.widget.VideoViewData
import com.cf.awevfx.widget.crop.CropImageDialog
import com.cf.awevfx.widget.crop.CropImageDialogBean
import com.luck.picture.lib.utils.PictureFileUtils
import kotlinx.coroutines.launch
import app.talrevia.stats.AnalyticsUtils

class VFXPreviewActivity : BaseActivity<VideoItemBinding>() {
    /**
     * Set just before the camera is launched; for REQUEST_CAMERA the image Uri is read from here,
     * not from the result Intent.
     */
    var cameraImageUri: Uri? = null
    val REQUEST_CAMERA = 1
    val REQUEST_ALBUM = 2
    /**
     * Filled in onCreate; the dialog handlers and the crop callback later read its name and
     * vfxType, so they must not run before onCreate.
     */
    lateinit var vfxDetailScene: VFXDetailSceneBean
    private val viewModel: VfxPreviewViewModel by viewModels()
    /**
     * The activity's own binding, inflated once on first use; setContentView below uses its
     * rootLayout.
     */
    val binding: VideoItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoItemBinding.inflate(LayoutInflater.from(this))
    }

    override fun getBindingInflater(): (LayoutInflater) -> VideoItemBinding {
        return VideoItemBinding::inflate
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first so a camera result delivered to a recreated activity still finds the Uri
        // it wrote to.
        cameraImageUri = savedInstanceState?.getParcelable("camera_image_uri")
        // Every string extra is forced non-null with !!, so a launch missing any of them throws
        // here; ws_vfx_type falls back to 0.
        vfxDetailScene = VFXDetailSceneBean(
            intent.getStringExtra("ws_name")!!,
            intent.getStringExtra("ws_detail_title")!!,
            intent.getStringExtra("ws_detail")!!,
            intent.getIntExtra("ws_vfx_type", 0),
            intent.getStringExtra("ws_preview_before_image")!!,
            intent.getStringExtra("ws_preview_after_image")!!
        )
        setContentView(binding.rootLayout)
        binding.footerText.text = vfxDetailScene.name
        binding.durationText.text = vfxDetailScene.detailTitle
        // The slider is chosen when both preview values are non-empty and the after value's
        // extension is not mp4: "a.jpg"/"b.png" gives the slider, "b.mp4" gives the video view,
        // and "b" with no dot yields "" and also gives the slider. An empty before value always
        // goes to the video view.
        if (vfxDetailScene.previewBeforeImage.isNotEmpty()
            && vfxDetailScene.previewAfterImage.isNotEmpty()
            && vfxDetailScene.previewAfterImage.substringAfterLast(".", "") != "mp4"
        ) {
            binding.slideLayout.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            // Run in lifecycleScope, so the load is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                binding.slideLayout.setImageUrls(
                    vfxDetailScene.previewBeforeImage,
                    vfxDetailScene.previewAfterImage,
                    40
                )
            }
        } else {
            binding.slideLayout.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.videoView.setData(
                VideoViewData(
                    vfxDetailScene.previewBeforeImage,
                    vfxDetailScene.previewAfterImage,
                    40
                )
            )
        }
        binding.thumbnailImage.setOnClickListener(BackClickListener(this, 6))
        binding.controlsLayout.setOnClickListener(ShareClickListener2(this, 9))
        // Each line of detail becomes its own row: "a\nb" adds two rows, and an empty detail still
        // adds one empty row because split returns [""].
        for (c in vfxDetailScene.detail.split("\n")) {
            val ck = PreviewContentItemView(this)
            ck.viewBinding.contentText.text = c
            binding.contentLayout.addView(ck)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results stop here and leave cameraImageUri untouched.
        if (Activity.RESULT_OK != resultCode) return
        var uri: Uri? = null
        if (requestCode == REQUEST_CAMERA) {
            uri = cameraImageUri
        } else if (requestCode == REQUEST_ALBUM) {
            uri = data?.data
        }
        if (uri != null) {
            var imagePath: String? = null
            // Resolution order: document Uris by provider, then other content Uris, then file
            // Uris; any other case leaves imagePath null.
            if (DocumentsContract.isDocumentUri(this, uri)) {
                if (PictureFileUtils.isExternalStorageDocument(uri)) {// ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // For example, the id "primary:DCIM/x.jpg" becomes the external storage
                    // directory plus "/DCIM/x.jpg", and a bare "primary" becomes that directory
                    // plus "/".
                    val split = docId.split(":")
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        var path = "/"
                        if (split.size > 1) {
                            path = "/" + split[1]
                        }
                        imagePath = Environment.getExternalStorageDirectory().toString() + path
                    } else {
                        //非内置存储卡，直接返回对应的 storage/xxxxx截取
                        imagePath = "storage/" + docId.replace(":", "/")
                    }


                } else if (PictureFileUtils.isDownloadsDocument(uri)) {// DownloadsProvider
                    // The display name is tried first; when found, the file is assumed to sit in
                    // the shared Download folder under that name.
                    var cursor: Cursor? = null
                    val fileName: String?
                    try {
                        cursor = contentResolver
                            .query(
                                uri,
                                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                                null,
                                null,
                                null
                            )
                        fileName = if ((cursor != null) && cursor.moveToFirst()) {
                            val index =
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                            cursor.getString(index)
                        } else null
                    } finally {
                        // Closed in finally, so the cursor is released even if reading the column
                        // throws.
                        cursor?.close()
                    }
                    if (fileName != null) {
                        imagePath =
                            Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                    } else {
                        // Without a display name, the document id itself is used.
                        var id = DocumentsContract.getDocumentId(uri)
                        // a "raw:" id carries the file path itself
                        var isRawPath = false
                        // "raw:/storage/x.jpg" is used as a path only if that file exists;
                        // otherwise the id is read as a number and appended to the downloads
                        // content Uri, so a non-numeric id makes Long.valueOf throw.
                        if (id.startsWith("raw:")) {
                            id = id.replaceFirst("raw:".toRegex(), "")
                            isRawPath = java.io.File(id).exists()
                        }
                        if (isRawPath) {
                            imagePath = id
                        } else {
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(id)
                            )
                            imagePath =
                                PictureFileUtils.getDataColumn(this, contentUri, null, null)
                        }
                    }


                } else if (PictureFileUtils.isMediaDocument(uri)) {// MediaProvider
                    // For example, "image:42" queries the images collection with _ID = 42; a type
                    // other than image, video or audio leaves contentUri null for the query.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = MediaStore.Images.Media._ID + "=?"
                    val selectionArgs = arrayOf(split[1])
                    imagePath =
                        PictureFileUtils.getDataColumn(this, contentUri, selection, selectionArgs)
                } else if ("media" == uri.authority) {
                    // For Uris with the media authority, the DATA column is read straight from the
                    // first row.
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = managedQuery(uri, proj, null, null, null)
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()
                    imagePath = cursor.getString(column_index)
                }

            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Content Uris that are not documents are resolved through PictureFileUtils.
                if (PictureFileUtils.isGooglePhotosUri(uri)) {
                    imagePath = uri.lastPathSegment
                } else {
                    imagePath = PictureFileUtils.getDataColumn(this, uri, null, null)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                imagePath = uri.path
            }
            // An unresolved path becomes "", which showCropDialog then ignores.
            showCropDialog(imagePath ?: "")
        }
    }

    fun showCropDialog(p: String) {
        // Blank paths end here, so a Uri that could not be resolved shows no dialog.
        if (p.isBlank()) {
            return
        }
        // The callback receives the cropped image path, opens the editor with the scene's name and
        // vfxType, and logs event 305 with the name.
        val dialogBean = CropImageDialogBean(
            p
        ) { path: String ->
            val editorScene = VFXEditorSceneBean(vfxDetailScene.name, path, vfxDetailScene.vfxType)
            val intent = Intent(this, VFXEditorActivity::class.java)
            intent.putExtra("ws_editor_scene_bean", editorScene)
            startActivity(intent)
            AnalyticsUtils.logEvent(305, editorScene.name)
        }
        val cropDialog = CropImageDialog(this)
        cropDialog.cropData = dialogBean
        cropDialog.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps a camera capture in progress across recreation; onCreate reads it back under the
        // same key.
        outState.putParcelable("camera_image_uri", cameraImageUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Views are reset only when the destroy is not caused by finishing, such as a
        // configuration change.
        if (!isFinishing) {
            binding.slideLayout.resetImages()
            binding.videoView.reset()
        }
    }

    companion object {
        @JvmField
        val initialFlag = 0

        /**
         * Logs event 302 with the scene name, then builds and shows the image-select dialog inside
         * lifecycleScope.
         */
        @JvmStatic
        fun onSelectImageClick(activity: VFXPreviewActivity, view: View) {
            AnalyticsUtils.logEvent(
                302,
                activity.vfxDetailScene.name
            )
            activity.lifecycleScope.launch {
                val dialog = object : ImageSelectDialog(activity) {
                    override fun onPickFromAlbum() {
                        // Once storage permission is granted, the picker runs and any non-blank
                        // result goes to the crop dialog; the second callback logs event 303 with
                        // the scene name.
                        PermissionEntrance.checkStoragePermission(
                            activity,
                            {
                                launchImagePicker(
                                    activity,
                                    { result: String ->
                                        if (result.isNotBlank()) {
                                            activity.showCropDialog(result)
                                        }
                                    },
                                    {}
                                )
                            },
                            {
                                AnalyticsUtils.logEvent(
                                    303,
                                    activity.vfxDetailScene.name
                                )
                            }
                        )
                    }

                    override fun onTakePhoto() {
                        // Uses the same callback pattern as the album path, but asks for camera
                        // permission.
                        PermissionEntrance.checkCameraPermission(
                            activity, {
                                try {
                                    // An image row is inserted first so the camera has a Uri to
                                    // write into; it is stored on the activity before launch so
                                    // onActivityResult and onSaveInstanceState can see it.
                                    val values = ContentValues()
                                    values.put(MediaStore.Images.Media.TITLE, "New Picture")
                                    values.put(
                                        MediaStore.Images.Media.DESCRIPTION, "From the camera"
                                    )
                                    activity.cameraImageUri = activity.contentResolver.insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                                    )
                                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                                    // Started with REQUEST_CAMERA, so the result returns to
                                    // onActivityResult and is read from cameraImageUri.
                                    activity.startActivityForResult(intent, activity.REQUEST_CAMERA)
                                } catch (e: SecurityException) {
                                    // A SecurityException from the insert or the launch triggers
                                    // the legacy storage permission request; other exceptions are
                                    // only printed, and no camera is opened.
                                    PermissionEntrance.checkStoragePermissionLegacy(activity, {}, null, 0)
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }, {
                                AnalyticsUtils.logEvent(
                                    303,
                                    activity.vfxDetailScene.name
                                )
                            })
                    }
                }
                dialog.show()
            }
        }
    }
}
