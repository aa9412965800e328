/*
 * Fetches the system clipboard service once from the given context and keeps it for clipboard
 * access.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardManagerProvider implements ClipboardAccess {

    public final ClipboardManager clipboardManager;

    public ClipboardManagerProvider(Context context) {
        Object systemService = context.getSystemService("clipboard");
        // The cast throws if the service has a different type; a null service is stored as null.
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        this.clipboardManager = clipboardManager;
    }
}
