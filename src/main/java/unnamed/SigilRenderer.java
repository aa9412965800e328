/*
 * Renders a layered circular sigil into four offscreen ARGB bitmaps, streams changed rows into two
 * OpenGL textures and fades them out over time. drawSigil builds each band of the sigil as one
 * android.graphics.Path and passes it to strokePathLayers or strokeGlyphLayers, which paint the
 * same shape into every bitmap with a different colour encoding. packRows later merges each RGB
 * bitmap with the green channel of its partner into RGBA bytes. advanceFrame runs once per frame
 * under lock: it either fades the canvases or draws a new sigil when none is showing, then uploads
 * only the row band that markDirty has tracked. resize must run before any drawing because it
 * creates every bitmap, canvas and buffer, and the static helpers build glyph, rune, tablet and
 * letter paths and do small text and lookup tasks without touching instance state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.brimerix.godskin.core.ClauseTabletEvent;
import com.brimerix.godskin.core.CodexRepository;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.ElderFutharkEntry;
import com.brimerix.godskin.core.EnochianLetterEntry;
import com.brimerix.godskin.core.GlyphTensorEntry;
import com.brimerix.godskin.core.KingWenHexagramEntry;
import com.brimerix.godskin.core.LafontNetArc;
import com.brimerix.godskin.core.OghamFedaEntry;
import com.brimerix.godskin.core.Point2f;
import com.brimerix.godskin.core.RuneStrokeEntry;
import com.brimerix.godskin.core.ScriptMode;
import com.brimerix.godskin.core.SephiraEntry;
import com.brimerix.godskin.core.SpelledEnochianGlyph;
import com.brimerix.godskin.core.SpiritPositionEntry;
import com.brimerix.godskin.core.YetzirahPathEntry;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * Holds all drawing state in public mutable fields shared by advanceFrame, resize and drawSigil;
 * only advanceFrame synchronizes on lock, while the other instance methods change the same bitmaps
 * and dirty band without taking it.
 */
public final class SigilRenderer {
    /**
     * Texture size in pixels, always kept within 256..2048 by resize; every bitmap, pixel array
     * and byte buffer is sized to textureWidth * textureHeight.
     */
    public int textureWidth;
    public int textureHeight;
    /**
     * Each canvas draws into the bitmap of the matching name below; packRows merges the chem pair
     * into one RGBA texture and the glyph pair into another.
     */
    public Canvas chemRgbCanvas;
    public Canvas chemHaloCanvas;
    public Canvas glyphRgbCanvas;
    public Canvas glyphAlphaCanvas;
    public Bitmap chemRgbBitmap;
    public Bitmap chemHaloBitmap;
    public Bitmap glyphRgbBitmap;
    public Bitmap glyphAlphaBitmap;
    public ByteBuffer chemByteBuffer;
    public ByteBuffer glyphByteBuffer;
    /**
     * Scratch arrays for getPixels, sized for the whole texture so that any dirty band fits in
     * them.
     */
    public int[] tempRgbPixels;
    public int[] tempAlphaPixels;
    /**
     * Inclusive band of rows changed since the last upload, in bitmap row order with row 0 at the
     * top; the band is empty whenever dirtyBottom < dirtyTop, which is why the constructor starts
     * dirtyBottom at -1 while dirtyTop is 0.
     */
    public int dirtyTop;
    public int dirtyBottom;
    /**
     * True while a drawn sigil is on the textures; advanceFrame fades while it is true and draws
     * while it is false, and it is cleared by resize or when a full-height upload finds every
     * pixel dark.
     */
    public boolean hasRendered;
    /**
     * Seconds of unpaused time not yet turned into fade steps; one step is taken for each 0.36 s.
     */
    public float fadeAccumulator;

    public CodexRepository codexRepository;
    public CompiledSpellInvocation compiledInvocation;
    /**
     * Monitor that advanceFrame holds for its whole body, covering drawing, fading and the GL
     * upload.
     */
    public final Object lock = new Object();
    /**
     * Last anchor used by drawSigil, as 0..1 texture fractions; advanceFrame clamps it to 0.2..0.8
     * before drawing.
     */
    public float smoothX = 0.5F;
    public float smoothY = 0.5F;
    /**
     * While positive, advanceFrame drains this by the frame step instead of fading, so no fading
     * happens and fadeAccumulator does not grow.
     */
    public float fadeCooldown;
    public final Paint wideStrokePaint;
    public final Paint fillPaint;
    public final Paint haloStrokePaint;
    public final Paint haloFillPaint;
    public final Paint glyphStrokePaint;
    public final Paint glyphFillPaint;
    public final Paint dimPaint;
    /**
     * LIGHTEN keeps the brighter of the existing and the new value per channel, so overlapping
     * strokes in the chem and alpha layers take the maximum instead of adding up.
     */
    public final PorterDuffXfermode lightenMode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
    /**
     * SRC_OVER lets newer shapes replace what lies below; it is used for the glyph RGB layer,
     * whose channels carry codes rather than brightness, and for the dim and seal backdrop fills.
     */
    public final PorterDuffXfermode srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    /**
     * Builds the shared paints once and allocates storage through resize; the paints keep their
     * style, caps and joins for life, while colour, width, mask filter and transfer mode are set
     * again before each draw.
     */
    public SigilRenderer() {
        // Clamping the fixed 1024 leaves it at 1024; resize clamps again, so these two lines only
        // matter until that call.
        textureWidth = MathUtils.clampInt(1024, 256, 2048);
        textureHeight = MathUtils.clampInt(1024, 256, 2048);
        // Starts the dirty band empty, bottom -1 below top 0, before resize marks every row.
        dirtyBottom = -1;
        Paint wideStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        wideStroke.setStyle(Paint.Style.STROKE);
        wideStroke.setStrokeCap(Paint.Cap.ROUND);
        wideStroke.setStrokeJoin(Paint.Join.ROUND);
        wideStrokePaint = wideStroke;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fillPaint = fill;
        Paint halo = new Paint(Paint.ANTI_ALIAS_FLAG);
        halo.setStyle(Paint.Style.STROKE);
        halo.setStrokeCap(Paint.Cap.ROUND);
        halo.setStrokeJoin(Paint.Join.ROUND);
        haloStrokePaint = halo;
        Paint haloFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloFill.setStyle(Paint.Style.FILL);
        haloFillPaint = haloFill;
        Paint glyphStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        glyphStroke.setStyle(Paint.Style.STROKE);
        glyphStroke.setStrokeCap(Paint.Cap.ROUND);
        glyphStroke.setStrokeJoin(Paint.Join.ROUND);
        glyphStrokePaint = glyphStroke;
        Paint glyphFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        glyphFill.setStyle(Paint.Style.FILL);
        glyphFillPaint = glyphFill;
        // The dim paint has no anti-alias flag and always uses SRC_OVER, so a translucent fill
        // pulls every pixel toward its colour.
        Paint dim = new Paint();
        dim.setStyle(Paint.Style.FILL);
        dim.setXfermode(srcOverMode);
        dimPaint = dim;
        resize(textureWidth, textureHeight);
    }

    /**
     * Recreates every bitmap, canvas, pixel array and direct buffer at the clamped size, clears
     * them all and marks the whole height dirty so that the next advanceFrame uploads a full
     * frame; anything drawn before is lost.
     */
    public final void resize(int requestedWidth, int requestedHeight) {
        // Example: a request of 4000 x 100 becomes 2048 x 256.
        textureWidth = MathUtils.clampInt(requestedWidth, 256, 2048);
        textureHeight = MathUtils.clampInt(requestedHeight, 256, 2048);
        Bitmap.Config argb = Bitmap.Config.ARGB_8888;
        chemRgbBitmap = Bitmap.createBitmap(textureWidth, textureHeight, argb);
        chemHaloBitmap = Bitmap.createBitmap(textureWidth, textureHeight, argb);
        glyphRgbBitmap = Bitmap.createBitmap(textureWidth, textureHeight, argb);
        glyphAlphaBitmap = Bitmap.createBitmap(textureWidth, textureHeight, argb);
        chemRgbCanvas = new Canvas(chemRgbBitmap);
        chemHaloCanvas = new Canvas(chemHaloBitmap);
        glyphRgbCanvas = new Canvas(glyphRgbBitmap);
        glyphAlphaCanvas = new Canvas(glyphAlphaBitmap);
        // At the 2048 x 2048 maximum this is 4,194,304 pixels, so each int array takes 16 MiB and
        // each byte buffer another 16 MiB.
        int pixelCount = textureWidth * textureHeight;
        tempRgbPixels = new int[pixelCount];
        tempAlphaPixels = new int[pixelCount];
        // Direct, native-order buffers hold four bytes per pixel, the RGBA layout that packRows
        // writes, and can be passed to glTexSubImage2D.
        chemByteBuffer = ByteBuffer.allocateDirect(pixelCount * 4).order(ByteOrder.nativeOrder());
        glyphByteBuffer = ByteBuffer.allocateDirect(pixelCount * 4).order(ByteOrder.nativeOrder());
        // All four bitmaps are filled with the same colour so that no stale pixels remain; the
        // canvases were just bound to these new bitmaps.
        chemRgbBitmap.eraseColor(-16777216);
        chemHaloBitmap.eraseColor(-16777216);
        glyphRgbBitmap.eraseColor(-16777216);
        glyphAlphaBitmap.eraseColor(-16777216);
        // A cleared texture holds no sigil, so the next advanceFrame that has a codex and an
        // invocation draws one.
        hasRendered = false;
        // The band is set rather than grown, so no row of a taller old texture stays in it.
        dirtyTop = 0;
        dirtyBottom = textureHeight - 1;
    }

