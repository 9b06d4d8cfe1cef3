/*
 * Backs a word-cloud screen with LiveData holders that the UI observes and fills them through
 * GetWordCloudDataLambda and GetWordCloudDetailsLambda. Each lambda receives this view model
 * itself, so it can post results into these fields. getWordCloud suspends and runs in the caller's
 * scope. getWordCloudDetails starts its own coroutine. shareWordCloud draws a laid-out card into
 * an image and returns a Uri for it.
 */
package `in`.quaralix.prep.ui.component.wordcloud

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.graphics.createBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.wordcloud2.GetWordCloudDataLambda
import app.wordcloud2.GetWordCloudDetailsLambda
import kotlinx.coroutines.launch
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse
import `in`.quaralix.prep.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordCloudViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {
    val wordCloud = MutableLiveData<Resource<WordCloudModelResponse>>()
    val currentAffairsDetail = MutableLiveData<Resource<CurrentAffairsItemDetailModelResponse>>()
    val shareUri = MutableLiveData<Resource<Uri>>()

    // Renders the card into a bitmap off the main thread and returns a Uri for sharing it
    suspend fun shareWordCloud(context: Context, wordCloudCard: CardView): Uri =
        withContext(Dispatchers.IO) {
            // The bitmap takes the card's current laid-out size. Bitmap creation throws if either
            // side is zero, so the card must be measured before this call.
            val wordCloudBitmap: Bitmap = createBitmap(wordCloudCard.width, wordCloudCard.height, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(wordCloudBitmap)
            wordCloudCard.draw(canvas)
            // Throws ClassCastException unless the context passed in is an AppCompatActivity.
            FileUtils.getLocalBitmapUri((context as AppCompatActivity), wordCloudBitmap)
        }

    /** Loads the word cloud at url into wordCloud. */
    suspend fun getWordCloud(url: String) = GetWordCloudDataLambda.getWordCloudData(this, url)

    /** Loads the cards behind one word (its url and month) into currentAffairsDetail. */
    fun getWordCloudDetails(url: String, month: String) {
        // Launching in viewModelScope makes this return at once. The load is cancelled when the
        // view model is cleared.
        viewModelScope.launch { GetWordCloudDetailsLambda.getWordCloudDetails(this@WordCloudViewModel, url, month) }
    }
}
