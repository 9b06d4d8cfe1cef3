/*
 * Shows a list of mock test sections, taken from a per-language cache in LargeDataHandler or
 * fetched through MockViewModel from the URL in the fragment's arguments. initObservers binds the
 * RecyclerView to sectionList, which it shares with the adapter, so setSections refills that list
 * in place and then notifies the adapter. Responses reach handleMockSectionalInfoResponse through
 * the LiveData observed in initListeners. Successful sections are cached under the language
 * argument, and failures show the error or no-connection view. The fragment also collects
 * MockIndex events from AppContainer.eventFlow and hands each one to MockIndexOpener, which starts
 * the chosen test.
 */
package app.mock.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import dk.AllBanksAdaptor
import app.binding.ErrorStateBinding
import app.binding.ItemProfileListBinding
import app.jalrinia.AppContainer
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MockSectionListFragment : ZoneComponentFragment<ItemProfileListBinding, MockViewModel>() {
    companion object {
        /**
         * Builds the arguments that initObservers, fetchSections and showErrorState read later.
         * The tab flag is written only when fromTab is true, so the mere presence of its key marks
         * a tab launch.
         */
        @JvmStatic
        fun newInstance(
            urlStr: String?,
            mockName: String?,
            language: String?,
            banner_name: String?,
            fromTab: Boolean,
            isEldeTo: Boolean,
        ): MockSectionListFragment {
            val fragment = MockSectionListFragment()
            val args = Bundle()
            args.putString("mock_test_url", urlStr)
            args.putString("bundle.mock.type", mockName)
            args.putString("com.title.bundle.language", language)
            args.putBoolean("isEldeTo", isEldeTo)

            if (fromTab) {
                args.putBoolean("com.from.tab", true)
            }
            args.putString("banner_name", banner_name)
            fragment.arguments = args
            return fragment
        }

        /**
         * MockIndexOpener opens a test only when sectionList holds more than this many entries,
         * that is, at least one.
         */
        const val DEFAULT_INDEX = 0
    }

    private var adapter: AllBanksAdaptor? = null
    /**
     * This is the same list instance given to the adapter in initObservers, so it is changed in
     * place and never reassigned.
     */
    var sectionList = ArrayList<Any>()
    private var isEldeTo = false;

    /**
     * An httpCode of -1 selects the no-connection view, and any other code selects the generic
     * error view.
     */
    fun showErrorState(httpCode: Int) {
        binding.headerBinding.progress.visibility = View.GONE
        if (!requireActivity().isFinishing) {
            val language = requireArguments().getString("com.title.bundle.language")
            val cached: ArrayList<Any>? =
                if (language != null) {
                    LargeDataHandler.getInstance()?.getMockSectionalData(language)
                } else null
            // Without cached sections the error view has to be shown
            if (cached == null) {
                binding.headerBinding.layout.visibility = View.VISIBLE
                if (httpCode == -1) {
                    binding.headerBinding.noConnectionLayout.visibility = View.VISIBLE
                    binding.headerBinding.errorLayout.visibility = View.GONE
                    return
                }
                binding.headerBinding.errorLayout.visibility = View.VISIBLE
                binding.headerBinding.noConnectionLayout.visibility = View.GONE
                return
            }
        }
        binding.headerBinding.layout.visibility = View.GONE
    }

    override fun inflateBinding(): ItemProfileListBinding {
        // The view is inflated with no parent and each required child is looked up by ID.
        // missingId records the first child that is absent, so the thrown exception names it.
        val view = layoutInflater.inflate(R.layout.fragment_mock_section, null, false)
        var missingId = R.id.loading_and_error_layout
        val errorView = ViewBindings.findChildViewById<View>(view, R.id.loading_and_error_layout)
        if (errorView != null) {
            val errorBinding = ErrorStateBinding.bind(errorView)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                return ItemProfileListBinding(view as LinearLayout, errorBinding, recyclerView)
            }
            missingId = R.id.recycler_view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initObservers() {
        setHasOptionsMenu(true)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AllBanksAdaptor(
            requireActivity().applicationContext,
            sectionList
        )
        binding.recyclerView.adapter = adapter
        if (arguments != null && requireArguments().containsKey("isEldeTo"))
            isEldeTo = requireArguments().getBoolean("isEldeTo")
        val language = requireArguments().getString("com.title.bundle.language")
        val temp: ArrayList<Any>? =
            if (language != null) {
                val instance = LargeDataHandler.getInstance()?.getMockSectionalData(
                    language
                )
                instance
            } else null
        // A fetch happens when nothing is cached for the language or when isEldeTo is set. A
        // launch marked as from a tab fetches without the progress dialog.
        if (temp == null || isEldeTo) {
            if (arguments != null && requireArguments().containsKey("com.from.tab")) {
                fetchSections(false)
            } else {
                fetchSections(true)
            }
        } else {
            // Otherwise the cached sections are copied into sectionList and no network call is
            // made.
            val cachedLanguage = requireArguments().getString("com.title.bundle.language")
            if (cachedLanguage != null) {
                LargeDataHandler.getInstance()
                    ?.getMockSectionalData(cachedLanguage)
                    ?.let { sectionList.addAll(it) }
            }
            adapter?.notifyDataSetChanged()
        }

        // Tapping either error view retries the fetch with the loader shown.
        binding.headerBinding.errorLayout.setOnClickListener {
            fetchSections(true)
        }
        binding.headerBinding.noConnectionLayout.setOnClickListener {
            fetchSections(true)
        }
        try {
            // The collection runs in the fragment's lifecycleScope, so it stops when that scope is
            // cancelled.
            lifecycleScope.launch {
                // Opens the mock test of every MockIndex event
                MockIndexFlow(AppContainer.eventFlow)
                    .collectLatest { event ->
                        MockIndexOpener(this@MockSectionListFragment).invoke(event)
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // On refresh, LargeDataHandler's test data is cleared and the sections are fetched again
        // with the loader, but only when a connected network is active. The item counts as handled
        // either way.
        if (item.itemId == R.id.action_refresh) {
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                val instance = LargeDataHandler.getInstance()
                instance?.clearTestData()
                fetchSections(true)
            }
            return true
        }


        return false
    }

    override fun initListeners() {
        observe(this, viewModel.mockSectionalLiveData, ::handleMockSectionalInfoResponse)
    }

    private fun handleMockSectionalInfoResponse(resource: Resource<*>) {
        try {
            // Responses that arrive after the fragment is detached are ignored, and exceptions
            // here are printed rather than propagated.
            if (isAdded) {
                when (resource) {
                    is Resource.LoadingInstance -> {
                        // Only the identifier "true" shows the progress dialog, which matches the
                        // string fetchSections passes when showLoader is true. For example,
                        // fetchSections(false) sends "false", so no dialog appears.
                        if (resource.instanceIdentifier.equals("true", ignoreCase = false)) {
                            showProgress(getString(R.string.str_please_wait))
                        }
                    }
                    is Resource.SuccessInstance -> {
                        dismissProgress()
                        val model =
                            resource.data as MockTestSectionModelResponse?
                        if (model != null) {
                            val sections = model.mockTestSectionList
                            if (sections != null) {
                                setSections(sections)
                            }
                        }
                        // The error header is hidden on every success, even when the model or its
                        // section list is null.
                        binding.headerBinding.layout.visibility = View.GONE
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        val errorCode = resource.errorCode
                        // When the error code is null, only the progress dialog is dismissed and
                        // the error views stay as they were.
                        if (errorCode != null) {
                            showErrorState(errorCode.toInt())
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchSections(showLoader: Boolean) {
        // No request is made when the arguments carry no URL.
        requireArguments().getString("mock_test_url")?.let {
            viewModel.fetchMockSectionalData(
                it,
                showLoader.toString()
            )
        }
    }

    fun setSections(mockTestList: List<Any>) {
        try {
            // The list is cleared first. If mockTestList is not an ArrayList, the cast below
            // throws, the exception is printed, and sectionList stays empty.
            sectionList.clear()

            val language = requireArguments().getString("com.title.bundle.language")
            if (language != null) {
                // The list is cached under the language, so a later initObservers for the same
                // language skips the fetch unless isEldeTo is set.
                LargeDataHandler.getInstance()
                    ?.setMockSectionalData(
                        mockTestList as ArrayList<Any>,
                        language
                    )
            }
            sectionList.addAll(mockTestList as ArrayList<Any>)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

}
