/*
 * One provider's backoff record, kept by QrngPool.recordBackoff: how many fetches in a row failed,
 * until when (pool clock, ms) the provider is skipped, and why.
 */
package unnamed;

public final class Cooldown {
    public final int failures;
    public final long untilMillis;
    public final String reason;

    public Cooldown(int failures, long untilMillis, String reason) {
        this.failures = failures;
        this.untilMillis = untilMillis;
        this.reason = reason;
    }
}
