/*
 * Four-argument function that switches on kind. Kind 0 resolves a Typeface for an InlineContent
 * from color tokens, text colors, size and weight. Any other kind forwards a camera YUV frame
 * buffer with width, height and row stride to the native engine of a SpellSessionViewModel.
 */
package unnamed;

import android.graphics.Typeface;

import com.brimerix.godskin.core.NativeGodSkinBridge;

import java.nio.ByteBuffer;
import java.util.List;

public final class DispatchAdapter implements Function4 {
   public final byte kind;
   public final Object target;

   public DispatchAdapter(Object target, byte kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object p1, Comparable p2, Object p3, Object p4) {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            InlineContent content = (InlineContent)target;
            ColorTokens tokens = (ColorTokens)p1;
            TextColors colors = (TextColors)p2;
            SizeSpec size = (SizeSpec)p3;
            WeightSpec weight = (WeightSpec)p4;
            FontResult result = ((FontResolver)content.source).resolve(tokens, colors, size.value, weight.value);
            Typeface typeface;
            // A non-FontResult is wrapped in a new ObjectPool entry linked to the previous
            // content.cache, which becomes the new cache head; the Typeface is read from that
            // entry.
            if (!(result instanceof FontResult)) {
               ObjectPool entry = new ObjectPool(result, content.cache);
               content.cache = entry;
               typeface = (Typeface)entry.value;
            } else {
               typeface = (Typeface)result.data;
            }

            return typeface;
         default:
            SpellSessionViewModel viewModel = (SpellSessionViewModel)target;
            ByteBuffer buffer = (ByteBuffer)p1;
            // These are unboxed Integers, so a null argument throws NullPointerException.
            int width = (Integer)p2;
            int height = (Integer)p3;
            int rowStride = (Integer)p4;
            List prompts = SpellSessionViewModel.INTRO_PROMPTS;
            long handle = viewModel.nativeEngineHandle;
            // Returns 0 without calling native code when the library is not loaded or the engine
            // handle is 0, so frames arriving before engine setup are dropped.
            return viewModel.nativeLoaded && handle != 0L
               ? NativeGodSkinBridge.INSTANCE.nativeIngestCameraYuv8(handle, buffer, width, height, rowStride)
               : 0;
      }
   }
}
