/*
 * Binds a SearchMainViewModel to a list screen by mapping the inflated views into fields and
 * observing five LiveData values of the model. Their values become the header and date text and
 * the visibility of a loading shimmer, a recycler, a searching bar and an empty layout. Each
 * change source sets one bit in mDirtyFlags under the object lock, and executeBindings takes and
 * clears those bits, re-reads only the LiveData whose masks are hit, and applies the results to
 * the views. Four included car_shimmer bindings are invalidated, given the lifecycle owner and
 * executed together with this one. Clicks on four views come back through onClick with a source id
 * that is passed on to the model's setSelectedIndex.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.carlist.SearchMainViewModel;

import com.lormelio.cars.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public final class ShimmerCarsBinding extends ListLoadingBinding implements ClickListener.ClickCallback {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener onFilterImageClick;
    public final ClickListener onBackImageClick;
    public final ConstraintLayout emptyLayout;
    public final ClickListener onDateTextClick;
    public final ClickListener onHeaderTextClick;
    public final StubBinding carShimmer1;
    public final StubBinding carShimmer2;
    public final StubBinding carShimmer3;
    public final StubBinding carShimmer4;
    // Bit flags marking which bindings have to be evaluated again
    public long mDirtyFlags;

    static {
        // Slot 9 of the 25 binding slots holds four includes of the car_shimmer layout, whose
        // bindings go into slots 11 to 14; the constructor turns those slots into carShimmer1 to
        // carShimmer4.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(9, new String[]{"car_shimmer", "car_shimmer", "car_shimmer", "car_shimmer"}, new int[]{11, 12, 13, 14}, new int[]{R.layout.car_shimmer, R.layout.car_shimmer, R.layout.car_shimmer, R.layout.car_shimmer});
        // Views with an id but no bound expression get slots 15 to 24 so mapBindings can still
        // find them; slots 17, 18 and 22 are handed on to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView6, 15);
        sViewsWithIds.put(R.id.loadtext, 16);
        sViewsWithIds.put(R.id.loadtext2, 17);
        sViewsWithIds.put(R.id.saved_recycler, 18);
        sViewsWithIds.put(R.id.imageView29, 19);
        sViewsWithIds.put(R.id.textView65, 20);
        sViewsWithIds.put(R.id.textView66, 21);
        sViewsWithIds.put(R.id.loadersec, 22);
        sViewsWithIds.put(R.id.appCompatImageView, 23);
        sViewsWithIds.put(R.id.appCompatImageView2, 24);
    }

    /**
     * mapBindings walks the view tree under root and fills a 25-slot array, which the private
     * constructor then casts slot by slot.
     */
    public ShimmerCarsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ShimmerCarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices are fixed by sIncludes, sViewsWithIds and the layout, so a layout change
        // that moves a view must move its index here too, or a cast throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[1], (ShimmerFrameLayout) bindings[8], (ConstraintLayout) bindings[22], (TextView) bindings[7], (TextView) bindings[17], (RecyclerView) bindings[18], (ShimmerFrameLayout) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[3]);
        // All bits are set so anything checked before invalidateAll sees pending work;
        // invalidateAll at the end narrows this to 64.
        mDirtyFlags = -1;
        // Tags are reset to null once the views have been mapped into fields.
        headerText.setTag(null);
        filterImage.setTag(null);
        backImage.setTag(null);
        loadingShimmer.setTag(null);
        searchingText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        emptyLayout = (ConstraintLayout) bindings[10];
        emptyLayout.setTag(null);
        ((LinearLayout) bindings[9]).setTag(null);
        carShimmer1 = (StubBinding) bindings[11];
        // Each included binding is registered with this one as its containing binding.
        setContainedBinding(carShimmer1);
        carShimmer2 = (StubBinding) bindings[12];
        setContainedBinding(carShimmer2);
        carShimmer3 = (StubBinding) bindings[13];
        setContainedBinding(carShimmer3);
        carShimmer4 = (StubBinding) bindings[14];
        setContainedBinding(carShimmer4);
        searchingBar.setTag(null);
        tabRecycler.setTag(null);
        dateText.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to onClick: back 1, date 2, filter 3,
        // header 4.
        onFilterImageClick = new ClickListener(this, 3);
        onBackImageClick = new ClickListener(this, 1);
        onDateTextClick = new ClickListener(this, 2);
        onHeaderTextClick = new ClickListener(this, 4);
        // Runs last so the listeners and included bindings it touches already exist.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are read under the same lock the change handlers write them with; after that,
        // pending work in any included shimmer also counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (carShimmer1.hasPendingBindings()) {
            return true;
        }
        if (carShimmer2.hasPendingBindings()) {
            return true;
        }
        if (carShimmer3.hasPendingBindings()) {
            return true;
        }
        if (carShimmer4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 64 is enough because every mask tested in executeBindings includes 64, so
            // this one bit re-applies every expression and attaches the click listeners.
            mDirtyFlags = 64;
        }
        carShimmer1.invalidateAll();
        carShimmer2.invalidateAll();
        carShimmer3.invalidateAll();
        carShimmer4.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included bindings observe with the same lifecycle as
        // this one.
        carShimmer1.setLifecycleOwner(lifecycleOwner);
        carShimmer2.setLifecycleOwner(lifecycleOwner);
        carShimmer3.setLifecycleOwner(lifecycleOwner);
        carShimmer4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 3 is the variable id for listState; any other id returns false. A value of the wrong
        // type throws ClassCastException.
        if (3 == variableId) {
            setListState((SearchMainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setListState(SearchMainViewModel listState) {
        this.listState = listState;
        synchronized (this) {
            // Bit 32 is in the date, location, loading and searching masks, so the next pass reads
            // those from the new model, and the filtered list too if it is not loading.
            mDirtyFlags = mDirtyFlags | 32;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 date,
        // 1 location, 2 filtered list, 3 loading, 4 searching. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDateText((MutableLiveData) object, fieldId);
            case 1:
                return onChangeLocationText((MutableLiveData) object, fieldId);
            case 2:
                return onChangeFilteredData((LiveData) object, fieldId);
            case 3:
                return onChangeLoadingData((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeSearchingData((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the LiveData value itself, marks bit 1, and other ids are ignored; the next
     * four handlers follow the same pattern with bits 2, 4, 8 and 16.
     */
    private boolean onChangeDateText(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        return true;
    }

    private boolean onChangeLocationText(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2;
        }
        return true;
    }

    /**
     * Bit 4 falls only in mask 108, so a new list re-runs the loading branch, which decides
     * whether the list is read at all.
     */
    private boolean onChangeFilteredData(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 4;
        }
        return true;
    }

    private boolean onChangeLoadingData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 8;
        }
        return true;
    }

    private boolean onChangeSearchingData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 16;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        boolean loading;
        int shimmerTopVisibility;
        int listVisibility;
        boolean dataIsNull;
        int searchingVisibility;
        int emptyLayoutVisibility;
        String dateValue;
        int emptyListVisibility;
        String locationText;
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step, so a change arriving mid-pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchMainViewModel viewModel = this.listState;
        List data = null;
        // Masks combine change bits with 32 (new model) and 64 (full refresh): 97 date, 98
        // location, 104 loading, 108 loading or list, 112 searching; 127 is any of them.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 97) != 0) {
                LiveData dateLiveData = viewModel != null ? viewModel.dateText : null;
                updateLiveDataRegistration(0, dateLiveData);
                // A null model or null LiveData leaves the text null.
                dateValue = dateLiveData != null ? (String) dateLiveData.getValue() : null;
            } else {
                dateValue = null;
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData locationLiveData = viewModel != null ? viewModel.locationText : null;
                updateLiveDataRegistration(1, locationLiveData);
                if (locationLiveData != null) {
                    locationText = (String) locationLiveData.getValue();
                } else {
                    locationText = null;
                }
            } else {
                locationText = null;
            }
            if ((dirtyFlags & 108) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.loadingData : null;
                updateLiveDataRegistration(3, liveData);
                // safeUnbox turns a null Boolean into false, so a missing loading value counts as
                // not loading.
                loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 108) != 0) {
                    if (loading) {
                        // Derived bits: 256 marks loading and 128 marks not loading; 128 is the
                        // one tested later to decide whether the filtered list is read.
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((dirtyFlags & 104) != 0) {
                    long extraFlag;
                    if (loading) {
                        dirtyFlags |= 1024;
                        extraFlag = 65536;
                    } else {
                        dirtyFlags |= 512;
                        extraFlag = 32768;
                    }
                    dirtyFlags |= extraFlag;
                }
                if ((dirtyFlags & 104) != 0) {
                    // The top shimmer and the recycler are always opposite.
                    shimmerTopVisibility = loading ? View.VISIBLE : View.GONE;
                    if (loading) {
                        listVisibility = View.GONE;
                    } else {
                        listVisibility = View.VISIBLE;
                    }
                } else {
                    shimmerTopVisibility = 0;
                    listVisibility = 0;
                }
            } else {
                loading = false;
                shimmerTopVisibility = 0;
                listVisibility = 0;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData<Boolean> searchingLiveData = viewModel != null ? viewModel.searchingData : null;
                updateLiveDataRegistration(4, searchingLiveData);
                // A null searching value unboxes to false and hides both searching views.
                boolean searching = ViewDataBinding.safeUnbox(searchingLiveData != null ? (Boolean) searchingLiveData.getValue() : null);
                if ((dirtyFlags & 112) != 0) {
                    if (searching) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                searchingVisibility = searching ? View.VISIBLE : View.GONE;
            } else {
                searchingVisibility = 0;
            }
        } else {
            // These defaults only satisfy definite assignment; every step below that applies them
            // to a view is guarded by a mask that was not hit.
            locationText = null;
            dateValue = null;
            loading = false;
            searchingVisibility = 0;
            shimmerTopVisibility = 0;
            listVisibility = 0;
        }
        // The filtered list is read, and its observation refreshed, only on a pass where loading
        // is false.
        if ((dirtyFlags & 128) != 0) {
            LiveData filteredLiveData = viewModel != null ? viewModel.filteredData : null;
            updateLiveDataRegistration(2, filteredLiveData);
            if (filteredLiveData != null) {
                data = (List) filteredLiveData.getValue();
            }
            dataIsNull = data == null;
            if ((dirtyFlags & 128) != 0) {
                if (dataIsNull) {
                    // 262144 marks a null list and 131072 a non-null one; only 131072 leads on to
                    // the emptiness check.
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
        } else {
            dataIsNull = false;
        }
        if ((dirtyFlags & 131072) != 0) {
            // Example: a list of three items gives isEmpty false, so emptyListVisibility becomes
            // GONE.
            boolean isEmpty = data != null ? data.isEmpty() : false;
            if ((dirtyFlags & 131072) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            emptyListVisibility = isEmpty ? View.VISIBLE : View.GONE;
        } else {
            emptyListVisibility = 0;
        }
        // When not loading, a null list also shows the empty layout. A non-empty list hides it.
        if ((dirtyFlags & 128) == 0 || dataIsNull) {
            emptyListVisibility = View.VISIBLE;
        }
        // Loading overrides the list: loading true leaves 128 unset, the step above gives VISIBLE,
        // and here it becomes GONE. Not loading with an empty list stays VISIBLE.
        if ((dirtyFlags & 108) != 0) {
            if (loading) {
                emptyListVisibility = View.GONE;
            }
            emptyLayoutVisibility = emptyListVisibility;
        } else {
            emptyLayoutVisibility = 0;
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.headerText, locationText);
        }
        // The listener fields are final, so they are attached only on a full refresh.
        if ((dirtyFlags & 64) != 0) {
            this.filterImage.setOnClickListener(this.onFilterImageClick);
            this.backImage.setOnClickListener(this.onBackImageClick);
            this.dateText.setOnClickListener(this.onDateTextClick);
            this.headerText.setOnClickListener(this.onHeaderTextClick);
        }
        if ((dirtyFlags & 104) != 0) {
            this.loadingShimmer.setVisibility(shimmerTopVisibility);
            this.tabRecycler.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 112) != 0) {
            // Text and bar share one visibility, so they show and hide together.
            this.searchingText.setVisibility(searchingVisibility);
            this.searchingBar.setVisibility(searchingVisibility);
        }
        if ((dirtyFlags & 108) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
        // The included shimmers are executed after this binding's own views are updated.
        executeBindingsOn(this.carShimmer1);
        executeBindingsOn(this.carShimmer2);
        executeBindingsOn(this.carShimmer3);
        executeBindingsOn(this.carShimmer4);
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case reads listState at click time, so a model set after construction is used; with
        // no model the click does nothing, and unknown ids are ignored.
        boolean hasViewModel = true;
        switch (sourceId) {
            case 1:
                SearchMainViewModel viewModel = this.listState;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.setSelectedIndex(1);
                    return;
                }
                return;
            case 2:
                SearchMainViewModel viewModel2 = this.listState;
                if (viewModel2 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel2.setSelectedIndex(2);
                    return;
                }
                return;
            case 3:
                SearchMainViewModel viewModel3 = this.listState;
                if (viewModel3 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel3.setSelectedIndex(3);
                    return;
                }
                return;
            case 4:
                if (this.listState != null) {
                    this.listState.setSelectedIndex(4);
                }
                return;
            default:
                return;
        }
    }
}
