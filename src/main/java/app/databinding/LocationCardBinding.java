/*
 * Keeps a location search card in step with a SearchViewModel and turns the card's clicks into
 * model actions. Seven MutableLiveData sources of the model are watched under local field ids 0 to
 * 6. A change reaches onFieldChange, which sets one dirty bit, and the base class then schedules
 * executeBindings. That pass takes and clears the bits under the lock, re-reads only the sources
 * whose bits are set, and builds texts, tab backgrounds and visibility. It then writes just those
 * views. Eight ClickListener objects call onClick with a source id, and onClick reads the current
 * model at click time.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.LocationListModel;
import com.google.android.material.card.MaterialCardView;

import app.callback.ClickListener;
import app.region2.AppPrefs;
import app.search.SearchViewModel;

public final class LocationCardBinding extends DetailBaseBinding implements ClickListener.ClickCallback {

    /**
     * Maps the ids of views that have no binding expression to their slots in the 32-entry array
     * from mapBindings. Those slots run from 15 to 31, while slots 0 to 14 hold the root and the
     * bound views.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Pending-change bits, read and written only under synchronized(this). 0x1 to 0x40 are the
     * seven LiveData sources in onFieldChange order, 0x80 is a new model and 0x100 a full
     * invalidation. executeBindings adds higher derived bits only to its local copy. The starting
     * -1 is replaced by 256 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.textView1, 26);
        VIEW_INDEX_MAP.put(R.id.imageView2, 24);
        VIEW_INDEX_MAP.put(R.id.view, 27);
        VIEW_INDEX_MAP.put(R.id.imageView1, 22);
        VIEW_INDEX_MAP.put(R.id.guidelinev3, 15);
        VIEW_INDEX_MAP.put(R.id.appCompatImageView5, 30);
        VIEW_INDEX_MAP.put(R.id.guidelinev4, 16);
        VIEW_INDEX_MAP.put(R.id.textView17, 31);
        VIEW_INDEX_MAP.put(R.id.guidelineh1, 17);
        VIEW_INDEX_MAP.put(R.id.cons_sign, 18);
        VIEW_INDEX_MAP.put(R.id.textView8, 25);
        VIEW_INDEX_MAP.put(R.id.view1, 29);
        VIEW_INDEX_MAP.put(R.id.guidelinev5, 19);
        VIEW_INDEX_MAP.put(R.id.linr, 21);
        VIEW_INDEX_MAP.put(R.id.textView2, 28);
        VIEW_INDEX_MAP.put(R.id.guidelinev6, 20);
        VIEW_INDEX_MAP.put(R.id.textView60, 23);
    }

    // views
    public final TextView leftTab;
    public final TextView rightTab;
    // OnClickListener
    public final ClickListener onSwapImageClick;
    public final ClickListener onLeftTabClick;
    public final ClickListener onEndAreaClick;
    public final ClickListener onPickupAreaClick;
    public final ClickListener onCardClick;
    public final ClickListener onRightTabClick;
    public final ClickListener onStartAreaClick;
    public final ClickListener onDropoffAreaClick;

    public LocationCardBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 32-slot array from the inflated root, and the private constructor
        // takes the views from it by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, VIEW_INDEX_MAP));
    }

    private LocationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 14 are cast to the view types the base class expects and handed to it; fields
        // used below, such as dropoffArea, card and pickupText, come from these.
        super(bindingComponent, root, (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[11],
                (AppCompatImageView) bindings[7],
                (MaterialCardView) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[6]
        );
        final AppCompatImageView appCompatImageView5 = (AppCompatImageView) bindings[30];
        final ConstraintLayout consSign = (ConstraintLayout) bindings[18];
        final Guideline guidelineh1 = (Guideline) bindings[17];
        final Guideline guidelinev3 = (Guideline) bindings[15];
        final Guideline guidelinev4 = (Guideline) bindings[16];
        final Guideline guidelinev5 = (Guideline) bindings[19];
        final Guideline guidelinev6 = (Guideline) bindings[20];
        final ImageView imageView1 = (ImageView) bindings[22];
        final ImageView imageView2 = (ImageView) bindings[24];
        final LinearLayout linr = (LinearLayout) bindings[21];
        final TextView textView1 = (TextView) bindings[26];
        final TextView textView17 = (TextView) bindings[31];
        final TextView textView2 = (TextView) bindings[28];
        final TextView textView60 = (TextView) bindings[23];
        final TextView textView8 = (TextView) bindings[25];
        final View view = (View) bindings[27];
        final View view1 = (View) bindings[29];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 1 and 2 are the two tabs, kept here because executeBindings sets their backgrounds
        // and click listeners. Each bound view, the root included, gets its tag set to null after
        // mapping.
        this.leftTab = (TextView) bindings[1];
        this.leftTab.setTag(null);
        this.rightTab = (TextView) bindings[2];
        this.rightTab.setTag(null);
        this.dropoffArea.setTag(null);
        this.pickupArea.setTag(null);
        this.startArea.setTag(null);
        this.endArea.setTag(null);
        this.swapImage.setTag(null);
        this.card.setTag(null);
        this.startTimeText.setTag(null);
        this.endDateText.setTag(null);
        this.endTimeText.setTag(null);
        this.pickupText.setTag(null);
        this.startDateText.setTag(null);
        this.dropoffText.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        this.onSwapImageClick = new ClickListener(this, 5);
        this.onLeftTabClick = new ClickListener(this, 1);
        this.onEndAreaClick = new ClickListener(this, 7);
        this.onPickupAreaClick = new ClickListener(this, 3);
        this.onCardClick = new ClickListener(this, 8);
        this.onRightTabClick = new ClickListener(this, 2);
        this.onStartAreaClick = new ClickListener(this, 6);
        this.onDropoffAreaClick = new ClickListener(this, 4);
        // Sets 0x100 and schedules the first pass, which attaches the listeners and writes every
        // text; until it runs the views show what the layout set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // 256 is 0x100. Every group mask in executeBindings includes it, for example 0x181 for the
        // start date and 0x1a0 for pick-up, so the next pass rereads and rewrites everything. The
        // assignment drops bits already pending, which 0x100 covers anyway.
        synchronized (this) {
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the bits, and again after any source,
            // model or invalidation change.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 3, the model, belongs to this layout; any other id returns false so the
        // caller knows the variable was not taken.
        boolean variableSet = true;
        if (3 == variableId) {
            // A value of another type under id 3 fails here with a ClassCastException.
            setDetail((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDetail(SearchViewModel detail) {
        // The field is set before the bit, so the pass scheduled below reads the new model.
        this.mDetail = detail;
        synchronized(this) {
            // 0x80 makes executeBindings re-read every LiveData and move each registration to the
            // new model. A null model sets the texts to null or "", hides the drop-off area and
            // swap image, and drops the registrations.
            mDirtyFlags |= 0x80;
        }
        // Tells observers of this binding that variable 3 changed, then schedules executeBindings
        // for the 0x80 bit set above.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 start date label, 1
        // drop-off, 2 tab position, 3 end date label, 4 start time, 5 pick-up, 6 end time. The
        // matching method sets 1 shifted left by that slot, so slot 5 sets 0x20. A true result
        // makes the base class schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailStartDateLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeDetailDropoffLocation((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeDetailTabPosition((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeDetailEndDateLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeDetailStartTimeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeDetailPickupLocation((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeDetailEndTimeText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData registration reports its changes with fieldId 0, the only value that marks the
     * source dirty. Any other fieldId leaves the bits alone and returns false. The six methods
     * below follow the same pattern, each with its own bit.
     */
    private boolean onChangeDetailStartDateLabel(androidx.lifecycle.MutableLiveData detailStartDateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailDropoffLocation(androidx.lifecycle.MutableLiveData detailDropoffLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailTabPosition(androidx.lifecycle.MutableLiveData detailTabPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailEndDateLabel(androidx.lifecycle.MutableLiveData detailEndDateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailStartTimeText(androidx.lifecycle.MutableLiveData detailStartTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailPickupLocation(androidx.lifecycle.MutableLiveData detailPickupLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailEndTimeText(androidx.lifecycle.MutableLiveData detailEndTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and zeroed in one locked step. A change arriving mid-pass therefore
        // sets fresh bits and schedules another pass instead of being cleared unseen.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once; a setDetail during the pass sets 0x80 again, so the new model
        // gets its own pass.
        SearchViewModel detail = this.mDetail;
        // Starts true and is cleared only inside the tab group. Outside that group it is not read,
        // because backgrounds and visibility are applied only under 0x184.
        boolean detailTabPositionEqualsOne = true;
        String detailStartDateLabelGetValue;
        LiveData detailDropoffLocation;
        LocationListModel detailDropoffLocationGetValue;
        boolean detailDropoffLocationNull;
        Drawable leftTabBackground;
        Drawable rightTabBackground;
        int dropoffVisibility;
        String detailEndDateLabelGetValue;
        String detailStartTimeTextGetValue;
        LiveData detailPickupLocation;
        LocationListModel detailPickupLocationGetValue;
        boolean detailPickupLocationNull;
        String detailEndTimeTextGetValue;

        // 0x1ff is the seven source bits plus 0x80 and 0x100. With none set, the else branch gives
        // every value a default that nothing below writes to a view.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each group tests its own source bit together with 0x180, the model and invalidation
            // bits: 0x181 start date label, 0x182 drop-off, 0x184 tab position, 0x188 end date
            // label, 0x190 start time, 0x1a0 pick-up, 0x1c0 end time.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData detailStartDateLabel = detail != null ? detail.startDateLabel : null;
                // Ties slot 0 to this LiveData so its changes return through onFieldChange case 0;
                // with a null model the slot is given null.
                updateLiveDataRegistration(0, detailStartDateLabel);
                detailStartDateLabelGetValue = detailStartDateLabel != null
                        ? (String) detailStartDateLabel.getValue() : null;
            } else {
                detailStartDateLabelGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                detailDropoffLocation = detail != null ? detail.dropoffLocation : null;
                updateLiveDataRegistration(1, detailDropoffLocation);
                detailDropoffLocationGetValue = detailDropoffLocation != null
                        ? (LocationListModel) detailDropoffLocation.getValue() : null;
                // Whether a value is present picks a derived bit. 0x80000 means a location exists
                // and leads to the apicode step below; 0x100000 means there is none.
                detailDropoffLocationNull = detailDropoffLocationGetValue == null;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (detailDropoffLocationNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                // These defaults are never shown, because dropoffText is written only when 0x182
                // is set.
                detailDropoffLocationNull = false;
                detailDropoffLocation = null;
                detailDropoffLocationGetValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData detailTabPosition = detail != null ? detail.tabPosition : null;
                updateLiveDataRegistration(2, detailTabPosition);
                // safeUnbox turns a null tab position into 0, so a missing value counts as not one. With
                // tab position 1, the left tab gets rectangle_two, the right tab gets rectangle_one, and
                // the drop-off area and swap image are VISIBLE. With tab position 0, the backgrounds swap and both
                // views are GONE.
                if (ViewDataBinding.safeUnbox(detailTabPosition != null ? (Integer) detailTabPosition.getValue() : null) != 1) {
                    detailTabPositionEqualsOne = false;
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    if (detailTabPositionEqualsOne) {
                        dirtyFlags |= 0x4000L | 0x40000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000L | 0x200000L;
                    }
                }
                // the selected tab shows the other rectangle background
                Context leftTabContext = this.leftTab.getContext();
                leftTabBackground = detailTabPositionEqualsOne
                        ? AppCompatResources.getDrawable(leftTabContext, R.drawable.ic_rectangle_two)
                        : AppCompatResources.getDrawable(leftTabContext, R.drawable.ic_rectangle_one);
                rightTabBackground = detailTabPositionEqualsOne
                        ? AppCompatResources.getDrawable(this.rightTab.getContext(), R.drawable.ic_rectangle_one)
                        : AppCompatResources.getDrawable(this.rightTab.getContext(), R.drawable.ic_rectangle_two);
                dropoffVisibility = detailTabPositionEqualsOne ? View.VISIBLE : View.GONE;
            } else {
                leftTabBackground = null;
                rightTabBackground = null;
                // 0 equals View.VISIBLE, but this default is never applied, since visibility is
                // written only under the same 0x184 mask.
                dropoffVisibility = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData detailEndDateLabel = detail != null ? detail.endDateLabel : null;
                updateLiveDataRegistration(3, detailEndDateLabel);
                detailEndDateLabelGetValue = detailEndDateLabel != null
                        ? (String) detailEndDateLabel.getValue() : null;
            } else {
                detailEndDateLabelGetValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData detailStartTimeText = detail != null ? detail.startTimeText : null;
                updateLiveDataRegistration(4, detailStartTimeText);
                detailStartTimeTextGetValue = detailStartTimeText != null
                        ? (String) detailStartTimeText.getValue() : null;
            } else {
                detailStartTimeTextGetValue = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                detailPickupLocation = detail != null ? detail.pickupLocation : null;
                updateLiveDataRegistration(5, detailPickupLocation);
                detailPickupLocationGetValue = detailPickupLocation != null
                        ? (LocationListModel) detailPickupLocation.getValue() : null;
                // Same split as drop-off: 0x800 for a pick-up location, which leads to its apicode
                // step, or 0x1000 for none.
                detailPickupLocationNull = detailPickupLocationGetValue == null;
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (detailPickupLocationNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                // pickupText is left untouched in this case, because it is written only under
                // 0x1a0.
                detailPickupLocationNull = false;
                detailPickupLocation = null;
                detailPickupLocationGetValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData detailEndTimeText = detail != null ? detail.endTimeText : null;
                updateLiveDataRegistration(6, detailEndTimeText);
                detailEndTimeTextGetValue = detailEndTimeText != null
                        ? (String) detailEndTimeText.getValue() : null;
            } else {
                detailEndTimeTextGetValue = null;
            }
        } else {
            dropoffVisibility = 0;
            detailDropoffLocationNull = false;
            detailPickupLocationNull = false;
            detailEndTimeTextGetValue = null;
            detailStartDateLabelGetValue = null;
            detailEndDateLabelGetValue = null;
            detailStartTimeTextGetValue = null;
            detailPickupLocation = null;
            leftTabBackground = null;
            rightTabBackground = null;
            detailPickupLocationGetValue = null;
            detailDropoffLocation = null;
            detailDropoffLocationGetValue = null;
        }

        boolean detailPickupLocationApicodeNull;
        String detailDropoffLocationApicode;
        boolean detailDropoffLocationApicodeNull;
        String detailPickupLocationApicode;
        // 0x80800 joins the two value-present bits, so getApicode is called only on a location
        // that exists.
        if ((dirtyFlags & 0x80800L) != 0) {

            if ((dirtyFlags & 0x80000L) != 0) {
                // 0x80000 is set only after the drop-off group above loaded this LiveData from the
                // same model, so these reads and the slot 1 registration reach the same object
                // again.
                if (detail != null) {
                    detailDropoffLocation = detail.dropoffLocation;
                }
                updateLiveDataRegistration(1, detailDropoffLocation);
                if (detailDropoffLocation != null) {
                    detailDropoffLocationGetValue = (LocationListModel) detailDropoffLocation.getValue();
                }
                detailDropoffLocationApicode = detailDropoffLocationGetValue != null
                        ? detailDropoffLocationGetValue.getApicode() : null;
                // A null apicode sets 0x10000 and a present one sets 0x8000; the two bits choose
                // between the bare name and the labelled form.
                detailDropoffLocationApicodeNull = detailDropoffLocationApicode == null;
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (detailDropoffLocationApicodeNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                detailDropoffLocationApicodeNull = false;
                detailDropoffLocationApicode = null;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (detail != null) {
                    detailPickupLocation = detail.pickupLocation;
                }
                updateLiveDataRegistration(5, detailPickupLocation);
                if (detailPickupLocation != null) {
                    detailPickupLocationGetValue = (LocationListModel) detailPickupLocation.getValue();
                }
                detailPickupLocationApicode = detailPickupLocationGetValue != null
                        ? detailPickupLocationGetValue.getApicode() : null;
                // Same for pick-up: 0x400 for no apicode, 0x200 for one.
                detailPickupLocationApicodeNull = detailPickupLocationApicode == null;
                if ((dirtyFlags & 0x800L) != 0) {
                    if (detailPickupLocationApicodeNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                detailPickupLocationApicodeNull = false;
                detailPickupLocationApicode = null;
            }
        } else {
            detailPickupLocationApicodeNull = false;
            detailDropoffLocationApicodeNull = false;
            detailPickupLocationApicode = null;
            detailDropoffLocationApicode = null;
        }

        // "name (apicode)" labels
        String detailPickupLocationName;
        String pickupLocationText;
        // 0x600 holds whenever a pick-up location exists. With name Central and apicode CEN, 0x200
        // is set and the text becomes "Central (CEN)". With a null apicode, 0x400 is set, the text
        // stays null here and the name is taken below.
        if ((dirtyFlags & 0x600L) != 0) {
            detailPickupLocationName = detailPickupLocationGetValue != null
                    ? detailPickupLocationGetValue.getName() : null;
            pickupLocationText = (dirtyFlags & 0x200L) != 0
                    ? detailPickupLocationName + " (" + detailPickupLocationApicode + ")" : null;
        } else {
            pickupLocationText = null;
            detailPickupLocationName = null;
        }
        String detailDropoffLocationName;
        String dropoffLocationLabel;
        // Same for drop-off: 0x18000 holds whenever a drop-off location exists, and 0x8000 picks
        // the labelled form.
        if ((dirtyFlags & 0x18000L) != 0) {
            detailDropoffLocationName = detailDropoffLocationGetValue != null
                    ? detailDropoffLocationGetValue.getName() : null;
            dropoffLocationLabel = (dirtyFlags & 0x8000L) != 0
                    ? detailDropoffLocationName + " (" + detailDropoffLocationApicode + ")" : null;
        } else {
            detailDropoffLocationName = null;
            dropoffLocationLabel = null;
        }

        // without an apicode only the name is shown
        if ((dirtyFlags & 0x800L) != 0) {
            // Trace: a pick-up without an apicode has 0x800 and 0x400 set, so the null from above
            // becomes the name. A missing pick-up leaves 0x800 clear, so the text becomes null in
            // the else branch, and the later pick-up step turns it into "".
            if (detailPickupLocationApicodeNull) {
                pickupLocationText = detailPickupLocationName;
            }
        } else {
            pickupLocationText = null;
        }
        // From here detailDropoffLocationName holds the drop-off text to show: the label when an
        // apicode exists, the bare name when it does not, and null when no location is present.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (!detailDropoffLocationApicodeNull) {
                detailDropoffLocationName = dropoffLocationLabel;
            }
        } else {
            detailDropoffLocationName = null;
        }
        // a missing location shows an empty text
        long pickupDirtyFlags = dirtyFlags & 0x1a0L;
        // Runs last so that "" overrides any label when the pick-up value is missing. When pick-up
        // is not dirty, the text stays null and pickupText is left as it was.
        if (pickupDirtyFlags != 0) {
            if (detailPickupLocationNull) {
                pickupLocationText = "";
            }
        } else {
            pickupLocationText = null;
        }
        long dropoffDirtyFlags = dirtyFlags & 0x182L;
        // "" for a missing drop-off value, otherwise the name or label chosen above. It is null
        // when drop-off is not dirty, and then dropoffText is not set.
        String dropoffLocationText = dropoffDirtyFlags != 0
                ? (detailDropoffLocationNull ? "" : detailDropoffLocationName) : null;

        // 0x100 comes only from invalidateAll, so the eight listeners are attached on the first
        // pass and after each full invalidation, not on a model change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.dropoffArea.setOnClickListener(onDropoffAreaClick);
            this.pickupArea.setOnClickListener(onPickupAreaClick);
            this.startArea.setOnClickListener(onStartAreaClick);
            this.endArea.setOnClickListener(onEndAreaClick);
            this.swapImage.setOnClickListener(onSwapImageClick);
            this.leftTab.setOnClickListener(onLeftTabClick);
            this.rightTab.setOnClickListener(onRightTabClick);
            this.card.setOnClickListener(onCardClick);
        }
        // Visibility and both backgrounds are written together under the tab mask, so the two tabs
        // get opposite rectangles in the same pass.
        if ((dirtyFlags & 0x184L) != 0) {
            this.dropoffArea.setVisibility(dropoffVisibility);
            this.swapImage.setVisibility(dropoffVisibility);
            ViewBindingAdapter.setBackground(this.leftTab, leftTabBackground);
            ViewBindingAdapter.setBackground(this.rightTab, rightTabBackground);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Views and sources: startTimeText shows startTimeText, endDateText endDateLabel,
            // endTimeText endTimeText, startDateText startDateLabel, pickupText pick-up, and
            // dropoffText drop-off.
            TextViewBindingAdapter.setText(this.startTimeText, detailStartTimeTextGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.endDateText, detailEndDateLabelGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeText, detailEndTimeTextGetValue);
        }
        // Shares the mask used when the text was built, so the null from the not-dirty branch is
        // never written.
        if (pickupDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.pickupText, pickupLocationText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, detailStartDateLabelGetValue);
        }
        if (dropoffDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.dropoffText, dropoffLocationText);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // With no model set, every case does nothing, and an id outside 1 to 8 matches no case.
        SearchViewModel detail = mDetail;

        // Source ids: 8 (card) selects index 1, 3 (pickupArea) index 2, 4 (dropoffArea) index 3,
        // and 6 and 7 (startArea and endArea) index 4.
        switch(sourceId) {
            // The left tab sets tab position 0 and the right tab 1, the value executeBindings
            // compares against.
            case 1: {
                if (detail != null) {
                    // setValue runs on the main thread, where click callbacks arrive. Its change
                    // returns through onFieldChange slot 2 as bit 0x4, so the next pass recolours
                    // the tabs and shows or hides the drop-off area.
                    detail.tabPosition.setValue(0);
                }
                break;
            }
            case 7: {
                if (detail != null) {
                    detail.setSelectedIndex(4);
                }
                break;
            }
            case 2: {
                if (detail != null) {
                    detail.tabPosition.setValue(1);
                }
                break;
            }
            case 6: {
                if (detail != null) {
                    detail.setSelectedIndex(4);
                }
                break;
            }
            case 3: {
                if (detail != null) {
                    detail.setSelectedIndex(2);
                }
                break;
            }
            case 8: {
                if (detail != null) {
                    detail.setSelectedIndex(1);
                }
                break;
            }
            case 5: {
                if (detail != null) {
                    // swap the stored pick-up and drop-off locations
                    LocationListModel pickupLocation = AppPrefs.PrefsAccessor.getPickUpLocation();
                    AppPrefs.PrefsAccessor.savePickUpLocation(AppPrefs.PrefsAccessor.getDropOffLocation());
                    AppPrefs.PrefsAccessor.saveDropOffLocation(pickupLocation);
                    // The swap changes only the stored preferences, so the card's texts follow
                    // only if refreshLocations updates the model's pick-up and drop-off LiveData.
                    detail.refreshLocations();
                }
                break;
            }
            case 4: {
                if (detail != null) {
                    detail.setSelectedIndex(3);
                }
                break;
            }
        }
    }
}
