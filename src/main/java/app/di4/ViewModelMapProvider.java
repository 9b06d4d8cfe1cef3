package app.di4;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/** A view-model component: a provider for each view-model class, by class name. */
public abstract class ViewModelMapProvider {
    public abstract Map<String, Provider<ViewModel>> viewModelProviders();
}
