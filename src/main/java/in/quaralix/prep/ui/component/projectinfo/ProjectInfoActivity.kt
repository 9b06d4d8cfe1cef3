/*
 * Shows the info_activity layout. It builds its binding by hand and fails at once with the
 * resource name if the infotxt view is missing. It reuses LoginViewModel, and its view, observer
 * and toolbar setup hooks are all empty.
 */
package `in`.quaralix.prep.ui.component.projectinfo

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContainerLayoutBinding
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class ProjectInfoActivity : BaseActivity<ContainerLayoutBinding, LoginViewModel>()
{
    override fun inflateBinding(): ContainerLayoutBinding
    {
        val view: View = layoutInflater.inflate(R.layout.info_activity, null, false)
        val infotxt = ViewBindings.findChildViewById(view, R.id.infotxt) as TextView?
        if (infotxt == null)
        {
            val resourceName = view.resources.getResourceName(R.id.infotxt)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return ContainerLayoutBinding(view as ConstraintLayout, infotxt, 0)
    }
    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java
    override fun initViews() {}
    override fun initObservers() {}
    override fun initToolbar() {}
}
