/*
 * Shows an about screen. The layout is bound by hand, the toolbar gets a tinted navigation icon
 * and a title, and the contact address, email and phone rows get click listeners. The class fills
 * in the hooks of its base activity, with HomeViewModel as its view model type. Each use of the
 * inherited binding casts it back to AboutBinding.
 */
package `in`.quaralix.prep.ui.component.about

import android.graphics.PorterDuff
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import app.binding.AboutBinding
import app.clicks2.ClickDispatcher
import app.hilt.HiltBaseActivity
import app.ui.clicks.ClickActionListener
import app.listeners2.ViewClickListener
import items.ItemClickListener
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import androidx.viewbinding.ViewBindings

class AboutActivity :
    HiltBaseActivity<AboutBinding, HomeViewModel>() {

    /**
     * Binds the inflated layout by hand, looking up each required child in a fixed order. The
     * first child not found stops the chain and ends in an exception, so an AboutBinding is only
     * built when all sixteen children are present.
     */
    override fun inflateBinding(): AboutBinding {
        // Inflated with no parent and not attached, so the root comes back as a loose view for the
        // binding to hold.
        val view: View = layoutInflater.inflate(R.layout.activity_about, null, false)
        // missingId is moved to each id just before that id is looked up, so when a lookup returns
        // null it still names the view that was not found. For example, a layout without
        // tv_website leaves it at R.id.tv_website.
        var missingId = R.id.abt_toolbar
        // Each cast is to a nullable type. A missing view gives null and takes the error path,
        // while a view of another class throws ClassCastException here instead.
        val abtToolbar = ViewBindings.findChildViewById(view, R.id.abt_toolbar) as Toolbar?
        if (abtToolbar != null) {
            missingId = R.id.appbar
            val appbar = ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?
            if (appbar != null) {
                missingId = R.id.tv_contact_address
                val tvContactAddress = ViewBindings.findChildViewById(view, R.id.tv_contact_address) as AppCompatTextView?
                if (tvContactAddress != null) {
                    missingId = R.id.tv_contact_email
                    val tvContactEmail = ViewBindings.findChildViewById(view, R.id.tv_contact_email) as AppCompatTextView?
                    if (tvContactEmail != null) {
                        missingId = R.id.tv_contact_heading
                        val tvContactHeading = ViewBindings.findChildViewById(view, R.id.tv_contact_heading) as AppCompatTextView?
                        if (tvContactHeading != null) {
                            missingId = R.id.tv_contact_phone
                            val tvContactPhone = ViewBindings.findChildViewById(view, R.id.tv_contact_phone) as AppCompatTextView?
                            if (tvContactPhone != null) {
                                missingId = R.id.tv_copyright
                                val tvCopyright = ViewBindings.findChildViewById(view, R.id.tv_copyright) as AppCompatTextView?
                                if (tvCopyright != null) {
                                    missingId = R.id.tv_website
                                    val tvWebsite = ViewBindings.findChildViewById(view, R.id.tv_website) as AppCompatTextView?
                                    if (tvWebsite != null) {
                                        missingId = R.id.tv_what_heading
                                        val tvWhatHeading = ViewBindings.findChildViewById(view, R.id.tv_what_heading) as AppCompatTextView?
                                        if (tvWhatHeading != null) {
                                            missingId = R.id.tv_what_text
                                            val tvWhatText = ViewBindings.findChildViewById(view, R.id.tv_what_text) as AppCompatTextView?
                                            if (tvWhatText != null) {
                                                missingId = R.id.tv_who_heading
                                                val tvWhoHeading = ViewBindings.findChildViewById(view, R.id.tv_who_heading) as AppCompatTextView?
                                                if (tvWhoHeading != null) {
                                                    missingId = R.id.tv_who_text
                                                    val tvWhoText = ViewBindings.findChildViewById(view, R.id.tv_who_text) as AppCompatTextView?
                                                    if (tvWhoText != null) {
                                                        missingId = R.id.tv_why_us_heading
                                                        val tvWhyUsHeading = ViewBindings.findChildViewById(view, R.id.tv_why_us_heading) as AppCompatTextView?
                                                        if (tvWhyUsHeading != null) {
                                                            missingId = R.id.tv_why_us_text
                                                            val tvWhyUsText = ViewBindings.findChildViewById(view, R.id.tv_why_us_text) as AppCompatTextView?
                                                            if (tvWhyUsText != null) {
                                                                missingId = R.id.view_divider
                                                                // The two dividers are only checked for presence, so
                                                                // they are kept as plain View.
                                                                val viewDivider: View? = ViewBindings.findChildViewById(view, R.id.view_divider)
                                                                if (viewDivider != null) {
                                                                    missingId = R.id.view_divider2
                                                                    val viewDivider2: View? = ViewBindings.findChildViewById(view, R.id.view_divider2)
                                                                    if (viewDivider2 != null) {
                                                                        // The root must be a ScrollView, or this cast throws
                                                                        // ClassCastException even though every child was
                                                                        // found.
                                                                        return AboutBinding(
                                                                            view as ScrollView, abtToolbar,
                                                                            appbar, tvContactAddress, tvContactEmail,
                                                                            tvContactHeading, tvContactPhone,
                                                                            tvCopyright, tvWebsite, tvWhatHeading,
                                                                            tvWhatText, tvWhoHeading, tvWhoText,
                                                                            tvWhyUsHeading, tvWhyUsText,
                                                                            viewDivider, viewDivider2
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into a
        // package:type/entry string for the message, ending for instance in id/tv_website.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Left empty, so no view on this screen is filled in from code.
     */
    override fun initViews() {

    }

    /**
     * Only the three contact rows get listeners here, and each gets a different listener class.
     * Each listener is built from this activity and a small integer code: 2 for the address, 1 for
     * email and 1 for phone.
     */
    override fun initObservers() {
        //setup click listener on contact address.
        (binding as AboutBinding).contactAddress.setOnClickListener(ClickActionListener(this, 2))

        //setup click listener on email.
        (binding as AboutBinding).contactEmail.setOnClickListener(ClickDispatcher(this, 1))

        //setup click listener on phone number.
        (binding as AboutBinding).contactPhone.setOnClickListener(ItemClickListener(this, 1))
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * The icon is set on the toolbar before the toolbar becomes the support action bar, so the
     * title set afterwards goes to this toolbar. Its navigation clicks go to a ViewClickListener
     * with code 3.
     */
    override fun initToolbar() {
        // SRC_ATOP keeps the icon's shape and alpha and paints it in the black80 colour.
        val icon = resources.getDrawable(R.drawable.icon_toolbar)
        icon.setColorFilter(
            resources.getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as AboutBinding).abtToolbar.navigationIcon = icon
        setSupportActionBar((binding as AboutBinding).abtToolbar)
        val app: App = applicationContext as App
        setTitle(R.string.about_us)
        setHomeButtonEnabled(true)
        (binding as AboutBinding).abtToolbar.setNavigationOnClickListener(ViewClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
