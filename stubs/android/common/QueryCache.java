// Stand-in for datatransport's Encoding (common.QueryCache in the first commit): the name of the
// encoding that stored payloads use.
package common;

public final class QueryCache {
    public final String name;

    public QueryCache(String name) {
        this.name = name;
    }
}
