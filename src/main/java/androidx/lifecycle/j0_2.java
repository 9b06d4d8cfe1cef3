package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Decompiled name of ViewModelProvider; b_2 is ViewModelProvider.Factory. */
public final class j0_2 {
    private j0_2() {
    }

    public interface b_2 extends ViewModelProvider.Factory {
        /** Views a real factory under this name. */
        static b_2 of(ViewModelProvider.Factory factory) {
            if (factory instanceof b_2) {
                return (b_2) factory;
            }
            return new b_2() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                    return factory.create(modelClass, extras);
                }
            };
        }
    }
}
