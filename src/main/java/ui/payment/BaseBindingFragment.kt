package ui.payment

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base of the web checkout page. It shares the hosting activity's view model, so its messages reach
 * the activity's snackbar, sets the web view up once the view exists, and logs the purchase page
 * once per fragment when it is first shown.
 */
abstract class BaseBindingFragment<VBinding : ViewBinding, ViewModel : BaseViewModel> : BaseFragment<VBinding, ViewModel>() {
    var purchasePageTracked = false

    override val isActivityScope: Boolean
        get() = true

    abstract fun configureWebSettings()
    abstract fun setupWebView()
    abstract fun trackPurchasePage()

    override fun initViews() {
        configureWebSettings()
        setupWebView()
    }

    override fun onResume() {
        super.onResume()
        if (!purchasePageTracked) {
            trackPurchasePage()
        }
    }

    /**
     * Asks for storage access under request code 100 when it is missing; the answer reloads the
     * payment page (PaymentFragment.onRequestPermissionsResult).
     */
    fun retryPayment() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        }
    }
}