    /**
     * Runs one frame: with a sigil showing it fades, otherwise it draws one if codexRepository and
     * compiledInvocation are both set, and then it uploads the dirty band to the two given texture
     * names. It issues GLES20 calls, so it must run on a thread with a current GL context, and
     * both textures must already be allocated at textureWidth x textureHeight.
     */
    public final void advanceFrame(float deltaSeconds, int chemTexture, int glyphTexture, boolean paused, float anchorX,
            float anchorY) {
        synchronized (lock) {
            if (hasRendered) {
                // A zero or negative delta skips fading entirely but still uploads any dirty rows.
                if (deltaSeconds > 0.0F) {
                    // Frame time is capped at 0.25 s, so a long stall fades at most as much as a
                    // quarter second would.
                    float step = 0.25F;
                    if (!(deltaSeconds > 0.25F)) {
                        step = deltaSeconds;
                    }
                    float cooldown = fadeCooldown;
                    if (cooldown > 0.0F) {
                        fadeCooldown = Math.max(0.0F, cooldown - step);
                    } else if (!paused) {
                        float accumulated = fadeAccumulator + step;
                        fadeAccumulator = accumulated;
                        if (accumulated >= 0.36F) {
                            // Counts the whole 0.36 s steps for this frame, at most 4. Example: an
                            // accumulator of 0.2 plus a step of 0.25 gives 0.45, which is one step
                            // and leaves 0.09 for later.
                            int fadeSteps = (int) (accumulated / 0.36F);
                            if (fadeSteps > 4) {
                                fadeSteps = 4;
                            }
                            // Only the steps actually used are subtracted, so when the cap of 4
                            // cuts the count, the excess time stays in the accumulator and fades
                            // on later frames.
                            fadeAccumulator = accumulated - fadeSteps * 0.36F;
                            // Sets the darkening strength per layer. One step gives alphas 7, 14
                            // and 8, and four steps give 28, 56 and 32. fadeSteps is at least 1
                            // here, so with the cap at 4 neither clamp bound is reached.
                            int rgbAlpha = MathUtils.clampInt(fadeSteps * 7, 1, 36);
                            int haloAlpha = MathUtils.clampInt(fadeSteps * 14, 1, 60);
                            int glyphAlpha = MathUtils.clampInt(fadeSteps << 3, 1, 40);
                            // chemRgb, chemHalo and glyphAlpha are darkened, but glyphRgb is not,
                            // so only the fourth byte of the packed glyph texture decreases.
                            dimPaint.setColor(Color.argb(rgbAlpha, 0, 0, 0));
                            chemRgbCanvas.drawRect(0.0f, 0.0f, textureWidth, textureHeight, dimPaint);
                            dimPaint.setColor(Color.argb(haloAlpha, 0, 0, 0));
                            chemHaloCanvas.drawRect(0.0f, 0.0f, textureWidth, textureHeight, dimPaint);
                            dimPaint.setColor(Color.argb(glyphAlpha, 0, 0, 0));
                            glyphAlphaCanvas.drawRect(0.0f, 0.0f, textureWidth, textureHeight, dimPaint);
                            // A fade touches every row, so the whole height is marked; this
                            // full-height band is also what lets the all-dark check below end the
                            // display.
                            markDirty(0, textureHeight - 1);
                        }
                    }
                }
            } else if (codexRepository != null && compiledInvocation != null) {
                // Anchors are clamped to 0.2..0.8, so 0.95 becomes 0.8, and they are stored in
                // smoothX and smoothY before drawing.
                smoothX = MathUtils.clampFloat(anchorX, 0.2F, 0.8F);
                smoothY = MathUtils.clampFloat(anchorY, 0.2F, 0.8F);
                // drawSigil sets hasRendered and marks its own band, so that band is uploaded
                // later in this same call.
                drawSigil(codexRepository, compiledInvocation, smoothX, smoothY);
            }
            // Takes the band and resets it to empty before packing, so marks made during a later
            // call start fresh.
            int bottom = dirtyBottom;
            int top = dirtyTop;
            if (bottom >= top) {
                dirtyTop = 0;
                dirtyBottom = -1;
                // Rows are flipped for GL. Example: with height 1024 and band 100..199, 100 rows
                // are uploaded at GL row 824, because bitmap row 199 becomes GL row 824.
                int rowCount = (bottom - top) + 1;
                int uploadY = (textureHeight - 1) - bottom;
                // Each packRows call refills its whole buffer and reports whether any packed byte
                // in the band was non-zero.
                boolean chemLit = packRows(chemRgbBitmap, chemHaloBitmap, top, bottom, chemByteBuffer);
                boolean glyphLit = packRows(glyphRgbBitmap, glyphAlphaBitmap, top, bottom, glyphByteBuffer);
                // A fully dark full-height upload means everything has faded out.
                if (top == 0 && bottom == textureHeight - 1 && !chemLit && !glyphLit) {
                    // Once every pixel of both textures has gone dark, the next frame that has a
                    // codex and an invocation draws a new sigil.
                    hasRendered = false;
                }
                // This pixel-store setting applies to both uploads that follow.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, chemTexture);
                ((Buffer) chemByteBuffer).position(0);
                // Only the dirty band is replaced: the full width and rowCount rows, starting at
                // the flipped y.
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, uploadY, textureWidth, rowCount, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, chemByteBuffer);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glyphTexture);
                ((Buffer) glyphByteBuffer).position(0);
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, uploadY, textureWidth, rowCount, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, glyphByteBuffer);
                // Unbinds the texture so none is left bound after the frame.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
        }
    }

    /**
     * Grows the dirty band to cover rows fromRow..toRow after clamping both to the texture; the
     * band only grows until advanceFrame consumes it.
     */
    public final void markDirty(int fromRow, int toRow) {
        int from = MathUtils.clampInt(fromRow, 0, textureHeight - 1);
        int to = MathUtils.clampInt(toRow, 0, textureHeight - 1);
        // A range that is inverted after clamping is ignored, but a range wholly outside the
        // texture is not: (-50, -10) clamps to (0, 0) and marks row 0.
        if (to < from) {
            return;
        }
        int bottom = dirtyBottom;
        int top = dirtyTop;
        // When the band is empty, the new range becomes the band as it is.
        if (bottom < top) {
            dirtyTop = from;
            dirtyBottom = to;
            return;
        }
        // Otherwise the union is taken. Example: band 100..199 plus 150..300 gives 100..300, and
        // any gap between two disjoint ranges is included too.
        if (from < top) {
            top = from;
        }
        dirtyTop = top;
        if (to <= bottom) {
            to = bottom;
        }
        dirtyBottom = to;
    }

    /**
     * Reads rows firstRow..lastRow of both bitmaps and writes one RGBA quad of bytes per pixel,
     * with red, green and blue from inRgb and the fourth byte from the green channel of inAlpha,
     * in reverse row order. The rows must lie inside the bitmaps, and both bitmaps must be
     * textureWidth wide.
     */
    public final boolean packRows(Bitmap inRgb, Bitmap inAlpha, int firstRow, int lastRow, ByteBuffer byteBuffer) {
        boolean anyLit = false;
        int rowCount = (lastRow - firstRow) + 1;
        // Pixels land at the start of the scratch array, one row per textureWidth ints, whatever
        // the value of firstRow.
        inRgb.getPixels(tempRgbPixels, 0, textureWidth, 0, firstRow, textureWidth, rowCount);
        inAlpha.getPixels(tempAlphaPixels, 0, textureWidth, 0, firstRow, textureWidth, rowCount);
        ((Buffer) byteBuffer).clear();
        // Rows are written bottom-up to match the GL texture origin.
        for (int row = 0; row < rowCount; row++) {
            // Output row 0 is the band's last source row; together with the uploadY that
            // advanceFrame computes, this puts bitmap rows into GL order.
            int sourceRow = (rowCount - row) - 1;
            int width = textureWidth;
            int rowOffset = sourceRow * width;
            for (int column = 0; column < width; column++) {
                int pixelIndex = rowOffset + column;
                int rgbPixel = tempRgbPixels[pixelIndex];
                int alphaPixel = tempAlphaPixels[pixelIndex];
                // Unpacking ignores each source pixel's own alpha; for example, 0xFF203040 gives
                // red 32, green 48 and blue 64.
                int red = (rgbPixel >>> 16) & 255;
                int green = (rgbPixel >>> 8) & 255;
                int blue = rgbPixel & 255;
                // The halo and alpha layers are painted in green only, so their green level is
                // what becomes the fourth byte.
                int alpha = (alphaPixel >>> 8) & 255;
                // A pixel counts as lit if any of its four bytes is non-zero.
                if ((red | green | blue | alpha) != 0) {
                    anyLit = true;
                }
                byteBuffer.put((byte) red);
                byteBuffer.put((byte) green);
                byteBuffer.put((byte) blue);
                byteBuffer.put((byte) alpha);
            }
        }
        ((Buffer) byteBuffer).flip();
        return anyLit;
    }

    /**
     * Darkens the chem and glyph alpha layers, then draws the sigil as concentric bands around a
     * centre taken from the anchor: the outer dial, the letter ring, the heptagram, the hexagram
     * arcs with runes, the tree and net, the kamea traces and the central seal. Each band is built
     * as one Path and painted into all four layers. Sizes scale with a radius of about a quarter
     * of the shorter texture side, and colour channels come from the invocation's primary station.
     * At the end it sets hasRendered and marks only the rows the sigil can reach.
     */
    public final void drawSigil(CodexRepository codex, CompiledSpellInvocation invocation, float anchorX, float anchorY) {
        Paint paint = dimPaint;
        // The same translucent fill darkens three layers; as in fading, glyphRgb is not dimmed.
        paint.setColor(-1442840576);
        chemRgbCanvas.drawRect(0.0f, 0.0f, textureWidth, textureHeight, paint);
        chemHaloCanvas.drawRect(0.0f, 0.0f, textureWidth, textureHeight, paint);
        glyphAlphaCanvas.drawRect(0.0f, 0.0f, textureWidth, textureHeight, paint);
        // Example for a 1024 x 1024 texture: radius is 245.76 and margin about 253.1.
        float minSide = Math.min(textureWidth, textureHeight);
        float radius = minSide * 0.24F;
        float margin = 1.03F * radius;
        float width = textureWidth;
        // The centre is clamped so that a disc of radius margin stays inside the texture; on a
        // 1024-wide texture x stays within about 253.1..770.9.
        float centerX = MathUtils.clampFloat(anchorX * width, Math.min(margin, width * 0.5F),
                Math.max(margin, textureWidth - margin));
        float height = textureHeight;
        // anchorY is measured upward, so 1 - anchorY turns it into a canvas y, which grows
        // downward.
        float centerY = MathUtils.clampFloat((1.0F - anchorY) * height, Math.min(margin, height * 0.5F),
                Math.max(margin, textureHeight - margin));
        // Line widths scale with texture size: at 1024, scale is about 1.067, which gives a core
        // width of 2.56, a halo of about 9.39 and a glyph width of about 5.12 pixels.
        float scale = MathUtils.clampFloat(minSide / 960.0F, 0.65F, 2.2F);
        float coreWidth = scale * 2.4F;
        float haloWidth = scale * 8.8F;
        float glyphWidth = scale * 4.8F;
        SpiritPositionEntry primaryStation = invocation.getPrimaryStation();
        // Planet hue in degrees is mapped onto 0..255 and then clamped to 14..252; 90 gives 63.75
        // before rounding. Hue goes into the chem blue channel, albedo into glyph red and phase
        // into glyph blue for every band.
        int hue = MathUtils.clampInt(BoundsUtils.roundToInt(primaryStation.getPlanetHue() % 360 / 360.0F * 255.0F), 14,
                252);
        // Albedo in 0..1 becomes 82..255, so even a dark station gives at least 82.
        int albedo = MathUtils.clampInt(BoundsUtils.roundToInt(primaryStation.getAlbedo() * 255.0F), 82, 255);
        // The quinance start is folded into a half turn: 200 degrees becomes 20, and 20/180 * 255
        // is about 28.3 before rounding.
        int phase = MathUtils.clampInt(
                BoundsUtils.roundToInt(primaryStation.getQuinanceDegStart() % 180 / 180.0F * 255.0F), 0, 255);
        BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
        // New blur filters are made on each call and sized to the texture: at least 2.5 pixels,
        // and about 4.48 and 4.8 at 1024.
        haloStrokePaint.setMaskFilter(new BlurMaskFilter(Math.max(2.5F, scale * 4.2F), blur));
        haloFillPaint.setMaskFilter(new BlurMaskFilter(Math.max(2.5F, scale * 4.5F), blur));

        // Outer dial with degree ticks and Ogham marks.
        Path path = new Path();
        // The dial has two rings, at 0.992 and 0.935 of radius, and 72 ticks running inward from
        // the outer ring.
        float outerRing = 0.992F * radius;
        float oghamRing = 0.964F * radius;
        Path.Direction direction = Path.Direction.CW;
        path.addCircle(centerX, centerY, outerRing, direction);
        path.addCircle(centerX, centerY, 0.935F * radius, direction);
        // Converts degrees to a tick index at 5 degrees per tick: 37 gives 7, and -10 gives 70
        // because the +72 wraps values down to -360.
        int primaryTick = (primaryStation.getQuinanceDegStart() / 5 + 72) % 72;
        int antipodalTick = (invocation.getAntipodalStation().getQuinanceDegStart() / 5 + 72) % 72;
        for (int tick = 0; tick < 72; tick++) {
            // Tick 0 points straight up, because canvas y grows downward, and ticks advance
            // clockwise in 5-degree steps.
            double angle = (tick * 5.0 - 90.0) * 0.017453292519943295;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // Tick length shows rank: the primary tick is longest, then one every 30 degrees, then
            // one every 10 degrees, and the rest are shortest.
            float inner = (tick == primaryTick ? 0.905F : tick % 6 == 0 ? 0.922F : tick % 2 == 0 ? 0.942F : 0.956F)
                    * radius;
            path.moveTo(cos * inner + centerX, inner * sin + centerY);
            path.lineTo(cos * outerRing + centerX, sin * outerRing + centerY);
            // Small circles mark the primary and antipodal positions.
            if (tick == primaryTick || tick == antipodalTick) {
                float markerRing = 0.918F * radius;
                path.addCircle(cos * markerRing + centerX, sin * markerRing + centerY, 0.013F * radius,
                        Path.Direction.CW);
            }
        }
        // Places one Ogham feda on each diagonal, taken from the primary, twin and antipodal
        // station indices (counted from 1) and from the aethyr number folded into 20..24; each
        // value is wrapped to the list size.
        if (!codex.getOgham25().isEmpty()) {
            int[] oghamIndices = {(primaryStation.getIndex() - 1) % codex.getOgham25().size(),
                    (invocation.getTwinStation().getIndex() - 1) % codex.getOgham25().size(),
                    (invocation.getAntipodalStation().getIndex() - 1) % codex.getOgham25().size(),
                    (invocation.getAethyr().getNumber() % 5 + 20) % codex.getOgham25().size()};
            for (int quadrant = 0; quadrant < 4; quadrant++) {
                OghamFedaEntry oghamFedaEntry = (OghamFedaEntry) codex.getOgham25().get(oghamIndices[quadrant]);
                // Quadrant centres are at -45, 45, 135 and 225 degrees, that is, on the diagonals.
                double baseAngle = quadrant * 90.0 - 45.0;
                // The aicme position sets the stroke count, 1..5.
                int strokeCount = MathUtils.clampInt(oghamFedaEntry.getAicmePosition(), 1, 5);
                for (int stroke = 0; stroke < strokeCount; stroke++) {
                    // Strokes are 2.3 degrees apart and centred on the diagonal, so three strokes
                    // sit at -2.3, 0 and +2.3 degrees.
                    double angle = ((stroke - (strokeCount - 1) * 0.5) * 2.3 + baseAngle) * 0.017453292519943295;
                    float cos = (float) Math.cos(angle);
                    float sin = (float) Math.sin(angle);
                    float normalX = -sin;
                    float strokeLength = 0.028F * radius;
                    // The aicme picks the mark shape: 1 runs outward from the Ogham ring, 2
                    // inward, 3 slants across it, 4 is a shorter stroke centred on it, and any
                    // other value is a closed four-point mark.
                    int aicme = oghamFedaEntry.getAicme();
                    if (aicme == 1) {
                        path.moveTo(cos * oghamRing + centerX, sin * oghamRing + centerY);
                        float outer = strokeLength + oghamRing;
                        path.lineTo(cos * outer + centerX, sin * outer + centerY);
                    } else if (aicme == 2) {
                        float inner = oghamRing - strokeLength;
                        path.moveTo(cos * inner + centerX, inner * sin + centerY);
                        path.lineTo(cos * oghamRing + centerX, sin * oghamRing + centerY);
                    } else if (aicme == 3) {
                        float inner = oghamRing - strokeLength;
                        float slantX = normalX * strokeLength * 0.45F;
                        float slantY = cos * strokeLength * 0.45F;
                        path.moveTo(cos * inner + centerX - slantX, inner * sin + centerY - slantY);
                        float outer = strokeLength + oghamRing;
                        path.lineTo(cos * outer + centerX + slantX, sin * outer + centerY + slantY);
                    } else if (aicme == 4) {
                        float halfLength = strokeLength * 0.55F;
                        float inner = oghamRing - halfLength;
                        path.moveTo(cos * inner + centerX, inner * sin + centerY);
                        float outer = halfLength + oghamRing;
                        path.lineTo(cos * outer + centerX, sin * outer + centerY);
                    } else {
                        float markX = cos * oghamRing + centerX;
                        float markY = sin * oghamRing + centerY;
                        float half = strokeLength * 0.65F;
                        float radialX = cos * half;
                        float radialY = sin * half;
                        path.moveTo(markX - radialX, markY - radialY);
                        float tangentX = normalX * half;
                        path.lineTo(markX + tangentX, markY + radialX);
                        path.lineTo(markX + radialX, markY + radialY);
                        path.lineTo(markX - tangentX, markY - radialX);
                        path.close();
                    }
                }
            }
        }
        // The whole dial is drawn as one path, with script code 2 and alpha level 96 written into
        // the glyph layers.
        float narrowHaloWidth = haloWidth * 0.8F;
        strokePathLayers(path, 228, hue, 168, albedo, 2, phase, 96, coreWidth * 0.85F, narrowHaloWidth,
                glyphWidth * 0.85F);

        // Ring of Enochian letters.
        float letterRing = radius * 0.862F;
        float letterHeight = radius * 0.082F;
        float letterWidth = letterHeight * 0.84F;
        // Each pair holds a letter entry and whether it leads; only the first spelled glyph can
        // lead.
        ArrayList<Pair> letters = new ArrayList<>();
        int index = 0;
        for (SpelledEnochianGlyph spelledEnochianGlyph : invocation.getSpelledEnochian()) {
            EnochianLetterEntry enochianLetterEntry = null;
            // Finds the codex letter with the same order by a linear scan and falls back to the
            // Latin character. Glyphs that resolve to neither are skipped but still advance index,
            // so if the first glyph fails to resolve, no letter leads.
            for (EnochianLetterEntry candidate : codex.getEnochianLetters()) {
                if (candidate.getOrder() == spelledEnochianGlyph.getOrder()) {
                    enochianLetterEntry = candidate;
                    break;
                }
            }
            if (enochianLetterEntry == null) {
                enochianLetterEntry = codex.enochianForLatin(spelledEnochianGlyph.getLatinChar());
            }
            if (enochianLetterEntry != null) {
                letters.add(new Pair(enochianLetterEntry, Boolean.valueOf(index == 0)));
            }
            index++;
        }
        // Extra letters come from the king, aethyr and angel names joined together, uppercased
        // with the root locale and read backwards, and are appended until the ring holds 18. The
        // cap does not trim spelled glyphs, so if there are more than 18 of those, all of them
        // stay.
        String upperCase = (invocation.getWatchtowerKing() + invocation.getAethyr().getName()
                + primaryStation.getAngel()).toUpperCase(Locale.ROOT);
        String string = new StringBuilder(upperCase).reverse().toString();
        int nameLength = string.length();
        for (int i = 0; i < nameLength; i++) {
            char cCharAt = string.charAt(i);
            if (letters.size() >= 18) {
                break;
            }
            EnochianLetterEntry enochianLetterEntry = codex.enochianForLatin(cCharAt);
            if (enochianLetterEntry != null) {
                letters.add(new Pair(enochianLetterEntry, Boolean.FALSE));
            }
        }
        if (!letters.isEmpty()) {
            int size = letters.size();
            for (int i = 0; i < size; i++) {
                // Letters are spaced evenly, with the first at the top and the rest going
                // counter-clockwise on screen as the angle decreases; twelve letters sit 30
                // degrees apart.
                double angle = -1.5707963267948966 - (double) i / size * 6.283185307179586;
                float letterX = (float) Math.cos(angle) * letterRing + centerX;
                float letterY = (float) Math.sin(angle) * letterRing + centerY;
                // Rotating by angle + 90 degrees turns each letter so that its vertical axis lies
                // along the radius.
                float rotation = (float) Math.toDegrees(angle + 1.5707963267948966);
                Pair pair = letters.get(i);
                EnochianLetterEntry enochianLetterEntry = (EnochianLetterEntry) pair.getFirst();
                boolean isLead = (Boolean) pair.getSecond();
                Path letterPath = buildEnochianPath(enochianLetterEntry, letterX, letterY, letterWidth, letterHeight,
                        rotation);
                // The position around the ring becomes a 0..255 phase that repeats every half
                // turn; the first letter gives 127.5 before rounding.
                double shade = (angle + 6.283185307179586) % 3.141592653589793 / 3.141592653589793 * 255.0;
                // If the value were NaN, an IllegalArgumentException is thrown before finishing
                // the sigil, leaving hasRendered unchanged.
                if (Double.isNaN(shade)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                int letterPhase = MathUtils.clampInt(shade > 2.147483647E09 ? Integer.MAX_VALUE
                        : shade < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(shade), 0, 255);
                // The lead letter is brighter and fully opaque in the alpha layer, with script
                // code 5; the other letters use green 238, alpha 104 and code 4.
                int green = isLead ? 255 : 238;
                int script;
                int alpha;
                if (isLead) {
                    script = 5;
                    alpha = 255;
                } else {
                    alpha = 104;
                    script = 4;
                }
                // Letters are both filled and stroked, and their core width never drops below 1.1
                // pixels.
                strokeGlyphLayers(letterPath, green, hue, 185, albedo, script, letterPhase, alpha,
                        Math.max(1.1F, 0.52F * coreWidth), 0.72F * haloWidth);
            }
        }

        // Heptagram of the sigillum.
        float heptagramCircle = radius * 0.792F;
        // The heptagram's circle sits at 0.792 of radius and its star vertices at 0.768.
        float heptagramRing = radius * 0.768F;
        Path path2 = new Path();
        path2.addCircle(centerX, centerY, heptagramCircle, Path.Direction.CW);
        int[] heptagramOrder;
        // When the codex order is empty, the fallback visits every third vertex, which traces a
        // seven-pointed star that closes back at vertex 0.
        if (codex.getSigillumHeptagramOrder().length == 0) {
            heptagramOrder = new int[]{0, 3, 6, 2, 5, 1, 4, 0};
        } else {
            heptagramOrder = codex.getSigillumHeptagramOrder();
        }
        int orderLength = heptagramOrder.length;
        for (int i = 0; i < orderLength; i++) {
            // Vertex k sits at k * 2π/7 clockwise from the top; % 7 wraps larger indices, but
            // negative indices keep their sign.
            double angle = heptagramOrder[i] % 7 * 0.8975979010256552 + -1.5707963267948966;
            float vertexX = (float) Math.cos(angle) * heptagramRing + centerX;
            float vertexY = (float) Math.sin(angle) * heptagramRing + centerY;
            if (i == 0) {
                path2.moveTo(vertexX, vertexY);
            } else {
                path2.lineTo(vertexX, vertexY);
            }
        }
        // Small circles mark all seven vertices whatever order the codex gives.
        for (int i = 0; i < 7; i++) {
            double angle = i * 0.8975979010256552 + -1.5707963267948966;
            path2.addCircle((float) Math.cos(angle) * heptagramRing + centerX,
                    (float) Math.sin(angle) * heptagramRing + centerY, 0.015F * radius, Path.Direction.CW);
        }
        // & 255 wraps the shifted hue and phase instead of clamping them: hue 240 + 28 gives 12.
        strokePathLayers(path2, 232, (hue + 28) & 255, 172, albedo, 4, (phase + 64) & 255, 96, coreWidth * 0.88F,
                haloWidth * 0.82F, glyphWidth * 0.88F);

        // Hexagram arcs with paired runes.
        Path path3 = new Path();
        // The hexagram number is the station index minus 1, XORed with the kamea magic constant
        // and cut to six bits. Example: index 5 and constant 15 give 4 ^ 15 = 11.
        int hexMask = ((primaryStation.getIndex() - 1) ^ invocation.getKameaMagicConstant()) & 63;
        KingWenHexagramEntry hexagram = codex.hexagramForMask(hexMask);
        float[] arcRadii = {radius * 0.625F, 0.655F * radius};
        RectF arcBounds = new RectF();
        for (int line = 0; line < 6; line++) {
            boolean solid = line < hexagram.getBinaryPattern().length ? hexagram.getBinaryPattern()[line] != 0
                    : ((hexMask >>> line) & 1) != 0;
            // Each line owns a 60-degree sector starting from the top, inset by 5.5 degrees. A
            // solid line is one 49-degree arc; a broken line is two 20.75-degree arcs with a
            // 7.5-degree gap, also 49 degrees in total. Both kinds are drawn on both radii.
            float startAngle = line * 60.0F - 90.0F + 5.5F;
            for (int ring = 0; ring < 2; ring++) {
                float arcRadius = arcRadii[ring];
                arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, arcRadius + centerY);
                if (solid) {
                    path3.addArc(arcBounds, startAngle, 49.0F);
                } else {
                    path3.addArc(arcBounds, startAngle, 20.75F);
                    path3.addArc(arcBounds, startAngle + 20.75F + 7.5F, 20.75F);
                }
            }
            // A paired rune sits at the start of each sector at 0.64 of radius; the pair is picked
            // by stepping 3 and 5 entries through the futhark list, starting from the primary and
            // twin station indices.
            if (!codex.getElderFuthark24().isEmpty()) {
                double angle = (line * 60.0 - 90.0) * 0.017453292519943295;
                float cos = (float) Math.cos(angle);
                float runeRing = 0.64F * radius;
                float runeY = (float) Math.sin(angle) * runeRing + centerY;
                addRunePath(path3,
                        (ElderFutharkEntry) codex.getElderFuthark24()
                                .get((line * 3 + primaryStation.getIndex()) % codex.getElderFuthark24().size()),
                        (ElderFutharkEntry) codex.getElderFuthark24().get(
                                (line * 5 + invocation.getTwinStation().getIndex()) % codex.getElderFuthark24().size()),
                        cos * runeRing + centerX, runeY, radius * 0.048F, radius * 0.068F,
                        (float) Math.toDegrees(angle + 1.5707963267948966), false);
            }
        }
        float innerCoreWidth = coreWidth * 0.86F;
        float innerGlyphWidth = glyphWidth * 0.86F;
        // The arcs and runes share one path and script code 3.
        strokePathLayers(path3, 236, (hue + 52) & 255, 176, albedo, 3, (phase + 96) & 255, 96, innerCoreWidth,
                narrowHaloWidth, innerGlyphWidth);

        // Tree of life paths, sephirot and the lambda net.
        Path path4 = new Path();
        Iterable sephirot10 = codex.getSephirot10();
        // Builds a map from index to sephira, sized for the list and at least 16; a later entry
        // with the same index replaces an earlier one.
        int capacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sephirot10, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap<Integer, SephiraEntry> sephirotByIndex = new LinkedHashMap<>(initialCapacity);
        for (Object sephira : sephirot10) {
            sephirotByIndex.put(((SephiraEntry) sephira).getIndex(), (SephiraEntry) sephira);
        }
        float treeOuter = 0.545F * radius;
        float treeInner = radius * 0.37F;
        // Each active path number is looked up linearly, and a path is drawn only when the path
        // and both of its end sephirot exist.
        for (Number number : invocation.getActivePaths()) {
            int pathNumber = number.intValue();
            YetzirahPathEntry yetzirahPathEntry = null;
            for (YetzirahPathEntry candidate : codex.getYetzirahPaths22()) {
                if (candidate.getPathNumber() == pathNumber) {
                    yetzirahPathEntry = candidate;
                    break;
                }
            }
            if (yetzirahPathEntry != null) {
                SephiraEntry sephiraEntry = sephirotByIndex.get(yetzirahPathEntry.getFrom());
                if (sephiraEntry != null) {
                    SephiraEntry sephiraEntry2 = sephirotByIndex.get(yetzirahPathEntry.getTo());
                    if (sephiraEntry2 != null) {
                        Point2f start = sephiraPosition(treeInner, treeOuter, centerX, centerY, sephiraEntry);
                        Point2f end = sephiraPosition(treeInner, treeOuter, centerX, centerY, sephiraEntry2);
                        path4.moveTo(start.getX(), start.getY());
                        float startX = start.getX();
                        float midX = (end.getX() + startX) * 0.5F;
                        float startY = start.getY();
                        float midY = (end.getY() + startY) * 0.5F;
                        float offsetX = midX - centerX;
                        float offsetY = midY - centerY;
                        // Curves bow outward: the control point lies in the direction of the
                        // chord's midpoint, at least 0.45 of radius from the centre, and the 0.001
                        // floor avoids dividing by zero when the midpoint falls on the centre.
                        float distance = Math.max(0.001F, (float) Math.hypot(offsetX, offsetY));
                        float bulge = Math.max(distance, radius * 0.45F);
                        path4.quadTo(offsetX / distance * bulge + centerX, offsetY / distance * bulge + centerY,
                                end.getX(), end.getY());
                    }
                }
            }
        }
        // Active sephirot get small circles, and unknown indices are skipped.
        for (Number number2 : invocation.getActiveSephirot()) {
            SephiraEntry sephiraEntry3 = sephirotByIndex.get(number2.intValue());
            if (sephiraEntry3 != null) {
                Point2f position = sephiraPosition(treeInner, treeOuter, centerX, centerY, sephiraEntry3);
                path4.addCircle(position.getX(), position.getY(), 0.014F * radius, Path.Direction.CW);
            }
        }
        float nodeRing = 0.505F * radius;
        // Six net nodes sit at 0.505 of radius, 60 degrees apart, starting 0.26 rad clockwise of
        // the top; even nodes are triangles pointing outward and odd nodes are circles.
        for (int node = 0; node < 6; node++) {
            double angle = node * 1.0471975511965976 + -1.5707963267948966 + 0.26;
            float nodeX = (float) Math.cos(angle) * nodeRing + centerX;
            float nodeY = (float) Math.sin(angle) * nodeRing + centerY;
            float nodeSize = 0.018F * radius;
            if (node % 2 == 0) {
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                float tipX = cos * nodeSize;
                float tipY = sin * nodeSize;
                path4.moveTo(nodeX + tipX, nodeY + tipY);
                float baseX = nodeX - tipX * 0.7F;
                float wingX = -sin * nodeSize * 0.85F;
                float baseY = nodeY - tipY * 0.7F;
                float wingY = tipX * 0.85F;
                path4.lineTo(baseX + wingX, baseY + wingY);
                path4.lineTo(baseX - wingX, baseY - wingY);
                path4.close();
            } else {
                path4.addCircle(nodeX, nodeY, nodeSize * 0.78F, Path.Direction.CW);
            }
        }
        // Net arcs join nodes by number modulo 6. The port kind sets where the control point lies
        // relative to the node ring: outside it for 0, inside it for 1 and slightly outside for
        // any other value, and the arc bends accordingly.
        for (LafontNetArc arc : invocation.getLambdaTrace().getNetArcs()) {
            double fromAngle = arc.getFromNode() % 6 * 1.0471975511965976 + -1.5707963267948966 + 0.26;
            double toAngle = arc.getToNode() % 6 * 1.0471975511965976 + -1.5707963267948966 + 0.26;
            float fromX = (float) Math.cos(fromAngle) * nodeRing + centerX;
            float fromY = (float) Math.sin(fromAngle) * nodeRing + centerY;
            float toX = (float) Math.cos(toAngle) * nodeRing + centerX;
            float toY = (float) Math.sin(toAngle) * nodeRing + centerY;
            double midAngle = Math.atan2((fromY + toY) * 0.5F - centerY, (fromX + toX) * 0.5F - centerX);
            int portKind = arc.getPortKind();
            float controlRing = (portKind != 0 ? portKind != 1 ? 0.535F : 0.445F : 0.565F) * radius;
            float controlX = (float) Math.cos(midAngle) * controlRing + centerX;
            float controlY = (float) Math.sin(midAngle) * controlRing + centerY;
            path4.moveTo(fromX, fromY);
            path4.quadTo(controlX, controlY, toX, toY);
        }
        strokePathLayers(path4, 230, (hue + 92) & 255, 168, albedo, 5, (phase + 140) & 255, 112, coreWidth * 0.82F,
                haloWidth * 0.76F, glyphWidth * 0.82F);

        // Kamea traces.
        Path path5 = new Path();
        float kameaOuter = radius * 0.422F;
        float kameaInner = radius * 0.345F;
        Path.Direction direction1 = Path.Direction.CW;
        // The kamea band has a circle at 0.422 of radius and two traces inside 0.345..0.422: the
        // intent trace at phase 0 and the angel trace turned a quarter turn.
        path5.addCircle(centerX, centerY, kameaOuter, direction1);
        addTraceRing(kameaInner, kameaOuter, centerX, centerY, path5, radius, invocation.getKameaIntentTrace(), 0.0F);
        addTraceRing(kameaInner, kameaOuter, centerX, centerY, path5, radius, invocation.getKameaAngelTrace(),
                1.5707964F);
        strokePathLayers(path5, 242, hue, 180, albedo, 1, (phase + 32) & 255, 104, innerCoreWidth, narrowHaloWidth,
                innerGlyphWidth);

        // Central seal over a cleared disc.
        float sealBackdrop = 0.332F * radius;
        float sealRadius = radius * 0.308F;
        // The backdrop disc is painted with SRC_OVER onto the chem and glyph alpha layers,
        // covering earlier strokes within 0.332 of radius so that the seal is drawn on a cleared
        // area; glyphRgb is not covered.
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(-16777216);
        paint2.setXfermode(srcOverMode);
        chemRgbCanvas.drawCircle(centerX, centerY, sealBackdrop, paint2);
        chemHaloCanvas.drawCircle(centerX, centerY, sealBackdrop, paint2);
        glyphAlphaCanvas.drawCircle(centerX, centerY, sealBackdrop, paint2);
        Path path6 = new Path();
        path6.addCircle(centerX, centerY, sealBackdrop, direction1);
        // The seal's outline ring uses script code 0.
        strokePathLayers(path6, 248, hue, 192, albedo, 0, phase, 116, coreWidth * 0.95F, haloWidth * 0.9F,
                glyphWidth * 0.95F);
        // Seal contours are flat x,y lists. Each contour with at least two points becomes a closed
        // polygon, and the even-odd fill turns nested contours into holes. Coordinates go through
        // GeometryUtil.scaleOffset with an offset of 0.5 and a span of twice the seal radius.
        List<float[]> contours = codex.sealAt(primaryStation.getIndex()).getContours();
        float sealSize = 2.0F * sealRadius;
        Path path7 = new Path();
        path7.setFillType(Path.FillType.EVEN_ODD);
        for (float[] contour : contours) {
            if (contour.length >= 4) {
                int count = contour.length / 2;
                for (int i = 0; i < count; i++) {
                    int offset = i << 1;
                    float pointX = GeometryUtil.scaleOffset(contour[offset], 0.5F, sealSize, centerX);
                    float pointY = GeometryUtil.scaleOffset(contour[offset + 1], 0.5F, sealSize, centerY);
                    if (i == 0) {
                        path7.moveTo(pointX, pointY);
                    } else {
                        path7.lineTo(pointX, pointY);
                    }
                }
                path7.close();
            }
        }
        // The seal is filled and stroked with the brightest core green, 255, and alpha level 128.
        strokeGlyphLayers(path7, 255, hue, 225, albedo, 0, phase, 128, Math.max(1.25F, 0.58F * coreWidth),
                haloWidth * 0.95F);
        hasRendered = true;
        // The band is the sigil's extent plus three halo widths to cover the blur. Example: centre
        // 512, radius 245.76 and halo 9.39 give rows 238..785.
        float dirtyMargin = haloWidth * 3.0F;
        markDirty((int) (centerY - radius - dirtyMargin), (int) (centerY + radius + dirtyMargin));
    }

    /**
     * Strokes one path into all four layers: a green halo on chemHalo, a (0, coreGreen, coreBlue)
     * line on chemRgb, a code colour on glyphRgb and a green alpha level on glyphAlpha. Only
     * glyphRgb uses SRC_OVER, so the last path drawn there wins, while the other three layers keep
     * the brightest value.
     */
    public final void strokePathLayers(Path path, int coreGreen, int coreBlue, int haloGreen, int glyphRed,
            int scriptChannel, int glyphBlue, int alphaLevel, float coreWidth, float haloWidth, float glyphWidth) {
        haloStrokePaint.setStrokeWidth(haloWidth);
        haloStrokePaint.setColor(Color.rgb(0, MathUtils.clampInt(haloGreen, 0, 255), 0));
        haloStrokePaint.setXfermode(lightenMode);
        chemHaloCanvas.drawPath(path, haloStrokePaint);
        wideStrokePaint.setStrokeWidth(coreWidth);
        wideStrokePaint.setColor(Color.rgb(0, MathUtils.clampInt(coreGreen, 0, 255), MathUtils.clampInt(coreBlue, 0,
                255)));
        wideStrokePaint.setXfermode(lightenMode);
        chemRgbCanvas.drawPath(path, wideStrokePaint);
        // scriptChannel 0..5 becomes the centre of its sixth of 0..255: 0 gives 21.25, 2 gives
        // 106.25 and 5 gives 233.75 before rounding.
        int scriptGreen = MathUtils.clampInt(
                BoundsUtils.roundToInt((MathUtils.clampInt(scriptChannel, 0, 5) + 0.5f) / 6.0f * 255.0f), 0, 255);
        glyphStrokePaint.setStrokeWidth(glyphWidth);
        glyphStrokePaint.setColor(Color.rgb(MathUtils.clampInt(glyphRed, 0, 255), scriptGreen,
                MathUtils.clampInt(glyphBlue, 0, 255)));
        glyphStrokePaint.setXfermode(srcOverMode);
        glyphRgbCanvas.drawPath(path, glyphStrokePaint);
        // The same paint is reused to write the alpha level in green with LIGHTEN, keeping the
        // glyph width just set.
        glyphStrokePaint.setColor(Color.rgb(0, MathUtils.clampInt(alphaLevel, 0, 255), 0));
        glyphStrokePaint.setXfermode(lightenMode);
        glyphAlphaCanvas.drawPath(path, glyphStrokePaint);
    }

    /**
     * Works like strokePathLayers but fills the path as well as stroking it, for closed glyph
     * outlines. The halo stroke is 85% of the fill level, and the glyph RGB and alpha strokes are
     * 1.35 times the core width, since there is no separate glyph width.
     */
    public final void strokeGlyphLayers(Path path, int coreGreen, int coreBlue, int haloGreen, int glyphRed,
            int scriptChannel, int glyphBlue, int alphaLevel, float coreWidth, float haloWidth) {
        int haloColor = Color.rgb(0, MathUtils.clampInt(haloGreen, 0, 255), 0);
        haloFillPaint.setColor(haloColor);
        haloFillPaint.setXfermode(lightenMode);
        chemHaloCanvas.drawPath(path, haloFillPaint);
        haloStrokePaint.setStrokeWidth(haloWidth);
        // For example, haloGreen 185 gives 157.25 before rounding.
        haloStrokePaint.setColor(Color.rgb(0,
                MathUtils.clampInt(BoundsUtils.roundToInt(haloGreen * 0.85F), 0, 255), 0));
        haloStrokePaint.setXfermode(lightenMode);
        chemHaloCanvas.drawPath(path, haloStrokePaint);
        int coreColor = Color.rgb(0, MathUtils.clampInt(coreGreen, 0, 255), MathUtils.clampInt(coreBlue, 0, 255));
        fillPaint.setColor(coreColor);
        fillPaint.setXfermode(lightenMode);
        chemRgbCanvas.drawPath(path, fillPaint);
        wideStrokePaint.setStrokeWidth(coreWidth);
        wideStrokePaint.setColor(coreColor);
        wideStrokePaint.setXfermode(lightenMode);
        chemRgbCanvas.drawPath(path, wideStrokePaint);
        int scriptGreen = MathUtils.clampInt(
                BoundsUtils.roundToInt((MathUtils.clampInt(scriptChannel, 0, 5) + 0.5f) / 6.0f * 255.0f), 0, 255);
        int glyphColor = Color.rgb(MathUtils.clampInt(glyphRed, 0, 255), scriptGreen, MathUtils.clampInt(glyphBlue, 0, 255));
        glyphFillPaint.setColor(glyphColor);
        glyphFillPaint.setXfermode(srcOverMode);
        glyphRgbCanvas.drawPath(path, glyphFillPaint);
        glyphStrokePaint.setStrokeWidth(coreWidth * 1.35F);
        glyphStrokePaint.setColor(glyphColor);
        glyphStrokePaint.setXfermode(srcOverMode);
        glyphRgbCanvas.drawPath(path, glyphStrokePaint);
        int alphaColor = Color.rgb(0, MathUtils.clampInt(alphaLevel, 0, 255), 0);
        glyphFillPaint.setColor(alphaColor);
        glyphFillPaint.setXfermode(lightenMode);
        glyphAlphaCanvas.drawPath(path, glyphFillPaint);
        glyphStrokePaint.setColor(alphaColor);
        glyphStrokePaint.setXfermode(lightenMode);
        glyphAlphaCanvas.drawPath(path, glyphStrokePaint);
    }

    /**
     * Maps a sephira's 0..1 x,y onto an annulus. The offset from (0.5, 0.5), doubled, gives a
     * direction and a distance; the distance is clamped to 1 and spread between innerRadius and
     * outerRadius. Example: (0.5, 0) gives (0, -1) at distance 1, so the point lies on the outer
     * ring straight above the centre, and corners beyond unit distance are pulled onto the outer
     * ring.
     */
    public static final Point2f sephiraPosition(float innerRadius, float outerRadius, float cx, float cy,
            SephiraEntry sephiraEntry) {
        float dx = (sephiraEntry.getX() - 0.5f) * 2.0f;
        float dy = (sephiraEntry.getY() - 0.5f) * 2.0f;
        float distance = (float) Math.hypot(dx, dy);
        // Near the centre the direction is undefined, so the angle comes from the index instead,
        // at 0.62 rad per index from the top.
        float direction = distance > 1.0E-4f ? (float) Math.atan2(dy, dx)
                : (sephiraEntry.getIndex() * 0.62f) + (-1.5707964f);
        float span = outerRadius - innerRadius;
        float ringRadius = MathUtils.clampFloat(distance, 0.0f, 1.0f) * span + innerRadius;
        return new Point2f((float) Math.cos(direction) * ringRadius + cx, (float) Math.sin(direction) * ringRadius + cy);
    }

    /**
     * Appends a polyline in which each point's x is a fraction of a full turn and its y a fraction
     * of 88% of the band between innerRadius and outerRadius, turned by phase from the top. A
     * small circle marks the start, and with two or more points a perpendicular bar caps the end.
     * An empty list adds nothing, and a single point adds only the circle.
     */
    public static final void addTraceRing(float innerRadius, float outerRadius, float cx, float cy, Path path,
            float size, List list, float phase) {
        if (list.isEmpty()) {
            return;
        }
        float startX = 0.0f;
        float previousY = 0.0f;
        float previousX = 0.0f;
        int index = 0;
        float startY = 0.0f;
        for (Object obj : list) {
            Point2f point2f = (Point2f) obj;
            // Example: x 0.25 with phase 0 gives angle 0, so the point lies to the right of the
            // centre.
            float angle = point2f.getX() * 6.2831855F + phase - 1.5707964F;
            float ringRadius = (outerRadius - innerRadius) * point2f.getY() * 0.88F + innerRadius;
            double angleRad = angle;
            float pointX = (float) Math.cos(angleRad) * ringRadius + cx;
            float pointY = (float) Math.sin(angleRad) * ringRadius + cy;
            if (index == 0) {
                path.moveTo(pointX, pointY);
                startY = pointY;
                startX = pointX;
            } else {
                path.lineTo(pointX, pointY);
            }
            // Cap the last point with a short bar across the trace direction.
            if (index == list.size() - 1 && list.size() >= 2) {
                // The bar is perpendicular to the last segment and reaches 0.018 * size to each
                // side of the end point.
                float capAngle = (float) Math.atan2(pointY - previousY, pointX - previousX) + 1.5707964F;
                float capLength = 0.018F * size;
                double capRad = capAngle;
                path.moveTo((float) Math.cos(capRad) * capLength + pointX, (float) Math.sin(capRad) * capLength + pointY);
                path.lineTo(pointX - (float) Math.cos(capRad) * capLength, pointY - (float) Math.sin(capRad) * capLength);
            }
            index++;
            previousY = pointY;
            previousX = pointX;
        }
        path.addCircle(startX, startY, 0.013F * size, Path.Direction.CW);
    }

    /**
     * Builds a bind rune in unit cell coordinates mapped through rotatePoint: a vertical stave
     * through the middle, the strokes of the first rune, the strokes of the second rune mirrored
     * left to right, and, when marked, a small diamond above the stave. Point lists with fewer
     * than two points are skipped, and strokes stay open.
     */
    public static void addRunePath(Path path, ElderFutharkEntry elderFutharkEntry, ElderFutharkEntry elderFutharkEntry2,
            float cx, float cy, float runeWidth, float runeHeight, float rotationDeg, boolean marked) {
        double radians = 0.017453292F * rotationDeg;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // The stave runs slightly past the cell, from v -0.02 to 1.02.
        Point2f staveTop = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 0.5f, -0.02f);
        Point2f staveBottom = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 0.5f, 1.02f);
        path.moveTo(staveTop.getX(), staveTop.getY());
        path.lineTo(staveBottom.getX(), staveBottom.getY());
        for (RuneStrokeEntry stroke : elderFutharkEntry.getStrokes()) {
            float[] points = stroke.getPoints();
            if (points.length >= 4) {
                int length = points.length / 2;
                for (int i = 0; i < length; i++) {
                    int offset = i << 1;
                    Point2f point = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, points[offset],
                            points[offset + 1]);
                    float pointX = point.getX();
                    float pointY = point.getY();
                    if (i == 0) {
                        path.moveTo(pointX, pointY);
                    } else {
                        path.lineTo(pointX, pointY);
                    }
                }
            }
        }
        // The second rune is mirrored across the stave.
        for (RuneStrokeEntry stroke : elderFutharkEntry2.getStrokes()) {
            float[] points2 = stroke.getPoints();
            if (points2.length >= 4) {
                int length2 = points2.length / 2;
                for (int i = 0; i < length2; i++) {
                    int offset = i << 1;
                    // u becomes 1 - u, so strokes to the right of the stave appear on its left.
                    Point2f point = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 1.0f - points2[offset],
                            points2[offset + 1]);
                    float pointX = point.getX();
                    float pointY = point.getY();
                    if (i == 0) {
                        path.moveTo(pointX, pointY);
                    } else {
                        path.lineTo(pointX, pointY);
                    }
                }
            }
        }
        if (marked) {
            // The diamond spans v -0.18..0 and u 0.38..0.62, so it touches the top of the stave
            // cell.
            Point2f top = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 0.5f, -0.18f);
            Point2f right = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 0.62f, -0.09f);
            Point2f bottom = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 0.5f, 0.0f);
            Point2f left = rotatePoint(runeWidth, runeHeight, cx, cos, sin, cy, 0.38f, -0.09f);
            path.moveTo(top.getX(), top.getY());
            path.lineTo(right.getX(), right.getY());
            path.lineTo(bottom.getX(), bottom.getY());
            path.lineTo(left.getX(), left.getY());
            path.close();
        }
    }

    /**
     * Maps a unit cell point (u, v) to canvas coordinates: it recentres on 0.5, scales by width
     * and height, rotates by the given cos and sin and translates to (cx, cy). Example: u = 1, v =
     * 0.5 with no rotation gives (cx + width/2, cy). The parameter order puts cy after sin.
     */
    public static final Point2f rotatePoint(float width, float height, float cx, float cos, float sin, float cy,
            float u, float v) {
        float localX = (u - 0.5f) * width;
        float localY = (v - 0.5f) * height;
        return new Point2f(localX * cos + cx - localY * sin, localY * cos + (localX * sin + cy));
    }

    /**
     * Builds a tablet glyph between leftX and rightX. It draws six hexagram lines for the primary
     * and future masks with circles on changed lines, four judge rows of one or two dots on the
     * right, corner brackets at top-left and bottom-right, and Ogham strokes on both bracket
     * rails. Sizes scale with scale and with the height between top and bottom, and line positions
     * come from GeometryUtil.scaleOffset around centerY.
     */
    public static Path buildClauseTabletPath(CodexRepository repository, ClauseTabletEvent event, float leftX,
            float rightX, float top, float bottom, float centerY, float scale) {
        Path path = new Path();
        float unit = 0.62F * scale;
        float height = bottom - top;
        // Line spacing is 11.5% of the height but at least 8.5, so short tablets keep their lines
        // apart.
        float lineSpacing = Math.max(8.5F, 0.115F * height);
        int primaryMask = event.getPrimaryHexBitmask() & 0x3f;
        int futureMask = event.getFutureHexBitmask() & 0x3f;
        int changedMask = primaryMask ^ futureMask;
        // Primary hexagram, changing-line markers and future hexagram.
        for (int line = 0; line < 6; line++) {
            float lineY = GeometryUtil.scaleOffset(2.5F, line, lineSpacing, centerY);
            float halfUnit = 0.5F * unit;
            // A set bit draws a solid bar; a clear bit draws two bars with a gap between -0.22 and
            // -0.08 units.
            if ((primaryMask >>> line & 1) != 0) {
                path.moveTo(leftX - halfUnit, lineY);
                path.lineTo(0.18F * unit + leftX, lineY);
            } else {
                path.moveTo(leftX - halfUnit, lineY);
                path.lineTo(leftX - 0.22F * unit, lineY);
                path.moveTo(leftX - unit * 0.08F, lineY);
                path.lineTo(0.18F * unit + leftX, lineY);
            }
            if ((changedMask >>> line & 1) != 0) {
                path.addCircle(0.28F * unit + leftX, lineY, 0.065F * unit, Path.Direction.CW);
            }
            float futureStart = 0.4F * unit + leftX;
            float futureEnd = 0.72F * unit + leftX;
            if ((futureMask >>> line & 1) != 0) {
                path.moveTo(futureStart, lineY);
                path.lineTo(futureEnd, lineY);
            } else {
                path.moveTo(futureStart, lineY);
                float segment = (futureEnd - futureStart) * 0.36F;
                path.lineTo(futureStart + segment, lineY);
                path.moveTo(futureEnd - segment, lineY);
                path.lineTo(futureEnd, lineY);
            }
        }
        float judgeSpacing = Math.max(10.0F, height * 0.16F);
        // Uses the four low bits of the judge mask: a set bit gives one dot at rightX, and a clear
        // bit gives two dots 0.24 units to either side.
        int judgeMask = event.getJudgeOddMask() & 0xf;
        float dotRadius = 0.085F * unit;
        for (int row = 0; row < 4; row++) {
            float rowY = GeometryUtil.scaleOffset(row, 1.5F, judgeSpacing, centerY);
            if ((judgeMask >>> row & 1) != 0) {
                path.addCircle(rightX, rowY, dotRadius, Path.Direction.CW);
            } else {
                float dotOffset = 0.24F * unit;
                Path.Direction direction = Path.Direction.CW;
                path.addCircle(rightX - dotOffset, rowY, dotRadius, direction);
                path.addCircle(dotOffset + rightX, rowY, dotRadius, direction);
            }
        }
        // Bracket arms are 2.4 units long but never more than 35% of the tablet width.
        float bracketLength = Math.min(2.4F * unit, (rightX - leftX) * 0.35F);
        float bracketMargin = 0.55F * unit;
        float bracketLeft = leftX - bracketMargin;
        float bracketRight = rightX + bracketMargin;
        float bracketHook = 0.32F * unit;
        path.moveTo(bracketLeft, top + bracketHook);
        path.lineTo(bracketLeft, top);
        path.lineTo(bracketLeft + bracketLength, top);
        path.moveTo(bracketRight - bracketLength, bottom);
        path.lineTo(bracketRight, bottom);
        path.lineTo(bracketRight, bottom - bracketHook);
        OghamFedaEntry entry;
        if (!repository.getOgham25().isEmpty()) {
            List<OghamFedaEntry> ogham25 = repository.getOgham25();
            // The Ogham index is wrapped into 0..size-1 even when negative; with 25 entries, -3
            // gives 22.
            int oghamIndex = event.getOghamIndex() % repository.getOgham25().size();
            entry = ogham25.get((repository.getOgham25().size() + oghamIndex) % repository.getOgham25().size());
        } else {
            entry = null;
        }
        int strokeCount;
        int aicme;
        // Without an Ogham list, three aicme 1 strokes are used.
        if (entry != null) {
            strokeCount = MathUtils.clampInt(entry.getAicmePosition(), 1, 5);
            aicme = entry.getAicme();
        } else {
            strokeCount = 3;
            aicme = 1;
        }
        // Ogham strokes on both bracket rails.
        for (int stroke = 0; stroke < strokeCount; stroke++) {
            // Strokes start 0.42 units in from each bracket end and are 0.26 units apart, and the
            // bottom rail mirrors the top.
            float strokeOffset = (stroke * 0.26F + 0.42F) * unit;
            float topX = bracketLeft + strokeOffset;
            float bottomX = bracketRight - strokeOffset;
            // Aicme 1 strokes point into the tablet, aicme 2 strokes point out, and any other
            // value slants across the rail.
            if (aicme != 1) {
                if (aicme != 2) {
                    float slantX = unit * 0.08F;
                    float slantY = unit * 0.18F;
                    path.moveTo(topX - slantX, top - slantY);
                    path.lineTo(topX + slantX, top + slantY);
                    path.moveTo(bottomX - slantX, bottom - slantY);
                    path.lineTo(bottomX + slantX, bottom + slantY);
                } else {
                    float strokeLength = unit * 0.22F;
                    path.moveTo(topX, top - strokeLength);
                    path.lineTo(topX, top);
                    path.moveTo(bottomX, bottom + strokeLength);
                    path.lineTo(bottomX, bottom);
                }
            } else {
                path.moveTo(topX, top);
                float strokeLength = unit * 0.22F;
                path.lineTo(topX, top + strokeLength);
                path.moveTo(bottomX, bottom);
                path.lineTo(bottomX, bottom - strokeLength);
            }
        }
        return path;
    }

    /**
     * Turns each letter subpath of x,y pairs in 0..1 into a closed polygon scaled to glyphWidth x
     * glyphHeight, rotated by rotationDeg and centred on (cx, cy) with the same mapping as
     * rotatePoint. Subpaths with fewer than two points are skipped, and the even-odd fill turns
     * inner contours into holes.
     */
    public static Path buildEnochianPath(EnochianLetterEntry entry, float cx, float cy, float glyphWidth,
            float glyphHeight, float rotationDeg) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        double radians = rotationDeg * 0.017453292F;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        for (float[] points : entry.getSubpaths()) {
            if (points.length < 4) {
                continue;
            }
            int count = points.length / 2;
            for (int index = 0; index < count; index++) {
                int offset = index << 1;
                float localX = (points[offset] - 0.5f) * glyphWidth;
                float localY = (points[offset + 1] - 0.5f) * glyphHeight;
                float worldX = localX * cos + cx - localY * sin;
                float worldY = localY * cos + (localX * sin + cy);
                if (index == 0) {
                    path.moveTo(worldX, worldY);
                } else {
                    path.lineTo(worldX, worldY);
                }
            }
            path.close();
        }
        return path;
    }

    /**
     * Appends a horizontal bar of length 2 * serifHalf centred at x = cx + u * gw. The left end's
     * x goes to GeometryUtil.moveToScaled, and the line to the right end reuses the y it returns.
     */
    public static final void addSerif(Path path, float serifHalf, float cx, float gw, float cy, float gh, float u,
            float v) {
        float serifX = (u * gw) + cx;
        path.lineTo(serifX + serifHalf, GeometryUtil.moveToScaled(v, gh, cy, path, serifX - serifHalf));
    }

    /**
     * Adds one separate segment in glyph units, with x offsets scaled by gw and y offsets by gh,
     * both measured from (cx, cy); ±0.45 in y reaches the top and bottom of the letter box.
     */
    public static final void addStroke(Path path, float cx, float gw, float cy, float gh, float x0, float y0, float x1,
            float y1) {
        path.moveTo((x0 * gw) + cx, (y0 * gh) + cy);
        path.lineTo((x1 * gw) + cx, (y1 * gh) + cy);
    }

    /**
     * Chooses a script for one character and returns its path paired with a flag that is true only
     * when an Enochian outline was used. The aura mode is resolved first, with the mode mapped to
     * case 1 choosing ENOCHIAN or HERMETIC by seed parity. The resolved mode then picks Latin
     * letterforms, an Enochian letter with a Latin fallback, one of seven drawn marks chosen by
     * sephiraIndex, or a bind rune, and any mode outside these cases returns null.
     */
    public static Pair buildGlyphPath(CodexRepository repository, char ch, ScriptMode auraMode, float cx,
            float cy, float glyphWidth, float glyphHeight, boolean diacritic, int entropySeed, int migduanHint,
            int latinHint, int sephiraIndex) {
        // The switch map turns each mode's ordinal into a case number, so the cases below are
        // numbers rather than enum names.
        int[] modeMap = ScriptModeSwitchMap.$SwitchMap$com$brimerix$godskin$core$ScriptMode;
        ScriptMode scriptMode;
        switch (modeMap[auraMode.ordinal()]) {
            case 1:
                // Seed parity decides: 4 gives ENOCHIAN, while 7 and -3 give HERMETIC, since -3 %
                // 2 is -1.
                scriptMode = entropySeed % 2 == 0 ? ScriptMode.ENOCHIAN : ScriptMode.HERMETIC;
                break;
            default:
                scriptMode = auraMode;
                break;
        }
        switch (modeMap[scriptMode.ordinal()]) {
            case 1:
            case 5:
                // Cases 1 and 5 both use Latin letterforms.
                return new Pair(buildLetterPath(ch, cx, cy, glyphWidth, glyphHeight, diacritic), Boolean.FALSE);
            case 2: {
                EnochianLetterEntry enochianLetterEntry = repository.enochianForLatin(ch);
                if (enochianLetterEntry != null) {
                    Path path = buildEnochianPath(enochianLetterEntry, cx, cy, glyphWidth, glyphHeight, 0.0f);
                    // The diacritic dot sits 0.6 glyph heights above the centre.
                    if (diacritic) {
                        path.addCircle(cx, cy - (glyphHeight * 0.6f), glyphHeight * 0.065f, Path.Direction.CW);
                    }
                    return new Pair(path, Boolean.TRUE);
                }
                // When this character has no Enochian letter, the Latin letterform is used and the
                // flag is false.
                return new Pair(buildLetterPath(ch, cx, cy, glyphWidth, glyphHeight, diacritic), Boolean.FALSE);
            }
            case 3: {
                Path path2 = new Path();
                float halfWidth = glyphWidth * 0.42f;
                float halfHeight = glyphHeight * 0.42f;
                // The variant wraps into 0..6 even for negative indices: -1 gives 6, the last
                // branch.
                int variant = (sephiraIndex % 7 + 7) % 7;
                if (variant == 0) {
                    float barY = cy - 0.65f * halfHeight;
                    path2.moveTo(cx - halfWidth * 0.65f, barY);
                    path2.lineTo(0.45f * halfWidth + cx, barY);
                    float stemX = cx - 0.2f * halfWidth;
                    path2.moveTo(stemX, cy - 0.85f * halfHeight);
                    path2.lineTo(stemX, 0.55f * halfHeight + cy);
                    path2.quadTo(0.8f * halfWidth + cx, cy - 0.05f * halfHeight, 0.15f * halfWidth + cx,
                            0.72f * halfHeight + cy);
                } else if (variant == 1) {
                    path2.moveTo(cx - 0.55f * halfWidth, cy - 0.7f * halfHeight);
                    float curveY = 0.1f * halfHeight + cy;
                    path2.quadTo(cx - 0.8f * halfWidth, curveY, halfWidth * 0.68f + cx, curveY);
                    float stemX = 0.22f * halfWidth + cx;
                    path2.moveTo(stemX, cy - 0.78f * halfHeight);
                    path2.lineTo(stemX, 0.72f * halfHeight + cy);
                } else if (variant == 2) {
                    path2.addCircle(cx - halfWidth * 0.15f, 0.15f * halfHeight + cy,
                            Math.min(halfWidth, halfHeight) * 0.46f, Path.Direction.CW);
                    path2.moveTo(halfWidth * 0.12f + cx, cy - 0.12f * halfHeight);
                    float arrowX = halfWidth * 0.72f + cx;
                    float arrowY = cy - 0.72f * halfHeight;
                    path2.lineTo(arrowX, arrowY);
                    path2.moveTo(halfWidth * 0.3f + cx, arrowY);
                    path2.lineTo(arrowX, arrowY);
                    path2.lineTo(arrowX, cy - 0.3f * halfHeight);
                } else if (variant == 3) {
                    float circleRadius = Math.min(halfWidth, halfHeight) * 0.56f;
                    Path.Direction direction = Path.Direction.CW;
                    path2.addCircle(cx, cy, circleRadius, direction);
                    path2.addCircle(cx, cy, 0.2f * circleRadius, direction);
                    path2.moveTo(cx, cy - 0.85f * halfHeight);
                    path2.lineTo(cx, cy - circleRadius);
                    path2.moveTo(cx, circleRadius + cy);
                    path2.lineTo(cx, halfHeight * 0.68f + cy);
                } else if (variant == 4) {
                    float circleRadius = Math.min(halfWidth, halfHeight) * 0.44f;
                    float lift = 0.26f * halfHeight;
                    path2.addCircle(cx, cy - lift, circleRadius, Path.Direction.CW);
                    path2.moveTo(cx, circleRadius + cy - lift);
                    path2.lineTo(cx, 0.74f * halfHeight + cy);
                    float crossHalf = 0.48f * halfWidth;
                    path2.lineTo(crossHalf + cx, GeometryUtil.moveToScaled(halfHeight, 0.38f, cy, path2, cx - crossHalf));
                } else if (variant == 5) {
                    float circleRadius = Math.min(halfWidth, halfHeight) * 0.38f;
                    float lift = halfHeight * 0.08f;
                    path2.addCircle(cx, cy - lift, circleRadius, Path.Direction.CW);
                    path2.addArc(new RectF(cx - circleRadius, cy - 0.85f * halfHeight, cx + circleRadius,
                            cy - 0.35f * halfHeight), 0.0f, 180.0f);
                    path2.moveTo(cx, circleRadius + cy - lift);
                    path2.lineTo(cx, 0.72f * halfHeight + cy);
                    float crossHalf = 0.4f * halfWidth;
                    path2.lineTo(crossHalf + cx, GeometryUtil.moveToScaled(halfHeight, 0.44f, cy, path2, cx - crossHalf));
                } else {
                    float outerX = halfWidth * 0.68f;
                    float outerY = halfHeight * 0.68f;
                    path2.addArc(new RectF(cx - outerX, cy - outerY, outerX + cx, outerY + cy), 55.0f, 250.0f);
                    float innerY = 0.56f * halfHeight;
                    path2.addArc(new RectF(cx - 0.32f * halfWidth, cy - innerY, 0.72f * halfWidth + cx, innerY + cy),
                            70.0f, 220.0f);
                }
                // Base line: solid for odd letters, broken for even ones.
                float baseY = 0.92f * halfHeight + cy;
                float baseHalf = 0.68f * halfWidth;
                // For example, 'A' (65) gets the solid base line and 'B' (66) the broken one.
                if ((ch & 1) == 1) {
                    path2.moveTo(cx - baseHalf, baseY);
                    path2.lineTo(cx + baseHalf, baseY);
                } else {
                    path2.moveTo(cx - baseHalf, baseY);
                    float gap = 0.16f * halfWidth;
                    path2.lineTo(cx - gap, baseY);
                    path2.moveTo(gap + cx, baseY);
                    path2.lineTo(cx + baseHalf, baseY);
                }
                // Draws one to three slanted ticks on the left, set by the character code modulo
                // 3: 'A' gives 65 % 3 + 1 = 3.
                int tickCount = ch % 3 + 1;
                for (int tick = 0; tick < tickCount; tick++) {
                    float tickY = 0.34f * halfHeight * tick + (cy - halfHeight * 0.42f);
                    float tickSlant = halfHeight * 0.08f;
                    path2.moveTo(cx - 0.82f * halfWidth, tickY - tickSlant);
                    path2.lineTo(cx - 0.52f * halfWidth, tickY + tickSlant);
                }
                if (diacritic) {
                    path2.addCircle(cx, cy - halfHeight * 1.12f, 0.068f * glyphHeight, Path.Direction.CW);
                }
                return new Pair(path2, Boolean.FALSE);
            }
            case 4: {
                Path path4 = new Path();
                if (!repository.getElderFuthark24().isEmpty()) {
                    // Both hints wrap into 0..23, so the futhark list must hold at least 24
                    // entries; the diacritic flag becomes the rune's marked diamond.
                    addRunePath(path4, (ElderFutharkEntry) repository.getElderFuthark24().get((migduanHint % 24 + 24) % 24),
                            (ElderFutharkEntry) repository.getElderFuthark24().get((latinHint % 24 + 24) % 24), cx, cy,
                            glyphWidth, glyphHeight, 0.0f, diacritic);
                    return new Pair(path4, Boolean.FALSE);
                }
                return new Pair(buildLetterPath(ch, cx, cy, glyphWidth, glyphHeight, diacritic), Boolean.FALSE);
            }
            default:
                return null;
        }
    }

    /**
     * Draws a simple stroked letterform for A-Z in either case, the digits and common punctuation,
     * inside a box of about gw by gh centred at (cx, cy); any other character becomes a small
     * circle. Serifs are short bars 0.2 gw wide at stroke ends, and diacritic adds a dot above the
     * box.
     */
    public static Path buildLetterPath(char c, float cx, float cy, float gw, float gh, boolean diacritic) {
        Path path = new Path();
        // Half the serif width, so each serif reaches 0.1 gw to each side.
        float serifH = gw * 0.1f;

        // Uppercasing first means that 'a' and 'A' share a shape.
        switch (Character.toUpperCase(c)) {
            case 'A':
                float apexAy = GeometryUtil.moveToScaled(0.45f, gh, cy, path, cx - gw * 0.36f);
                path.lineTo(cx, cy - gh * 0.45f);
                path.lineTo(cx + gw * 0.36f, apexAy);
                addStroke(path, cx, gw, cy, gh, -0.22f, 0.12f, 0.22f, 0.12f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.36f, 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0.36f, 0.45f);
                break;
            case 'B':
                addStroke(path, cx, gw, cy, gh, -0.3f, -0.45f, -0.3f, 0.45f);
                float sx = cx - gw * 0.3f;
                float top = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sx);
                path.lineTo(cx + gw * 0.06f, top);
                float mid = cy;
                // The bowls are half-arcs from -90 to 90 degrees, facing right, spanning top to
                // centre and centre to bottom.
                path.addArc(new RectF(cx - gw * 0.18f, top, cx + gw * 0.32f, mid), -90f, 180f);
                path.lineTo(sx, mid);
                path.moveTo(sx, mid);
                path.lineTo(cx + gw * 0.08f, mid);
                path.addArc(new RectF(cx - gw * 0.16f, mid, cx + gw * 0.36f, cy + gh * 0.45f), -90f, 180f);
                path.lineTo(sx, cy + gh * 0.45f);
                break;
            case 'C':
                // Starting at 38 degrees and sweeping 284 leaves a 76-degree opening centred on
                // the right.
                path.addArc(new RectF(cx - gw * 0.36f, cy - gh * 0.45f, cx + gw * 0.38f, cy + gh * 0.45f), 38f, 284f);
                break;
            case 'D':
                addStroke(path, cx, gw, cy, gh, -0.32f, -0.45f, -0.32f, 0.45f);
                float sx2 = cx - gw * 0.32f;
                float top2 = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sx2);
                path.lineTo(cx - gw * 0.02f, top2);
                path.addArc(new RectF(cx - gw * 0.36f, top2, cx + gw * 0.36f, cy + gh * 0.45f), -90f, 180f);
                path.lineTo(sx2, cy + gh * 0.45f);
                break;
            case 'E':
                float top3 = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, cx + gw * 0.32f);
                float sx3 = cx - gw * 0.3f;
                path.lineTo(sx3, top3);
                path.lineTo(sx3, cy + gh * 0.45f);
                path.lineTo(cx + gw * 0.34f, cy + gh * 0.45f);
                addStroke(path, cx, gw, cy, gh, -0.3f, 0f, 0.22f, 0f);
                break;
            case 'F':
                float apexFy = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, cx + gw * 0.32f);
                float sx4 = cx - gw * 0.3f;
                path.lineTo(sx4, apexFy);
                path.lineTo(sx4, cy + gh * 0.45f);
                addStroke(path, cx, gw, cy, gh, -0.3f, 0f, 0.22f, 0f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.3f, 0.45f);
                break;
            case 'G':
                path.addArc(new RectF(cx - gw * 0.36f, cy - gh * 0.45f, cx + gw * 0.36f, cy + gh * 0.45f), 28f, 300f);
                float rx = cx + gw * 0.36f;
                float btm = GeometryUtil.moveToScaled(0.04f, gh, cy, path, cx + gw * 0.06f);
                path.lineTo(rx, btm);
                path.lineTo(rx, cy + gh * 0.32f);
                break;
            case 'H':
                addStroke(path, cx, gw, cy, gh, -0.32f, -0.45f, -0.32f, 0.45f);
                addStroke(path, cx, gw, cy, gh, 0.32f, -0.45f, 0.32f, 0.45f);
                addStroke(path, cx, gw, cy, gh, -0.32f, 0f, 0.32f, 0f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.32f, -0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0.32f, -0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.32f, 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0.32f, 0.45f);
                break;
            case 'I':
                addStroke(path, cx, gw, cy, gh, 0f, -0.45f, 0f, 0.45f);
                addStroke(path, cx, gw, cy, gh, -0.18f, -0.45f, 0.18f, -0.45f);
                addStroke(path, cx, gw, cy, gh, -0.18f, 0.45f, 0.18f, 0.45f);
                break;
            case 'J':
                addStroke(path, cx, gw, cy, gh, 0.18f, -0.45f, 0.18f, 0.18f);
                path.addArc(new RectF(cx - gw * 0.3f, cy - gh * 0.08f, cx + gw * 0.18f, cy + gh * 0.45f), 0f, 165f);
                addSerif(path, serifH, cx, gw, cy, gh, 0.18f, -0.45f);
                break;
            case 'K':
                addStroke(path, cx, gw, cy, gh, -0.32f, -0.45f, -0.32f, 0.45f);
                addStroke(path, cx, gw, cy, gh, 0.34f, -0.45f, -0.3f, 0.04f);
                addStroke(path, cx, gw, cy, gh, -0.12f, -0.08f, 0.36f, 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.32f, -0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.32f, 0.45f);
                break;
            case 'L':
                float sx5 = cx - gw * 0.3f;
                path.moveTo(sx5, cy - gh * 0.45f);
                path.lineTo(sx5, cy + gh * 0.45f);
                path.lineTo(cx + gw * 0.34f, cy + gh * 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.3f, -0.45f);
                break;
            case 'M':
                float btmM = GeometryUtil.moveToScaled(0.45f, gh, cy, path, cx - gw * 0.38f);
                float tpM = cy - gh * 0.45f;
                path.lineTo(cx - gw * 0.34f, tpM);
                path.lineTo(cx, cy + gh * 0.18f);
                path.lineTo(cx + gw * 0.34f, tpM);
                path.lineTo(cx + gw * 0.38f, btmM);
                break;
            case 'N':
                float sx6 = cx - gw * 0.33f;
                float btmN = GeometryUtil.moveToScaled(0.45f, gh, cy, path, sx6);
                float tpN = cy - gh * 0.45f;
                path.lineTo(sx6, tpN);
                float rx2 = cx + gw * 0.33f;
                path.lineTo(rx2, btmN);
                path.lineTo(rx2, tpN);
                break;
            case 'O':
                path.addOval(new RectF(cx - gw * 0.36f, cy - gh * 0.45f, cx + gw * 0.36f, cy + gh * 0.45f), Path.Direction.CW);
                break;
            case 'P':
                addStroke(path, cx, gw, cy, gh, -0.3f, -0.45f, -0.3f, 0.45f);
                float sx7 = cx - gw * 0.3f;
                float top7 = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sx7);
                path.lineTo(cx + gw * 0.06f, top7);
                path.addArc(new RectF(cx - gw * 0.18f, top7, cx + gw * 0.34f, cy + gh * 0.05f), -90f, 180f);
                path.lineTo(sx7, cy + gh * 0.05f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.3f, 0.45f);
                break;
            case 'Q':
                path.addOval(new RectF(cx - gw * 0.36f, cy - gh * 0.45f, cx + gw * 0.36f, cy + gh * 0.43f), Path.Direction.CW);
                addStroke(path, cx, gw, cy, gh, 0.06f, 0.18f, 0.38f, 0.48f);
                break;
            case 'R':
                addStroke(path, cx, gw, cy, gh, -0.3f, -0.45f, -0.3f, 0.45f);
                float sx8 = cx - gw * 0.3f;
                float top8 = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sx8);
                path.lineTo(cx + gw * 0.06f, top8);
                path.addArc(new RectF(cx - gw * 0.18f, top8, cx + gw * 0.34f, cy + gh * 0.03f), -90f, 180f);
                path.lineTo(sx8, cy + gh * 0.03f);
                addStroke(path, cx, gw, cy, gh, 0.04f, 0.03f, 0.36f, 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, -0.3f, 0.45f);
                break;
            case 'S':
                // The S is built from two arcs; the negative sweep of the upper arc runs
                // counter-clockwise and the lower arc runs clockwise.
                path.addArc(new RectF(cx - gw * 0.3f, cy - gh * 0.45f, cx + gw * 0.3f, cy + gh * 0.02f), -20f, -195f);
                path.addArc(new RectF(cx - gw * 0.32f, cy - gh * 0.02f, cx + gw * 0.32f, cy + gh * 0.45f), -105f, 225f);
                break;
            case 'T':
                addStroke(path, cx, gw, cy, gh, -0.38f, -0.45f, 0.38f, -0.45f);
                addStroke(path, cx, gw, cy, gh, 0f, -0.45f, 0f, 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0f, 0.45f);
                break;
            case 'U':
                float sx9 = cx - gw * 0.34f;
                float topU = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sx9);
                path.lineTo(sx9, cy + gh * 0.12f);
                path.addArc(new RectF(sx9, cy - gh * 0.18f, cx + gw * 0.34f, cy + gh * 0.45f), 180f, -180f);
                path.lineTo(cx + gw * 0.34f, topU);
                addSerif(path, serifH, cx, gw, cy, gh, -0.34f, -0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0.34f, -0.45f);
                break;
            case 'V':
                float sxV = cx - gw * 0.36f;
                float topV = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sxV);
                path.lineTo(cx, cy + gh * 0.45f);
                path.lineTo(cx + gw * 0.36f, topV);
                addSerif(path, serifH, cx, gw, cy, gh, -0.36f, -0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0.36f, -0.45f);
                break;
            case 'W':
                float sxW = cx - gw * 0.4f;
                float topW = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sxW);
                float bwn = cy + gh * 0.45f;
                path.lineTo(cx - gw * 0.21f, bwn);
                path.lineTo(cx, cy - gh * 0.12f);
                path.lineTo(cx + gw * 0.21f, bwn);
                path.lineTo(cx + gw * 0.4f, topW);
                break;
            case 'X':
                addStroke(path, cx, gw, cy, gh, -0.35f, -0.45f, 0.35f, 0.45f);
                addStroke(path, cx, gw, cy, gh, 0.35f, -0.45f, -0.35f, 0.45f);
                break;
            case 'Y':
                float sxY = cx - gw * 0.36f;
                float topY = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sxY);
                path.lineTo(cx, cy + gh * 0.04f);
                path.lineTo(cx + gw * 0.36f, topY);
                addStroke(path, cx, gw, cy, gh, 0f, 0.04f, 0f, 0.45f);
                addSerif(path, serifH, cx, gw, cy, gh, 0f, 0.45f);
                break;
            case 'Z':
                float sxZ = cx - gw * 0.34f;
                float topZ = GeometryUtil.moveToScaled(-0.45f, gh, cy, path, sxZ);
                float rxZ = cx + gw * 0.34f;
                path.lineTo(rxZ, topZ);
                float btmZ = cy + gh * 0.45f;
                path.lineTo(sxZ, btmZ);
                path.lineTo(rxZ, btmZ);
                addStroke(path, cx, gw, cy, gh, -0.14f, 0f, 0.14f, 0f);
                break;
            case '\'': case '\u2018': case '\u2019':
                addStroke(path, cx, gw, cy, gh, 0.02f, -0.44f, -0.04f, -0.24f);
                break;
            case '"': case '\u201C': case '\u201D':
                addStroke(path, cx, gw, cy, gh, -0.08f, -0.44f, -0.12f, -0.24f);
                addStroke(path, cx, gw, cy, gh, 0.10f, -0.44f, 0.06f, -0.24f);
                break;
            case '#':
                addStroke(path, cx, gw, cy, gh, -0.16f, -0.38f, -0.16f, 0.38f);
                addStroke(path, cx, gw, cy, gh, 0.16f, -0.38f, 0.16f, 0.38f);
                addStroke(path, cx, gw, cy, gh, -0.32f, -0.14f, 0.32f, -0.14f);
                addStroke(path, cx, gw, cy, gh, -0.32f, 0.14f, 0.32f, 0.14f);
                break;
            case ',':
                path.addCircle(cx + gw * 0.02f, cy + gh * 0.34f, gh * 0.048f, Path.Direction.CW);
                addStroke(path, cx, gw, cy, gh, 0.04f, 0.36f, -0.07f, 0.50f);
                break;
            case '.':
                path.addCircle(cx, cy + gh * 0.36f, gh * 0.055f, Path.Direction.CW);
                break;
            case '-': case '\u2013': case '\u2014':
                addStroke(path, cx, gw, cy, gh, -0.26f, 0f, 0.26f, 0f);
                break;
            case '!':
                addStroke(path, cx, gw, cy, gh, 0f, -0.45f, 0f, 0.18f);
                path.addCircle(cx, cy + gh * 0.38f, gh * 0.05f, Path.Direction.CW);
                break;
            case '?':
                path.addArc(new RectF(cx - gw * 0.26f, cy - gh * 0.45f, cx + gw * 0.26f, cy - gh * 0.02f), 200f, 235f);
                addStroke(path, cx, gw, cy, gh, 0f, -0.02f, 0f, 0.20f);
                path.addCircle(cx, cy + gh * 0.38f, gh * 0.05f, Path.Direction.CW);
                break;
            case ':':
                path.addCircle(cx, cy - gh * 0.16f, gh * 0.05f, Path.Direction.CW);
                path.addCircle(cx, cy + gh * 0.22f, gh * 0.05f, Path.Direction.CW);
                break;
            case ';':
                path.addCircle(cx, cy - gh * 0.12f, gh * 0.048f, Path.Direction.CW);
                path.addCircle(cx + gw * 0.02f, cy + gh * 0.28f, gh * 0.048f, Path.Direction.CW);
                addStroke(path, cx, gw, cy, gh, 0.04f, 0.30f, -0.07f, 0.44f);
                break;
            case '(':
                path.addArc(new RectF(cx - gw * 0.18f, cy - gh * 0.46f, cx + gw * 0.28f, cy + gh * 0.46f), 110f, 140f);
                break;
            case ')':
                path.addArc(new RectF(cx - gw * 0.28f, cy - gh * 0.46f, cx + gw * 0.18f, cy + gh * 0.46f), -70f, 140f);
                break;
            case '[':
                path.addArc(new RectF(cx - gw * 0.18f, cy - gh * 0.46f, cx + gw * 0.28f, cy + gh * 0.46f), 110f, 140f);
                break;
            case ']':
                path.addArc(new RectF(cx - gw * 0.28f, cy - gh * 0.46f, cx + gw * 0.18f, cy + gh * 0.46f), -70f, 140f);
                break;
            case '0':
                path.addOval(new RectF(cx - gw * 0.32f, cy - gh * 0.44f, cx + gw * 0.32f, cy + gh * 0.44f), Path.Direction.CW);
                addStroke(path, cx, gw, cy, gh, -0.20f, 0.28f, 0.20f, -0.28f);
                break;
            case '1':
                path.moveTo(cx - gw * 0.16f, cy - gh * 0.28f);
                path.lineTo(cx, cy - gh * 0.44f);
                path.lineTo(cx, cy + gh * 0.44f);
                addStroke(path, cx, gw, cy, gh, -0.20f, 0.44f, 0.20f, 0.44f);
                break;
            case '2':
                path.addArc(new RectF(cx - gw * 0.30f, cy - gh * 0.44f, cx + gw * 0.30f, cy + gh * 0.04f), 200f, 200f);
                float btm2 = cy + gh * 0.44f;
                path.lineTo(cx - gw * 0.30f, btm2);
                path.lineTo(cx + gw * 0.32f, btm2);
                break;
            case '3':
                path.addArc(new RectF(cx - gw * 0.28f, cy - gh * 0.44f, cx + gw * 0.30f, cy), 210f, 235f);
                path.addArc(new RectF(cx - gw * 0.30f, cy, cx + gw * 0.32f, cy + gh * 0.44f), -85f, 245f);
                break;
            case '4':
                float sx4b = cx + gw * 0.16f;
                path.moveTo(sx4b, cy + gh * 0.44f);
                path.lineTo(sx4b, cy - gh * 0.44f);
                float bar4 = cy + gh * 0.16f;
                path.lineTo(cx - gw * 0.34f, bar4);
                path.lineTo(cx + gw * 0.34f, bar4);
                break;
            case '5':
                float sx5b = cx - gw * 0.26f;
                path.lineTo(sx5b, GeometryUtil.moveToScaled(-0.44f, gh, cy, path, cx + gw * 0.28f));
                path.lineTo(cx - gw * 0.28f, cy - gh * 0.04f);
                path.addArc(new RectF(cx - gw * 0.30f, cy - gh * 0.08f, cx + gw * 0.32f, cy + gh * 0.44f), -110f, 250f);
                break;
            case '6':
                path.addArc(new RectF(cx - gw * 0.32f, cy - gh * 0.44f, cx + gw * 0.30f, cy + gh * 0.44f), -45f, -215f);
                path.addOval(new RectF(cx - gw * 0.30f, cy - gh * 0.02f, cx + gw * 0.30f, cy + gh * 0.44f), Path.Direction.CW);
                break;
            case '7':
                float sx7b = cx - gw * 0.32f;
                path.lineTo(cx + gw * 0.32f, GeometryUtil.moveToScaled(-0.44f, gh, cy, path, sx7b));
                path.lineTo(cx - gw * 0.10f, cy + gh * 0.44f);
                addStroke(path, cx, gw, cy, gh, -0.14f, 0.02f, 0.20f, 0.02f);
                break;
            case '8':
                path.addOval(new RectF(cx - gw * 0.28f, cy - gh * 0.44f, cx + gw * 0.28f, cy - gh * 0.01f), Path.Direction.CW);
                path.addOval(new RectF(cx - gw * 0.32f, cy - gh * 0.01f, cx + gw * 0.32f, cy + gh * 0.44f), Path.Direction.CW);
                break;
            case '9':
                path.addOval(new RectF(cx - gw * 0.30f, cy - gh * 0.44f, cx + gw * 0.30f, cy + gh * 0.02f), Path.Direction.CW);
                path.moveTo(cx + gw * 0.30f, cy - gh * 0.20f);
                path.lineTo(cx + gw * 0.06f, cy + gh * 0.44f);
                break;
            default:
                // Characters without a shape get a circle 0.22 of the smaller box side in radius,
                // so they still take up space.
                path.addCircle(cx, cy, Math.min(gw, gh) * 0.22f, Path.Direction.CW);
                break;
        }
        // The dot is added for every branch, including the fallback circle.
        if (diacritic) {
            path.addCircle(cx, cy - gh * 0.58f, gh * 0.068f, Path.Direction.CW);
        }
        return path;
    }

    /**
     * Returns the entry at index when its character equals c, with true passed as
     * CharsKt.equals's flag, or when it is not whitespace. Otherwise it scans a window from
     * index and returns the first non-whitespace entry; because index itself is already known to be
     * whitespace, entries index+1 to index+3 decide. Returns null when index is past the end or the window
     * holds only whitespace.
     */
    public static GlyphTensorEntry findGlyphEntry(List list, int index, char c) {
        if (index >= list.size()) {
            return null;
        }
        GlyphTensorEntry glyphTensorEntry = (GlyphTensorEntry) list.get(index);
        if (CharsKt.equals(glyphTensorEntry.getCh(), c, true) || !CharsKt.isWhitespace(glyphTensorEntry.getCh())) {
            return glyphTensorEntry;
        }
        // The window end is clipped to the list size.
        int windowEnd = Math.min(list.size(), index + 4);
        while (index < windowEnd) {
            if (!CharsKt.isWhitespace(((GlyphTensorEntry) list.get(index)).getCh())) {
                return (GlyphTensorEntry) list.get(index);
            }
            index++;
        }
        return null;
    }

    /**
     * Maps a planet name, case-insensitively under the root locale, to 0..6 in the order saturn,
     * jupiter, mars, sun, venus, mercury, moon; any other name gives 3, the same as sun.
     */
    public static int planetIndex(String planet) {
        String name = planet.toLowerCase(Locale.ROOT);
        // Switching on hashCode and then confirming with equals picks the case, and a hash match
        // with a different string falls through to the default 3.
        switch (name.hashCode()) {
            case -1252569827:
                if (name.equals("jupiter")) {
                    return 1;
                }
                break;
            case -909461557:
                if (name.equals("saturn")) {
                    return 0;
                }
                break;
            case 114252:
                if (name.equals("sun")) {
                    return 3;
                }
                break;
            case 3344085:
                if (name.equals("mars")) {
                    return 2;
                }
                break;
            case 3357441:
                if (name.equals("moon")) {
                    return 6;
                }
                break;
            case 112093821:
                if (name.equals("venus")) {
                    return 4;
                }
                break;
            case 953544467:
                if (name.equals("mercury")) {
                    return 5;
                }
                break;
        }
        return 3;
    }

    /**
     * Wraps words greedily into at most four lines of maxChars. It splits on runs of whitespace,
     * drops empty pieces, passes any word that starts a line through StringsKt.take and
     * stops at the fourth line, dropping everything after it.
     */
    public static List wrapText(int maxChars, String str) {
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(str);
        Iterable parts;
        // With no whitespace, the whole string is the only piece.
        if (!matcher.find()) {
            parts = kotlin.collections.CollectionsKt.listOf(str.toString());
        } else {
            ArrayList<String> arrayList = new ArrayList<>(10);
            int iEnd = 0;
            do {
                // Collects the pieces between matches; leading whitespace yields an empty first
                // piece, which is filtered out below.
                arrayList.add(str.subSequence(iEnd, matcher.start()).toString());
                iEnd = matcher.end();
            } while (matcher.find());
            arrayList.add(str.subSequence(iEnd, str.length()).toString());
            parts = arrayList;
        }
        ArrayList<String> words = new ArrayList<>();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                words.add((String) part);
            }
        }
        // Input that is all whitespace returns one entry, the input passed through
        // StringsKt.take.
        if (words.isEmpty()) {
            return kotlin.collections.CollectionsKt.listOf(StringsKt.take(str, maxChars));
        }
        // At most four lines are produced.
        ArrayList<String> lines = new ArrayList<>(4);
        StringBuilder sbAppend = new StringBuilder();
        int size = words.size();
        int index = 0;
        while (index < size) {
            String str2 = words.get(index);
            index++;
            if (sbAppend.length() == 0) {
                sbAppend.append(StringsKt.take(str2, maxChars));
                continue;
            }
            // A word fits if the current length plus a space plus the word is within maxChars.
            // Example with maxChars 10 and "alpha beta gamma": "alpha" (5) plus " beta" gives 10,
            // which fits; adding " gamma" would give 16, so "alpha beta" becomes a line and
            // "gamma" starts the next one.
            int length = sbAppend.length() + 1;
            if (str2.length() + length <= maxChars) {
                sbAppend.append(' ');
                sbAppend.append(str2);
                continue;
            }
            lines.add(sbAppend.toString());
            // Reaching four lines returns at once, dropping the word just read and all words after
            // it.
            if (lines.size() >= 4) {
                return lines;
            }
            sbAppend = new StringBuilder(StringsKt.take(str2, maxChars));
        }
        // The last partial line is added only if there is still room for it.
        if (sbAppend.length() > 0 && lines.size() < 4) {
            lines.add(sbAppend.toString());
        }
        return lines;
    }

}
