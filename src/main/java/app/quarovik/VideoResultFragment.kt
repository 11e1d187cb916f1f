/*
 * Shows a video result in an ExoPlayer that lives only between onStart and onStop. onStop saves
 * the position, item index and playWhenReady, then releases the player, and onStart builds a fresh
 * player that restores those values and reloads the last URL. A coroutine collecting the shared
 * view model's UI state updates the thumbnail and loads the video URL into the current player,
 * while a listener hides the thumbnail and controller once playback starts.
 */
package app.quarovik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import binding.VideoPlayerBinding
import coil.load
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import ixvelio.app.remove.R
import kotlinx.coroutines.launch

class VideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    private val viewModel by activityViewModel<QuaroVikViewModel>()
    private var binding: VideoPlayerBinding? = null
    /**
     * Throws when used outside the span from onCreateView to onDestroyView, since binding is
     * cleared in onDestroyView.
     */
    private val requireBinding get() = requireNotNull(binding)
    private var player: ExoPlayer? = null
    private var playWhenReady = true
    private var savedWindowIndex = 0
    private var savedPositionMs = 0L
    /**
     * Latest URL seen in the state, kept so onStart can reload it into a new player; empty means
     * there is nothing to load.
     */
    private var lastVideoUrl = ""

    inner class PlayerListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Hides the controller half a second after playback begins; launchWhenStarted
                // suspends the delay while the view lifecycle is below started.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(500)
                    requireBinding.videoView.hideController()
                }
                requireBinding.thumbnailBackground.isGone = true
            } else {
                requireBinding.videoView.showController()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The superclass inflates the layout given to the Fragment constructor, so this only binds
        // the resulting view.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = VideoPlayerBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStart() {
        super.onStart()
        requireBinding.videoView.controllerAutoShow = false
        player = ExoPlayer.Builder(requireContext())
            .build()
            .also {
                requireBinding.videoView.player = it
                // Restore the playback state saved in onStop
                it.playWhenReady = playWhenReady
                it.seekTo(savedWindowIndex, savedPositionMs)
                it.addListener(PlayerListener())
                // Reload the last known video, since the state is not re-emitted for a new player
                if (lastVideoUrl.isNotEmpty()) {
                    // Passing false for resetPosition keeps the seek made above instead of
                    // starting from the beginning.
                    it.setMediaItem(MediaItem.Builder().setUri(lastVideoUrl).build(), false)
                    it.prepare()
                }
            }
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            savedPositionMs = it.currentPosition
            savedWindowIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            it.release()
        }
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .collectLatest { state ->
                    val result = state.selected
                    requireBinding.thumbnail.load(result?.animeImagePath.orEmpty())
                    // The thumbnail stays visible on an error or while there is no video URL; for
                    // example, a null error with an empty URL still shows it.
                    requireBinding.thumbnail.isVisible =
                        !(state.error == null && state.videoUrl.isNotEmpty())

                    val url = state.videoUrl
                    lastVideoUrl = url
                    // Set the video only while the player has nothing loaded yet
                    if (url.isNotEmpty() && (player?.currentTimeline?.windowCount ?: 0) <= 0) {
                        player?.setMediaItem(MediaItem.Builder().setUri(url).build())
                        player?.prepare()
                    }
                }
        }
        viewModel.onVideoResultViewCreated()
    }
}
