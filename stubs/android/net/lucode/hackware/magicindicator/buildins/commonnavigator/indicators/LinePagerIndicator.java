// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a rounded line under the current tab
// that follows the pager's scroll; in MODE_EXACTLY it is lineWidth wide, otherwise as wide as the tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private Integer[] colors = {0xFF000000};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titles = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any int is kept, while MagicIndicator's setMode throws IllegalArgumentException for other
     * modes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
    }

    private float left(Rect r) {
        // Every mode but MODE_EXACTLY spans the whole tab here, while MagicIndicator's
        // MODE_WRAP_CONTENT fits the text instead.
        return mode == MODE_EXACTLY ? r.centerX() - lineWidth / 2 : r.left;
    }

    private float right(Rect r) {
        return mode == MODE_EXACTLY ? r.centerX() + lineWidth / 2 : r.right;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (titles.isEmpty()) return;
        Rect a = titles.get(Math.max(0, Math.min(position, titles.size() - 1)));
        Rect b = titles.get(Math.max(0, Math.min(position + 1, titles.size() - 1)));
        float bottom = getHeight() - yOffset;
        line.set(left(a) + (left(b) - left(a)) * offset, bottom - lineHeight,
                right(a) + (right(b) - right(a)) * offset, bottom);
        // Colours switch per position here, while MagicIndicator blends the two positions' colours
        // by the offset.
        paint.setColor(colors[Math.max(0, position) % colors.length]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
