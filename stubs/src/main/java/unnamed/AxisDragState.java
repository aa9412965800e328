/* Stands in for compose foundation's draggable state as its drag lambdas read it (compile-only: no app path reaches them). */
package unnamed;

public class AxisDragState {
    public Orientation orientation;
    public boolean reversed;
    public Track track;
    public Origin origin;
    public Sink sink;
    public Monitor stopMonitor;

    public interface Track { float length(); }

    public interface Origin { float value(); }

    public interface Sink { void accept(float delta); }

    public interface Monitor { void cancel(); }
}
