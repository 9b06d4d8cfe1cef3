/*
 * Publishes a loading state under the key, captures the card on the IO dispatcher, hides the card,
 * then publishes the Uri as success under the same key, even when the capture returned the empty
 * Uri.
 */
package app.wordcloud2

import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getShareData(viewModel: WordCloudViewModel, key: String, context: Context, card: CardView,view: View) {
    viewModel.shareUri.value = Resource.LoadingInstance(key)
    val shareUri = withContext(Dispatchers.IO) { captureAndShare(context, card) }
    card.visibility = View.GONE
    viewModel.shareUri.value = Resource.SuccessInstance(shareUri, key)
}
