/*
 * Draws a movable crop box over the content beneath it: the area outside is dimmed, and a thirds
 * grid, a thin border and thick corner brackets mark the box. Touch drags one of four corners or
 * the whole box, keeping it inside the padded bounds and above a minimum size. When
 * cropAspectRatio is positive, the box also keeps that width-to-height ratio. cropRect is the
 * shared state. Every change to it calls updateCropPoints, which refreshes the corner array used
 * for hit testing and drops the cached grid, and then invalidates. setCropScaleW must run after
 * layout to size the box from the view.
 */
package com.cf.awevfx.widget.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.cf.awevfx.R
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/** 图片裁剪图层视图
 *
 * 负责根据选择的裁剪比例，展示裁剪效果
 *
 */
class OverlayView(context: Context, atts: AttributeSet) : View(context, atts) {
    /** 是否显示网格线 */
    private var showCropGrid = true
    /** 画笔（网格线） */
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 裁剪矩形位置 */
    private var cropRect = RectF()
    /** 临时矩形，用于计算裁剪框的新位置 */
    private var tempRect = RectF()

    /** 水平网格线的条数 */
    private val gridRows = 2
    /** 垂直网格线的条数 */
    private val gridColumns = 2
    /** 是否显示矩形边框 */
    private var showBorder = true
    /** 边框画笔 */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 四角边框画笔 */
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 四角边框的长度 */
    private val horizontalInset = 50f
    /** 四角边框相对裁剪框向内的偏移 */
    private val frameInset = 5f

    /** 裁剪框四个角的坐标，依次为左上、右上、右下、左下，每个角占 x、y 两个值 */
    private var cornerPoints: FloatArray? = null
    /** 网格线坐标，每条线依次为起点 x、y 和终点 x、y；为 null 时在绘制前重新计算 */
    private var gridLines: FloatArray? = null

    /** 拖动整个裁剪框时的手柄编号，0 左上角 1 右上角 2 右下角 3 左下角 */
    private val handleCount = 4
    /** 当前拖动的手柄，-1 表示没有 */
    private var activeHandle = -1
    /** 手势可触点半径 */
    private val touchRadius = 60
    /** 上次手势位置X */
    private var lastTouchX = -1f
    /** 上次手势位置Y */
    private var lastTouchY = -1f

    /** 裁剪为最小尺寸 */
    private var minCropSize = 200

    /** 裁剪比例（宽/高），-1 表示自由比例 */
    private var cropAspectRatio = -1f


    /** 是否为自由比例 */
    val isFreeAspect: Boolean
        get() = cropAspectRatio == -1f

