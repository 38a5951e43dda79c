/*
 * Abstract binding holding a card's image, title, subtitle and two detail text views, with no
 * observed fields reported to ViewDataBinding. A subclass such as CardGifBindingImpl picks these
 * views from its own bindings array. It must pass them in the constructor's parameter order, which
 * differs from the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final TextView detailOne;
    public final TextView detailTwo;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public CardBinding(Object _bindingComponent, View _root, AppCompatImageView image, AppCompatTextView titleText, AppCompatTextView subtitleText, TextView detailOne, TextView detailTwo) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
    }
}
