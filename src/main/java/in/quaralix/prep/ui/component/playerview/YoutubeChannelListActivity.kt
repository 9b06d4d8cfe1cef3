/*
 * Loads the channel's full video list once and turns it into playlist tabs. initViews starts
 * YoutubeAllVideoDataCoroutine with the fixed list address, youtubeAllVideos feeds showChannel,
 * and the first result with data builds the pager and its tab titles.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.YoutubeChannelListBinding
import app.player.VideoTabsAdapter
import app.player.inject.HiltYoutubeChannelListActivity
import app.player.inject.YoutubeAllVideoDataCoroutine
import com.google.android.material.tabs.TabLayoutMediator
import extensions.observe
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse
import kotlinx.coroutines.launch

/**
 * The channel's videos, opened from a home banner: one tab a playlist, each listing its
 * videos (YoutubeAllVideosFragment, which reads this screen's view model).
 */
class YoutubeChannelListActivity : HiltYoutubeChannelListActivity<YoutubeChannelListBinding, PlayerViewModel>() {

    companion object {
        const val ALL_VIDEOS_URL = "https://www.prepapp.example/android/youtubeall.cgi"
    }

    override fun inflateBinding(): YoutubeChannelListBinding = YoutubeChannelListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun initViews() {
        lifecycleScope.launch { YoutubeAllVideoDataCoroutine(viewModel, ALL_VIDEOS_URL)() }
    }

    override fun initObservers() {
        observe(viewModel.youtubeAllVideos, ::showChannel)
    }

    private fun showChannel(resource: Resource<YoutubeAllVideoResponse>) {
        // The spinner shows only for Loading; any other state hides it, even one without data.
        binding.progressBar.visibility = if (resource is Resource.Loading) View.VISIBLE else View.GONE
        val model = resource.data?.response ?: return
        binding.channelName.text = model.channelname ?: ""
        // The adapter is built only once. Later results refresh just the channel name, so the tabs
        // keep their pages.
        if (binding.pager.adapter == null) {
            val adapter = VideoTabsAdapter(this, model)
            binding.pager.adapter = adapter
            // The tab titles come from the same adapter that supplies the pages.
            TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.text = adapter.tabTitle(position) }.attach()
        }
    }
}
