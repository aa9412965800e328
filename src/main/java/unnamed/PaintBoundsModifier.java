/*
 * Draw transform that first renders the existing content and then paints an image over it. It
 * chooses one of three paths: an unclipped full draw, a draw clipped to an inset rectangle when
 * the destination width is below minWidth, or a draw of a source region at a size scaled by
 * minWidth with a colour filter. Each packed long size holds the float width in its high 32 bits
 * and the float height in its low 32 bits.
 */
package unnamed;

import kotlin.Unit;

public final class PaintBoundsModifier implements ComposableTransform {
    public final boolean skipClip;
    public final PaintSpec image;
    public final long dstSize;
    public final float minWidth;
    public final float inset;
    public final long srcOffset;
    public final long srcSize;
    public final ColorFilterSpec colorFilter;

    public PaintBoundsModifier(boolean skipClip, PaintSpec painter, long dstSize, float minWidth, float inset, long srcOffset, long srcSize, ColorFilterSpec colorFilter) {
        this.skipClip = skipClip;
        this.image = painter;
        this.dstSize = dstSize;
        this.minWidth = minWidth;
        this.inset = inset;
        this.srcOffset = srcOffset;
        this.srcSize = srcSize;
        this.colorFilter = colorFilter;
    }

    @Override
    public final Object apply(Object obj) {
        DrawScope object = (DrawScope) obj;
        // Content is drawn before the image in every branch, so the image always lands on top.
        object.drawContent();
        DrawBounds drawBounds = object.bounds;
        if (this.skipClip) {
            DrawOps.drawImage(object, this.image, 0L, 0L, this.dstSize, null, 246);
        } else if (Float.intBitsToFloat((int) (this.dstSize >> 32)) < this.minWidth) {
            // Narrower than the minimum: draw clipped to the inset bounds
            float width = Float.intBitsToFloat((int) (drawBounds.getSize() >> 32));
            float f = this.inset;
            // The clip runs from (inset, inset) to (width - inset, height - inset); for example,
            // 100x60 bounds with an inset of 4 clip to 4,4 through 96,56.
            float heightF = Float.intBitsToFloat((int) (drawBounds.getSize() & 4294967295L)) - f;
            Clip widthF = drawBounds.drawContext;
            // The draw context's size is captured before the canvas save so the finally block can
            // restore both the canvas and the size even if drawImage throws.
            long packedTopLeft = widthF.getSize();
            widthF.getCanvas().save();
            try {
                ((Clip) ((Scheduler) widthF.transform).owner).getCanvas().clipRect(f, f, width - f, heightF, 0);
                DrawOps.drawImage(object, this.image, 0L, 0L, this.dstSize, null, 246);
            } finally {
                widthF.getCanvas().restore();
                widthF.setSize(packedTopLeft);
            }
        } else {
            // Only this branch uses srcOffset, srcSize and colorFilter; the destination size is
            // dstSize scaled through CollectionUtils.scale by minWidth.
            DrawOps.drawImage(object, this.image, this.srcOffset, this.srcSize, CollectionUtils.scale(this.dstSize, this.minWidth), this.colorFilter, 208);
        }
        return Unit.INSTANCE;
    }
}
