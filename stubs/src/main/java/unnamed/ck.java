/* Stands in for androidx.compose.runtime.Composer under its obfuscated name: see Composer. Every adapter is one of these. */
package unnamed;

public final class ck extends ComposerHandle {
    ck(androidx.compose.runtime.Composer real) { super(real); }
}
