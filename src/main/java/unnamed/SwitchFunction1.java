/*
 * Maps a one-byte id, fixed at construction, to one of many small one-argument operations, so that
 * one class can serve as many different callbacks. Each call to invoke switches on that id and
 * casts the argument to whatever that branch expects. Most branches ignore the argument and return
 * Unit. Others test, negate, format, dispose, notify observers or choose a form factor, and any id
 * without its own case falls through to the research computation. Passing an argument of the wrong
 * type for the id fails with a ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.brimerix.godskin.core.EnochianGovernorEntry;
import com.brimerix.godskin.core.GeomancyFigureEntry;
import com.brimerix.godskin.core.OmnidermisV15Research;
import com.brimerix.godskin.core.OmnidermisV15Research.ResearchInput;
import com.brimerix.godskin.core.SpelledEnochianGlyph;

import java.util.List;

import kotlin.Unit;

public final class SwitchFunction1 implements ComposableTransform {
    public final byte $id;

    public SwitchFunction1(byte b) {
        this.$id = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // The id never changes after construction, so each instance always takes the same branch.
        switch (this.$id) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Yields true for any candidate that is not a Match, which lets this branch act as
                // a filter that keeps non-matches.
                return Boolean.valueOf(!(((Candidate) obj) instanceof Match));
            case 4:
                return Unit.INSTANCE;
            case 5:
                ((androidx.compose.runtime.DisposableEffectResult) obj).dispose();
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                // The form factor follows the package manager of the Context read from the node's
                // current LocalContext value.
                LocalConsumerNode node = (LocalConsumerNode) obj;
                // Leanback is the platform feature reported by TV devices
                if (((Context) BoundsUtils.currentValueOf(node, AndroidCompositionLocals_androidKt.LocalContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    return TvFormFactor.DEFAULT;
                }
                return MobileFormFactor.DEFAULT;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Works as a safe cast: any object that is not a TypedBinding, including null,
                // gives null instead of an exception.
                if (!(obj instanceof TypedBinding)) {
                    return null;
                }
                TypedBinding typedBinding = (TypedBinding) obj;
                return typedBinding;
            case 11:
                return Boolean.TRUE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Holding Snapshot.LOCK keeps the observer list from being changed while it is
                // walked. The size is read once, so every registered observer receives the same
                // argument in list order.
                synchronized (Snapshot.LOCK) {
                    List observers = Snapshot.observers;
                    int size = observers.size();
                    for (int i = 0; i < size; i++) {
                        ((ComposableTransform) observers.get(i)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            case 16:
                EnochianGovernorEntry governor = (EnochianGovernorEntry) obj;
                return governor.getName();
            case 17:
                SpelledEnochianGlyph glyph = (SpelledEnochianGlyph) obj;
                return glyph.getEnochianName();
            case 18:
                // For example, 7 gives -7. Integer.MIN_VALUE negates to itself under Java int
                // overflow.
                return Integer.valueOf(-((Integer) obj).intValue());
            case 19:
                GeomancyFigureEntry figure = (GeomancyFigureEntry) obj;
                return figure.getLatinName();
            case 20:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 21:
                // Identity branch: the argument comes back unchanged, but it must be an Integer or
                // null.
                return (Integer) obj;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                HalfOpenRange range = (HalfOpenRange) obj;
                // Builds half-open interval text; start 2 and end 5 give "[2, 5)".
                return "[" + range.start + ", " + range.end + ')';
            case 28:
                ClickAction callback = ((CallbackHolder) obj).callback;
                // A holder whose callback is null is skipped silently and still yields Unit.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Every id not matched above, 29 and higher, reaches this branch.
                return OmnidermisV15Research.invoke((ResearchInput) obj);
        }
    }
}
