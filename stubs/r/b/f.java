package r.b;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Stands for io.reactivex.Scheduler under its short name (the Schedulers copy in r/b/l holds its
 * schedulers as this type); hands every call on to the real scheduler it wraps.
 */
public class f extends Scheduler {
    private final Scheduler scheduler;

    public f(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }

    @Override
    public void start() {
        scheduler.start();
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }

    /**
     * schedulePeriodicallyDirect is not handed on: Scheduler's default runs, not any override in
     * the wrapped scheduler.
     */
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }
}
