/*
 * Each tap builds a new popup anchored on the tapped view. The item the user picks goes to
 * PostMenuItemClickListener, which acts on the create-post screen held in post.
 */
package listeners

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import app.discuss.PostMenuItemClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase

/** The attached image's menu on the create-post screen: change or delete the image. */
class ImageMenuClickListener(private val post: CreatePostBase, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val menu = PopupMenu(post, view)
        // The order values 0 and 1 list the change item first and the delete item second.
        menu.menu.add(Menu.NONE, R.id.change_image, 0, "Change image")
        menu.menu.add(Menu.NONE, R.id.delete_image, 1, "Delete image")
        menu.setOnMenuItemClickListener(PostMenuItemClickListener(post))
        menu.show()
    }
}
