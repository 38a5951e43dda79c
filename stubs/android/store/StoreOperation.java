// Stand-in for the event store calls that datatransport runs while the store is locked
// (store.StoreOperation and storage.QueryTask in the first commit).
package store;

public interface StoreOperation {
    Object perform();
}
