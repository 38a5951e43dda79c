/*
 * Maps an icon, title and subtitle layout into views for the base class and otherwise binds
 * nothing. setVariable accepts any id, executeBindings only clears the dirty flag, and there are
 * no listeners or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

public final class IconTitleBinding extends IconTitleBaseBinding {
  /**
   * Slot 1 is the icon, 3 the title and 2 the subtitle, matching the casts in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1l;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView26, 1);
    sViewsWithIds.put(R.id.textView58, 2);
    sViewsWithIds.put(R.id.textView57, 3);
  }

  public IconTitleBinding(@NonNull android.view.View root, DataBindingComponent bindingComponent) {
    // Four slots: the root at 0 plus the three mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
        null, sViewsWithIds));
  }

  private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A single flag is enough, since there is no variable to track.
        mDirtyFlags = 1;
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
    // Always reports success even though no variable is stored, so a caller setting any variable
    // sees it as handled.
    return true;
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
