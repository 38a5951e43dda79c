package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

// View outline provider for {@link Chip}.
public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    /**
     * Outline and ViewOutlineProvider exist only from API 21, so this method is called only on
     * those versions.
     */
    @TargetApi(21)
    @Override
    public final void getOutline(View view, Outline outline) {
        ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
        // A null here is expected, and the fallback hides the outline instead of failing.
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // No drawable to take the outline from: make it fully transparent.
            outline.setAlpha(0.0f);
        }
    }
}
