/*
 * Maps Android layout resource ids and view tags to data binding classes for 31 layouts, so the
 * data binding runtime can get the right binding object for a layout's root view. A static
 * SparseIntArray turns each R.layout id into a local number from 1 to 31. getDataBinder switches
 * on that number, checks the root view's tag against the one expected "layout/<name>_0" string,
 * and constructs the matching binding class. getLayoutId goes the other way, from a tag string
 * back to the R.layout id, through InnerLayoutIdLookup. BrLookup names the four bindable property
 * ids, and collectDependencies adds the base adapters library mapper next to this one.
 */
package com.lormelio.cars;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.OptionItemBindingImpl;
import app.databinding.CarCatalogBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.CardBindingImpl;
import app.databinding.CardGifBindingImpl;
import app.databinding.AllowCardBindingImpl;
import app.databinding.SliderBindingImpl;
import app.databinding.FilterCalendarBinding;
import app.databinding.CalendarDayBinding;
import app.databinding.KeyTabBinding;
import app.databinding.HomeBinding;
import app.databinding.CalendarHeaderBinding;
import app.databinding.SectionHeaderBindingImpl;
import app.databinding.CashBindingImpl;
import app.databinding.ProviderItemBinding;
import app.databinding.DescriptionBindingImpl;
import app.databinding.FilterBindingImpl;
import app.databinding.SubscriptionBinding;
import app.databinding.CardProgressBinding;
import app.databinding.MainPagerBinding;
import app.databinding.OnboardingBinding;
import app.databinding.RegionBindingImpl;
import app.databinding.ShimmerCarsBinding;
import app.databinding.VersionBinding;
import app.databinding.ToolbarBinding;
import app.databinding.IconTitleBinding;
import app.databinding.LocationItemBinding;
import app.databinding.LocationCardBinding;
import app.databinding.ProfileBindingImpl;
import app.databinding.OfferItemBindingImpl;
import app.databinding.CarDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup table is static and filled once by a static initializer,
 * so all instances share the same tables, and the methods here only read them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as meaning a layout this mapper does not handle. Each constant
   * must stay unique and have its own case in the switch in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADS = 2;

  private static final int LAYOUT_ACTIVITYCALENDAR = 3;

  private static final int LAYOUT_ACTIVITYCARDETAIL = 4;

  private static final int LAYOUT_ACTIVITYCURRENCY = 5;

  private static final int LAYOUT_ACTIVITYDESTINATION = 6;

  private static final int LAYOUT_ACTIVITYFILTER = 7;

  private static final int LAYOUT_ACTIVITYINTRO = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 11;

  private static final int LAYOUT_ACTIVITYREGION = 12;

  private static final int LAYOUT_ACTIVITYSEARCHMAIN = 13;

  private static final int LAYOUT_ACTIVITYSUPPLIERS = 14;

  private static final int LAYOUT_ADLAYOUT = 15;

  private static final int LAYOUT_BOTTOMSHEETNOTIFICATION = 16;

  private static final int LAYOUT_CALENDARDAYLAYOUT = 17;

  private static final int LAYOUT_CALENDARHEADERLAYOUT = 18;

  private static final int LAYOUT_CARDEALITEM = 19;

  private static final int LAYOUT_CARITEM2 = 20;

  private static final int LAYOUT_CARSHIMMER = 21;

  private static final int LAYOUT_CASHITEM = 22;

  private static final int LAYOUT_DESTITEM = 23;

  private static final int LAYOUT_FRAGMENTSEARCH = 24;

  private static final int LAYOUT_FRAGMENTSETTING = 25;

  private static final int LAYOUT_OFFERITEM = 26;

  private static final int LAYOUT_RADIOITEM = 27;

  private static final int LAYOUT_REGIONITEM = 28;

  private static final int LAYOUT_SLIDERITEM = 29;

  private static final int LAYOUT_TABKEYITEM = 30;

  private static final int LAYOUT_TITLEITEM = 31;

  /**
   * Keyed by R.layout id, with the LAYOUT_ constants as values. The initial capacity of 31 equals
   * the number of entries put below. A layout added here with no switch case falls through to
   * return null, and one missing from InnerLayoutIdLookup is never found by getLayoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Filled once when the class is initialized. The switch depends on the local number stored
    // here, not on the resource id value itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ads, LAYOUT_ACTIVITYADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_detail, LAYOUT_ACTIVITYCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_destination, LAYOUT_ACTIVITYDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_region, LAYOUT_ACTIVITYREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_main, LAYOUT_ACTIVITYSEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suppliers, LAYOUT_ACTIVITYSUPPLIERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_layout, LAYOUT_ADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_notification, LAYOUT_BOTTOMSHEETNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_layout, LAYOUT_CALENDARDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_header_layout, LAYOUT_CALENDARHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_deal_item, LAYOUT_CARDEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_item2, LAYOUT_CARITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_shimmer, LAYOUT_CARSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_item, LAYOUT_CASHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dest_item, LAYOUT_DESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_item, LAYOUT_OFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_item, LAYOUT_RADIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_item, LAYOUT_REGIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_item, LAYOUT_SLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_key_item, LAYOUT_TABKEYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_item, LAYOUT_TITLEITEM);
  }

  /**
   * Returns a new one-element list on each call. The list holds a fresh mapper from androidx's
   * baseAdapters package, so the runtime can also consult that library's mappings alongside this
   * one. The argument 1 is only the list's initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a bindable property id in BrLookup. Ids 0 to 3 give a name, and any other id gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrLookup.brNames.get(id);
  }

  /**
   * Builds the binding for a single root view. The layout id is first reduced to a local number.
   * For a known layout, the view must carry a tag equal to that layout's one expected string, or
   * an exception is thrown. An unknown layout id returns null instead of throwing, so the caller
   * can treat null as a layout this mapper does not handle.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_region maps to 12 (LAYOUT_ACTIVITYREGION), while an id never put
    // in the table maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A tagless view of an
      // unrelated layout therefore reaches the final return null instead of this RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and builds one binding class from the view and
      // component. Read the pairing of layout to binding class from the case itself, not from the
      // names, before changing a mapping.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new VersionBinding(view, component);
          }
          // Example: for activity_about, the tag "layout/activity_about_0" yields a
          // VersionBinding. Any other non-null tag throws IllegalArgumentException carrying the
          // received tag, including a tag belonging to a different layout.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADS: {
          if ("layout/activity_ads_0".equals(tag)) {
            return new CardGifBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDAR: {
          if ("layout/activity_calendar_0".equals(tag)) {
            return new FilterCalendarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDETAIL: {
          if ("layout/activity_car_detail_0".equals(tag)) {
            return new HomeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new CashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDESTINATION: {
          if ("layout/activity_destination_0".equals(tag)) {
            return new DescriptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new FilterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new SubscriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new CardProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainPagerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new OnboardingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGION: {
          if ("layout/activity_region_0".equals(tag)) {
            return new RegionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMAIN: {
          if ("layout/activity_search_main_0".equals(tag)) {
            return new ShimmerCarsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_search_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLIERS: {
          if ("layout/activity_suppliers_0".equals(tag)) {
            return new CarCatalogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_suppliers is invalid. Received: " + tag);
        }
        case  LAYOUT_ADLAYOUT: {
          if ("layout/ad_layout_0".equals(tag)) {
            return new CardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETNOTIFICATION: {
          if ("layout/bottom_sheet_notification_0".equals(tag)) {
            return new AllowCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARDAYLAYOUT: {
          if ("layout/calendar_day_layout_0".equals(tag)) {
            return new CalendarDayBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for calendar_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARHEADERLAYOUT: {
          if ("layout/calendar_header_layout_0".equals(tag)) {
            return new CalendarHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for calendar_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEALITEM: {
          if ("layout/car_deal_item_0".equals(tag)) {
            return new ProviderItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for car_deal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARITEM2: {
          if ("layout/car_item2_0".equals(tag)) {
            return new CarDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for car_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARSHIMMER: {
          if ("layout/car_shimmer_0".equals(tag)) {
            return new ToolbarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for car_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHITEM: {
          if ("layout/cash_item_0".equals(tag)) {
            return new IconTitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cash_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DESTITEM: {
          if ("layout/dest_item_0".equals(tag)) {
            return new LocationItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new LocationCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new ProfileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERITEM: {
          if ("layout/offer_item_0".equals(tag)) {
            return new OfferItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for offer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOITEM: {
          if ("layout/radio_item_0".equals(tag)) {
            return new OptionItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONITEM: {
          if ("layout/region_item_0".equals(tag)) {
            return new ImageTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for region_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDERITEM: {
          if ("layout/slider_item_0".equals(tag)) {
            return new SliderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for slider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TABKEYITEM: {
          if ("layout/tab_key_item_0".equals(tag)) {
            return new KeyTabBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for tab_key_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEITEM: {
          if ("layout/title_item_0".equals(tag)) {
            return new SectionHeaderBindingImpl(view, component);
          }
          // This is the last case, and the switch has no default. Every value from 1 to 31 has a
          // case here, so only a constant added without a case would fall out to return null.
          throw new IllegalArgumentException("The tag for title_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each case either
    // returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id via InnerLayoutIdLookup.
   * Example: "layout/slider_item_0" returns R.layout.slider_item. Null, or an unknown tag such as
   * "layout/slider_item_1", returns 0, the same not-found value used by the SparseIntArray lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map value is boxed, so a missing key yields null. It has to be checked before unboxing,
    // because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a root made of several views. A null or empty array returns null before any
   * lookup. For a known layout it only checks that the first view has a tag, throwing if not, and
   * then returns null just as for unknown layouts. No branch here builds a binding from a view
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * As a separate nested class, its static table is built on first use of sKeys rather than when
   * the outer class is initialized.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are R.layout
     * ids. Both tables list the same 31 layouts, so a tag passed through getLayoutId and then
     * getDataBinder lands on the case that accepts it. With the default load factor, a capacity of
     * 31 gives a threshold of 24, so adding 31 entries makes the map resize once.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_ads_0", R.layout.activity_ads);
      sKeys.put("layout/activity_calendar_0", R.layout.activity_calendar);
      sKeys.put("layout/activity_car_detail_0", R.layout.activity_car_detail);
      sKeys.put("layout/activity_currency_0", R.layout.activity_currency);
      sKeys.put("layout/activity_destination_0", R.layout.activity_destination);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_region_0", R.layout.activity_region);
      sKeys.put("layout/activity_search_main_0", R.layout.activity_search_main);
      sKeys.put("layout/activity_suppliers_0", R.layout.activity_suppliers);
      sKeys.put("layout/ad_layout_0", R.layout.ad_layout);
      sKeys.put("layout/bottom_sheet_notification_0", R.layout.bottom_sheet_notification);
      sKeys.put("layout/calendar_day_layout_0", R.layout.calendar_day_layout);
      sKeys.put("layout/calendar_header_layout_0", R.layout.calendar_header_layout);
      sKeys.put("layout/car_deal_item_0", R.layout.car_deal_item);
      sKeys.put("layout/car_item2_0", R.layout.car_item2);
      sKeys.put("layout/car_shimmer_0", R.layout.car_shimmer);
      sKeys.put("layout/cash_item_0", R.layout.cash_item);
      sKeys.put("layout/dest_item_0", R.layout.dest_item);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/offer_item_0", R.layout.offer_item);
      sKeys.put("layout/radio_item_0", R.layout.radio_item);
      sKeys.put("layout/region_item_0", R.layout.region_item);
      sKeys.put("layout/slider_item_0", R.layout.slider_item);
      sKeys.put("layout/tab_key_item_0", R.layout.tab_key_item);
      sKeys.put("layout/title_item_0", R.layout.title_item);
    }
  }

  /**
   * Supplies the names returned by convertBrIdToString. Id 0 maps to "_all", and ids 1 to 3 map to
   * the three named properties.
   */
  public static final class BrLookup {
    /**
     * The capacity of 4 matches the four entries put below. SparseArray finds keys by binary
     * search over its sorted keys, so each lookup compares against at most a few of these four
     * ids.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "adviewModel");
      brNames.put(2, "selected");
      brNames.put(3, "viewModel");
    }
  }
}
