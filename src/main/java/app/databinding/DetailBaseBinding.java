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

/**
 * Holds the detail screen views and the bindable SearchViewModel, with setDetail left to
 * subclasses.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout footerTimeLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @Bindable
  public SearchViewModel mDetail;

  /**
   * Parameters are grouped by type (layouts, image, card, texts) rather than in field order, and
   * callers must match this order.
   */
  public DetailBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout bodyLayout, ConstraintLayout headerLayout, ConstraintLayout footerTimeLayout,
      ConstraintLayout footerLayout, AppCompatImageView imageView, MaterialCardView card,
      TextView extraText, TextView noteText, TextView originText, TextView priceText,
      TextView subtitleText, TextView titleText) {
    // 7 reserves seven local field slots for observed values, unlike the other bindings here,
    // which pass 0.
    super(_bindingComponent, _root, 7);
    this.imageView = imageView;
    this.card = card;
    this.bodyLayout = bodyLayout;
    this.headerLayout = headerLayout;
    this.extraText = extraText;
    this.noteText = noteText;
    this.originText = originText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerTimeLayout = footerTimeLayout;
    this.footerLayout = footerLayout;
  }

  @Nullable
  public SearchViewModel getDetail() {
    return mDetail;
  }

  /**
   * Null is allowed.
   */
  public abstract void setDetail(@Nullable SearchViewModel detail);
}
