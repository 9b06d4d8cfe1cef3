/*
 * Joins the activity and fragment component interfaces, their builders and the view-model factory
 * entry points into one type. A single object can then satisfy whichever of them Hilt casts to.
 * build is narrowed so that it returns this same joined type.
 */
package app.di4;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** What Hilt's managers and factories cast the activity and fragment components to. */
public interface HiltScreenComponent extends ActivityComponent, FragmentComponent, GeneratedComponent,
        ActivityComponentBuilder, FragmentComponentBuilder,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint {
    @Override
    HiltScreenComponent build();
}
