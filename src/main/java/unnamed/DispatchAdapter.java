/*
 * Four-argument function that forwards a camera YUV frame buffer with width, height and row stride
 * to the native engine of a SpellSessionViewModel (any kind but 0; see invoke).
 */
package unnamed;

import com.brimerix.godskin.core.NativeGodSkinBridge;

import java.nio.ByteBuffer;
import java.util.List;
import kotlin.jvm.functions.Function4;

public final class DispatchAdapter implements Function4 {
   public final byte kind;
   public final Object target;

   public DispatchAdapter(Object target, byte kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   // Kind 0 resolved a Typeface for Compose text (InlineContent, FontResolver, FontResult, ObjectPool,
   // WeightSpec); nothing in the app creates that kind, and it was removed with those types.
   // Every DispatchAdapter forwards camera frames.
   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      Object target = this.target;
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
