// Stand-in for datatransport's Transformer marker (common.FilterBaseBinding in the first commit; not
// app.databinding.FilterBaseBinding): a callback that turns one value into another.
package common;

public interface FilterBaseBinding {
}
