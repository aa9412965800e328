/* Stands in for androidx.compose.runtime.Composer under another name: see Composer. */
package unnamed;

public abstract class ComposerHandle extends UiComposer {
    ComposerHandle(androidx.compose.runtime.Composer real) { super(real); }
}
