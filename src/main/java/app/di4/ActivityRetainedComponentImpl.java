/*
 * Serves as both the retained component and its own builder, so savedStateHandleHolder and build
 * hand back this same object. It keeps one RetainedLifecycleImpl, created with the instance, which
 * Hilt reads through getActivityRetainedLifecycle. Each activityComponentBuilder call creates a
 * new ScreenComponent over the same application component.
 */
package app.di4;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that lives as long as an activity's view models: it is its own builder, owns the
 * retained lifecycle, and builds the screen component for the activity.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityRetainedComponentBuilder,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    /**
     * The application-level component, handed down unchanged to every ScreenComponent built here.
     */
    public final CancelCallback appComponent;

    /**
     * Created once per instance, so every caller of getActivityRetainedLifecycle gets the same
     * lifecycle object.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedComponentImpl(CancelCallback appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder is ignored; nothing here reads a SavedStateHandle.
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return this;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A fresh ScreenComponent on each call, each with its own proxy, so screens do not share
        // one activity component.
        return new ScreenComponent(appComponent);
    }
}
