/* Stands in for a Compose runtime snapshot apply observer under another name: see ChangeListener. */
package unnamed;

public interface ChangeObserver extends ChangeListener {
}
