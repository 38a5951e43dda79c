/*
 * Maps the subscription layout into ten views for the base class and binds nothing else. The
 * static id map fixes slots 1 to 10, and the constructor casts them in the base constructor's
 * parameter order. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * a single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

public final class SubscriptionBinding extends SubscriptionBaseBinding {
  /**
   * Beyond the pairs noted in the constructor, slot 3 is thirdIcon, 5 fourthIcon, 6 fifthIcon, 7
   * descriptionText, 8 skipText, 9 subscribeButton and 10 subscribeLabel.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1l;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView16, 1);
    sViewsWithIds.put(R.id.imageView14, 2);
    sViewsWithIds.put(R.id.imageView17, 3);
    sViewsWithIds.put(R.id.textView48, 4);
    sViewsWithIds.put(R.id.imageView20, 5);
    sViewsWithIds.put(R.id.imageView21, 6);
    sViewsWithIds.put(R.id.textView49, 7);
    sViewsWithIds.put(R.id.textView59, 8);
    sViewsWithIds.put(R.id.subbtn, 9);
    sViewsWithIds.put(R.id.subbtntxt, 10);
  }

  public SubscriptionBinding(@NonNull android.view.View root, DataBindingComponent bindingComponent) {
    // Eleven slots: the root at 0 and ten mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
        null, sViewsWithIds));
  }

  private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not in parameter order. For example, slot 2 is backIcon, slot 1 is secondIcon and
    // slot 4 is priceText, so any change to the map needs these casts rechecked.
    super(bindingComponent, root, (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6],
        (ConstraintLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[4],
        (TextView) bindings[7], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // No variables exist, so one flag bit is all that is tracked.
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
    // Returns true for every id, though nothing is stored, so any variable appears accepted.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags is the whole bind, since there are no view values to set.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
