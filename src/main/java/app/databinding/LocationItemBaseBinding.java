/*
 * Holds the container, icon and two texts of a location list row, plus a bindable
 * LocationListModel that a subclass stores through setLocation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.LocationListModel;

public abstract class LocationItemBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconView;

  /**
   * No getter is declared here, so the field itself is how the current location is read.
   */
  @Bindable
  public LocationListModel mLocation;

  /**
   * Parameters come as container, icon, name, then city, and subclasses pass views in that order.
   */
  public LocationItemBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, ImageView iconView, TextView nameText, TextView cityText) {
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.container = container;
    this.iconView = iconView;
    this.nameText = nameText;
    this.cityText = cityText;
  }

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView cityText;

  public abstract void setLocation(@Nullable LocationListModel location);
}
