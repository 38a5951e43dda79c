/*
 * Shows the app's installed version name in a title view. The binding has no variables, so
 * invalidateAll sets bit 1, and the next executeBindings reads the name from the package manager
 * and writes "Version: " followed by that name. The lookup runs once per invalidation, because
 * executeBindings clears the bits before it checks them.
 */
package app.databinding

import android.content.pm.PackageManager
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lormelio.cars.R

/**
 * Slot 3 becomes the image view and slot 1 the title. sViewsWithIds places the views with ids in
 * slots 2 to 7 of the 8-element array.
 */
class VersionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : CarOptionBinding(bindingComponent, root, bindings[3] as AppCompatImageView, bindings[1] as TextView) {

    var mDirtyFlags: Long = -1L

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        title.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            8,
            null,
            sViewsWithIds
        )
    )

    /**
     * Takes and clears the bits under the lock; only bit 1 triggers the lookup.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0
            pending
        }
        if ((dirtyFlags and 1L) != 0L) {
            try {
                val context = this.title.getContext()
                // Looks up the app's own package. If the package is not found, the catch logs the
                // error and the title keeps its previous text.
                val ver: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                this.title.setText("Version: " + ver)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 1 is the only bit that executeBindings checks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Reports every variable id as set but stores nothing, since this binding keeps no variable
     * fields.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.appBarLayout, 2)
            sViewsWithIds.put(R.id.imageView2, 3)
            sViewsWithIds.put(R.id.textView19, 4)
            sViewsWithIds.put(R.id.imageView3, 5)
            sViewsWithIds.put(R.id.catname, 6)
            sViewsWithIds.put(R.id.textView20, 7)
        }
    }
}
