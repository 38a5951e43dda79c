// Stand-in for WorkManager's SystemForegroundDispatcher, whose fields the artifact keeps
// package-private: the work specs it tracks and the constraints tracker fed with them.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ForegroundDispatcherState {
    /** Lock over workSpecById, trackedWorkSpecs and the updates of constraintsTracker. */
    public final Object lock = new Object();
    /** Tracked work specs by id. */
    public final Map<String, WorkSpec> workSpecById = new HashMap<>();
    /** Work specs whose constraints constraintsTracker tracks. */
    public final Set<WorkSpec> trackedWorkSpecs = new HashSet<>();
    public final WorkConstraintsTracker constraintsTracker;

    public ForegroundDispatcherState(WorkConstraintsTracker tracker) {
        this.constraintsTracker = tracker;
    }
}
