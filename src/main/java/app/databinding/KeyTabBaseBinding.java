/*
 * Declares the tab label view and the two bindable values, selected and keyTab, that a tab binding
 * displays. The getters return the stored fields, and the setters are left to the subclass, which
 * raises dirty flags and requests a rebind.
 */
package app.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.KeyTabModel;

public abstract class KeyTabBaseBinding extends ViewDataBinding {
    public final android.widget.TextView label;
    @Bindable
    public Boolean mSelected;
    @Bindable
    public KeyTabModel mKeyTab;

    public KeyTabBaseBinding(Object _bindingComponent, android.view.View _root
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
    public Boolean getSelected() {
        return mSelected;
    }

    public KeyTabModel getKeyTab() {
        return mKeyTab;
    }

    public abstract void setSelected(Boolean selected);
    public abstract void setKeyTab(KeyTabModel keyTab);

    public static final int defaultFlags;
    static {
        defaultFlags = 0;
    }
}
