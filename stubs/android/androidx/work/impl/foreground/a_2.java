// Stand-in for WorkManager's SystemForegroundDispatcher (a_2 in the first commit), whose fields the
// artifact keeps package-private: the work specs it tracks and the constraints tracker fed with them.
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a_2 {
    /** Lock over k, l and the updates of m. */
    public final Object h = new Object();
    /** Tracked work specs by id. */
    public final Map<String, WorkSpec> k = new HashMap<>();
    /** Work specs whose constraints m tracks. */
    public final Set<WorkSpec> l = new HashSet<>();
    public final WorkConstraintsTracker m;

    public a_2(WorkConstraintsTracker tracker) {
        this.m = tracker;
    }
}
