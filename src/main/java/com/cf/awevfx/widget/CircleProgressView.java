/*
 * Custom view that draws a circular progress ring: a full circle in the track colour, with a
 * progress arc in the progress colour over it. setProgress turns a percentage into a sweep angle
 * and requests a redraw. onLayout works out the radius and arc bounds once from the view's width,
 * and onDraw uses those values on every pass.
 */
package com.cf.awevfx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixlador.framework.utils.DensityUtils;

public class CircleProgressView extends View {
    public Paint paint;

    public float strokeWidth;   //圆弧宽度
    public float radius;        //圆弧半径
    public float sweepAngle;    //扇形的角度
    public int progressColor = 0xFFFFFFFF;
    public int trackColor = 0xB2FFFFFF;

    public RectF arcBounds;    //圆弧的边界

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DensityUtils.dpToPx(3.5f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);  // 绘制空心圆
        paint.setColor(trackColor);      // 设置空心圆颜色
        paint.setStrokeWidth(strokeWidth);   // 设置空心圆的笔宽
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

        paint.setColor(progressColor);
        // -90 degrees puts the arc's start at the top, and a positive sweep runs clockwise.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The geometry is computed on the first layout and then kept, because radius is no longer
        // 0 after that.
        if (radius == 0) {
            int viewSize = getWidth();
            // Radius is measured to the middle of the stroke: width 100 px and stroke 10 px give
            // 45, so the stroke's outer edge meets the view's edge.
            radius = (viewSize - strokeWidth) / 2f;

            // Uses the width for both sides and insets by half the stroke, so the arc lies on the
            // circle drawn in onDraw.
            arcBounds = new RectF(
                    0 + strokeWidth / 2,
                    0 + strokeWidth / 2,
                    viewSize - strokeWidth / 2,
                    viewSize - strokeWidth / 2);
        }
    }

    /**
     * @param progress 根据百分比设置角度    0~100
     */
    public void setProgress(float progress) {
        //根据progress/100的百分比   乘以360°，得到圆弧扫描的角度
        sweepAngle = (progress / 100f) * 360;
        // Only the top is clamped: progress 150 gives 540, which becomes 360, while negative
        // progress keeps its negative sweep.
        if (sweepAngle >= 360) {
            sweepAngle = 360;
        }
        invalidate(); //重绘
    }
}
