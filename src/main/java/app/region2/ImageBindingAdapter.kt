/*
 * A data binding helper that passes an image URL to Glide, tied to the context of the view.
 */
package app.region2

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageBindingAdapter {
    /**
     * Loads the image at url into view with Glide.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view.context).load(url).into(view)
    }
}
