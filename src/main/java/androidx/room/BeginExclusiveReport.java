/*
 * Holds a target and a kind so that one of three calls runs later, when run is invoked. The calls
 * are a transaction-start report on a QueryInterceptorDatabase, a static call on
 * QueryInterceptorStatement, and the InvalidationTracker's auto-close callback. The target is
 * typed Object, so only the kind ties it to a type.
 */
package androidx.room;

public final class BeginExclusiveReport implements Runnable {
    public final int kind;
    public final Object target;

    public BeginExclusiveReport(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 cast the target to the two interceptor types; any other kind treats it as
        // an InvalidationTracker.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.reportBeginTransaction((QueryInterceptorDatabase) this.target);
                return;
            case 1:
                QueryInterceptorStatement.f((QueryInterceptorStatement) this.target);
                return;
            default:
                ((InvalidationTracker) this.target).onAutoCloseCallback();
                return;
        }
    }
}
