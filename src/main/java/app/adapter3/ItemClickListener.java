package app.adapter3;

import android.view.View;

import androidx.activity.p;

import app.holders.BindingViewHolder;

import app.nullcheck.j30;

import lq.u0;

/**
 * Keeps the adapter position from when the listener was built, so a click acts on that position
 * even if the item has since moved.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BindingViewHolder holder;
    public final PodCastAdaptor adaptor;
    public final int position;

    public ItemClickListener(BindingViewHolder bindingViewHolder, PodCastAdaptor podCastAdaptor, int i) {
        this.holder = bindingViewHolder;
        this.adaptor = podCastAdaptor;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BindingViewHolder holder = this.holder;
        PodCastAdaptor podCastAdaptor = this.adaptor;
        int position = this.position;

        j30.f(holder, "$holder");
        j30.f(podCastAdaptor, "this$0");

        // Starts the selection coroutine for the clicked item
        p.n(u0.y, null, 0, new PodCastSelectCoroutine(holder, podCastAdaptor, position, null), 3, null);
    }
}
