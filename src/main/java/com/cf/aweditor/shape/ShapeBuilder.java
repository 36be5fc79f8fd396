/*
 * Holds four public, mutable settings for drawing a shape (a type code, a size, an opacity and a
 * color) and compares them by value. The five-argument constructor takes a bit mask that swaps
 * chosen arguments for fixed defaults before storing them. equals, hashCode and toString all read
 * the same four fields, so they stay consistent with one another.
 */
package com.cf.aweditor.shape;

public final class ShapeBuilder {
    public int drawingType;
    public int shapeColor;
    public int shapeOpacity;
    public float shapeSize;

    public ShapeBuilder() {
        // Mask 15 sets all four bits, so every argument passed here is ignored: drawingType 1,
        // shapeSize 0.0f, shapeOpacity 255, shapeColor -1.
        this(0, 0.0f, 0, 0, 15);
    }

    // Bits of i select defaults: 1 drawingType, 2 shapeSize, 4 shapeOpacity, 8 shapeColor.
    public ShapeBuilder(int drawingType, float shapeSize, int shapeOpacity, int shapeColor, int i) {
        // Each set bit replaces its argument before assignment; for example, mask 2 keeps the
        // given type, opacity and color but forces size to 0.0f.
        drawingType = (i & 1) != 0 ? 1 : drawingType;
        shapeSize = (i & 2) != 0 ? 0.0f : shapeSize;
        shapeOpacity = ((i & 4) != 0 ? 255 : shapeOpacity);
        shapeColor = ((i & 8) != 0 ? -1 : shapeColor);
        this.drawingType = drawingType;
        this.shapeSize = shapeSize;
        this.shapeOpacity = shapeOpacity;
        this.shapeColor = shapeColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShapeBuilder)) {
            return false;
        }
        ShapeBuilder shapeBuilder = (ShapeBuilder) other;
        if (this.drawingType != shapeBuilder.drawingType) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and tells 0.0f from -0.0f, matching the
        // floatToIntBits used in hashCode.
        if (Float.compare(this.shapeSize, shapeBuilder.shapeSize) != 0) {
            return false;
        }
        if (this.shapeOpacity != shapeBuilder.shapeOpacity) {
            return false;
        }
        return this.shapeColor == shapeBuilder.shapeColor;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the same order and multiplier as equals checks them; because
        // the fields are public, changing one after insertion into a hash set changes this value.
        return (((((this.drawingType * 31) + Float.floatToIntBits(this.shapeSize)) * 31) + this.shapeOpacity) * 31) + this.shapeColor;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ShapeBuilder(drawingType=");
        builder.append(this.drawingType);
        builder.append(", shapeSize=");
        builder.append(this.shapeSize);
        builder.append(", shapeOpacity=");
        builder.append(this.shapeOpacity);
        builder.append(", shapeColor=");
        return builder.append(this.shapeColor).append(')').toString();
    }
}
