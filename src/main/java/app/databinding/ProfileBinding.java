/*
 * Holds the settings screen's views, each set once by the constructor, and a bindable
 * SettingViewModel slot. The superclass is given zero observable fields, so this binding watches
 * no LiveData or observable of its own. A concrete subclass fills in the views and implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.settings.SettingViewModel;

/**
 * The settings page: the profile card, the signed-in name and e-mail, and the buttons whose taps
 * go to the bound SettingViewModel.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView profileCardView;

    @NonNull
    public final TextView signInButton;

    @NonNull
    public final TextView userEmailText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView editMailButton;

    @NonNull
    public final TextView aboutButton;

    @NonNull
    public final TextView editPhotoButton;

    @NonNull
    public final TextView currencyLabel;

    @NonNull
    public final TextView changeCurrencyButton;

    @NonNull
    public final TextView changeLanguageButton;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView logoutButton;

    @NonNull
    public final TextView editNameButton;

    /**
     * The field is named mclickHandler, yet getViewModel returns it, so both names refer to the
     * same object; nothing in this class assigns it.
     */
    @Bindable
    public SettingViewModel mclickHandler;

    /**
     * Thirteen views arrive in field order, and twelve of them are TextViews, so a swapped pair
     * still compiles but binds the wrong view to a field.
     */
    public ProfileBinding(Object _bindingComponent, View _root, MaterialCardView profileCardView,
            TextView signInButton, TextView userEmailText, TextView userNameText,
            TextView editMailButton, TextView aboutButton, TextView editPhotoButton,
            TextView currencyLabel, TextView changeCurrencyButton,
            TextView changeLanguageButton, TextView backButton, TextView logoutButton,
            TextView editNameButton) {
        // Zero local fields means any observable that the subclass wanted to watch would have no
        // slot to register in.
        super(_bindingComponent, _root, 0);
        this.profileCardView = profileCardView;
        this.signInButton = signInButton;
        this.userEmailText = userEmailText;
        this.userNameText = userNameText;
        this.editMailButton = editMailButton;
        this.aboutButton = aboutButton;
        this.editPhotoButton = editPhotoButton;
        this.currencyLabel = currencyLabel;
        this.changeCurrencyButton = changeCurrencyButton;
        this.changeLanguageButton = changeLanguageButton;
        this.backButton = backButton;
        this.logoutButton = logoutButton;
        this.editNameButton = editNameButton;
    }

    @Nullable
    public SettingViewModel getViewModel() {
        return mclickHandler;
    }

    /**
     * Abstract, so storing the model and any rebind are left to the subclass; the annotation
     * permits null.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);
}
