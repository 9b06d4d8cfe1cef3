/*
 * Shows a vertical list of exam entries read from the shared LargeDataHandler data, on a window
 * with a gradient background and a transparent status bar. inflateBinding builds the
 * ListScreenBinding2 by hand from the layout. initToolbar and initObservers then reach the views
 * through the base class's binding property. The toolbar title comes from the "header" intent
 * extra when one is given. If no exam data is available, the activity finishes itself.
 */
package `in`.quaralix.prep.ui.component.edge

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.edge.EdgeClassSeeAllBaseActivity
import app.adapter.LiveClassSeeAllAdapter
import app.binding.ListScreenBinding2
import app.binding.WalletToolbarBinding
import app.clicks2.SwitchClickListener
import com.google.android.material.appbar.AppBarLayout
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.R.id as ViewIds
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class EdgeLiveClassSeeAllActivity: EdgeClassSeeAllBaseActivity<ListScreenBinding2, EdgeViewModel>(){

    private var exams: List<Any>? = null
    private var adapter: LiveClassSeeAllAdapter? = null

    override fun getViewModelClass() = EdgeViewModel::class.java

    override fun inflateBinding(): ListScreenBinding2 {
        // Bind the layout's required views; a missing one fails with its resource name.
        val view: View = layoutInflater.inflate(R.layout.activity_edge_liveclass_seeall, null, false)
        // missingId is set to each view's id just before that view is looked up, so it always
        // names the first required view that was not found.
        var missingId = ViewIds.appBar
        val appBar = ViewBindings.findChildViewById(view, ViewIds.appBar) as AppBarLayout?
        if (appBar != null) {
            // The root LinearLayout fills two slots of the binding: the root and the container.
            val root = view as LinearLayout
            missingId = ViewIds.rv_liveclass_seeall
            val recyclerView = ViewBindings.findChildViewById(view, ViewIds.rv_liveclass_seeall) as RecyclerView?
            if (recyclerView != null) {
                missingId = ViewIds.toolbar
                val toolbar = ViewBindings.findChildViewById(view, ViewIds.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = ViewIds.toolbar_layer
                    val toolbarLayer = ViewBindings.findChildViewById<View>(view, ViewIds.toolbar_layer)
                    if (toolbarLayer != null) {
                        // The included toolbar layout gets its own WalletToolbarBinding, which is
                        // how toolbarTitle is reached later.
                        val toolbarInclude = WalletToolbarBinding.bind(toolbarLayer)
                        return ListScreenBinding2(root, appBar, root, recyclerView, toolbar, toolbarInclude)
                    }
                }
            }
        }
        // Reached only after a lookup returns null; for example, if the toolbar is absent,
        // missingId still holds ViewIds.toolbar and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val w: Window = window
        // The window is styled before super.onCreate, so the background and status bar are in
        // place before the base class does its setup; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required for setStatusBarColor to take effect.
        val background: Drawable = resources.getDrawable(R.drawable.gradient_theme)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.setStatusBarColor(resources.getColor(android.R.color.transparent))
        w.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    override fun initToolbar() {
        (binding as ListScreenBinding2).toolbar.setNavigationIcon(R.drawable.icon_toolbar_white)
        // The toolbar is installed as the support action bar before home-button and title setup,
        // which rely on it.
        setSupportActionBar((binding as ListScreenBinding2).toolbar)
        setHomeButtonEnabled(true)
        (binding as ListScreenBinding2).toolbarInclude.toolbarTitle.setTextColor(resources.getColor(R.color.const_white))
        (binding as ListScreenBinding2).toolbar.setNavigationOnClickListener(SwitchClickListener(this, 5))
    }

    override fun initObservers() {
        // Yields null when LargeDataHandler has no instance or no exam info, and that null leads
        // to finish below.
        exams = LargeDataHandler.instance?.mExamsInfo

        val bundle = intent?.extras
        // The title is replaced only when a "header" string is present; otherwise the layout's
        // default title stays.
        if (bundle != null && bundle.getString("header") != null) {
            (binding as ListScreenBinding2).toolbarInclude.toolbarTitle.text = bundle.getString("header")
        }

        // The property is copied to a local val so it can be smart-cast to non-null; the mutable
        // var itself cannot be.
        val examList = exams
        if (examList != null) {
            with(binding as ListScreenBinding2) {
                list.setHasFixedSize(true)
                list.layoutManager = LinearLayoutManager(this@EdgeLiveClassSeeAllActivity,
                    RecyclerView.VERTICAL, false)
                adapter = LiveClassSeeAllAdapter(this@EdgeLiveClassSeeAllActivity, examList)
                list.adapter = adapter
            }
        }

        // Both null and empty lists close the screen; with an empty list the adapter has already
        // been attached before finish is called.
        if (exams.isNullOrEmpty()){
            finish()
        }
    }

    override fun initViews() {

    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
