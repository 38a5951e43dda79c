/*
 * Holds the card, its loading bar and its label view for a card layout, plus a bindable card item
 * that a concrete subclass stores through setCardItem and that getCardItem returns as is, possibly
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.card.CardItem;

import com.google.android.material.card.MaterialCardView;

public abstract class CardProgressBaseBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MaterialCardView cardView;

  @Bindable
  public CardItem mCardItem;

  public CardProgressBaseBinding(Object _bindingComponent, View _root,
      MaterialCardView cardView, ProgressBar loadingBar, TextView labelText) {
    // A local field count of zero means no observable field of the card item is watched for
    // changes.
    super(_bindingComponent, _root, 0);
    this.loadingBar = loadingBar;
    this.cardView = cardView;
    this.labelText = labelText;
  }

  @Nullable
  public CardItem getCardItem() {
    return mCardItem;
  }

  public abstract void setCardItem(@Nullable CardItem cardItem);

  @NonNull
  public final TextView labelText;
}
