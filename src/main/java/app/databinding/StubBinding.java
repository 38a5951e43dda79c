/*
 * Minimal binding with no views or variables, and no observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StubBinding extends ViewDataBinding {
    public StubBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
