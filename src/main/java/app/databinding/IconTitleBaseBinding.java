/*
 * Holds an icon and a title and subtitle text for a layout that binds no variables;
 * LOCAL_FIELD_COUNT of zero means nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ImageView iconView;

  /**
   * The title comes before the subtitle here, so subclasses must pass views in that order.
   */
  public IconTitleBaseBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;
}
