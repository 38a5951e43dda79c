/*
 * Abstract binding for a slider card, exposing four images (ad, logo, car, close), two text views
 * and a bindable SliderModel held in slider. The constructor stores the views in its parameter
 * order, which differs from the field order. It reports no observed fields to ViewDataBinding;
 * SliderBindingImpl fills the views from the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.SliderModel;

public abstract class SliderBinding extends ViewDataBinding {
    public final AppCompatImageView adImage;
    public final AppCompatImageView carImage;
    public final AppCompatImageView closeImage;
    public final AppCompatImageView logoImage;
    public final TextView messageText;
    @Bindable
    public SliderModel slider;
    public final TextView titleText;

    public SliderBinding(Object _bindingComponent, View _root, AppCompatImageView adImage, AppCompatImageView logoImage, AppCompatImageView carImage, AppCompatImageView closeImage, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.adImage = adImage;
        this.logoImage = logoImage;
        this.carImage = carImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
