/*
 * Every click on the view is sent to one callback with the id fixed at construction. One callback
 * can then serve many views and tell them apart, since the clicked View itself is not passed on.
 */
package app.callback;

import android.view.View;

/**
 * The data-binding click listener: a binding builds one per clickable view, with a source id, and
 * gets each click back through its ClickCallback with that id.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId);
    }

    public interface ClickCallback {
        void onClick(int sourceId);
    }
}
