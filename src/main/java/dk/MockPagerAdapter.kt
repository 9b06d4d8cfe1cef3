/*
 * Supplies the pages of a ViewPager2 from one of three sources, chosen by which constructor built
 * it: a mock-test list, an other-test list, or a video lesson model. createFragment checks
 * lessonData first, then otherTestData, else falls back to the mock data, and builds a
 * LessonListFragment or a MockFragment with matching arguments. Stable item ids come from hashed
 * keys of the source list combined with salt. Changing salt changes every id, so ViewPager2 drops
 * its old pages and creates new fragments. onBindViewHolder refreshes a fragment that already
 * exists for a page before the normal binding runs.
 */
package dk

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.mock.fragment.LessonListFragment
import app.mock.fragment.MockFragment
import app.crop.MiscUtils
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel

class MockPagerAdapter : FragmentStateAdapter {
    private var mockData: MockDataModel? = null
    private var titleName: String? = null
    private var otherTestData: OtherTestDataModel? = null
    /**
     * Despite the name, this holds the activity, whose supportFragmentManager is used to find
     * existing pages by tag.
     */
    private lateinit var fragmentManager: FragmentActivity
    var lessonData: VideoLessonModel? = null
    var lessonType: String? = null
    var lessonTitle: String? = null
    /**
     * Appended to every key before hashing; with key "123" and salt 0, the id is
     * "1230".hashCode(), and setting salt to 1 gives "1231".hashCode() instead.
     */
    var salt = 0

    /**
     * One key per element of the chosen source list, the element's hashCode as a string; it stays
     * null when the data or its list is null, and then containsItem answers false.
     */
    private var itemKeys: List<String>?=null

    override fun getItemId(position: Int): Long {
        return "${itemKeys?.get(position)}$salt".hashCode().toLong()
    }
    override fun containsItem(itemId: Long): Boolean {
        // Must hash the same way as getItemId, or ViewPager2 would treat live pages as removed.
        return itemKeys?.any { "$it$salt".hashCode().toLong() == itemId } ?: false
    }
    @SuppressLint("WrongConstant")
    constructor(fragmentManager: FragmentActivity, data: MockDataModel?, titleName: String?) : super(
        fragmentManager
    ) {
        this.fragmentManager = fragmentManager
        this.mockData = data
        this.titleName = titleName
        itemKeys = data?.examsList?.map {
            it.hashCode().toString()
        }
    }

    @SuppressLint("WrongConstant")
    constructor(
        fragmentManager: FragmentActivity,
        data: OtherTestDataModel?,
        titleName: String?
    ) : super(fragmentManager) {
        this.fragmentManager = fragmentManager
        this.otherTestData = data
        this.titleName = titleName

        itemKeys = data?.examsList?.map {
            it.hashCode().toString()
        }
    }

    @SuppressLint("WrongConstant")
    constructor(
        fragmentManager: FragmentActivity,
        data: VideoLessonModel?,
        type: String?,
        title: String?
    ) : super(fragmentManager) {
        this.fragmentManager = fragmentManager
        this.lessonData = data
        this.lessonType =  type
        this.lessonTitle = title

        // The same type test picks the list in getItemCount and createFragment, so lessonType must
        // not change after construction.
        itemKeys = when(type){
            "lesson" -> data?.baseLessonsDataList?.map {
                it.hashCode().toString()
            }
            else -> data?.baseLessonsList?.map {
                it.hashCode().toString()
            }
        }
    }

    override fun getItemCount(): Int {
        return when{
            // Lesson and other-test lists store two entries per page, with the title at the even
            // index, so 6 entries give 3 pages.
            lessonData != null -> {
                when(lessonType){
                    "lesson" -> lessonData?.baseLessonsDataList?.size?.div(2) ?: 0
                    else -> lessonData?.baseLessonsList?.size?.div(2) ?: 0
                }
            }
            otherTestData != null -> {
                otherTestData?.examsList?.size?.div(2) ?: 0
            }
            else -> {
                mockData?.examsList?.size ?: 0 / 2
            }
        }
    }
    override fun createFragment(data: Int): Fragment {
        when {
            lessonData != null -> {
                val item = when(lessonType){
                    "lesson" -> lessonData?.baseLessonsDataList?.get(data * 2) as String
                    else -> lessonData?.baseLessonsList?.get(data * 2) as String
                }
                return LessonListFragment.newInstance(data, item, lessonType, lessonTitle)

            }
            otherTestData != null -> {
                val item = otherTestData?.examsList?.get(data * 2) as String
                // Other tests are marked as not mock tests, and carry a title but no exam URL.
                val bundle: Bundle = MiscUtils.buildBundle("position", data, "title", item)
                bundle.putBoolean("isMockTest", false)
                bundle.putString("titleName", titleName)
                val mockFragment = MockFragment()
                mockFragment.arguments = bundle
                return mockFragment
            }
            else -> {
                // Each mock exam entry is a list whose index 0 is the title and index 1 is the
                // exam URL.
                val examUrl = mockData?.examsList?.get(data)?.get(1)
                val title = mockData?.examsList?.get(data)?.get(0)
                val bundle: Bundle = MiscUtils.buildBundle("position", data, "examUrl", examUrl)
                bundle.putString("title", title)
                bundle.putBoolean("isMockTest", true)
                bundle.putString("titleName", titleName)

                val mockFragment = MockFragment()
                mockFragment.arguments = bundle
                return mockFragment
            }
        }
    }
    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Looks up the page's fragment by the "f" plus item id tag that FragmentStateAdapter gives
        // its fragments, and reloads that fragment's content when it already exists.
        val item = "f${holder.itemId}"
        val dd = fragmentManager.supportFragmentManager.findFragmentByTag(item)
        dd?.let {
            when (it) {
                is LessonListFragment -> {
                    it.loadLessons()
                }
                is MockFragment -> {
                    it.setupMockTests()
                }
            }
        }
        // The payloads are not passed on, so the base adapter does its full bind.
        super.onBindViewHolder(holder, position)
    }
}
