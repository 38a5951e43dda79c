/*
 * Shows one location row: a name text, a city text and an icon chosen from the location's display
 * type. setLocation stores the model, sets dirty bit 1 and requests a rebind. executeBindings then
 * reads the name, city and type, lowercases the type, and picks a flight icon for "airport", a
 * city icon for "city" and another icon for anything else. Every read is null-guarded, so a null
 * location, display type or type leaves both texts null and yields the other-location icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;


import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.DisplayTypeModel;
import com.lormelio.cars.dataprovider.LocationListModel;

public final class LocationItemBinding extends LocationItemBaseBinding {
  /**
   * Only slot 4 is mapped by id; slots 0 to 3 are the container, icon, name and city read by the
   * constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1l;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view, 4);
  }

  public LocationItemBinding(@NonNull android.view.View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
        null, sViewsWithIds));
  }

  private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
        (TextView) bindings[2], (TextView) bindings[3]);
    container.setTag(null);

    iconView.setTag(null);
    nameText.setTag(null);
    cityText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind; together with bit 0x1 from setLocation, the 0x3 mask in
        // executeBindings covers both.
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
      // binding id of the location variable
      case 3: {
        setLocation((LocationListModel) variable);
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // localize variables for thread safety
        // location
        LocationListModel location = mLocation;
        // location.getName()
        String locationGetName = null;
        // location.getCityname()
        String locationGetCityname = null;
        // location.getDisplayType().getType().toLowerCase()
        String typeToLowerCase = null;
        // type.toLowerCase().equals("airport")
        boolean typeIsAirport = false;
        // type.toLowerCase().equals("city")
        boolean typeIsCity = false;
        // city icon or other location icon
        Drawable cityIcon = null;
        // icon shown for the location
        Drawable locationIcon = null;

    // Either a new location (0x1) or a full invalidation (0x2) recomputes every value below.
    if ((dirtyFlags & 0x3L) != 0) {
        // location.getDisplayType()
        DisplayTypeModel locationGetDisplayType = null;
        if (location != null) {
            locationGetCityname = location.getCityname();
            locationGetDisplayType = location.getDisplayType();
            locationGetName = location.getName();
        }
        // location.getDisplayType().getType()
        String locationDisplayTypeGetType = null;
        if (locationGetDisplayType != null) {
            locationDisplayTypeGetType = locationGetDisplayType.getType();
        }
        if (locationDisplayTypeGetType != null) {
            typeToLowerCase = locationDisplayTypeGetType.toLowerCase();
        }
        // The comparison is on the lowercased type, so "Airport" and "AIRPORT" both count as an
        // airport.
        if (typeToLowerCase != null) {
            typeIsAirport = typeToLowerCase.equals("airport");
        }
        // Non-airport types set 0x4, which gates loading the city or other-location icon below.
        if (typeIsAirport) {
            dirtyFlags |= 0x8L;
        } else {
            dirtyFlags |= 0x4L;
        }
    }

    // Reached for every non-airport type, including a null one. For example, "City" lowercases to
    // "city" and loads city_icon, while "train" or null loads other_loc_icon.
    if ((dirtyFlags & 0x4L) != 0) {
        if (typeToLowerCase != null) {
            typeIsCity = typeToLowerCase.equals("city");
        }

        if (typeIsCity) {
            dirtyFlags |= 0x20L;
        } else {
            dirtyFlags |= 0x10L;
        }

        cityIcon = AppCompatResources.getDrawable(iconView.getContext(), (typeIsCity ? R.drawable.city_icon : R.drawable.other_loc_icon));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // For an airport, cityIcon was never loaded and stays null, so the flight icon is fetched
        // here instead.
        locationIcon = (typeIsAirport ? AppCompatResources.getDrawable(iconView.getContext(), R.drawable.flight_icon) : cityIcon);
    }
        if ((dirtyFlags & 0x3L) != 0) {
            // Texts are set even when null, so a null location replaces the previous row's name
            // and city.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, locationIcon);

            TextViewBindingAdapter.setText(this.nameText, locationGetName);
            TextViewBindingAdapter.setText(this.cityText, locationGetCityname);
        }
  }
  @Override
  public final void setLocation(@Nullable LocationListModel location) {
    // The field is written before the flag, so the rebind reads the new model.
    this.mLocation = location;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    // Id 3 is the same id setVariable maps to the location.
    notifyPropertyChanged(3);
    super.requestRebind();
  }
}
