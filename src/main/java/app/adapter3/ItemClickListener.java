/*
 * Click handler for one item of a PodCastAdaptor list that, on each click, launches a
 * PodCastSelectCoroutine in GlobalScope with the holder, adaptor and position it was built with.
 */
package app.adapter3;

import android.view.View;

import kotlinx.coroutines.BuildersKt;

import app.holders.BindingViewHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ItemClickListener implements View.OnClickListener {
    public final BindingViewHolder holder;
    public final PodCastAdaptor adaptor;
    /**
     * Index captured at construction; the click passes this stored value, not one read from the
     * holder at click time.
     */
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

        // Kotlin null checks: a null holder or adaptor throws here before any coroutine starts.
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(podCastAdaptor, "this$0");

        // Starts the selection coroutine for the clicked item
        PodCastSelectCoroutine select = new PodCastSelectCoroutine(holder, podCastAdaptor, position);
        // Each click launches its own coroutine, not bound to any view lifecycle, so two quick
        // clicks start two.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> select.start(scope, continuation));
    }
}
