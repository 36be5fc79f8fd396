/*
 * Immutable snapshot of one WebP animation frame: its offset, size, display duration, and blend
 * and dispose flags. The values are copied from a WebpFrame at construction, so they can be read
 * or logged later without the frame.
 */
package webp;

import com.bumptech.glide.integration.webp.WebpFrame;

public class WebpFrameInfo {

    public final int     frameNumber;
    public final int     xOffset;
    public final int     yOffset;
    public final int     width;
    public final int     height;
    public final int     durationMs;

    public final boolean blendWithPreviousFrame;
    public final boolean disposeToBackgroundColor;

    /**
     * Every value is read from the frame once, here; frameNumber comes from the caller, not from
     * the frame.
     */
    public WebpFrameInfo(int frameNumber, WebpFrame frame) {
        this.frameNumber = frameNumber;
        this.xOffset = frame.getXOffest();
        this.yOffset = frame.getYOffest();
        this.width = frame.getWidth();
        this.height = frame.getHeight();
        this.durationMs = frame.getDurationMs();
        this.blendWithPreviousFrame = frame.isBlendWithPreviousFrame();
        this.disposeToBackgroundColor = frame.shouldDisposeToBackgroundColor();
    }

    @Override
    public String toString() {
        return "frameNumber=" + frameNumber +
                ", xOffset=" + xOffset +
                ", yOffset=" + yOffset +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + durationMs +
                ", blendPreviousFrame=" + blendWithPreviousFrame +
                ", disposeBackgroundColor=" + disposeToBackgroundColor;
    }
}
