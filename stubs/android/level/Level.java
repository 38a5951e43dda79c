// Stand-in for datatransport's Priority with its PriorityMapping: how urgently a transport's events
// are sent, stored as its position in this list.
package level;

public enum Level {
    DEFAULT, VERY_LOW, HIGHEST;

    public static Level fromValue(int value) {
        return values()[value];
    }
}