    init {
        // 初始化网格线画笔
        gridPaint.apply {
            strokeWidth = 2f
            color = context.resources.getColor(R.color.white)
        }
        // 初始化角点坐标
        updateCropPoints()

        // 初始化边框画笔
        borderPaint.apply {
            color = context.resources.getColor(R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        // 初始化四角边框画笔
        framePaint.apply {
            color = context.getResources().getColor(2131034194)
            style = Paint.Style.STROKE
            // The corner brackets use an 8 px stroke, four times the border's 2 px.
            strokeWidth = (4 * 2).toFloat()
        }
    }

    /**
     * This returns the live rect, not a copy. Code that changes it in place bypasses
     * updateCropPoints, so the corners and grid stay stale until the next update.
     */
    fun getCropViewRect(): RectF = cropRect

    fun setCropViewRect(rect: RectF) {
        // The caller's object itself is kept, so later drags, which update cropRect in place, also
        // change that object.
        cropRect = rect
        updateCropPoints()
        // postInvalidate lets this be called from a non-UI thread as well.
        postInvalidate()
    }

    fun setShowCropGrid(showCropGrid: Boolean) {
        // This does not invalidate, so the change shows only on the next redraw.
        this.showCropGrid = showCropGrid
    }

    /**
     * 根据裁剪框更新四个角的坐标，并让网格线在下次绘制时重新计算
     */
    private fun updateCropPoints() {
        // 获取裁剪矩形的左、上、右、下边界
        val left = cropRect.left
        val top = cropRect.top
        val right = cropRect.right
        val bottom = cropRect.bottom

        // 定义8个点的坐标数组。
        cornerPoints = floatArrayOf(
            left, top,       // 点1：左上角 (X1, Y1)
            right, top,      // 点2：右上角 (X2, Y2)
            right, bottom,   // 点3：右下角 (X3, Y3)
            left, bottom     // 点4：左下角 (X4, Y4)
        )

        // 计算矩形的中心点
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()

        // Setting the cache to null makes onDraw rebuild the grid from the new rect. Changing
        // cropRect without calling this method would leave both the grid and the corner hit
        // targets at the old box.
        gridLines = null
    }

    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return

        // 在裁剪区域外部绘制蒙层
        canvas.save()
        // The DIFFERENCE clip excludes the crop box, so drawColor fills only the area around it.
        // restore then removes the clip before the grid and border are drawn.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE)
        canvas.drawColor(context.resources.getColor(2131034170))
        canvas.restore()

        if (showCropGrid) {
            // 绘制网格线
            if (gridLines == null) {
                // Two rows and two columns need 16 floats, four per line, placed at one third and
                // two thirds of the box. For example, top 0 and height 300 put the horizontal
                // lines at y 100 and 200.
                gridLines = FloatArray(gridRows * 4 + gridColumns * 4).also { lines ->
                    var index = 0
                    for (i in 0 until gridRows) {
                        lines[index++] = cropRect.left
                        lines[index++] = cropRect.top + (i + 1f) / (gridRows + 1) * cropRect.height()
                        lines[index++] = cropRect.right
                        lines[index++] = cropRect.top + (i + 1f) / (gridRows + 1) * cropRect.height()
                    }
                    for (i in 0 until gridColumns) {
                        lines[index++] = cropRect.left + (i + 1f) / (gridColumns + 1) * cropRect.width()
                        lines[index++] = cropRect.top
                        lines[index++] = cropRect.left + (i + 1f) / (gridColumns + 1) * cropRect.width()
                        lines[index++] = cropRect.bottom
                    }
                }
            }
            gridLines?.let { canvas.drawLines(it, gridPaint) }
        }



        // 绘制矩形边框
        if (showBorder) {
            canvas.drawRect(
                cropRect,
                borderPaint
            )
        }


        // 绘制四角边框：裁掉各边中间部分，只保留四个角
        canvas.save()
        // 裁掉上下两边的中间部分
        tempRect.set(cropRect)
        // Shrinking by 50 horizontally and growing by 50 vertically makes the excluded area cover
        // the middle of the top and bottom edges, leaving 50 px drawable at each end.
        tempRect.inset(horizontalInset, -horizontalInset)
        canvas.clipRect(tempRect, Region.Op.DIFFERENCE)

        // 裁掉左右两边的中间部分
        tempRect.set(cropRect)
        // The same inset with the axes swapped cuts the middle of the left and right edges.
        // Together the two clips leave only the four corners drawable.
        tempRect.inset(-horizontalInset, horizontalInset)
        canvas.clipRect(tempRect, Region.Op.DIFFERENCE)

        tempRect.set(cropRect)
        tempRect.inset(frameInset, frameInset)
        canvas.drawRect(tempRect, framePaint)
        canvas.restore()
    }

    /**
     * Returns true only while a gesture has hit a corner or the inside of the box. An empty
     * cropRect, as before any rect is set or sized, lets every touch through.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 检查裁剪矩形是否为空
        if (cropRect.isEmpty) return false

        val touchX = event.x
        val touchY = event.y

        // Masking strips the pointer index, so secondary-finger events arrive as
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP and fall through to the final return false.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // 检测触摸的手柄
                activeHandle = -1
                cornerPoints?.let { points ->
                    var minDistance = touchRadius.toDouble()
                    // The loop steps through the eight corner floats in pairs, so i / 2 is the
                    // handle number in cornerPoints order. The nearest corner within 60 px wins;
                    // for example, a touch at (10, 10) is about 14 px from a top-left corner at
                    // (0, 0) and selects handle 0.
                    for (i in 0 until 8 step 2) {
                        val distance = sqrt(
                            (touchX - points[i]).toDouble().pow(2) +
                                    (touchY - points[i + 1]).toDouble().pow(2)
                        )
                        if (distance < minDistance) {
                            minDistance = distance
                            activeHandle = i / 2
                        }
                    }

                    // 检测是否在裁剪区域内部
                    if (activeHandle < 0 && cropRect.contains(touchX, touchY)) {
                        // A touch inside the box but away from every corner selects handleCount,
                        // which MOVE treats as dragging the whole box.
                        activeHandle = handleCount
                    }
                }

                if (activeHandle == -1) {
                    lastTouchX = -1f
                    lastTouchY = -1f
                    // Returning false on DOWN declines the gesture, so this view receives none of
                    // its later MOVE or UP events.
                    return false
                } else if (lastTouchX < 0f) {
                    lastTouchX = touchX
                    lastTouchY = touchY
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // 只允许单指移动
                if (event.pointerCount != 1 || activeHandle == -1) return false

                // 限制触摸坐标在 View 的边界内
                val clampedTouchX = touchX.coerceAtLeast(paddingLeft.toFloat()).coerceAtMost((width - paddingRight).toFloat())
                val clampedTouchY = touchY.coerceAtLeast(paddingTop.toFloat()).coerceAtMost((height - paddingBottom).toFloat())

                // 使用 tempRect 临时存储矩形的新状态
                tempRect.set(cropRect)

                when (activeHandle) {
                    0 -> { // 左上
                        // With free aspect, the dragged corner goes to the clamped touch point
                        // while the opposite corner stays fixed.
                        if (isFreeAspect) {
                            tempRect.set(clampedTouchX, clampedTouchY, cropRect.right, cropRect.bottom)
                        } else {
                            val dx = lastTouchX - clampedTouchX
                            val dy = lastTouchY - clampedTouchY
                            // The larger of the two finger deltas becomes the width change, signed
                            // so that dragging outward grows the box, and the new top follows from
                            // the ratio. For example, ratio 2, right 400, bottom 300 and a new
                            // left of 100 give a height of (400 - 100) / 2 = 150 and a top of 150.
                            val deltaX = if (abs(dx) > abs(dy)) -dx else -dy
                            val newX2 = cropRect.left + deltaX
                            val deltaY = -(newX2 - cropRect.right) / cropAspectRatio
                            val newY2 = cropRect.bottom - deltaY

                            val coercedX = newX2.coerceAtLeast(paddingLeft.toFloat()).coerceAtMost((width - paddingRight).toFloat())
                            val coercedY = newY2.coerceAtLeast(paddingTop.toFloat()).coerceAtMost((height - paddingBottom).toFloat())

                            // 坐标落在边界上时不更新矩形
                            if (!(coercedX == paddingLeft.toFloat() || coercedX == (width - paddingRight).toFloat() ||
                                coercedY == paddingTop.toFloat() || coercedY == (height - paddingBottom).toFloat())) {
                                tempRect.set(coercedX, coercedY, cropRect.right, cropRect.bottom)
                            }
                        }
                    }
                    1 -> { // 右上
                        if (isFreeAspect) {
                            tempRect.set(cropRect.left, clampedTouchY, clampedTouchX, cropRect.bottom)
                        } else {
                            val dx = lastTouchX - clampedTouchX
                            val dy = lastTouchY - clampedTouchY
                            // Here +dy is used, so moving the finger up, which makes dy positive,
                            // widens the box to the right just as moving right does.
                            val deltaX = if (abs(dx) > abs(dy)) -dx else dy
                            val newX2 = cropRect.right + deltaX
                            // (new right - left) / ratio is the new height, measured up from the
                            // fixed bottom.
                            val deltaY = (newX2 - cropRect.left) / cropAspectRatio
                            val newY2 = cropRect.bottom - deltaY

                            val coercedX = newX2.coerceAtLeast(paddingLeft.toFloat()).coerceAtMost((width - paddingRight).toFloat())
                            val coercedY = newY2.coerceAtLeast(paddingTop.toFloat()).coerceAtMost((height - paddingBottom).toFloat())

                            if (!(coercedX == paddingLeft.toFloat() || coercedX == (width - paddingRight).toFloat() ||
                                coercedY == paddingTop.toFloat() || coercedY == (height - paddingBottom).toFloat())) {
                                tempRect.set(cropRect.left, coercedY, coercedX, cropRect.bottom)
                            }
                        }
                    }
                    2 -> { // 右下
                        if (isFreeAspect) {
                            tempRect.set(cropRect.left, cropRect.top, clampedTouchX, clampedTouchY)
                        } else {
                            val dx = lastTouchX - clampedTouchX
                            val dy = lastTouchY - clampedTouchY
                            // For the bottom-right corner, moving right or down both give a
                            // positive delta and enlarge the box.
                            val deltaX = if (abs(dx) > abs(dy)) -dx else -dy
                            val newX2 = cropRect.right + deltaX
                            val deltaY = (newX2 - cropRect.left) / cropAspectRatio
                            val newY2 = cropRect.top + deltaY

                            val coercedX = newX2.coerceAtLeast(paddingLeft.toFloat()).coerceAtMost((width - paddingRight).toFloat())
                            val coercedY = newY2.coerceAtLeast(paddingTop.toFloat()).coerceAtMost((height - paddingBottom).toFloat())

                            if (!(coercedX == paddingLeft.toFloat() || coercedX == (width - paddingRight).toFloat() ||
                                coercedY == paddingTop.toFloat() || coercedY == (height - paddingBottom).toFloat())) {
                                tempRect.set(cropRect.left, cropRect.top, coercedX, coercedY)
                            }
                        }
                    }
                    3 -> { // 左下
                        if (isFreeAspect) {
                            tempRect.set(clampedTouchX, cropRect.top, cropRect.right, clampedTouchY)
                        } else {
                            val dx = lastTouchX - clampedTouchX
                            val dy = lastTouchY - clampedTouchY
                            // Moving left (dx positive) or down (dy negative) both give a negative
                            // delta, which moves the left edge outward. The new bottom then sits
                            // one new height below the fixed top.
                            val deltaX = if (abs(dx) > abs(dy)) -dx else dy
                            val newX2 = cropRect.left + deltaX
                            val deltaY = -(newX2 - cropRect.right) / cropAspectRatio
                            val newY2 = cropRect.top + deltaY

                            val coercedX = newX2.coerceAtLeast(paddingLeft.toFloat()).coerceAtMost((width - paddingRight).toFloat())
                            val coercedY = newY2.coerceAtLeast(paddingTop.toFloat()).coerceAtMost((height - paddingBottom).toFloat())

                            if (!(coercedX == paddingLeft.toFloat() || coercedX == (width - paddingRight).toFloat() ||
                                coercedY == paddingTop.toFloat() || coercedY == (height - paddingBottom).toFloat())) {
                                tempRect.set(coercedX, cropRect.top, cropRect.right, coercedY)
                            }
                        }
                    }
                    handleCount -> { // 移动整个裁剪框
                        // The deltas are measured from the anchor, not from the previous box, so
                        // the anchor must be updated after every move.
                        val dx = clampedTouchX - lastTouchX
                        val dy = clampedTouchY - lastTouchY
                        // 视图内部的可用边界（本地坐标）
                        val left = paddingLeft.toFloat()
                        val top = paddingTop.toFloat()
                        val right = (width - paddingRight).toFloat()
                        val bottom = (height - paddingBottom).toFloat()

                        // 计算移动距离的逻辑
                        val adjustedDx = if (dx < 0 && abs(dx) > tempRect.left - left) {
                            // 如果向负方向移动并且距离超出左边界，限制为到边界的距离
                            (tempRect.left - left) * (dx / abs(dx))
                        } else if (dx > 0 && abs(dx) > right - tempRect.right) {
                            // 如果向正方向移动并且距离超出右边界，限制为到边界的距离
                            (right - tempRect.right) * (dx / abs(dx))
                        } else {
                            dx  // 否则，直接使用原始 dx
                        }

                        val adjustedDy = if (dy < 0 && abs(dy) > tempRect.top - top) {
                            // 如果向负方向移动并且距离超出上边界，限制为到边界的距离
                            (tempRect.top - top) * (dy / abs(dy))
                        } else if (dy > 0 && abs(dy) > bottom - tempRect.bottom) {
                            // 如果向正方向移动并且距离超出下边界，限制为到边界的距离
                            (bottom - tempRect.bottom) * (dy / abs(dy))
                        } else {
                            dy  // 否则，直接使用原始 dy
                        }

                        // 最终移动矩形框
                        tempRect.offset(adjustedDx, adjustedDy)

                        // 更新 cropRect
                        cropRect.set(tempRect)

                        // 触发重绘
                        updateCropPoints()
                        postInvalidate()

                        // 更新最后触摸位置
                        lastTouchX = clampedTouchX
                        lastTouchY = clampedTouchY

                        // Returns before the minimum-size check, because moving the box never
                        // changes its size.
                        return true
                    }
                }

                // 应用最小尺寸约束
                val minHeight = if (isFreeAspect) minCropSize.toFloat() else minCropSize / cropAspectRatio
                val validWidth = tempRect.width() >= minCropSize
                // Each axis is checked on its own: a dimension under its floor keeps its old edges
                // while the other dimension may still change.
                val validHeight = tempRect.height() >= minHeight

                // 仅更新有效维度
                cropRect.set(
                    if (validWidth) tempRect.left else cropRect.left,
                    if (validHeight) tempRect.top else cropRect.top,
                    if (validWidth) tempRect.right else cropRect.right,
                    if (validHeight) tempRect.bottom else cropRect.bottom
                )

                // Nothing is redrawn when both dimensions were rejected, since cropRect then kept
                // its old edges.
                if (validHeight || validWidth) {
                    updateCropPoints()
                    postInvalidate()
                }

                // 更新最后触摸位置
                lastTouchX = clampedTouchX
                // The anchor is updated even when the resize was rejected, so the next
                // fixed-aspect delta is measured from this event, not from where the box last
                // changed.
                lastTouchY = clampedTouchY
                return true
            }
            // UP clears the handle and the anchor so the next DOWN starts a fresh gesture. The
            // event then falls through to return false.
            MotionEvent.ACTION_UP -> {
                // 释放触摸
                activeHandle = -1
                lastTouchX = -1f
                lastTouchY = -1f
            }
        }
        return false
    }


    /**
     * 设置裁剪比例（宽/高），并根据视图尺寸更新裁剪框
     */
    fun setCropScaleW(scaleW: Float) {
        // The ratio is stored even if the view is not yet measured. In that case cropRect is left
        // unchanged until this is called again after layout.
        cropAspectRatio = scaleW
        if (width > 0 && height > 0) {
            if (cropAspectRatio > 0) {
                // 按比例计算能放入视图的最大裁剪框
                var cropWidth = width.toFloat()
                var cropHeight = height.toFloat()

                // Picks the largest centered box of the given ratio that fits the view. For
                // example, a 1000 x 800 view with ratio 2 is width-limited and gives 1000 x 500 at
                // y offset 150, while ratio 1 gives 800 x 800 at x offset 100.
                if (cropWidth / cropAspectRatio < cropHeight) {
                    // 宽度受限，按宽度计算高度
                    cropHeight = cropWidth / cropAspectRatio
                } else {
                    cropWidth = cropHeight * cropAspectRatio
                }

                val offsetX = (width - cropWidth) / 2
                val offsetY = (height - cropHeight) / 2
                cropRect = RectF(
                    offsetX,
                    offsetY,
                    offsetX + cropWidth,
                    offsetY + cropHeight
                )
            } else {
                // 自由比例，裁剪框为整个视图
                cropRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            }

            // Assigning a new RectF detaches cropRect from any rect previously passed to
            // setCropViewRect or read through getCropViewRect.
            updateCropPoints()
            postInvalidate()
        }
    }
}
