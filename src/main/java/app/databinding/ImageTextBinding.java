/*
 * Abstract binding exposing an image view and a text view, which the constructor stores in the
 * order a subclass passes them; it sets no content and has no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView image;
    public final TextView text;

    static {
        // The count passed to super: no observable fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageTextBinding(Object _bindingComponent, View _root, ImageView image, TextView text) {
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.image = image;
        this.text = text;
    }
}
