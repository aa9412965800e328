/*
 * Stands in for the concrete kotlinx-coroutines job that launch returns, under a merged name.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class i41 implements u80 {
    public final Job job;

    public i41(Job job) { this.job = job; }

    @Override
    public void a(CancellationException cause) { job.cancel(cause); }
}
