/*
 * Wires the main pager layout's root into the base class's navigation and pager views and binds no
 * data. The constructor maps three slots, clears the root's tag and invalidates. executeBindings
 * only clears flags, bindViews does nothing, and setVariable accepts id 3 as a MainViewModel
 * without keeping it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.main.MainViewModel;

import com.lormelio.cars.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainPagerBinding extends MainPagerBaseBinding {
  /**
   * Slot 1 is the pager and slot 2 the navigation view; the constructor's casts depend on this.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1l;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(R.id.bottomNavigationView, 2);
  }

  public MainPagerBinding(@NonNull android.view.View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
        null, sViewsWithIds));
  }

  private MainPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (BottomNavigationView) bindings[2], (ViewPager2) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void bindViews() {}

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Flag 2 is the only value ever set here, and executeBindings clears it without checking
        // it.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      };
    };
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch(variableId) {
      // A value of another type makes the cast below throw ClassCastException, while null passes.
      case 3: {
        // the view model is only type-checked, nothing is bound from it
        MainViewModel viewModel = (MainViewModel) variable;
        break;
      }
      default: {
        // Unknown ids return false, so the caller can tell the variable was not taken.
        variableSet = false;
      }
    };
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
