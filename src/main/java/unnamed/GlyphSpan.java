/*
 * Draws one glyph from a shared character buffer as a text span, and sizes it to match the
 * surrounding font. getSize reads the line height from the paint and takes a scale and a width
 * from the rasterizer's metadata. It stores both on the span. draw then uses that stored width for
 * the background rectangle and draws the glyph's two chars in the repository's typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphSpan
        extends ReplacementSpan {
    public final GlyphRasterizer rasterizer;
    /**
     * Reused by every getSize call to receive the paint's metrics; its values are also copied into
     * the caller's metrics.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float scale = 1.0f;
    /**
     * Holds -1 until getSize runs; after that it is the scaled width that draw uses as the right
     * edge of the background.
     */
    public short width = -1;

    /**
     * Created lazily and reused across draw calls; each use starts with set(paint), so nothing
     * from an earlier draw carries over.
     */
    public TextPaint paintCache;

    public GlyphSpan(GlyphRasterizer rasterizer) {
        Dimens.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        CharacterStyle[] characterStyleArray;
        // Copies the paint only when other character styles cover the range, not when the sole
        // span is this one; otherwise the caller's paint is used directly if it is a TextPaint.
        if (text instanceof Spanned && (characterStyleArray = ((Spanned) text).getSpans(start, end, CharacterStyle.class)).length != 0 && (characterStyleArray.length != 1 || characterStyleArray[0] != this)) {
            if ((textPaint = this.paintCache) == null) {
                textPaint = new TextPaint();
                this.paintCache = textPaint;
            }
            textPaint.set(paint);
            for (CharacterStyle characterStyle : characterStyleArray) {
                // Only draw-state styles such as colours are applied; metric-affecting spans are
                // skipped.
                if (characterStyle instanceof MetricAffectingSpan) continue;
                characterStyle.updateDrawState(textPaint);
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        Paint drawPaint = textPaint;
        // A bgColor of 0 means no background. Colour and style are saved and restored because
        // drawPaint may be the caller's own paint, which is still used for later text.
        if (drawPaint != null && textPaint.bgColor != 0) {
            float right = x + this.width;
            int color = drawPaint.getColor();
            Paint.Style style = drawPaint.getStyle();
            drawPaint.setColor(textPaint.bgColor);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, drawPaint);
            drawPaint.setStyle(style);
            drawPaint.setColor(color);
        }
        // The registry lookup is kept even though its result is not needed here.
        GlyphRegistry.getInstance();
        float baseline = y;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        GlyphRasterizer rasterizer = this.rasterizer;
        GlyphRepository repository = rasterizer.repository;
        Typeface typeface = (Typeface) repository.typeface;
        Typeface previousTypeface = drawPaint.getTypeface();
        // The typeface is swapped only for this glyph and restored afterwards, for the same
        // reason.
        drawPaint.setTypeface(typeface);
        // Each glyph takes two chars in the shared buffer.
        int offset = rasterizer.index << 1;
        canvas.drawText((char[]) repository.glyphChars, offset, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetricsInt = fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // For example, ascent -40 and descent 10 give a height of 50.
        float height = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent) * 1.0f;
        GlyphRasterizer rasterizer = this.rasterizer;
        GlyphMetadata heightMetadata = rasterizer.getMetadata();
        int heightOffset = heightMetadata.fieldOffset(14);
        // A zero field offset means the field is absent, and 0 is used. With a slot-14 value of
        // 100 and a height of 50, scale is 0.5.
        scale = height / (heightOffset != 0 ? ((ByteBuffer) heightMetadata.buffer).getShort(heightOffset + heightMetadata.position) : (short) 0);
        // The value of this second read is not used.
        GlyphMetadata repeatedMetadata = rasterizer.getMetadata();
        int repeatedOffset = repeatedMetadata.fieldOffset(14);
        if (repeatedOffset != 0) {
            ((ByteBuffer) repeatedMetadata.buffer).getShort(repeatedOffset + repeatedMetadata.position);
        }
        GlyphMetadata widthMetadata = rasterizer.getMetadata();
        int widthOffset = widthMetadata.fieldOffset(12);
        // The slot-12 value times scale, truncated to a short. For example, 120 × 0.5 gives a
        // width of 60, which is both returned and kept for draw.
        short result = this.width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthMetadata.buffer).getShort(widthOffset + widthMetadata.position) : (short) 0) * scale);
        // Passing on the paint's own metrics keeps the line height the same as the surrounding
        // text.
        if (fm != null) {
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        return result;
    }
}
