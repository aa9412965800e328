/*
 * The conjuration panel over the session's initial state: typing into the query field, the Invoke &
 * Sweep button and the Lambda Trace tab reach the panel's callbacks and state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConjurationPanelTest {
    /**
     * Returns the first view, depth-first, that is of the type and whose text starts with the
     * prefix, or null if none matches. A null prefix matches the first view of the type. Because
     * of the TextView cast, a non-null prefix only works with TextView types.
     */
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().startsWith(text))) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void panelControlsReachItsCallbacksAndTabs() {
        GodSkinUiState state = new SpellSessionViewModel(RuntimeEnvironment.getApplication()).stateFlow.getValue();
        List<Object> typed = new ArrayList<>();
        int[] invoked = {0};
        // The same record and invoke objects fill several constructor slots. So typed and invoked
        // count calls from any of those slots, not only from the query field and the button.
        ComposableTransform record = new ComposableTransform() {
            @Override public Object invoke(Object value) { return typed.add(value); }
        };
        ClickAction invoke = new ClickAction() {
            @Override public Object invoke() { return invoked[0]++; }
        };
        ConjurationPanel panel = new ConjurationPanel(state, invoke, record, record, new TabState(), record, invoke, new Invocation(),
                null, null, record, record, record);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComposeHost.setContent(activity, (c, changed) -> panel.invoke(ContentScope.INSTANCE, c, 0));
        View root = activity.getWindow().getDecorView();

        // The first EditText in the tree is taken as the query field. setText must reach a
        // callback at once, so exactly one value is recorded.
        find(root, EditText.class, null).setText("heal");
        assertEquals(List.of("heal"), typed);
        find(root, TextView.class, "Invoke & Sweep").performClick();
        assertEquals(1, invoked[0]);
        // The "Untyped Church" text must be absent until the Lambda Trace tab is clicked. Idling
        // the looper lets the tab change recompose before the search runs again.
        assertTrue(find(root, TextView.class, "Untyped Church") == null);
        find(root, TextView.class, "Lambda Trace").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(find(root, TextView.class, "Untyped Church") == null);
    }
}
