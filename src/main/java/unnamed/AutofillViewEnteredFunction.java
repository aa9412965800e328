/*
 * Reports a virtual child's bounds to Android autofill. notifyEntered unboxes the four
 * coordinates, wraps them in a Rect and tells the AutofillManager held by the host's scheduler
 * that the host view and virtualId were entered, then returns the unit value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AutofillViewEnteredFunction extends Lambda<Object> implements QuadFunction {

   public final AutofillHost host;
   public final int virtualId;

   public AutofillViewEnteredFunction(AutofillHost autofillHost, int virtualId) {
      super(4);
      this.host = autofillHost;
      this.virtualId = virtualId;
   }

   @Override
   public final Object notifyEntered(Object left, Comparable top, Object right, Object bottom) {
      // intValue truncates, so 12.7 becomes 12. The values go in left, top, right, bottom order,
      // matching Rect's constructor.
      int l = ((Number) left).intValue();
      int t = ((Number) top).intValue();
      int r = ((Number) right).intValue();
      int b = ((Number) bottom).intValue();

      AutofillHost amp = this.host;
      Scheduler sched = amp.scheduler;
      HostView id = amp.id;
      Rect rect = new Rect(l, t, r, b);

      ((AutofillManager) sched.service).notifyViewEntered(id, this.virtualId, rect);
      return Unit.INSTANCE;
   }
}
