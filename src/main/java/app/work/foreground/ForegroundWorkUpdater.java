package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpec;

/**
 * Registers one work spec with the tracker. It does so only when the spec is found and has
 * constraints; otherwise the tracker is left untouched.
 */
public final class ForegroundWorkUpdater implements Runnable {
    public final androidx.work.impl.foreground.ForegroundDispatcherState tracker;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkUpdater(androidx.work.impl.foreground.ForegroundDispatcherState tracker, WorkDatabase database, String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = this.database.workSpecDao().getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The put, the add and the replace call all run under one lock, so constraintsTracker is never
            // handed trackedWorkSpecs partway through an update.
            synchronized (this.tracker.lock) {
                this.tracker.workSpecById.put(this.workSpecId, workSpec);
                this.tracker.trackedWorkSpecs.add(workSpec);
                this.tracker.constraintsTracker.replace(this.tracker.trackedWorkSpecs);
            }
        }
    }
}
