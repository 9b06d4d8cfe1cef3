/*
 * Shows the course list held by the shared LargeDataHandler home model, lets the user narrow it
 * with a search box, and lets the user pick one entry. Each keystroke starts a search in
 * CategoryViewModel. The result comes back through searchResults to handleSearchResponse and
 * showSearchResults, which either restore the full list, show the empty-result footer, or pass the
 * names to sortCategoryList on a background dispatcher. Taps on list items arrive in onEvent as an
 * Int index, which toggles the proceed button and the adapter's highlighted row. When chosenHome
 * reports success, a HomeRefresh event is emitted on AppContainer.eventFlow and the screen closes.
 */
package `in`.quaralix.prep.ui.component.category

import android.animation.Animator
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.animation.ObjectAnimator
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseActivity
import app.category.ScreenClickListener
import app.category.searchCategories
import app.category.CourseListAdapter
import app.category.sortCategoryList
import app.dialogs2.ClickDispatcher
import app.dialogs.SnackbarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.events.EventCallback
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.dto.category.SearchCategoryModel
import `in`.quaralix.prep.data.dto.category.SearchCategoryModelResponse
import `in`.quaralix.prep.data.dto.home.CoursesModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import app.binding.FormBinding
import androidx.viewbinding.ViewBindings

class CategoryActivity : BaseActivity<FormBinding, CategoryViewModel>(), EventCallback {

    /**
     * Full, unfiltered course list taken from the home model; search failures and blank queries
     * restore the adapter from a copy of it.
     */
    var coursesList: List<CoursesModel>? = null
    /**
     * List the adapter was built on; onEvent resolves tapped indexes against it while it is
     * non-empty.
     */
    var filteredCourses: MutableList<CoursesModel> = ArrayList()
    var adapter: CourseListAdapter? = null
    /**
     * Name of the last course tapped while unselected; tapping a selected row clears the highlight
     * but leaves this value as it was.
     */
    var selectedCourseName = ""
    var homeModel: HomeModel? = null
    /**
     * Back-press counter for the "isdefault" flow; it moves 0 → 1 → 3, and any value other than 0
     * or 1 finishes the screen.
     */
    var searchState = 0


