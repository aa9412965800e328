/* Stands in for compose ui's AndroidAutofill holder: the autofill manager's holder and the host view (compile-only). */
package unnamed;

public class AutofillHost {
    public Scheduler scheduler;
    public HostView id;
}
