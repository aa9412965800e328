/*
 * Keeps the outline and clip state of a graphics layer and pushes it to the LayerImpl, either as a
 * path outline or as a rounded rectangle built from packed position, size and corner radius.
 * setOutlineParams stores new geometry, marks the state dirty and calls updateOutline, which
 * rebuilds the Outline only while dirty and then clears the flag. computeOutline builds and caches
 * a shape for the same geometry. The DrawTracker holds child LayerOutlineState instances whose
 * reference counts drop after each draw or on release. A count reaching zero on an attached state
 * cascades release into its own children.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

import java.util.Locale;

public final class LayerOutlineState {
    public Outline outline;
    /**
     * Radius for both the rounded-rectangle outline and the shape; zero or less gives a plain
     * rectangle in computeOutline.
     */
    public float cornerRadius;
    /**
     * Shape returned by computeOutline, reused until setOutlineParams clears it.
     */
    public MathUtils cachedShape;
    public PathHolder path;
    public PathHolder tmpPath;
    /**
     * Set when the current path outline cannot clip, so a requested clip is switched off in
     * updateOutline instead.
     */
    public boolean clipUnsupported;
    public RenderEffectHolder renderEffect;
    public PaintHolder outlinePaint;
    /**
     * Outstanding references; release acts only once this reaches zero on an attached state.
     */
    public int refCount;
    public boolean attached;
    public boolean clipEnabled;
    public RectF boundsRect;
    public final LayerImpl layerImpl;
    public Density density;
    public LayoutDirection layoutDirection;
    public ComposableTransform drawBlock;
    public final InvalidateCallback invalidateAction;
    public boolean dirty;
    /**
     * Packs two floats as raw bits, x in the high 32 bits and y in the low 32 bits.
     */
    public long topLeft;
    /**
     * Packed width and height in the same layout as topLeft; while it keeps the constructor's
     * initial value, the size resolved from intrinsicSize is used instead.
     */
    public long size;
    public final DrawTracker drawTracker;
    public long translation;
    public long intrinsicSize;
    public long unspecifiedSize;

    static {
        String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        fingerprint.equals("robolectric");
    }

    public LayerOutlineState(LayerImpl layerImpl) {
        this.layerImpl = layerImpl;
        this.density = CollectionUtils.DEFAULT_DENSITY;
        this.layoutDirection = LayoutDirection.Ltr;
        this.drawBlock = ComposeKey.EMPTY_BLOCK;
        this.invalidateAction = new InvalidateCallback(this, (byte) 13);
        // Starting dirty lets the first updateOutline build an outline even before
        // setOutlineParams is called.
        this.dirty = true;
        this.topLeft = 0L;
        this.size = 9205357640488583168L;
        this.drawTracker = new DrawTracker();
        layerImpl.setClip(false);
        this.translation = 0L;
        this.intrinsicSize = 0L;
        this.unspecifiedSize = 9205357640488583168L;
    }

    public final void updateOutline() {
        // Rebuilds only after construction or setOutlineParams has marked the state dirty.
        if (this.dirty) {
            boolean clipEnabled = this.clipEnabled;
            Outline appliedOutline = null;
            LayerImpl layerImpl = this.layerImpl;
            // With clipping off and no positive alpha, the layer gets no outline at all; a NaN
            // alpha also lands here.
            if (!clipEnabled && !(layerImpl.getAlpha() > 0.0F)) {
                layerImpl.setClip(false);
                layerImpl.setOutline(null, 0L);
            } else {
                PathHolder path = this.path;
                if (path != null) {
                    Path nativePath = path.path;
                    RectF boundsRect = this.boundsRect;
                    if (boundsRect == null) {
                        boundsRect = new RectF();
                        this.boundsRect = boundsRect;
                    }
                    // The path's bounds give the outline size passed to setOutline below.
                    nativePath.computeBounds(boundsRect, false);
                    int sdkInt = Build.VERSION.SDK_INT;
                    Outline pathOutline;
                    // Older platforms only accept convex paths as outlines
                    if (sdkInt <= 28 && !nativePath.isConvex()) {
                        Outline current = this.outline;
                        if (current != null) {
                            current.setEmpty();
                        }
                        this.clipUnsupported = true;
                        pathOutline = null;
                    } else {
                        pathOutline = this.outline;
                        if (pathOutline == null) {
                            pathOutline = new Outline();
                            this.outline = pathOutline;
                        }
                        // Newer platforms accept any path here; older ones go through
                        // setConvexPath.
                        if (sdkInt >= 30) {
                            pathOutline.setPath(nativePath);
                        } else {
                            pathOutline.setConvexPath(nativePath);
                        }
                        // Records whether this outline can act as a clip, which decides the clip
                        // handling just below.
                        this.clipUnsupported = !pathOutline.canClip();
                    }
                    this.path = path;
                    if (pathOutline != null) {
                        pathOutline.setAlpha(layerImpl.getOutlineAlpha());
                        appliedOutline = pathOutline;
                    }
                    // Rounded width goes into the high 32 bits and rounded height into the low 32,
                    // so 99.6 by 40.2 bounds pack as 100 and 40.
                    layerImpl.setOutline(appliedOutline, (long) Math.round(boundsRect.width()) << 32 | Math.round(boundsRect.height()) & 0xffffffffL);
                    // A requested clip that the outline cannot perform is switched off and the
                    // layer invalidated, rather than applied.
                    if (this.clipUnsupported && this.clipEnabled) {
                        layerImpl.setClip(false);
                        layerImpl.invalidate();
                    } else {
                        layerImpl.setClip(this.clipEnabled);
                    }
                } else {
                    layerImpl.setClip(this.clipEnabled);
                    Outline roundOutline = this.outline;
                    if (roundOutline == null) {
                        roundOutline = new Outline();
                        this.outline = roundOutline;
                    }
                    // Size comes from intrinsicSize unless an explicit size has been set.
                    long rectSize = Clickable.resolveSize(this.intrinsicSize);
                    long topLeft = this.topLeft;
                    long size = this.size;
                    if (size != 9205357640488583168L) {
                        rectSize = size;
                    }
                    // Each edge is unpacked from float bits and rounded separately: left 10.4, top
                    // 20.6 and size 100 by 50 give left 10, top 21, right round(110.4) = 110 and
                    // bottom round(70.6) = 71.
                    int leftBits = (int) (topLeft >> 32);
                    int left = Math.round(Float.intBitsToFloat(leftBits));
                    int topBits = (int) (topLeft & 0xffffffffL);
                    int top = Math.round(Float.intBitsToFloat(topBits));
                    float leftValue = Float.intBitsToFloat(leftBits);
                    int widthBits = (int) (rectSize >> 32);
                    int right = Math.round(Float.intBitsToFloat(widthBits) + leftValue);
                    float topValue = Float.intBitsToFloat(topBits);
                    int heightBits = (int) (rectSize & 0xffffffffL);
                    roundOutline.setRoundRect(left, top, right, Math.round(Float.intBitsToFloat(heightBits) + topValue), this.cornerRadius);
                    roundOutline.setAlpha(layerImpl.getOutlineAlpha());
                    // The outline size is the rounded size, packed with width high and height low
                    // as in the path branch.
                    layerImpl.setOutline(roundOutline, (long) Math.round(Float.intBitsToFloat(widthBits)) << 32
                            | Math.round(Float.intBitsToFloat(heightBits)) & 0xffffffffL);
                }
            }
        }
        // Cleared unconditionally, so a call while not dirty leaves the layer untouched.
        this.dirty = false;
    }

    public final void release() {
        // Acts only on an attached state with no remaining references. Each child it decrements
        // may release itself in turn, so release cascades through nested layers.
        if (this.attached && this.refCount == 0) {
            DrawTracker drawTracker = this.drawTracker;
            LayerOutlineState current = (LayerOutlineState) drawTracker.layer;
            if (current != null) {
                // Drops this state's reference on the single tracked layer before clearing the
                // link.
                current.decrementRefCount();
                drawTracker.layer = null;
            }
            Frame frame = (Frame) drawTracker.frame;
            if (frame != null) {
                Object[] values = frame.slots;
                long[] metadata = frame.control;
                // Control words are scanned in groups of eight one-byte slots up to index
                // lastGroup, so the final word of the array is never scanned.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    // Visit every occupied slot, eight control bytes per group
                    while (true) {
                        long slots = metadata[group];
                        // Groups whose control bytes all pass this mask test are skipped without
                        // visiting any slot.
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            // Eight slots per group but seven on the last: with lastGroup 3, group
                            // 2 gives ~(2 - 3) >>> 31 = 0, while group 3 gives ~0 >>> 31 = 1.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A control byte below 128 marks an occupied slot, and the value
                                // at index group * 8 + slot loses one reference.
                                if ((0xffL & slots) < 128L) {
                                    ((LayerOutlineState) values[(group << 3) + slot]).decrementRefCount();
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Emptied only after every reference is dropped; the layer is then invalidated so
                // it redraws.
                frame.clear();
            }
            this.layerImpl.invalidate();
        }
    }

    public final void draw(DrawScope canvasDrawScope) {
        DrawTracker drawTracker = this.drawTracker;
        // Remembers the currently tracked layer so its reference can be dropped once drawing
        // finishes.
        drawTracker.previousLayer = (LayerOutlineState) drawTracker.layer;
        Frame frame = (Frame) drawTracker.frame;
        // Entries from the previous draw move into pendingFrame, leaving frame empty while the
        // draw block runs.
        if (frame != null && frame.isNotEmpty()) {
            Frame pending = (Frame) drawTracker.pendingFrame;
            if (pending == null) {
                int initialCapacity = Constants.INITIAL_CAPACITY;
                pending = new Frame();
                drawTracker.pendingFrame = pending;
            }
            pending.addAll(frame);
            frame.clear();
        }
        // The drawing flag is true only while drawBlock runs.
        drawTracker.drawing = true;
        this.drawBlock.invoke(canvasDrawScope);
        drawTracker.drawing = false;
        // After the block, the previously tracked layer and every layer carried over in
        // pendingFrame lose one reference, using the same slot scan as release.
        LayerOutlineState previous = (LayerOutlineState) drawTracker.previousLayer;
        if (previous != null) {
            previous.decrementRefCount();
        }
        Frame pendingFrame = (Frame) drawTracker.pendingFrame;
        if (pendingFrame != null && pendingFrame.isNotEmpty()) {
            Object[] values = pendingFrame.slots;
            long[] metadata = pendingFrame.control;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((0xffL & slots) < 128L) {
                                ((LayerOutlineState) values[(group << 3) + slot]).decrementRefCount();
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            // Cleared so the next draw starts with no carried-over entries.
            pendingFrame.clear();
        }
    }

    /**
     * Returns the cached shape when there is one. Otherwise it builds a path shape if a path is
     * set, or else a rectangle from topLeft and size, and caches the result.
     */
    public final MathUtils computeOutline() {
        MathUtils mathUtils = this.cachedShape;
        PathHolder pathHolder = this.path;
        if (mathUtils != null) {
            return mathUtils;
        }
        if (pathHolder != null) {
            return this.cachedShape = new PathShape(pathHolder);
        }
        long resolvedSize = Clickable.resolveSize(this.intrinsicSize);
        long topLeft = this.topLeft;
        long size = this.size;
        if (size != 9205357640488583168L) {
            resolvedSize = size;
        }
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        float right = Float.intBitsToFloat((int) (resolvedSize >> 32)) + left;
        float bottom = Float.intBitsToFloat((int) (resolvedSize & 0xffffffffL)) + top;
        float rad = this.cornerRadius;
        MathUtils shape;
        if (rad > 0.0F) {
            // Both corner radii get the same value, x packed high and y low, so a radius of 8 over
            // edges 0, 0, 100, 50 gives a rounded rectangle with 8 by 8 corners.
            shape = new RoundRectShape(RoundRectUtils.roundRect((long) Float.floatToRawIntBits(rad) << 32 | Float.floatToRawIntBits(rad) & 0xffffffffL,
                    left, top, right, bottom));
        } else {
            shape = new RectShape(new Rect2(left, top, right, bottom));
        }
        this.cachedShape = shape;
        return shape;
    }

    /**
     * Every decrement is followed by a release attempt, so dropping the last reference on an
     * attached state frees it.
     */
    public final void decrementRefCount() {
        refCount--;
        release();
    }

    public final void setOutlineParams(long topLeft, long size, float cornerRadius) {
        // Returns early only when the geometry matches and no path is set; with a path present,
        // even identical values switch to a rounded-rectangle outline.
        if (PointerOffset.equalsPacked(this.topLeft, topLeft) && SizeUtils.equalsPacked(this.size, size) && this.cornerRadius == cornerRadius && this.path == null) {
            return;
        }
        this.cachedShape = null;
        // Clearing the path and the cached shape sends both updateOutline and computeOutline down
        // the rectangle branch.
        this.path = null;
        this.dirty = true;
        this.clipUnsupported = false;
        this.topLeft = topLeft;
        this.size = size;
        this.cornerRadius = cornerRadius;
        // Rebuilds the outline right away, since dirty was just set.
        updateOutline();
    }
}
