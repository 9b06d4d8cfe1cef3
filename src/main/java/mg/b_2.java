package mg;

import dagger.hilt.internal.GeneratedComponentManager;

/** Decompiled name of Hilt's GeneratedComponentManager; S() is generatedComponent(). */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object S();

    @Override
    default Object generatedComponent() {
        return S();
    }
}
