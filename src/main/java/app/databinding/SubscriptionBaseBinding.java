/*
 * Holds the views of a subscription screen: a back icon and four further icons, a subscribe button
 * with its label, and price, description and skip texts. There is no bindable variable and no
 * observed field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView skipText;

  /**
   * The subscribe button is typed as a ConstraintLayout rather than a Button.
   */
  @NonNull
  public final ConstraintLayout subscribeButton;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final TextView subscribeLabel;

  /**
   * The parameter order is the five icons, the button, the label, then price, description and
   * skip text. This differs from the field order, so subclasses must pass the views in parameter
   * order.
   */
  public SubscriptionBaseBinding(Object _bindingComponent, View _root,
      AppCompatImageView backIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      AppCompatImageView fourthIcon, AppCompatImageView fifthIcon, ConstraintLayout subscribeButton,
      TextView subscribeLabel, TextView priceText, TextView descriptionText, TextView skipText) {
    // Zero local fields, so nothing here is watched for changes.
    super(_bindingComponent, _root, 0);
    // Each field is assigned from the parameter of the same name, so the differing orders matter
    // only at call sites.
    this.backIcon = backIcon;
    this.fifthIcon = fifthIcon;
    this.fourthIcon = fourthIcon;
    this.priceText = priceText;
    this.secondIcon = secondIcon;
    this.descriptionText = descriptionText;
    this.skipText = skipText;
    this.subscribeButton = subscribeButton;
    this.thirdIcon = thirdIcon;
    this.subscribeLabel = subscribeLabel;
  }
}
