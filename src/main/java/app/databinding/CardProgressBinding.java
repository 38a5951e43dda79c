/*
 * Binds a card with a loading bar and a label, and routes clicks on the card and on the label to a
 * selection value on the current card item. The constructor hands slots 1, 8 and 2 to the base
 * class, creates listeners with source ids 1 and 2, and then invalidates. executeBindings attaches
 * those listeners when flag 2 is set, and onClick reads mCardItem at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.card.CardItem;
import app.callback.ClickListener;

import com.lormelio.cars.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Sends clicks on the card and on the label through onClick to the card item's selection.
 */
public final class CardProgressBinding extends CardProgressBaseBinding implements ClickListener.ClickCallback {
  /**
   * Slots 3 to 8 come from these ids; slots 0 to 2, read as the root, card and label, are not in
   * this map.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1l;

  public final ClickListener onLabelTextClick;
    public final ClickListener onCardViewClick;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineh1, 3);
    sViewsWithIds.put(R.id.guidelineh2, 4);
    sViewsWithIds.put(R.id.textView23, 5);
    sViewsWithIds.put(R.id.textView24, 6);
    sViewsWithIds.put(R.id.textView47, 7);
    sViewsWithIds.put(R.id.progressbar, 8);
  }

  public CardProgressBinding(@NonNull android.view.View root, DataBindingComponent bindingComponent) {
    // Nine slots cover indexes 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
        null, sViewsWithIds));
  }

  private CardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialCardView) bindings[1], (ProgressBar) bindings[8],
        (TextView) bindings[2]);
    cardView.setTag(null);

    ((ConstraintLayout) bindings[0]).setTag(null);
    labelText.setTag(null);
    setRootTag(root);
    // listeners
    onLabelTextClick = new ClickListener(this, 2);
    // Source ids 1 and 2 here are the cases onClick switches on.
    onCardViewClick = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Flag 2 drives listener attachment in executeBindings, while flag 1 only marks a new card
        // item.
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
      // binding id of the card item variable
      case 3: {
        setCardItem((CardItem) variable);
        break;
      }
      default: {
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
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a flag set during binding waits for the next
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      // A later invalidation sets the same listener objects again.
      if((dirtyFlags & 0x2) != 0) {
        this.cardView.setOnClickListener(onCardViewClick);
        this.labelText.setOnClickListener(onLabelTextClick);
      }
  }

  @Override
  public final void setCardItem(@Nullable CardItem cardItem) {
    this.mCardItem = cardItem;
    synchronized(this) {
      // executeBindings ignores flag 1 because onClick reads the field directly.
      mDirtyFlags |= 1;
    }
    // Id 3 matches the id setVariable maps to the card item.
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public final void onClick(int sourceId) {
      // localize variables for thread safety
      app.card.CardItem cardItem = mCardItem;

    // A card click sets selection to 1 and a label click sets it to 3; with no card item, either
    // click does nothing.
    switch(sourceId) {
      case 1: {
              if (cardItem != null) {
                    cardItem.selection.setValue(1);
              }
        break;
      }
      case 2: {
                if (cardItem != null) {
                      cardItem.selection.setValue(3);
                }
        break;
      }
    }
  }
}
