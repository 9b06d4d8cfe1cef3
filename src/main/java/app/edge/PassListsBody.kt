/*
 * Sets up the all-sessions screen from a course description: tab mode and gravity by tab count,
 * category label, prices, buy-bar visibility and the pager adapter. It reads and writes state held
 * on the activity, such as tabTitles, categoryNames, lastCategoryName, sessionsAdapter and
 * tabMediator, so tabTitles must be filled before the call. The first call with sessions builds
 * the adapter and mediator, and later calls only refresh them.
 */
package app.edge

import android.view.View
import app.adapter.CourseTabAdapter
import com.amazonaws.ivs.broadcast.k_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import utils.FragmentUtils

fun PassListsBody (compact: Boolean, activity : EdgeLiveAllSessionsActivity, hasSessions: Boolean, sessionModel : LiveCourseDescriptionModel) {
    // In compact mode more than four titles make the tabs scrollable, so five titles scroll. A
    // single title is centered in either mode.
    if (compact) {
        if (activity.tabTitles.size > 4) {
            activity.binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else if (activity.tabTitles.size == 1) {
            activity.binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
        }
    } else if (activity.tabTitles.size == 1) {
        activity.binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
    }
    if (hasSessions) {
        if (activity.categoryNames != null && !activity.categoryNames!!.isEmpty()) {
            // The first category is used only while none is remembered and the selected index is
            // still zero, so an earlier choice is kept.
            if (activity.lastCategoryName.isNullOrBlank())
                if (activity.selectedCategoryIndex == 0) {
                    activity.lastCategoryName = activity.categoryNames!![0]
                    activity.binding.tvCatOne.setText(activity.lastCategoryName)
                }
            activity.binding.diffLay11.setVisibility(View.VISIBLE)
        } else {
            activity.binding.diffLay11.setVisibility(View.GONE)
        }

        // Payment fields are read by position. Any cast or index failure jumps to the catch and
        // leaves every later view in this block unchanged.
        try {
            val paymentInfo = sessionModel .paymentinfo

            if (paymentInfo?.get(0) != null)
                activity.binding.tvSepPlusTwo.setText(paymentInfo[0].toString())
            if (paymentInfo?.get(1) != null)
                activity.binding.tvSepPlusOne.setText(paymentInfo[1].toString())

            //Set Payment Details
            val paymentinfo = sessionModel.paymentinfo
            // Element 2 is a list whose first two entries are shown as currency-prefixed amounts.
            val paymentInfoList = paymentinfo?.get(2) as List<*>
            if (paymentInfoList[0] != null)
                activity.binding.tvSepPlus.setText("\u20B9 " + paymentInfoList[0])
            if (paymentInfoList[1] != null)
                activity.binding.tvCatTwo.setText("\u20B9 " + paymentInfoList[1])
            val bb = paymentInfoList[0]?.toString()
            // A first amount whose text is -1.0 or -1 hides that price and its container, so a
            // double and an integer both match.
            if (bb == "-1.0") {
                activity.binding.tvSepPlus.setVisibility(View.GONE)
                activity.binding.container.setVisibility(View.GONE)
            } else if (bb == "-1") {
                activity.binding.tvSepPlus.setVisibility(View.GONE)
                activity.binding.container.setVisibility(View.GONE)
            }

            //Set buy button attr
            if (sessionModel.premium == 0) {   //check if ispremium flag is 0
                // The buy bar can appear only for premium 0 with more than two payment entries and
                // a non-empty second entry. Otherwise it stays hidden.
                if (!sessionModel.paymentinfo.isNullOrEmpty() &&
                    sessionModel.paymentinfo?.size!! > 2 && sessionModel.paymentinfo?.get(1) != ""
                ) {
                    if (paymentInfoList[1]?.toString() == "-1.0") {
                        //BUY BUTTON
                        activity.binding.diffLay.setVisibility(View.GONE)
                    } else if (paymentInfoList[1]?.toString() == "-1") {
                        //BUY BUTTON
                        activity.binding.diffLay.setVisibility(View.GONE)
                    } else {
                        // Element 3 must be a String. Four or more characters show the buy bar and
                        // pad the pager bottom by 75dp, so a density of 2.0 gives 150 pixels.
                        val bb = (paymentInfo?.get(3)) as String
                        if (bb.length >= 4) {
                            //Adjust Fragment to 75dp above Buy Button
                            activity.binding.viewPager.setPadding(
                                0, 0, 0, (75 * activity.resources.displayMetrics.density).toInt()
                            )

                            activity.binding.diffLay.setVisibility(View.VISIBLE)
                        } else {
                            activity.binding.diffLay.setVisibility(View.GONE)
                        }
                    }
                } else {
                    activity.binding.diffLay.setVisibility(View.GONE)
                }
            } else {
                activity.binding.diffLay.setVisibility(View.GONE)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The adapter and mediator are built once. This step needs the _ACTION_HEADER extra, or
        // the !! throws.
        if (activity.sessionsAdapter == null) {
            activity.sessionsAdapter =
                CourseTabAdapter(
                    activity.self,
                    sessionModel,
                    activity.tabTitles,
                    activity.lastCategoryName,
                    activity.intent?.extras?.getString("_ACTION_HEADER")!!)
            activity.binding.viewPager.setAdapter(activity.sessionsAdapter)
            activity.binding.viewPager.setOffscreenPageLimit(1)
            FragmentUtils.configureViewPager(activity.binding.viewPager)
            activity.tabMediator = TabLayoutMediator(activity.binding.tabLayout, activity.binding.viewPager, false, k_2(activity))
            activity.tabMediator?.attach()
            try {
                // Opens the default tab without animation. If the title is absent, indexOf gives
                // -1, and any exception is only printed.
                val itemindex = activity.tabTitles.indexOf(sessionModel._default)
                activity.binding.viewPager.setCurrentItem(itemindex, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Later calls reuse the adapter, which keeps the model it was first built with.
            activity.sessionsAdapter?.apply {
                notifyDataSetChanged()
            }
        }

        activity.updateLayoutVisibility(true)
    }

}
