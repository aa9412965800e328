/* Stands in for androidx.compose.runtime.Composer under another name: see Composer. */
package unnamed;

public abstract class UiComposer extends Composer {
    UiComposer(androidx.compose.runtime.Composer real) { super(real); }
}
