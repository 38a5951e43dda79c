/*
 * Keeps the filter screen's views in step with a FilterViewModel and turns its button clicks into
 * calls on that model. setFilter (or setVariable with id 3) and onFieldChange only set bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, re-registers
 * the current model's LiveData and writes only the views whose mask was hit. Clicks arrive through
 * twelve ClickListener objects, and onClick maps each one's numeric id either to a tab change or
 * to a step of the passenger or bag count. Every read and write of dirtyFlags holds the instance
 * lock.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterViewModel;
import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.CountClassModel;
import com.lormelio.cars.dataprovider.FilterOptionsModel;
import com.google.android.material.card.MaterialCardView;

import app.callback.ClickListener;
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

import java.util.Collections;
import java.util.List;

/**
 * Binds the filter screen layout to a FilterViewModel. Bits 1 to 1024 of dirtyFlags stand for the
 * eleven observed LiveData fields, in the order of their registration ids 0 to 10. Bit 2048 means
 * the filter variable changed, and bit 4096 means a full rebind.
 */
public final class FilterBindingImpl extends FilterBinding implements ClickListener.ClickCallback {
    /**
     * Slots for views that are reached by id rather than by binding tag. Slots 0 to 19 come from
     * tagged views, so these ids start at 20.
     */
    public static final SparseIntArray VIEW_INDEXES;
    /**
     * Only the bit values 1 to 4096 are stored here, apart from the -1 set during construction.
     * executeBindings copies the field to a local and clears it before using it.
     */
    public long dirtyFlags;
    /**
     * Each listener is built once in the constructor and attached only on a full rebind. The
     * number it carries is all that onClick receives to tell the buttons apart.
     */
    public final ClickListener onApplyCardClick;
    public final ClickListener onBagsIncrement;
    public final ClickListener onClearCarTypeTextClick;
    public final ClickListener onCloseButtonClick;
    public final ClickListener onBagsDecrement;
    public final ClickListener onResetTextClick;
    public final ClickListener onShowMoreTextClick;
    public final ClickListener onResetPriceTextClick;
    public final ClickListener onPassengersIncrement;
    public final ClickListener onResetAllTextClick;
    public final ClickListener onClearPoliciesTextClick;
    public final ClickListener onPassengersDecrement;

    static {
        // Filled once when the class is loaded, so every binding instance and every mapBindings
        // call share the same id-to-slot table.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.catname, 20);
        VIEW_INDEXES.put(R.id.textView37, 21);
        VIEW_INDEXES.put(R.id.textView63, 22);
        VIEW_INDEXES.put(R.id.textView75, 23);
        VIEW_INDEXES.put(R.id.textView76, 24);
        VIEW_INDEXES.put(R.id.textView78, 25);
        VIEW_INDEXES.put(R.id.textView84, 26);
        // Slots 27 to 30 are handed to the superclass as fields. The other extra slots are only
        // read into locals in the private constructor.
        VIEW_INDEXES.put(R.id.rangeSeekBar, 27);
        VIEW_INDEXES.put(R.id.textView86, 28);
        VIEW_INDEXES.put(R.id.textView87, 29);
        VIEW_INDEXES.put(R.id.menurecycler, 30);
        VIEW_INDEXES.put(R.id.textView44, 31);
    }

    /**
     * mapBindings walks the inflated view tree once. It puts tagged views at their tag numbers and
     * the views listed in VIEW_INDEXES at their slots.
     */
    public FilterBindingImpl(View view, DataBindingComponent component) {
        // 32 is the slot count, so the array covers indexes 0 to 31. Both the casts below and the
        // VIEW_INDEXES values must stay inside that range.
        this(view, component, ViewDataBinding.mapBindings(component, view, 32, null, VIEW_INDEXES));
    }

