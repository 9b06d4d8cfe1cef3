/*
 * Builds the pages of a ViewPager where each page shows up to five category tiles, taken from
 * consecutive entries of items. getCount splits the list into pages of five. instantiateItem
 * collects the labels for one page, inflates one of two banner layouts depending on showSubName,
 * and fills slots according to the label count. loadIcon and setItemClickListener then look up the
 * same item at page*5+slot. Icon loading reads the "nightmode" flag from the "LoginPref"
 * preferences on every call to pick the placeholder. destroyItem removes exactly the view that
 * instantiateItem returned, and isViewFromObject relies on that view being the page key itself.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.binding.FeedIconsBannerBinding
import app.binding.LargeBannerItemBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/**
 * clickListener is read each time a slot listener is built, so assigning a new one only reaches
 * tiles bound after the change.
 */
class CategoryPagerAdapter(
    private val context: Context,
    private val items: List<HomeTabItemData>?,
    zoneHeading: String,
    private val fragmentName: String,
    private val showSubName: Boolean,
    var clickListener: ((AddZoneModel) -> Unit)?,
) : PagerAdapter() {
    /**
     * Returns the inflated banner root, which also serves as the page key given later to
     * isViewFromObject and destroyItem; if anything in the body throws, the exception is printed
     * and the call falls through to the base PagerAdapter implementation.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        try {
            // Despite its name, icons holds the label text for each slot in order, and its size
            // alone decides how many of the five slots become visible.
            val icons = ArrayList<String>()
            val subNames = ArrayList<String>()
            // Slot i of page p maps to item p*5+i; for example with 12 items, page 2 reads items
            // 10 and 11, then stops at 12 because it is out of range.
            for (i in 0..4) {
                // getCount returns 0 for a null or empty list, so a page is only requested when
                // items holds at least one entry.
                if (position * 5 + i < items!!.size) {
                    if (showSubName) {
                        // With showSubName, a non-blank nameSub is preferred and name is the
                        // fallback; without it, name is used.
                        if (!items!![position * 5 + i].nameSub.isNullOrBlank()) {
                            icons.add(items!![position * 5 + i].nameSub!!)
                        } else {
                            items!![position * 5 + i].name.toString()?.let {
                                icons.add(it)
                            }
                        }
                    } else {
                        items!![position * 5 + i].name.toString()?.let { icons.add(it) }
                    }
                } else {
                    // Once one index is past the end, every later slot on this page is too, so the
                    // loop can stop.
                    break
                }
            }
            // Both branches share the same slot logic and differ only in the binding class; slots
            // are filled from 5 down to 1, and a slot beyond icons.size is made INVISIBLE rather
            // than GONE, so it still takes up its space in the layout.
            if (showSubName) {
                val binding = LargeBannerItemBinding.inflate(LayoutInflater.from(context))
                // For example with 3 labels, slots 5 and 4 are hidden, while slots 3 to 1 get
                // labels, icons and click listeners for items page*5+2 down to page*5+0.
                if (icons.size > 4) {
                    binding.itemLayout5.visibility = View.VISIBLE
                    binding.label5.text = icons[4]
                    loadIcon(binding.logo5, position, 4)
                    setItemClickListener(binding.itemLayout5, position, 4)
                } else {
                    binding.itemLayout5.visibility = View.INVISIBLE
                }
                if (icons.size > 3) {
                    binding.itemLayout4.visibility = View.VISIBLE
                    binding.label4.text = icons[3]
                    loadIcon(binding.logo4, position, 3)
                    setItemClickListener(binding.itemLayout4, position, 3)
                } else {
                    binding.itemLayout4.visibility = View.INVISIBLE
                }
                if (icons.size > 2) {
                    binding.itemLayout3.visibility = View.VISIBLE
                    binding.label3.text = icons[2]
                    loadIcon(binding.logo3, position, 2)
                    setItemClickListener(binding.itemLayout3, position, 2)
                } else {
                    binding.itemLayout3.visibility = View.INVISIBLE
                }
                if (icons.size > 1) {
                    binding.itemLayout2.visibility = View.VISIBLE
                    binding.label2.text = icons[1]
                    loadIcon(binding.logo2, position, 1)
                    setItemClickListener(binding.itemLayout2, position, 1)
                } else {
                    binding.itemLayout2.visibility = View.INVISIBLE
                }
                if (icons.size > 0) {
                    binding.itemLayout1.visibility = View.VISIBLE
                    binding.label1.text = icons[0]
                    loadIcon(binding.logo1, position, 0)
                    setItemClickListener(binding.itemLayout1, position, 0)
                } else {
                    binding.itemLayout1.visibility = View.INVISIBLE
                }
                // The page is inserted at index position only when the container already has more
                // children than that; otherwise it is appended, because addView rejects an index
                // beyond the child count.
                if (container.getChildCount() > position) {
                    container.addView(binding.root, position)
                } else {
                    container.addView(binding.root, container.getChildCount())
                }
                return binding.root
            } else {
                // Same per-slot rules as the branch above, applied to the FeedIconsBannerBinding
                // views.
                val binding = FeedIconsBannerBinding.inflate(LayoutInflater.from(context))
                if (icons.size > 4) {
                    binding.itemContainer5.visibility = View.VISIBLE
                    binding.labelText5.text = icons[4]
                    loadIcon(binding.iconLogo5, position, 4)
                    setItemClickListener(binding.itemContainer5, position, 4)
                } else {
                    binding.itemContainer5.visibility = View.INVISIBLE
                }
                if (icons.size > 3) {
                    binding.itemContainer4.visibility = View.VISIBLE
                    binding.labelText4.text = icons[3]
                    loadIcon(binding.iconLogo4, position, 3)
                    setItemClickListener(binding.itemContainer4, position, 3)
                } else {
                    binding.itemContainer4.visibility = View.INVISIBLE
                }
                if (icons.size > 2) {
                    binding.itemContainer3.visibility = View.VISIBLE
                    binding.labelText3.text = icons[2]
                    loadIcon(binding.iconLogo3, position, 2)
                    setItemClickListener(binding.itemContainer3, position, 2)
                } else {
                    binding.itemContainer3.visibility = View.INVISIBLE
                }
                if (icons.size > 1) {
                    binding.itemContainer2.visibility = View.VISIBLE
                    binding.labelText2.text = icons[1]
                    loadIcon(binding.iconLogo2, position, 1)
                    setItemClickListener(binding.itemContainer2, position, 1)
                } else {
                    binding.itemContainer2.visibility = View.INVISIBLE
                }
                if (icons.size > 0) {
                    binding.itemContainer1.visibility = View.VISIBLE
                    binding.labelText1.text = icons[0]
                    loadIcon(binding.iconLogo1, position, 0)
                    setItemClickListener(binding.itemContainer1, position, 0)
                } else {
                    binding.itemContainer1.visibility = View.INVISIBLE
                }
                if (container.getChildCount() > position) {
                    container.addView(binding.root, position)
                } else {
                    container.addView(binding.root, container.getChildCount())
                }
                return binding.root
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only when building the page threw.
        return super.instantiateItem(container, position)
    }

    /** Slot position of page holds item page*5+position. */
    private fun setItemClickListener(layout: RelativeLayout, page: Int, position: Int) {
        // Each tap hands the matching item, fragmentName and the clickListener current at bind
        // time to HomeItemClickListener.
        layout.setOnClickListener(
            HomeItemClickListener(context, items!![page * 5 + position], fragmentName, clickListener)
        )
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A view matches its page only by equality with the object returned from instantiateItem,
        // which is the banner root itself.
        return view == `object`
    }

    // Five items are shown per page
    override fun getCount(): Int {
        // For example, 12 items give 12/5 = 2 full pages plus one for the remainder of 2, so 3
        // pages; 10 items give exactly 2.
        return if (!items.isNullOrEmpty()) {
            if (items.size % 5 > 0) {
                (items.size / 5) + 1
            } else {
                (items.size / 5)
            }
        } else {
            0
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // object is the banner root returned by instantiateItem; any failure while removing it
            // is printed and ignored.
            container.removeView(`object` as View?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Icons starting with "ic_" are local drawables, anything else is loaded as a URL
    private fun loadIcon(icon: AppCompatImageView, page: Int, position: Int) {
        try {
            // A null icon leaves the image view untouched, so it keeps whatever it showed before.
            items!![page * 5 + position].icon?.let { url ->
                if (url.startsWith("ic_")) {
                    // Only the placeholder differs between night and day; the icon string is used
                    // as a drawable resource name in this package, and getIdentifier yields 0 when
                    // no drawable of that name exists.
                    val sharedPref = context!!.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                    val editor = sharedPref.edit()
                    if (sharedPref.getBoolean("nightmode", false)) {
                        Glide.with(context!!)
                            .load(
                                context!!.resources.getIdentifier(
                                    url,
                                    "drawable", context!!.packageName
                                )
                            )
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .dontAnimate()
                            .dontTransform()
                            .into(icon)
                    } else {
                        Glide.with(context!!)
                            .load(
                                context!!.resources.getIdentifier(
                                    url,
                                    "drawable", context!!.packageName
                                )
                            )
                            .placeholder(R.drawable.ic_image_placeholder)
                            .dontAnimate()
                            .dontTransform()
                            .into(icon)
                    }
                } else {
                    // Strings without the ic_ prefix go to Glide as a load source; dontAnimate and
                    // dontTransform stop it from fading the image in or applying a transformation.
                    val sharedPref = context!!.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                    val editor = sharedPref.edit()
                    if (sharedPref.getBoolean("nightmode", false)) {
                        Glide.with(context!!)
                            .asDrawable()
                            .load(url)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .dontAnimate()
                            .dontTransform()
                            .into(icon)
                    } else {
                        Glide.with(context!!)
                            .asDrawable()
                            .load(url)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .dontAnimate()
                            .dontTransform()
                            .into(icon)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
