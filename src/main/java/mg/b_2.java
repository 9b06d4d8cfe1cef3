package mg;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Decompiled name of Hilt's GeneratedComponentManagerHolder; S() is generatedComponent(). */
public interface b_2 extends GeneratedComponentManagerHolder {
    Object S();

    @Override
    default Object generatedComponent() {
        return S();
    }

    @Override
    default GeneratedComponentManager<?> componentManager() {
        return this;
    }
}
