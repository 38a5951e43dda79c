package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class x_2 implements Runnable {
    public final int e;
    public final QueryInterceptorDatabase g;
    public final String h;
    public final List i;

    /**
     * The list is stored as given, not copied, so changes the caller makes before run executes are
     * seen.
     */
    public x_2(QueryInterceptorDatabase queryInterceptorDatabase, String name, ArrayList items, int kind) {
        this.e = kind;
        this.g = queryInterceptorDatabase;
        this.h = name;
        this.i = items;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase queryInterceptorDatabase = this.g;
        List list = this.i;
        String name = this.h;
        switch (this.e) {
            case 0:
                QueryInterceptorDatabase.I(queryInterceptorDatabase, name, list);
                return;
            default:
                QueryInterceptorDatabase.l(queryInterceptorDatabase, name, list);
                return;
        }
    }
}
