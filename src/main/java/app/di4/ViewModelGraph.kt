package app.di4

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ContextProvider
import app.ui.base.BaseViewModel
import errorhandling.ErrorManager
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.error.mapper.ErrorMapper

/**
 * The screens' view-model factory: builds each BaseViewModel from the application graph the way
 * ViewModelComponent does (its repository, IVSViewModel also the ContextModule) and gives it a new
 * ErrorManager. Other view models go to the plain Android factory.
 */
object ViewModelGraph {

    fun factory(context: Context): ViewModelProvider.Factory {
        val app = context.applicationContext as Application
        val graph = (app as HiltBaseApplication).component() as AppComponent
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                if (!BaseViewModel::class.java.isAssignableFrom(modelClass)) {
                    return ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(modelClass, extras)
                }
                val constructor = modelClass.constructors.first()
                val args = constructor.parameterTypes.map {
                    when (it) {
                        ContextModule::class.java -> graph.contextModuleProvider.get()
                        else -> graph.dataRepositorySourceProvider.get()
                    }
                }
                val viewModel = constructor.newInstance(*args.toTypedArray()) as BaseViewModel
                viewModel.errorManager = ErrorManager(ErrorMapper(ContextProvider.provideContext(graph.contextProvider)))
                return modelClass.cast(viewModel)!!
            }
        }
    }
}
