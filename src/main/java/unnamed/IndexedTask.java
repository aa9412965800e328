/*
 * Click action that branches on kind: 0 selects row in a TabState, 1 passes row to an
 * IndexCallback, and any other value reads the span at row from the SpanSource inside a
 * SelectionInfo.
 */
package unnamed;

import kotlin.Unit;

public final class IndexedTask implements ClickAction {
    public final byte kind;
    public final int row;
    public final Object source;

    public IndexedTask(Object source, int row, byte kind) {
        this.kind = kind;
        this.source = source;
        this.row = row;
    }

    /**
     * Shortcut for kind 0 with a TabState as the source.
     */
    public IndexedTask(int row, TabState tabState) {
        this.kind = (byte) 0;
        this.row = row;
        this.source = tabState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((TabState) this.source).select(this.row);
                return Unit.INSTANCE;
            case 1:
                ((IndexCallback) this.source).onIndex(this.row);
                return Unit.INSTANCE;
            default:
                // This is the only branch that returns something other than UnitResult; source
                // must be a SelectionInfo whose source is a SpanSource.
                return ((SpanSource) ((SelectionInfo) this.source).source).spans.get(this.row);
        }
    }
}
