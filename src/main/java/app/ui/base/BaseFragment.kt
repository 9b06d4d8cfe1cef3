package app.ui.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di4.ViewModelGraph
import `in`.quaralix.prep.R

abstract class BaseFragment<VBinding : androidx.viewbinding.ViewBinding, ViewModel : BaseViewModel> : Fragment() {

    lateinit var binding: VBinding
    lateinit var viewModel: ViewModel
    var progressDialog: Dialog? = null
    private var progressBuilder: AlertDialog.Builder? = null

    /**
     * Override to true to get the ViewModel from a provider built on requireActivity() rather than on this
     * fragment; with false, each fragment owns its own instance.
     */
    open val isActivityScope: Boolean
        get() = false

    abstract fun inflateBinding(): VBinding
    abstract fun getViewModelClass(): Class<ViewModel>
    open fun initViews() {
        // No-op by default
    }

    open fun initListeners() {
        // No-op by default
    }

    open fun initObservers() {
        // No-op by default
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Reads binding, which only onCreate assigns; if onCreate has not run first, the lateinit access throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        if (isActivityScope) {
            viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
        } else {
            // Fragment-specific ViewModel
            viewModel = ViewModelProvider(this).get(getViewModelClass())
        }
    }

    /**
     * Hooks run in order: views, then listeners, then observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initListeners()
        initObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** View models come from the app graph's factory, so each gets its repository. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelGraph.factory(requireContext())

    /**
     * Unlike the activity version, this dialog cannot be cancelled at all. If activity is null,
     * the !! throws, the catch swallows it, and nothing is shown.
     */
    open fun showProgress(message: String?) {
        try {
            if (progressDialog == null) {
                val prefs = activity!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                prefs.edit()
                val nightMode = prefs.getBoolean("nightmode", false)
                if (nightMode) {
                    progressBuilder = AlertDialog.Builder(activity!!, R.style.MyDialogStyleNightMode)
                } else {
                    progressBuilder = AlertDialog.Builder(activity!!, R.style.MyDialogStyle)
                }
                val progressView = getLayoutInflater().inflate(R.layout.progress_layout, null)
                val loadingText = progressView.findViewById<TextView>(R.id.loading_msg)
                progressBuilder!!.setView(progressView)
                loadingText.setText(message)
                progressDialog = progressBuilder!!.create()
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            } else {
                progressDialog!!.show()
            }
        } catch (ignored: Exception) {
        }
    }


    open fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }
}
