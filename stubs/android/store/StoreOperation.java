// Stand-in for the event store calls that datatransport runs while the store is locked.
package store;

public interface StoreOperation {
    Object perform();
}
