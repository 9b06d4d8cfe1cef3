package di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di4.AppComponent;
import app.di4.HiltScreenComponent;
import app.di4.ViewModelGraph;
import app.ui.base.BaseViewModel;
import in.quaralix.prep.App;
import in.quaralix.prep.data.DataRepositorySource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The object graph on Hilt's runtime, from the real App to a screen's view model. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    /** A screen base as the Hilt bases are written: a component manager and Hilt's default factory. */
    public static class HostActivity extends FragmentActivity implements mg.b_2 {
        final dagger.hilt.android.internal.managers.a_2 manager = new dagger.hilt.android.internal.managers.a_2(this);

        @Override
        public Object S() {
            return manager.S();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return jg.a_2.a(this, ViewModelGraph.INSTANCE.factory(this));
        }
    }

    /** A fragment base as the Hilt fragment bases are written. */
    public static class HostFragment extends Fragment implements mg.b_2 {
        dagger.hilt.android.internal.managers.f_2 manager;

        @Override
        public Object S() {
            if (manager == null) {
                manager = new dagger.hilt.android.internal.managers.f_2(this);
            }
            return manager.S();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return jg.a_2.b(this, ViewModelGraph.INSTANCE.factory(requireContext()));
        }
    }

    public static class RepoViewModel extends BaseViewModel {
        final DataRepositorySource repository;

        public RepoViewModel(DataRepositorySource repository) {
            this.repository = repository;
        }
    }

    @Test
    public void screenViewModelGetsTheAppRepositoryAndErrorManager() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getAppContext());
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        RepoViewModel viewModel = new ViewModelProvider(activity).get(RepoViewModel.class);

        AppComponent graph = (AppComponent) app.component();
        assertSame(graph.dataRepositorySourceProvider.get(), viewModel.repository);
        assertNotNull(viewModel.getErrorManager());

        HostFragment fragment = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertTrue(fragment.S() instanceof HiltScreenComponent);
        assertSame(graph.dataRepositorySourceProvider.get(),
                new ViewModelProvider(fragment).get(RepoViewModel.class).repository);
    }
}
