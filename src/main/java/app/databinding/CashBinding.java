/*
 * Abstract binding for a currency search screen. It holds final references to a recycler list, a
 * back image and a text input, plus the bindable CurrencyViewModel. The concrete subclass decides
 * how a model is applied, through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.currency.CurrencyViewModel;

public abstract class CashBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView cashRecycler;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final EditText searchInput;

    @Bindable
    public CurrencyViewModel viewModel;

    /**
     * The views arrive already resolved from the inflated layout. Passing 0 to the superclass
     * reserves no slots for observable fields.
     */
    public CashBinding(View _root, EditText searchInput, AppCompatImageView backImage,
                       RecyclerView cashRecycler, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.cashRecycler = cashRecycler;
        this.backImage = backImage;
        this.searchInput = searchInput;

    }

    public abstract void setModel(@Nullable CurrencyViewModel viewModel);

}
