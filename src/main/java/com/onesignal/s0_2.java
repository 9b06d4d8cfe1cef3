package com.onesignal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/** R8-merged static helpers (not OneSignal): d = ViewModel.viewModelScope, c = Room's CoroutinesRoom.execute. */
public final class s0_2 {
    public static CoroutineScope d(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static <R> Object c(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }
}
