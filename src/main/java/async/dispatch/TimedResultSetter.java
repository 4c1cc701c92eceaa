/*
 * Completes a TaskCompletionSource once a scheduling step reports back: an error fails the task,
 * otherwise it resolves with the stored crash report. When flushFirst is set, it first starts a
 * thread running DispatchRunnable kind 0 with the queue and a latch, then blocks up to two seconds
 * on that latch, so completion waits for the send or the timeout. The wait blocks whichever thread
 * calls onScheduled.
 */
package async.dispatch;

import com.google.android.gms.tasks.TaskCompletionSource;

import crash.CrashReport;
import crash.ThreadPools;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import transport.ScheduleCallback;

public final class TimedResultSetter implements ScheduleCallback {
    public final ReportQueue queue;
    public final TaskCompletionSource completion;
    public final boolean flushFirst;
    public final CrashReport report;

    public TimedResultSetter(ReportQueue reportQueue, TaskCompletionSource taskCompletionSource, boolean z, CrashReport crashReport) {
        this.queue = reportQueue;
        this.completion = taskCompletionSource;
        this.flushFirst = z;
        this.report = crashReport;
    }

    @Override // transport.ScheduleCallback
    public final void onScheduled(Exception exc) {
        ReportQueue reportQueue = this.queue;
        // getClass throws on a null queue, even when an error is reported.
        reportQueue.getClass();
        TaskCompletionSource taskCompletionSource = this.completion;
        if (exc != null) {
            // The trySet calls do not throw if the task was already completed elsewhere.
            taskCompletionSource.trySetException(exc);
            return;
        }
        if (this.flushFirst) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Kind 0 counts the latch down even when sending throws, so the wait ends early on
            // failure too.
            new Thread(new DispatchRunnable(0, reportQueue, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = ThreadPools.DEFAULT;
            // Waits up to two seconds, riding out interrupts, then restores the interrupt flag.
            boolean interrupted = false;
            try {
                long remainingNanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        // Example: an interrupt after half a second leaves about 1.5 seconds for
                        // the next await.
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached after success or timeout alike, so the report may resolve before the send has
        // finished.
        taskCompletionSource.trySetResult(this.report);
    }
}
