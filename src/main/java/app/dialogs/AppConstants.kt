/*
 * Holds app-wide constants in a singleton object: answer-option labels, an uppercase alphabet,
 * bundle and intent key strings, a JSON-like navigation-menu description, package-name lists and
 * an endpoint address. Properties initialize in declaration order when the object is first
 * touched. The init block between them creates the shared LazyInstanceHolder once.
 */
package app.dialogs

import java.util.Locale

object AppConstants{
    /**
     * Eleven labels, "A." through "K."; being a var, the whole array can be replaced by any
     * caller.
     */
    var alphabetLabels = arrayOf("A.","B.","C.","D.","E.","F.","G.","H.","I.","J.","K.")

    /**
     * Twenty-six chars made by uppercasing with the device's default locale, so they follow that
     * locale's case rules.
     */
    var upperAlphabet = "abcdefghijklmnopqrstuvwxyz".uppercase(Locale.getDefault()).toCharArray()

 @JvmField var unattemptedStatus = "unattempted"


    const val isGkTestKey = "is_gk_test"
    const val isGkUrlKey = "is_gk_url"
    const val isGkDateKey = "is_gk_date"
    const val isGkSubmitUrlKey = "is_gk_submit_url"
    const val isTestKey = "is_test"
    const val isSpeedTestKey = "is_speedtest"



    const val solutionUrlKey = "bundle.solution.url"
    const val testUrlKey = "bundle.test.url"
    const val testNameKey = "bundle.test_name"

    @JvmStatic val aboutTitle = "About Examplecorp"

    /**
     * Eight entries. The raw-string template fills aboutTitle into the third, which works only
     * because aboutTitle is declared above and so is already set. The two entries without
     * menu_type have an empty name and icon.
     */
    @JvmStatic val navMenuJson =
        """[{menu_name: "", menu_icon: ""}, {menu_name: "Rate Us", menu_icon: "ic_nav_rate_us", menu_type: 4}, {menu_name: "$aboutTitle", menu_icon: "ic_nav_about", menu_type: 4}, {menu_name: "", menu_icon: "", menu_type: 2}, {menu_name: "", menu_icon: ""}, {menu_name: "Terms", menu_icon: "ic_nav_test", menu_type: 4}, {menu_name: "Privacy Policy", menu_icon: "ic_nav_test", menu_type: 4}, {menu_name: "Logout", menu_icon: "ic_nav_logout", menu_type: 4}]"""

    /**
     * Runs once, at first use of the object. Locking on LazyInstanceHolder's companion keeps two
     * threads from each creating a holder, and an existing holder is kept.
     */
    init {
        // make sure the shared LazyInstanceHolder exists
        synchronized(LazyInstanceHolder) {
            if (LazyInstanceHolder.instance == null) {
                LazyInstanceHolder.instance = LazyInstanceHolder()
            }
            LazyInstanceHolder.instance!!
        }
    }

    var primaryPackages = listOf("in.quaralix.partnerkr","com.tortera.prep")
    var partnerAndLawPackages = listOf("in.quaralix.partnerkr","in.quaralix.law")
    var partnerOnlyPackages = listOf("in.quaralix.partnerkr")
    var emptyPackages = listOf("")
    var allPackages = listOf("in.quaralix.partnerkr","in.quaralix.law","com.tortera.prep")
    var partnerAndSkillPackages = listOf("in.quaralix.partnerkr","com.tortera.prep")
    var torteraPackages = listOf("com.tortera.prep")

    /** The current-affairs list the home screen's shortcut opens. */
    const val CURRENT_AFFAIRS_APIURL = "https://discuss.learning.example/cgi/AndroidApi/currentaffairs.cgi"

    /** The test loader's extras: the test's url, and whether it opens as a test (isTestKey). */
    const val EXTRA_TEST_URL = "url"
    /**
     * Same string as isTestKey, so an extra written under either name reads back under the other.
     */
    const val EXTRA_TEST_FLAG = isTestKey
}
