/*
 * Wires the profile screen's eleven clickable views to a SettingViewModel by turning each click
 * into a numeric selection. The public constructor maps the layout into a 23-slot view array,
 * hands views to the parent, clears their tags, creates one ClickListener per view with its own
 * source id, and marks the binding dirty. executeBindings attaches those listeners when dirty bit
 * 0x2 is set. At click time, onClick reads the current handler and calls setSelection with the
 * number tied to that source id, so swapping the model needs no listener rework.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lormelio.cars.R;
import com.google.android.material.card.MaterialCardView;

import app.callback.ClickListener;
import app.settings.SettingViewModel;

public final class ProfileBindingImpl extends ProfileBinding implements ClickListener.ClickCallback {

    /**
     * Slots 12 to 22 of the bindings array come from this table; slot 0 is the root layout and
     * slots 1 to 11 are the clickable views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineh1, 12);
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.header_title, 14);
        sViewsWithIds.put(R.id.guidelinev3, 15);
        sViewsWithIds.put(R.id.profile_img, 16);
        sViewsWithIds.put(R.id.name_txt, 17);
        sViewsWithIds.put(R.id.mail_txt, 18);
        sViewsWithIds.put(R.id.textView171, 19);
        sViewsWithIds.put(R.id.guidelinev1, 20);
        sViewsWithIds.put(R.id.guidelinev2, 21);
        sViewsWithIds.put(R.id.view, 22);
    }
    // listeners
    @Nullable
    public final ClickListener onBackButtonClick;
    @Nullable
    public final ClickListener onProfileCardViewClick;
    @Nullable
    public final ClickListener onAboutButtonClick;
    @Nullable
    public final ClickListener onEditNameButtonClick;
    @Nullable
    public final ClickListener onChangeCurrencyButtonClick;
    @Nullable
    public final ClickListener onChangeLanguageButtonClick;
    @Nullable
    public final ClickListener onEditPhotoButtonClick;
    @Nullable
    public final ClickListener onEditMailButtonClick;
    @Nullable
    public final ClickListener onLogoutButtonClick;
    @Nullable
    public final ClickListener onCurrencyLabelClick;
    @Nullable
    public final ClickListener onSignInButtonClick;

    public ProfileBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 23 is the highest slot index (22) plus one, so adding a slot beyond 22 requires raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 17 and 18 are the name_txt and mail_txt views from the id table, and the others
        // are slots 1 to 11. The order must match the parent constructor's parameters.
        super(bindingComponent, root
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These tags served to locate the views while mapBindings ran, and they are cleared once
        // the views are captured.
        this.profileCardView.setTag(null);
        this.backButton.setTag(null);
        this.aboutButton.setTag(null);
        this.editMailButton.setTag(null);
        this.editNameButton.setTag(null);
        this.editPhotoButton.setTag(null);
        this.logoutButton.setTag(null);
        this.signInButton.setTag(null);
        this.changeCurrencyButton.setTag(null);
        this.changeLanguageButton.setTag(null);
        this.currencyLabel.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // listeners
        onBackButtonClick = new ClickListener(this, 5);
        onProfileCardViewClick = new ClickListener(this, 1);
        onAboutButtonClick = new ClickListener(this, 9);
        onEditNameButtonClick = new ClickListener(this, 7);
        onChangeCurrencyButtonClick = new ClickListener(this, 3);
        onChangeLanguageButtonClick = new ClickListener(this, 4);
        onEditPhotoButtonClick = new ClickListener(this, 10);
        onEditMailButtonClick = new ClickListener(this, 8);
        onLogoutButtonClick = new ClickListener(this, 6);
        onCurrencyLabelClick = new ClickListener(this, 2);
        onSignInButtonClick = new ClickListener(this, 11);
        // The field initializer has already set every dirty bit; invalidateAll replaces that value
        // with 0x2 so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, which loses nothing because
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a lone 0x1 from setViewModel, even though
            // executeBindings then does nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SettingViewModel viewModel) {
        // Listeners read this field at click time, so a new model takes effect on the next click
        // without reattaching anything.
        this.mclickHandler = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Source ids without a case fall through with no effect, and a null handler makes every
        // case a no-op.
        switch(sourceId) {
            // Back button, source 5: selection 0.
            case 5: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                // The field is read once, so a concurrent setViewModel(null) cannot take effect
                // between the check and the call.
                if (clickHandler != null) {


                    clickHandler.setSelection(0);
                }
                break;
            }
            // Profile card, source 1: selection 9.
            case 1: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(9);
                }
                break;
            }
            // About button, source 9: selection 3.
            case 9: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(3);
                }
                break;
            }
            // Edit name button, source 7: selection 6.
            case 7: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(6);
                }
                break;
            }
            // Change currency button, source 3: selection 1, the same value the currency label
            // sends.
            case 3: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(1);
                }
                break;
            }
            // Change language button, source 4: selection 2.
            case 4: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(2);
                }
                break;
            }
            // Edit photo button, source 10: selection 4.
            case 10: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(4);
                }
                break;
            }
            // Edit mail button, source 8: selection 5.
            case 8: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(5);
                }
                break;
            }
            // Logout button, source 6: selection 7.
            case 6: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(7);
                }
                break;
            }
            // Currency label, source 2: selection 1, so tapping the label acts like the change
            // currency button.
            case 2: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(1);
                }
                break;
            }
            // Sign in button, source 11: selection 8.
            case 11: {
                // localize variables for thread safety
                // clickHandler
                SettingViewModel clickHandler = mclickHandler;


                if (clickHandler != null) {


                    clickHandler.setSelection(8);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel call during
            // binding stays recorded for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 triggers work; a pass with only 0x1 set, for example after setViewModel,
        // attaches nothing because the listener objects never change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(onBackButtonClick);
            this.aboutButton.setOnClickListener(onAboutButtonClick);
            this.editMailButton.setOnClickListener(onEditMailButtonClick);
            this.editNameButton.setOnClickListener(onEditNameButtonClick);
            this.editPhotoButton.setOnClickListener(onEditPhotoButtonClick);
            this.logoutButton.setOnClickListener(onLogoutButtonClick);
            this.profileCardView.setOnClickListener(onProfileCardViewClick);
            this.signInButton.setOnClickListener(onSignInButtonClick);
            this.changeCurrencyButton.setOnClickListener(onChangeCurrencyButtonClick);
            this.changeLanguageButton.setOnClickListener(onChangeLanguageButtonClick);
            this.currencyLabel.setOnClickListener(onCurrencyLabelClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): clickHandler.null
    flag mapping end*/
}
