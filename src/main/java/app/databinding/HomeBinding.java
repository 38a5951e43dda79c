/*
 * Binds the home screen layout to a CarDetailViewModel. setViewModel stores the model and raises
 * one dirty bit. The model's five LiveData fields are each observed in a numbered slot, and a
 * change in one of them raises its own bit through onFieldChange. executeBindings then recomputes
 * only the views whose bits are set: three date texts, the car image and brand, and the visibility
 * of two views driven by loading and errorLive. Seven ClickListeners, attached on the first pass,
 * route taps to onClick, which turns each source into a tab index on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.CarMainModel;
import com.lormelio.cars.dataprovider.CarModel;

import app.cardetail.CarDetailViewModel;
import app.region2.ImageBindingAdapter;
import app.callback.ClickListener;

public final class HomeBinding extends HomeBaseBinding implements ClickListener.ClickCallback {

    /**
     * Maps view ids to slots 14 to 30. Slots 1 to 13 are read by the constructor without an id
     * entry here, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.topsec, 15);
        sViewsWithIds.put(R.id.textView24, 16);
        sViewsWithIds.put(R.id.offer_recycler, 17);
        sViewsWithIds.put(R.id.dealbtn, 18);
        sViewsWithIds.put(R.id.dash2, 19);
        sViewsWithIds.put(R.id.guideline4, 20);
        sViewsWithIds.put(R.id.carsrecycler, 21);
        sViewsWithIds.put(R.id.dash21, 22);
        sViewsWithIds.put(R.id.textView411, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
        sViewsWithIds.put(R.id.imageView25, 25);
        sViewsWithIds.put(R.id.textView53, 26);
        sViewsWithIds.put(R.id.textView54, 27);
        sViewsWithIds.put(R.id.mapsep, 28);
        sViewsWithIds.put(R.id.textView55, 29);
        sViewsWithIds.put(R.id.textView56, 30);
    }
    public final ClickListener onMagicon4Click;
    public final ClickListener onLatestrentalClick;
    public final ClickListener onCallClick;
    public final ClickListener onMagicon5Click;
    public final ClickListener onMagiconClick;
    public final ClickListener onMagicon2Click;
    public final ClickListener onMagicon3Click;

    public HomeBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The 31 slots are slot 0 for the root plus indices 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow HomeBaseBinding's constructor parameters. Swapping two
        // slots of the same type would still compile but would bind the wrong view.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        this.cartype.setTag(null);
        this.call.setTag(null);
        this.carImg.setTag(null);
        this.conversation.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.latestrental.setTag(null);
        this.maghicon.setTag(null);
        this.magicon.setTag(null);
        this.magicon2.setTag(null);
        this.magicon3.setTag(null);
        this.magicon4.setTag(null);
        this.magicon5.setTag(null);
        this.textView33.setTag(null);
        this.textView34.setTag(null);
        setRootTag(root);
        // These numbers are the sourceId values onClick switches on. They are
        // attached as call→1, latestrental→2, magicon→3, magicon2→4, magicon3→5, magicon4→6 and
        // magicon5→7.
        onMagicon4Click = new ClickListener(this, 6);
        onLatestrentalClick = new ClickListener(this, 2);
        onCallClick = new ClickListener(this, 1);
        onMagicon5Click = new ClickListener(this, 7);
        onMagiconClick = new ClickListener(this, 3);
        onMagicon2Click = new ClickListener(this, 4);
        onMagicon3Click = new ClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with just the initial-pass bit 0x40. Every section mask below
                // includes 0x40, so the next executeBindings recomputes every text, image,
                // visibility and listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the view model, is accepted. Any other id returns false and changes
        // nothing.
        if (3 == variableId) {
            setViewModel((CarDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CarDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is part of every section mask except the listener one (0x40). A new view
            // model therefore recomputes all values and re-registers all five LiveData slots, but
            // does not reattach the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 datesText, 1
        // shortEndText, 2 shortDatesText, 3 loading, 4 errorLive. The two must stay in the
        // same order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDatesText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShortEndText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShortDatesText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingAlias((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelErrorLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is scheduled.
        return false;
    }
    /**
     * Each onChange handler reacts only to fieldId 0. In that case it raises its own bit and
     * returns true so the base class schedules a rebind; other field ids are ignored.
     */
    private boolean onChangeViewModelDatesText(androidx.lifecycle.MutableLiveData viewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x2, which matches only the 0x62 section, so only textView34 is rewritten.
     */
    private boolean onChangeViewModelShortEndText(androidx.lifecycle.MutableLiveData viewModelShortEndText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x4, which matches only the 0x64 section, so only textView33 is rewritten.
     */
    private boolean onChangeViewModelShortDatesText(androidx.lifecycle.MutableLiveData viewModelShortDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x8, which matches only the 0x68 section that sets conversation's visibility.
     */
    private boolean onChangeViewModelLoadingAlias(androidx.lifecycle.LiveData viewModelLoadingAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x10, which matches only the 0x70 section that sets cartype's visibility.
     */
    private boolean onChangeViewModelErrorLive(androidx.lifecycle.MutableLiveData viewModelErrorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the flags under the lock. A LiveData change during the pass raises
        // a new bit and gets its own pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every section in this pass uses the same instance even
        // if setViewModel runs meanwhile.
        app.cardetail.CarDetailViewModel viewModel = mViewModel;
        CarModel viewModelCar = null;
        java.lang.String viewModelDatesTextGetValue = null;
        LiveData<java.lang.Boolean> viewModelErrorLive = null;
        boolean viewModelLoadingAliasGetValue = false;
        java.lang.String viewModelCarCarThumb = null;
        LiveData<java.lang.Boolean> viewModelLoadingAlias = null;
        LiveData<java.lang.String> viewModelShortEndText = null;
        // viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        int viewModelLoadingAliasGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelShortEndTextGetValue = null;
        LiveData<java.lang.String> viewModelDatesText = null;
        CarMainModel viewModelCarCar = null;
        // viewModel.errorLive.getValue() ? View.GONE : View.VISIBLE
        int viewModelErrorLiveGetValueViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCarCarBrand = null;
        LiveData<java.lang.String> viewModelShortDatesText = null;
        boolean viewModelErrorLiveGetValue = false;
        java.lang.String viewModelShortDatesTextGetValue = null;

        // 0x7f is the union of the seven primary bits, so any pending change enters this block.
        // Each inner mask is one LiveData bit combined with 0x20 and 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: a new datesText value raises 0x1. 0x1 & 0x61 is non-zero, while 0x1 & 0x62,
            // 0x64, 0x60, 0x68 and 0x70 are all zero. This is therefore the only section
            // recomputed, and only maghicon's text changes.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelDatesText = viewModel.datesText;
                }
                    // Registering again on each pass through this section points slot 0 at the
                    // current model's datesText, so after setViewModel the new model's LiveData is
                    // the one observed.
                    updateLiveDataRegistration(0, viewModelDatesText);
                if (viewModelDatesText != null) {
                    viewModelDatesTextGetValue = viewModelDatesText.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelShortEndText = viewModel.shortEndText;
                }
                    updateLiveDataRegistration(1, viewModelShortEndText);
                if (viewModelShortEndText != null) {
                    viewModelShortEndTextGetValue = viewModelShortEndText.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelShortDatesText = viewModel.shortDatesText;
                }
                    updateLiveDataRegistration(2, viewModelShortDatesText);
                if (viewModelShortDatesText != null) {
                    viewModelShortDatesTextGetValue = viewModelShortDatesText.getValue();
                }
            }
            // The car is read as a plain field and is not observed. Changes to its thumb or brand
            // show only after setViewModel or invalidateAll. A null at any step leaves thumb and
            // brand null, and those nulls are passed on to the image loader and to setText.
            if ((dirtyFlags & 0x60L) != 0) {
                        if (viewModel != null) {
                            viewModelCar = viewModel.car;
                        }

                        if (viewModelCar != null) {
                            viewModelCarCar = viewModelCar.getCar();
                        }

                        if (viewModelCarCar != null) {
                            viewModelCarCarThumb = viewModelCarCar.getThumb();
                            viewModelCarCarBrand = viewModelCarCar.getBrand();
                        }
            }
            // Example: with loading holding true, safeUnbox gives true and conversation becomes
            // VISIBLE. If loading then holds null, onFieldChange raises 0x8 and the next pass
            // hides conversation.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingAlias = viewModel.loading;
                }
                    updateLiveDataRegistration(3, viewModelLoadingAlias);

                    // A null loading, or a null value in it, unboxes to false, which makes
                    // conversation GONE.
                    viewModelLoadingAliasGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingAlias != null ? viewModelLoadingAlias.getValue() : null);
                // The branch bits 0x200 and 0x400 are set only in this local copy of the flags and
                // record which branch the loading value took.
                if ((dirtyFlags & 0x68L) != 0) {
                    if(viewModelLoadingAliasGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    viewModelLoadingAliasGetValueViewVISIBLEViewGONE = ((viewModelLoadingAliasGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: errorLive holding true hides cartype (GONE), while false shows it.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    viewModelErrorLive = viewModel.errorLive;
                }
                    updateLiveDataRegistration(4, viewModelErrorLive);

                    // As with loading, a null errorLive or a null value in it unboxes to false,
                    // which leaves cartype VISIBLE.
                    viewModelErrorLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorLive != null ? viewModelErrorLive.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModelErrorLiveGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    viewModelErrorLiveGetValueViewGONEViewVISIBLE = ((viewModelErrorLiveGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // These writes sit outside the 0x7f block but reuse its masks, so each view is written
        // only when its value was recomputed above.
        if ((dirtyFlags & 0x70L) != 0) {
            this.cartype.setVisibility(viewModelErrorLiveGetValueViewGONEViewVISIBLE);
        }
        // Listeners are attached only on the initial pass. They hold this binding, not the view
        // model, so they stay valid across setViewModel.
        if ((dirtyFlags & 0x40L) != 0) {
            this.call.setOnClickListener(onCallClick);
            this.latestrental.setOnClickListener(onLatestrentalClick);
            this.magicon.setOnClickListener(onMagiconClick);
            this.magicon2.setOnClickListener(onMagicon2Click);
            this.magicon3.setOnClickListener(onMagicon3Click);
            this.magicon4.setOnClickListener(onMagicon4Click);
            this.magicon5.setOnClickListener(onMagicon5Click);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Runs only for a new view model or the initial pass, since the car has no bit of its
            // own.
            ImageBindingAdapter.loadImage(this.carImg, viewModelCarCarThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestrental, viewModelCarCarBrand);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.conversation.setVisibility(viewModelLoadingAliasGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maghicon, viewModelDatesTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView33, viewModelShortDatesTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView34, viewModelShortEndTextGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The current view model is read at click time. If none is set, the click is ignored.
        app.cardetail.CarDetailViewModel viewModel = mViewModel;

        if (viewModel != null) {

            switch(sourceId) {
                // The mapping from source to tab index is: call 1, latestrental 3, magicon and
                // magicon3 both 4, magicon2 and magicon4 both 5, magicon5 6.
                case 1: {
                    viewModel.setTabIndex(1);
                    break;
                }
                case 2: {
                    viewModel.setTabIndex(3);
                    break;
                }
                case 3: {
                    viewModel.setTabIndex(4);
                    break;
                }
                case 4: {
                    viewModel.setTabIndex(5);
                    break;
                }
                case 5: {
                    viewModel.setTabIndex(4);
                    break;
                }
                case 6: {
                    viewModel.setTabIndex(5);
                    break;
                }
                case 7: {
                    viewModel.setTabIndex(6);
                    break;
                }
            }
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x40 before
     * any binding pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel.datesText
        0x2L: viewModel.shortEndText
        0x4L: viewModel.shortDatesText
        0x8L: viewModel.loading
        0x10L: viewModel.errorLive
        0x20L: viewModel
        0x40L: initial binding
        0x80L-0x400L: branches of errorLive and loading
    */
}