    override fun inflateBinding(): FormBinding {
        val view = layoutInflater.inflate(R.layout.activity_courses, null, false)
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names that first missing view. For example, a layout without edt_search stops at
        // that check and reports edt_search.
        var id = R.id.btn_proceed
        val btnProceed = ViewBindings.findChildViewById(view, R.id.btn_proceed) as AppCompatButton?
        if (btnProceed != null) {
            // The root is cast to RelativeLayout and passed twice to FormBinding, once as the root
            // and once as a layout argument.
            val rootLayout = view as RelativeLayout
            id = R.id.edt_search
            val edtSearch = ViewBindings.findChildViewById(view, R.id.edt_search) as AppCompatEditText?
            if (edtSearch != null) {
                id = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as AppCompatImageView?
                if (ivBack != null) {
                    id = R.id.iv_courses_search
                    val ivCoursesSearch =
                        ViewBindings.findChildViewById(view, R.id.iv_courses_search) as AppCompatImageView?
                    if (ivCoursesSearch != null) {
                        id = R.id.ll_try_again_layer
                        val llTryAgainLayer =
                            ViewBindings.findChildViewById(view, R.id.ll_try_again_layer) as LinearLayout?
                        if (llTryAgainLayer != null) {
                            id = R.id.pb_loading_recite
                            val pbLoadingRecite =
                                ViewBindings.findChildViewById(view, R.id.pb_loading_recite) as ProgressBar?
                            if (pbLoadingRecite != null) {
                                id = R.id.progressbar_layer
                                val progressbarLayer =
                                    ViewBindings.findChildViewById(view, R.id.progressbar_layer) as ProgressBar?
                                if (progressbarLayer != null) {
                                    id = R.id.rl_title
                                    val rlTitle =
                                        ViewBindings.findChildViewById(view, R.id.rl_title) as RelativeLayout?
                                    if (rlTitle != null) {
                                        id = R.id.rv_list
                                        val rvList =
                                            ViewBindings.findChildViewById(view, R.id.rv_list) as RecyclerView?
                                        if (rvList != null) {
                                            id = R.id.tv_list_title
                                            val tvListTitle = ViewBindings.findChildViewById(
                                                view,
                                                R.id.tv_list_title
                                            ) as AppCompatTextView?
                                            if (tvListTitle != null) {
                                                id = R.id.tv_title
                                                val tvTitle = ViewBindings.findChildViewById(
                                                    view,
                                                    R.id.tv_title
                                                ) as AppCompatTextView?
                                                if (tvTitle != null) {
                                                    return FormBinding(
                                                        rootLayout, btnProceed, rootLayout, edtSearch,
                                                        ivBack, ivCoursesSearch, llTryAgainLayer,
                                                        pbLoadingRecite, progressbarLayer, rlTitle,
                                                        rvList, tvListTitle, tvTitle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when some lookup above returned null; a complete layout returns from the
        // innermost branch.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<CategoryViewModel> = CategoryViewModel::class.java

    override fun initViews() {
        binding.subtitleText.text = "Choose a category"
        // finish() only schedules the close, so the lines below still run; their null checks keep
        // them from failing when the home model or its course list is absent.
        val dataHandler = LargeDataHandler.instance
        if (dataHandler != null) {
            if (LargeDataHandler.instance?.homeModel != null) {
                if (LargeDataHandler.instance?.homeModel?.coursesList == null) {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
        val dataHandler2 = LargeDataHandler.instance
        if (dataHandler2 != null) {
            val model = dataHandler2.homeModel
            if (model != null) {
                homeModel = model
                coursesList = model.coursesList
                binding.titleText.text = model.courseMessage
            }
        }

        val list = coursesList
        if (list != null) {
            // A separate copy is made, so changes to the adapter's list do not touch coursesList.
            filteredCourses = ArrayList(list)
            adapter = CourseListAdapter(filteredCourses, this, this)
            binding.recycler.adapter = adapter
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit hides the proceed button, because the rows can change under an earlier
                // selection; a new tap shows it again.
                binding.button.visibility = View.GONE
                val searchText = charSequence.toString()
                val model = viewModel
                // Each change launches its own coroutine in the view model's scope with the whole
                // current text, so the search outlives this listener call.
                model.viewModelScope.launch { model.searchCategories(searchText) }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })


        binding.button.setOnClickListener(ClickDispatcher(this, 10))
    }

    override fun initToolbar() = initListeners()

    fun initListeners() {
        binding.icon.setOnClickListener(ScreenClickListener(this, 0))
        binding.recycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recycler.itemAnimator = DefaultItemAnimator()
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        binding.recycler.setHasFixedSize(true)
        binding.iconAlt.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun initObservers() {
        // Every search state (loading, success, error) is routed through handleSearchResponse.
        viewModel.searchResults.observe(this, ::handleSearchResponse)
        // Once the server has the choice, home reloads its data and the picker closes.
        viewModel.chosenHome.observe(this) {
            if (it is Resource.Success) lifecycleScope.launch { AppContainer.eventFlow.emit(HomeRefresh()); finish() }
        }
        val messageEvents = viewModel.messageEvents
        // Shows on the root view the messages that postError and the back-press flow push into
        // messageEvents.
        SnackbarUtils.observeSnackbar(binding.root, this, messageEvents, 0)
    }

    /**
     * data must be an Int row index. The cast sits outside the try, so any other type throws to
     * the caller, while an index out of range is caught below.
     */
    override fun onEvent(data: Any) {
        val index = data as Int
        try {
            // Indexes refer to filteredCourses while it has items and to coursesList otherwise. An
            // unselected row (null or blank "selected") becomes the choice. For example, tapping
            // row 2 with selected "" shows the button and calls setSelectedPosition(2); tapping a
            // row whose selected is non-blank hides the button and clears the highlight with -1.
            if (filteredCourses.size != 0) {
                if (filteredCourses[index].selected.isNullOrBlank()) {
                    binding.button.visibility = View.VISIBLE
                    selectedCourseName = filteredCourses[index].coursename
                    adapter?.setSelectedPosition(index)
                } else {
                    binding.button.visibility = View.GONE
                    adapter?.setSelectedPosition(-1)
                }
            } else {
                val list = coursesList
                if (list != null) {
                    if (list[index].selected.isNullOrBlank()) {
                        binding.button.visibility = View.VISIBLE
                        selectedCourseName = list[index].coursename
                        adapter?.setSelectedPosition(index)
                    } else {
                        binding.button.visibility = View.GONE
                        adapter?.setSelectedPosition(-1)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleSearchResponse(searchCategoryModelResponseResource: Resource<SearchCategoryModelResponse>) {
        try {
            // Results that arrive after the screen has started closing are dropped, so views are
            // not touched during teardown.
            if (!isFinishing) {
                when (searchCategoryModelResponseResource) {
                    is Resource.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        val searchCategoryModelResponse =
                            searchCategoryModelResponseResource.data
                        if (searchCategoryModelResponse != null) {
                            val searchCategoryModel =
                                searchCategoryModelResponse.searchCategoryModelResponse
                            if (searchCategoryModel != null) {
                                showSearchResults(searchCategoryModel)
                            }
                        }
                    }
                    is Resource.DataError -> {
                        binding.progressBar.visibility = View.GONE
                        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = cm.activeNetworkInfo
                        val error = searchCategoryModelResponseResource.errorCode

                        // With no active connection, the message uses code -1 instead of the
                        // server's code, for example offline with any errorCode posts -1. Neither
                        // branch posts anything when errorCode is null.
                        if (activeNetwork == null || !activeNetwork.isConnected) {
                            if (error != null) {
                                error.toInt()
                                val error1 = -1
                                viewModel.postError(error1)
                            }
                        } else {
                            if (error != null) {
                                val error1 = error.toInt()
                                viewModel.postError(error1)
                            }
                        }
                        // After any search error the list goes back to the full course set, so the
                        // user is not left with stale filtered rows.
                        val list = coursesList
                        if (list != null) {
                            binding.recycler.visibility = View.VISIBLE
                            adapter?.updateCourses(ArrayList(list))
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Swaps the title subtitle for the search input with a 500 ms vertical slide. It shows the
     * input when visible is true and restores the subtitle when visible is false.
     */
    fun toggleSearchBar(visible: Boolean) {
        try {
            if (visible) {
                // Slides the subtitle up by its own height. For example, a 48 px subtitle moves
                // translationY from 0 to -48. Only after the slide ends is the input shown,
                // focused and given the soft keyboard.
                val slideDown = ObjectAnimator.ofFloat(binding.subtitleText, View.TRANSLATION_Y, 0f, -binding.subtitleText.height.toFloat())
                slideDown.duration = 500L
                slideDown.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        binding.input.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE
                        try {
                            binding.input.requestFocus()
                            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                slideDown.start()
            } else {
                // Reverse slide from -height back to 0.
                val slideDown = ObjectAnimator.ofFloat(binding.subtitleText, View.TRANSLATION_Y, -binding.subtitleText.height.toFloat(), 0f)
                slideDown.duration = 500L
                slideDown.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        binding.input.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                slideDown.start()
                // These assignments run right after start(), so the final state is input hidden,
                // subtitle shown and keyboard dismissed, without waiting for the animation.
                binding.input.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                SnackbarUtils.hideKeyboard(binding.input)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If animating throws, the visibility swap is still applied, just without motion.
            if (visible) {
                binding.input.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.GONE
            } else {
                binding.input.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
            }
        }
    }

    fun showSearchResults(searchCategoryModel: SearchCategoryModel) {
        try {
            // The current box text is checked, not the query that produced these results, so
            // clearing the box always restores the full list whatever the response holds.
            if (binding.input.text.isNullOrBlank()) {
                val list = coursesList
                if (list != null) {
                    binding.footer.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                    adapter?.updateCourses(ArrayList(list))
                }
            } else {
                // A null or empty result list shows the footer in place of the list.
                if (searchCategoryModel.searchList.isNullOrEmpty()) {
                    binding.footer.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                } else {
                    val names = searchCategoryModel.searchList!!
                    // Sorting runs on Dispatchers.Default and is tied to this activity's
                    // lifecycle, so it is cancelled when the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.Default) { sortCategoryList(this@CategoryActivity, names) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super is not called, so the system's default back handling never runs; handleBackNavigation
     * alone decides.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    fun handleBackNavigation() {
        try {
            val bundle = intent.extras
            // The "isdefault" extra enables the staged flow: the first press posts message -112,
            // the second press posts -113, and the third press finishes.
            if (bundle != null && bundle.containsKey("isdefault")) {
                // Each press posts a message first; after two of them back closes the screen
                when (searchState) {
                    0 -> {
                        searchState = 1
                        viewModel.postError(-112)
                    }
                    1 -> {
                        searchState = 3
                        viewModel.postError(-113)
                    }
                    else -> {
                        finish()
                    }
                }
            } else if (!isTaskRoot) {
                finish()
            } else {
                val extras = intent.extras
                // As task root with the "com.from" extra, HomeActivity is started before
                // finishing, so the user lands on home instead of leaving the task empty. Without
                // the extra, the screen simply closes.
                if (extras != null && extras.containsKey("com.from")) {
                    val i = Intent(this@CategoryActivity, HomeActivity::class.java)
                    startActivity(i)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