    /**
     * Arguments are positional. Each index has to match both the view type it is cast to and the
     * parameter it fills; otherwise inflation fails with ClassCastException, or a view ends up in
     * the wrong field.
     */
    private FilterBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view,
                (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[10],
                (ImageView) bindings[13], (ImageView) bindings[1],
                (RecyclerView) bindings[30], (RangeSeekBar) bindings[27], (RecyclerView) bindings[5],
                (RecyclerView) bindings[18], (MaterialCardView) bindings[19],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[14],
                (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[12],
                (TextView) bindings[15], (TextView) bindings[28], (TextView) bindings[29],
                (TextView) bindings[16]);
        // All bits are set, so hasPendingBindings reports pending work from here until the first
        // pass.
        this.dirtyFlags = -1;
        TextView catname = (TextView) bindings[20];
        TextView textView37 = (TextView) bindings[21];
        TextView textView44 = (TextView) bindings[31];
        TextView textView63 = (TextView) bindings[22];
        View textView75 = (View) bindings[23];
        TextView textView76 = (TextView) bindings[24];
        TextView textView78 = (TextView) bindings[25];
        TextView textView84 = (TextView) bindings[26];

        ((ImageView) bindings[8]).setTag(null);
        ((ImageView) bindings[11]).setTag(null);
        ((ImageView) bindings[10]).setTag(null);
        ((ImageView) bindings[13]).setTag(null);
        ((ImageView) bindings[1]).setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        ((RecyclerView) bindings[5]).setTag(null);
        ((RecyclerView) bindings[18]).setTag(null);

        ((MaterialCardView) bindings[19]).setTag(null);

        ((TextView) bindings[2]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[6]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((TextView) bindings[7]).setTag(null);
        ((TextView) bindings[14]).setTag(null);
        ((TextView) bindings[17]).setTag(null);
        ((TextView) bindings[9]).setTag(null);
        ((TextView) bindings[12]).setTag(null);
        ((TextView) bindings[15]).setTag(null);
        ((TextView) bindings[16]).setTag(null);

        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(view);

        // The second argument is the id handed to onClick. Each one must match its case label
        // there.
        this.onApplyCardClick = new ClickListener(this, 12);
        // Bag controls use 8 (+) and 9 (-), and passenger controls use 6 (+) and 7 (-). All other
        // ids lead to setTabPosition.
        this.onBagsIncrement = new ClickListener(this, 8);
        this.onClearCarTypeTextClick = new ClickListener(this, 3);
        this.onCloseButtonClick = new ClickListener(this, 1);
        this.onBagsDecrement = new ClickListener(this, 9);
        this.onResetTextClick = new ClickListener(this, 5);
        this.onShowMoreTextClick = new ClickListener(this, 4);
        this.onResetPriceTextClick = new ClickListener(this, 10);
        this.onPassengersIncrement = new ClickListener(this, 6);
        this.onResetAllTextClick = new ClickListener(this, 2);
        this.onClearPoliciesTextClick = new ClickListener(this, 11);
        this.onPassengersDecrement = new ClickListener(this, 7);
        // Replaces the -1 above with the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    // Dispatches a click by the callback id given to each ClickListener.
    @Override
    public final void onClick(int sourceId) {
        // Starts as the fallback list and is then replaced by the model's step values when they
        // exist. The +/- steps below run only when the chosen list is non-empty.
        List allowedValues = Collections.emptyList();
        // hasFilter starts at 1 and filterPresent at 0. In every case, both end up meaning that
        // mFilter was non-null when the click arrived.
        int hasFilter = 1;
        // Used as the current count when the LiveData holds null.
        Number defaultValue = 1;
        int filterPresent = 0;
        // Read once, so the null check and the calls that follow all act on the same model, even
        // if setFilter runs later.
        FilterViewModel filterViewModel = mFilter;
        // Tab targets: id 1 asks for tab 1, 4 for tab 2, 12 for tab 3, 2 for tab 4, 3 for tab 5, 5
        // for tab 6, 10 for tab 7 and 11 for tab 8. An unknown id falls to default and does
        // nothing.
        switch (sourceId) {
            // Ids 1 to 5 and 10 to 12 only switch the tab, and only when a filter is set. Ids 6 to
            // 9 step the passenger or bag count through the model's allowed values.
            case 1:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the close button's listener.
                    filterViewModel.setTabPosition(1);
                }
                return;
            case 2:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the reset-all text's listener.
                    filterViewModel.setTabPosition(4);
                }
                return;
            case 3:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the clear-car-type text, which executeBindings hides when no car
                    // class is selected.
                    filterViewModel.setTabPosition(5);
                }
                return;
            case 4:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the show-more text.
                    filterViewModel.setTabPosition(2);
                }
                return;
            case 5:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the reset text.
                    filterViewModel.setTabPosition(6);
                }
                return;
            case 6:
                if (filterViewModel != null) {
                    filterPresent = 1;
                }
                // Passenger increment. It is skipped when no filter is set.
                if (filterPresent != 0) {
                    try {
                        // When the options model is missing, allowedValues stays empty and no step
                        // is taken; only the arrow refresh below runs.
                        FilterOptionsModel filterModel = filterViewModel.filterModel;
                        if (filterModel != null) {
                            CountClassModel passengers = filterModel.getPassengers();
                            if (passengers != null) {
                                // A null values list keeps the empty fallback, which has the same
                                // outcome as missing options.
                                List values = passengers.getValues();
                                if (values == null) {
                                    values = allowedValues;
                                }
                                allowedValues = values;
                            }
                        }
                        // The count moves by position in the list, not by adding 1. With values
                        // [1, 2, 4] and a current count of 2, the index is 1, so the new count is
                        // 4. If the current count is not in the list, indexOf gives -1 and the
                        // count jumps to the first value.
                        if (!allowedValues.isEmpty()) {
                            // This binding observes passengerCount under id 1, so the new value
                            // comes back through onFieldChange as bit 2 and updates the count
                            // text.
                            MutableLiveData liveData = filterViewModel.passengerCount;
                            try {
                                // The int is boxed to an Integer for the lookup below, so it only
                                // matches Integer elements.
                                Number current = (Integer) liveData.getValue();
                                // With no count yet, 1 is assumed. For values [1, 2, 4], indexOf
                                // gives 0, so the first + sets the count to 2.
                                if (current == null) {
                                    current = defaultValue;
                                }
                                // Step to the next allowed value.
                                liveData.setValue(allowedValues.get(allowedValues.indexOf(current.intValue()) + 1));
                            } catch (Exception e) {
                                // Stepping past the last value throws IndexOutOfBoundsException.
                                // It is caught here, so the count stays unchanged.
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        // Catches failures while reading the options, so updateArrowStates below
                        // still runs.
                        ex.printStackTrace();
                    }
                    // Runs whether or not the step succeeded, so the arrow state always reflects
                    // the current count.
                    filterViewModel.updateArrowStates();
                }
                return;
            case 7:
                if (filterViewModel != null) {
                    filterPresent = 1;
                }
                // Passenger decrement. When the count is at the first value, the index becomes -1
                // and the exception handler keeps the count as is. A count missing from the list
                // gives -2 and is also left unchanged.
                if (filterPresent != 0) {
                    try {
                        // Reads the same passenger options as case 6, with the same fallbacks.
                        FilterOptionsModel filterModel = filterViewModel.filterModel;
                        if (filterModel != null) {
                            CountClassModel passengers = filterModel.getPassengers();
                            if (passengers != null) {
                                List values = passengers.getValues();
                                if (values == null) {
                                    values = allowedValues;
                                }
                                allowedValues = values;
                            }
                        }
                        if (!allowedValues.isEmpty()) {
                            MutableLiveData liveData = filterViewModel.passengerCount;
                            try {
                                // For values [1, 2, 4] and a count of 4, indexOf gives 2, so the
                                // count becomes 2. A non-Integer value throws ClassCastException,
                                // which the catch below absorbs.
                                Number current = (Integer) liveData.getValue();
                                if (current == null) {
                                    current = defaultValue;
                                }
                                // Step to the previous allowed value.
                                liveData.setValue(allowedValues.get(allowedValues.indexOf(current.intValue()) - 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs even when the step was refused, as in case 6.
                    filterViewModel.updateArrowStates();
                }
                return;
            case 8:
                if (filterViewModel != null) {
                    filterPresent = 1;
                }
                // Bag increment. It follows the same rules as passengers but uses getBags() and
                // bagCount.
                if (filterPresent != 0) {
                    try {
                        FilterOptionsModel filterModel = filterViewModel.filterModel;
                        if (filterModel != null) {
                            // Bag options come from getBags(). A missing entry or a null values
                            // list leaves allowedValues empty and skips the step.
                            CountClassModel bags = filterModel.getBags();
                            if (bags != null) {
                                List values = bags.getValues();
                                if (values == null) {
                                    values = allowedValues;
                                }
                                allowedValues = values;
                            }
                        }
                        if (!allowedValues.isEmpty()) {
                            // bagCount is observed under id 10, so its change returns as bit 1024
                            // and updates the bag text.
                            MutableLiveData liveData = filterViewModel.bagCount;
                            try {
                                // The null default is also 1 here. For values [0, 1, 2], a first +
                                // from an unset count gives 2, not 1.
                                Number current = (Integer) liveData.getValue();
                                if (current == null) {
                                    current = defaultValue;
                                }
                                liveData.setValue(allowedValues.get(allowedValues.indexOf(current.intValue()) + 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs whether or not the step succeeded.
                    filterViewModel.updateArrowStates();
                }
                return;
            case 9:
                if (filterViewModel != null) {
                    filterPresent = 1;
                }
                // Bag decrement. Stepping below the first value is caught and leaves bagCount
                // unchanged.
                if (filterPresent != 0) {
                    try {
                        FilterOptionsModel filterModel = filterViewModel.filterModel;
                        if (filterModel != null) {
                            CountClassModel bags = filterModel.getBags();
                            if (bags != null) {
                                List values = bags.getValues();
                                if (values == null) {
                                    values = allowedValues;
                                }
                                allowedValues = values;
                            }
                        }
                        if (!allowedValues.isEmpty()) {
                            // Uses the same LiveData as case 8.
                            MutableLiveData liveData = filterViewModel.bagCount;
                            try {
                                // For values [0, 1, 2] and a count of 1, index 0 is chosen, so the
                                // count becomes 0.
                                Number current = (Integer) liveData.getValue();
                                if (current == null) {
                                    current = defaultValue;
                                }
                                liveData.setValue(allowedValues.get(allowedValues.indexOf(current.intValue()) - 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Also refreshed after a refused step.
                    filterViewModel.updateArrowStates();
                }
                return;
            case 10:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the reset-price text.
                    filterViewModel.setTabPosition(7);
                    return;
                }
                return;
            case 11:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the clear-policies text.
                    filterViewModel.setTabPosition(8);
                    return;
                }
                return;
            case 12:
                if (filterViewModel == null) {
                    hasFilter = 0;
                }
                if (hasFilter != 0) {
                    // Sent by the apply card.
                    filterViewModel.setTabPosition(3);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Does not touch LiveData registrations itself. executeBindings moves each registration to the
     * new model's LiveData on the next pass.
     */
    @Override
    public final void setFilter(FilterViewModel filterViewModel) {
        // The field is set before the dirty bit, so the scheduled rebind reads the new model.
        this.mFilter = filterViewModel;
        synchronized (this) {
            // Every field mask in executeBindings includes 2048, so a new model rewrites all
            // views. The click listeners are gated on 4096 alone, so they are left as they are.
            this.dirtyFlags |= 2048;
        }
        // 3 is the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        // requestRebind schedules the pass rather than running it at once, so several changes
        // before it runs are merged into one executeBindings call.
        super.requestRebind();
    }

    /**
     * Each block below computes one value from one LiveData, and the matching block at the end
     * writes it to its views. A block runs only when its field's bit, 2048 or 4096 is set.
     */
    @Override
    public final void executeBindings() {
        long flags;
        String passengerCountText;
        Drawable bagsAddDrawable;
        int policyVisibility;
        Drawable passengersAddDrawable;
        Drawable passengersSubDrawable;
        String moreLabelText;
        Drawable bagsSubDrawable;
        String averagePrice;
        int carClassVisibility;
        String bagCountText;
        int carClassSelectedVisibility;
        // Take and clear the flags under the lock. A change that arrives while binding then sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same model.
        FilterViewModel filterViewModel = this.mFilter;
        // 8191 covers bits 1 to 4096. Each mask below is 4096 + 2048 + the field's own bit. For
        // example, 6145 = 4096 + 2048 + 1. So a full rebind, a new filter, or a change in that one
        // field refreshes that part.
        if ((flags & 8191) != 0) {
            if ((flags & 6145) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.carClassAvailable;
                } else {
                    // With no model, null is registered. This drops the old observation for id 0
                    // and leaves the car class views hidden.
                    liveData = null;
                }
                // Observes the current model's LiveData under id 0. The same id comes back in
                // onFieldChange as bit 1.
                updateLiveDataRegistration(0, liveData);

                boolean available = false;
                if (liveData != null) {
                    // A null or unset value unboxes to false, which hides the views.
                    available = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6145) != 0) {
                    if (available) {
                        flags |= 16384;
                    } else {
                        flags |= 8192;
                    }
                }
                // For example, true shows the car class list, its label and the show-more text.
                // False or null sets all three to GONE, which takes them out of the layout.
                if (available) {
                    carClassVisibility = View.VISIBLE;
                } else {
                    carClassVisibility = View.GONE;
                }
            } else {
                // This default is never applied, because the setVisibility calls below use the
                // same mask.
                carClassVisibility = 0;
            }
            // Mask 6146 covers passengerCount, which is registered as id 1.
            if ((flags & 6146) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.passengerCount;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);

                Integer count;
                if (liveData != null) {
                    count = (Integer) liveData.getValue();
                } else {
                    count = null;
                }
                // A null count clears the text instead of showing "null".
                if (count != null) {
                    // For example, a count of 3 becomes the text "3".
                    passengerCountText = count.toString();
                } else {
                    passengerCountText = null;
                }
            } else {
                passengerCountText = null;
            }
            // Mask 6148 covers averagePriceText, id 2. The string is shown as given, and null
            // gives empty text.
            if ((flags & 6148) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.averagePriceText;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);

                if (liveData != null) {
                    averagePrice = (String) liveData.getValue();
                } else {
                    averagePrice = null;
                }
            } else {
                averagePrice = null;
            }
            // Mask 6152 covers bagsAtMax, id 3. It picks the image of the bag + button.
            if ((flags & 6152) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.bagsAtMax;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);

                boolean atMax = false;
                if (liveData != null) {
                    atMax = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6152) != 0) {
                    if (atMax) {
                        flags |= 67108864;
                    } else {
                        flags |= 33554432;
                    }
                }
                // The drawable is loaded with the context of the view it goes on.
                Context context = bagsAdd.getContext();

                int drawableId;
                // At the maximum, the grey add icon is shown. This only changes the image;
                // stepping past the last value is stopped in onClick.
                if (atMax) {
                    drawableId = R.drawable.add_grey;
                } else {
                    drawableId = R.drawable.add_icon;
                }

                // AppCompatResources loads the drawable with the button's own context, so that
                // view's theme applies.
                bagsAddDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                bagsAddDrawable = null;
            }
            // Mask 6160 covers policyAvailable, id 4. It shows or removes the policy list and its
            // label.
            if ((flags & 6160) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.policyAvailable;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);

                boolean available = false;
                if (liveData != null) {
                    available = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6160) != 0) {
                    if (available) {
                        flags |= 262144;
                    } else {
                        flags |= 131072;
                    }
                }
                if (available) {
                    policyVisibility = View.VISIBLE;
                } else {
                    policyVisibility = View.GONE;
                }
            } else {
                policyVisibility = 0;
            }
            // Mask 6176 covers passengersAtMax, id 5, which sets the passenger + image.
            if ((flags & 6176) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.passengersAtMax;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);

                boolean atMax = false;
                if (liveData != null) {
                    atMax = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6176) != 0) {
                    if (atMax) {
                        flags |= 16777216;
                    } else {
                        flags |= 8388608;
                    }
                }
                Context context = passengersAdd.getContext();

                int drawableId;
                if (atMax) {
                    drawableId = R.drawable.add_grey;
                } else {
                    drawableId = R.drawable.add_icon;
                }

                passengersAddDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                passengersAddDrawable = null;
            }
            // Mask 6208 covers passengersAtMin, id 6, which sets the passenger - image.
            if ((flags & 6208) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.passengersAtMin;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);

                boolean atMin = false;
                if (liveData != null) {
                    atMin = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6208) != 0) {
                    if (atMin) {
                        flags |= 0x400000;
                    } else {
                        flags |= 2097152;
                    }
                }
                // At the minimum, the grey subtract icon is shown.
                if (atMin) {
                    Context context = passengersSub.getContext();

                    passengersSubDrawable = AppCompatResources.getDrawable(context, R.drawable.sub_grey);
                } else {
                    Context context = passengersSub.getContext();

                    passengersSubDrawable = AppCompatResources.getDrawable(context, R.drawable.sub_icon);
                }
            } else {
                passengersSubDrawable = null;
            }
            // Mask 6272 covers moreLabel, id 7, which supplies the show-more text.
            if ((flags & 6272) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.moreLabel;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);

                if (liveData != null) {
                    moreLabelText = (String) liveData.getValue();
                } else {
                    moreLabelText = null;
                }
            } else {
                moreLabelText = null;
            }
            // Mask 6400 covers bagsAtMin, id 8, which sets the bag - image.
            if ((flags & 6400) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.bagsAtMin;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);

                boolean atMin = false;
                if (liveData != null) {
                    atMin = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6400) != 0) {
                    if (atMin) {
                        flags |= 65536;
                    } else {
                        flags |= 32768;
                    }
                }
                Context context = bagsSub.getContext();

                int drawableId;
                if (atMin) {
                    drawableId = R.drawable.sub_grey;
                } else {
                    drawableId = R.drawable.sub_icon;
                }

                bagsSubDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                bagsSubDrawable = null;
            }
            // Mask 6656 covers carClassSelected, id 9. It shows or removes the clear-car-type
            // text.
            if ((flags & 6656) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.carClassSelected;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);

                boolean selected = false;
                if (liveData != null) {
                    selected = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                }

                if ((flags & 6656) != 0) {
                    if (selected) {
                        flags |= 1048576;
                    } else {
                        flags |= 524288;
                    }
                }
                if (selected) {
                    carClassSelectedVisibility = View.VISIBLE;
                } else {
                    carClassSelectedVisibility = View.GONE;
                }
            } else {
                carClassSelectedVisibility = 0;
            }
            // 7168 = 4096 + 2048 + 1024, the bagCount bit.
            if ((flags & 7168) != 0) {
                LiveData liveData;
                if (filterViewModel != null) {
                    liveData = filterViewModel.bagCount;
                } else {
                    liveData = null;
                }
                // Registered as id 10, the last of the eleven. onFieldChange maps it to bit 1024.
                updateLiveDataRegistration(10, liveData);

                Integer count;
                if (liveData != null) {
                    count = (Integer) liveData.getValue();
                } else {
                    count = null;
                }
                if (count != null) {
                    bagCountText = count.toString();
                } else {
                    bagCountText = null;
                }
            } else {
                bagCountText = null;
            }
        } else {
            // No bit was set, so every apply step below is skipped and these defaults are never
            // written to views.
            carClassSelectedVisibility = 0;
            passengersSubDrawable = null;
            moreLabelText = null;
            bagCountText = null;
            carClassVisibility = 0;
            passengersAddDrawable = null;
            passengerCountText = null;
            bagsAddDrawable = null;
            policyVisibility = 0;
            bagsSubDrawable = null;
            averagePrice = null;
        }
        // Click listeners are only set on a full rebind.
        if ((flags & 4096) != 0) {
            // The listener objects are the fields built in the constructor, so a repeated full
            // rebind attaches the same instances again.
            passengersAdd.setOnClickListener(this.onPassengersIncrement);
            bagsAdd.setOnClickListener(this.onBagsIncrement);
            passengersSub.setOnClickListener(this.onPassengersDecrement);
            this.bagsSub.setOnClickListener(this.onBagsDecrement);
            this.closeButton.setOnClickListener(this.onCloseButtonClick);
            this.applyCard.setOnClickListener(this.onApplyCardClick);
            this.resetAllText.setOnClickListener(this.onResetAllTextClick);
            this.showMoreText.setOnClickListener(this.onShowMoreTextClick);
            this.clearCarTypeText.setOnClickListener(this.onClearCarTypeTextClick);
            this.resetText.setOnClickListener(this.onResetTextClick);
            this.resetPriceText.setOnClickListener(this.onResetPriceTextClick);
            this.clearPoliciesText.setOnClickListener(this.onClearPoliciesTextClick);
        }
        // Each apply uses the same mask as its computation. A view is only written when its value
        // was recomputed in this pass.
        if ((flags & 6176) != 0) {
            // Each image comes from a drawable loaded above for the same mask. The grey version is
            // used at the limit.
            ImageViewBindingAdapter.setImageDrawable(passengersAdd, passengersAddDrawable);
        }
        if ((flags & 6152) != 0) {
            ImageViewBindingAdapter.setImageDrawable(bagsAdd, bagsAddDrawable);
        }
        if ((flags & 6208) != 0) {
            ImageViewBindingAdapter.setImageDrawable(passengersSub, passengersSubDrawable);
        }
        if ((flags & 6400) != 0) {
            ImageViewBindingAdapter.setImageDrawable(bagsSub, bagsSubDrawable);
        }
        // showMoreText takes its visibility from carClassAvailable and its text from moreLabel.
        // The two are updated under different bits.
        if ((flags & 6145) != 0) {
            // These three views share one visibility, so they appear and vanish together.
            carRecycler.setVisibility(carClassVisibility);
            carTypeLabel.setVisibility(carClassVisibility);
            showMoreText.setVisibility(carClassVisibility);
        }
        if ((flags & 6160) != 0) {
            // The policy list and its label follow policyAvailable together.
            policyRecycler.setVisibility(policyVisibility);
            policiesLabel.setVisibility(policyVisibility);
        }
        if ((flags & 6272) != 0) {
            TextViewBindingAdapter.setText(showMoreText, moreLabelText);
        }
        if ((flags & 6656) != 0) {
            // clearCarTypeText is hidden when no car class is selected, which also removes its click
            // target.
            clearCarTypeText.setVisibility(carClassSelectedVisibility);
        }
        if ((flags & 6146) != 0) {
            // Null text here leaves the count view empty.
            TextViewBindingAdapter.setText(passengersCount, passengerCountText);
        }
        if ((flags & 7168) != 0) {
            TextViewBindingAdapter.setText(bagsCount, bagCountText);
        }
        if ((flags & 6148) != 0) {
            TextViewBindingAdapter.setText(averagePriceText, averagePrice);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Taken under the lock, like every other access to dirtyFlags.
        synchronized (this) {
            // Any bit, including a full-rebind request, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assignment replaces all pending bits. 4096 is part of every mask in
            // executeBindings, so the next pass recomputes everything and sets the click
            // listeners.
            this.dirtyFlags = 4096;
        }
        // Only schedules the pass. Until it runs, hasPendingBindings returns true.
        super.requestRebind();
    }

    /**
     * Called by the library when a LiveData registered under localFieldId changes. Returning true
     * makes the library schedule a rebind, and returning false ignores the change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 is carClassAvailable. Its bit 1 is in mask 6145, so only the car class views'
            // visibility is recomputed.
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                // LiveData changes arrive with field id 0. Any other id is ignored and causes no
                // rebind.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    // Each local id i sets bit 1 << i. This matches the registration ids used in
                    // executeBindings.
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            // Id 1 is passengerCount. Bit 2 hits mask 6146, so only the passenger count text is
            // rewritten.
            case 1: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            // Id 2 is averagePriceText. Bit 4 hits mask 6148 and rewrites the average price text.
            case 2: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            // Id 3 is bagsAtMax. Bit 8 hits mask 6152 and reloads the bag + image.
            case 3: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            // Id 4 is policyAvailable. Bit 16 hits mask 6160 and updates the policy views'
            // visibility.
            case 4: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            // Id 5 is passengersAtMax. Bit 32 hits mask 6176 and reloads the passenger + image.
            case 5: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
            // Id 6 is passengersAtMin. Bit 64 hits mask 6208 and reloads the passenger - image.
            case 6: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
            // Id 7 is moreLabel. Bit 128 hits mask 6272 and rewrites the show-more text.
            case 7: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            }
            // Id 8 is bagsAtMin. Bit 256 hits mask 6400 and reloads the bag - image.
            case 8: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            }
            // Id 9 is carClassSelected. Bit 512 hits mask 6656 and updates the clear-car-type
            // visibility.
            case 9: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            }
            // Id 10 is bagCount. Bit 1024 hits mask 7168 and rewrites the bag count text.
            case 10: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            }
            // Any id without a registration leaves the flags alone and asks for no rebind.
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 3, the filter, is accepted. Null clears the model. A value of another
        // type throws ClassCastException.
        if (3 != variableId) {
            return false;
        }
        // Goes through setFilter, so this path also sets bit 2048 and notifies property id 3.
        setFilter((FilterViewModel) value);
        return true;
    }
}
