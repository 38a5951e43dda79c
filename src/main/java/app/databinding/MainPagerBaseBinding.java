/*
 * Holds a bottom navigation view and a ViewPager2 for a main screen, with no bindable variable and
 * no observed fields; bindViews is left to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The navigation view comes before the pager in the parameters.
   */
  public MainPagerBaseBinding(Object _bindingComponent, View _root,
      BottomNavigationView bottomNavigation, ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.pager = pager;
  }

  public abstract void bindViews();
}
