/*
 * Stands in for androidx.activity.compose's ComponentActivity.setContent and AndroidComposeView: sets a
 * composable as an Activity's content. A Recomposer runs on a frame clock driven by the main Looper,
 * its effects (collectAsState) on the main Looper as on Android, a Composition builds views through
 * ViewApplier under a FrameLayout, snapshot writes are sent on from
 * the main Looper (as GlobalSnapshotManager does), LocalContext and LocalLifecycleOwner are the Activity, and all of it is disposed with the Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;

public final class ComposeHost {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Recomposer recomposer;
    private final Composition composition;
    private final ObserverHandle writes;
    private boolean applyPosted;

    private ComposeHost(Activity activity, Function2<Object, Object, ?> content) {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CoroutineContext ctx = ExecutorsKt.from(main::post).plus(new LooperFrameClock());
        recomposer = new Recomposer(ctx);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ctx), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, cont) -> recomposer.runRecomposeAndApplyChanges(cont));
        writes = Snapshot.Companion.registerGlobalWriteObserver(state -> {
            if (!applyPosted) {
                applyPosted = true;
                main.post(() -> {
                    applyPosted = false;
                    Snapshot.Companion.sendApplyNotifications();
                });
            }
            return Unit.INSTANCE;
        });
        composition = CompositionKt.Composition(new ViewApplier(new ViewNode(root), activity), recomposer);
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityDestroyed(Activity a) { dispose(); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
        ProvidedValue<?>[] locals = {AndroidCompositionLocals_androidKt.LocalContext.provides(activity),
                AndroidCompositionLocals_androidKt.getLocalLifecycleOwner().provides(activity)};
        composition.setContent((c, changed) -> {
            CompositionLocalKt.CompositionLocalProvider(locals, (c2, ch) -> {
                root(c2, content);
                return Unit.INSTANCE;
            }, c, 0);
            return Unit.INSTANCE;
        });
    }

    /** The content in a restart group of its own, so that state it reads recomposes it. */
    private static void root(androidx.compose.runtime.Composer c, Function2<Object, Object, ?> content) {
        c.startRestartGroup(0x486f7374);
        content.invoke(Composer.of(c), 0);
        androidx.compose.runtime.ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c2, changed) -> {
                root(c2, content);
                return Unit.INSTANCE;
            });
        }
    }

    /** Sets content (called with the composer adapter and the changed flags) as the Activity's view. */
    public static ComposeHost setContent(Activity activity, Function2<Object, Object, ?> content) {
        return new ComposeHost(activity, content);
    }

    void dispose() {
        writes.dispose();
        composition.dispose();
        recomposer.cancel();
        main.removeCallbacksAndMessages(null);
    }

    /** Runs frames on the main Looper: each withFrameNanos call waits for the next message. */
    private final class LooperFrameClock implements MonotonicFrameClock {
        @Override
        public <R> Object withFrameNanos(Function1<? super Long, ? extends R> onFrame, Continuation<? super R> cont) {
            main.post(() -> {
                Object result;
                try {
                    result = onFrame.invoke(System.nanoTime());
                } catch (Throwable t) {
                    result = kotlin.ResultKt.createFailure(t);
                }
                cont.resumeWith(result);
            });
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) { return CoroutineContext.Element.DefaultImpls.get(this, key); }

        @Override public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> op) { return CoroutineContext.Element.DefaultImpls.fold(this, initial, op); }

        @Override public CoroutineContext minusKey(CoroutineContext.Key<?> key) { return CoroutineContext.Element.DefaultImpls.minusKey(this, key); }

        @Override public CoroutineContext plus(CoroutineContext context) { return CoroutineContext.Element.DefaultImpls.plus(this, context); }
    }
}
