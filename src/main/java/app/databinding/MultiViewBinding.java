/*
 * Abstract binding exposing a close image, a logo image and three text views (title, headline,
 * message); CardBindingImpl fills them from its mapped layout. It passes LOCAL_FIELD_COUNT, which
 * is 0, to ViewDataBinding, so no observable fields are watched. The constructor only stores the
 * views, in its own parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MultiViewBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatImageView closeImage;
    public final AppCompatImageView logoImage;
    public final TextView messageText;
    public final AppCompatTextView titleText;
    public final TextView headlineText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public MultiViewBinding(Object _bindingComponent, View _root, AppCompatImageView closeImage, AppCompatImageView logoImage, AppCompatTextView titleText, TextView headlineText, TextView messageText) {
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.closeImage = closeImage;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.headlineText = headlineText;
        this.messageText = messageText;
    }
}
