/*
 * Binds the filter calendar layout to a view model. The constructor pulls a calendar view, two
 * seek bars, an arrow image, an apply button and two text views out of a 23-slot array, creates
 * one ClickListener each for the arrow and apply views, and then marks the initial pass. On that
 * pass executeBindings attaches the two listeners. A click reaches onClick, which writes 1 or 2
 * into the view model's currentToolbarStatus. The view model passed to setViewModel is read only
 * at click time and is never pushed into any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.calendar.SegmentViewModel;
import app.callback.ClickListener;
import com.lormelio.cars.R;

/**
 * Binds the filter calendar layout to a SegmentViewModel. The arrow and apply views send their
 * clicks through ClickListener back to onClick.
 */
public final class FilterCalendarBinding extends CalendarBinding implements ClickListener.ClickCallback {

    /**
     * Slots 0, 1 and 2 are not id-mapped here. The constructor still reads the arrow and apply
     * views from slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.header_title, 4);
        sViewsWithIds.put(R.id.constraintLayout2, 5);
        sViewsWithIds.put(R.id.calendarhead, 6);
        sViewsWithIds.put(R.id.textView77, 7);
        sViewsWithIds.put(R.id.textView79, 8);
        sViewsWithIds.put(R.id.textView83, 9);
        sViewsWithIds.put(R.id.textView82, 10);
        sViewsWithIds.put(R.id.textView81, 11);
        sViewsWithIds.put(R.id.textView80, 12);
        sViewsWithIds.put(R.id.textView78, 13);
        sViewsWithIds.put(R.id.calendarView, 14);
        sViewsWithIds.put(R.id.constraintLayout6, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.textView28, 17);
        sViewsWithIds.put(R.id.drop_seekbar, 18);
        sViewsWithIds.put(R.id.textView29, 19);
        sViewsWithIds.put(R.id.textView301, 20);
        sViewsWithIds.put(R.id.pick_seekbar, 21);
        sViewsWithIds.put(R.id.textView31, 22);
    }
    public final ClickListener onArrowClick;
    public final ClickListener onApplyClick;

    public FilterCalendarBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The slot count of 23 covers slot 0 for the root plus indices up to 22, the highest value
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private FilterCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.kizitonwose.calendar.view.CalendarView) bindings[14]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            );
        this.arrow.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.apply.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values that onClick switches on, so
        // they must stay in step with its cases.
        onArrowClick = new ClickListener(this, 1);
        onApplyClick = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-pass bit, so the next executeBindings reattaches both
                // click listeners.
                mDirtyFlags = 0x2L;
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
        // Variable id 3 is the view model. Any other id is refused with false.
        if (3 == variableId) {
            setViewModel((SegmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(SegmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Raises flag 0x1, but executeBindings acts only on 0x2. A new view model therefore
            // changes no view, and onClick picks it up on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during binding
            // raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.arrow.setOnClickListener(onArrowClick);
            this.apply.setOnClickListener(onApplyClick);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Reads the view model once. If none is set, a click does nothing.
        app.calendar.SegmentViewModel viewModel = mViewModel;

        if (viewModel != null) {

            switch(sourceId) {
                // The arrow sets status 1 and the apply button sets status 2, so observers of
                // currentToolbarStatus can tell which was pressed.
                case 1: {
                    viewModel.currentToolbarStatus.setValue(1);
                    break;
                }
                case 2: {
                    viewModel.currentToolbarStatus.setValue(2);
                    break;
                }
            }
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel
        0x2L: initial binding
    */
}
