/*
 * Base for layouts that observe nothing: it passes zero local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public BaseLayoutBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);

    }

}
