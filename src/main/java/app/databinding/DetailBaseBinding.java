/*
 * Holds references to a search detail card's views, grouped as pickup and drop-off places and
 * start and end date and time. It also keeps a bindable SearchViewModel, which the subclass stores
 * through setDetail and getDetail returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.search.SearchViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class DetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView swapImage;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout pickupArea;

  @NonNull
  public final ConstraintLayout dropoffArea;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView dropoffText;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final ConstraintLayout endArea;

  @NonNull
  public final ConstraintLayout startArea;

  /**
   * Written only through the subclass's setDetail; getDetail returns it and it may be null.
   */
  @Bindable
  public SearchViewModel mDetail;

  /**
   * Parameters come as the four areas, then the swap image, the card and the six texts. This order
   * is unlike the field order, so callers must pass views in parameter order.
   */
  public DetailBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout pickupArea, ConstraintLayout dropoffArea, ConstraintLayout endArea,
      ConstraintLayout startArea, AppCompatImageView swapImage, MaterialCardView card,
      TextView startDateText, TextView dropoffText, TextView pickupText, TextView endTimeText,
      TextView endDateText, TextView startTimeText) {
    // Seven local field slots are reserved for observed values of the detail model.
    super(_bindingComponent, _root, 7);
    this.swapImage = swapImage;
    this.card = card;
    this.pickupArea = pickupArea;
    this.dropoffArea = dropoffArea;
    this.startDateText = startDateText;
    this.dropoffText = dropoffText;
    this.pickupText = pickupText;
    this.endTimeText = endTimeText;
    this.endDateText = endDateText;
    this.startTimeText = startTimeText;
    this.endArea = endArea;
    this.startArea = startArea;
  }

  @Nullable
  public SearchViewModel getDetail() {
    return mDetail;
  }

  public abstract void setDetail(@Nullable SearchViewModel detail);
}
