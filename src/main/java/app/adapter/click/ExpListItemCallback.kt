/*
 * Forwards nested-list clicks to the adapter's current onItemClick handler.
 */
package app.adapter.click

class ExpListItemCallback(private val adapter: ExpListAdapter): (Any) -> Unit {
    override fun invoke(it: Any) {
        adapter.onItemClick(it)
    }
}
