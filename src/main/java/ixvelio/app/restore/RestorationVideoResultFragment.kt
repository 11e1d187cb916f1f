/*
 * Plays a restored video result in a Media3 ExoPlayer, with a thumbnail shown until a video is
 * available. The player exists only between onStart and onStop. onStop saves the position, item
 * index and play-when-ready flag and releases the player, and the next onStart builds a new player
 * that resumes from those values. onViewCreated collects the view model's state, loads the
 * thumbnail and records the video URL in lastVideoUrl, then calls loadResult. A player listener
 * hides the controls shortly after playback starts and shows them when it stops.
 */
package ixvelio.app.restore

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.delay
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.collectLatest
import binding.VideoPlayerBinding
import coil.request.ImageRequest
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import coil.Coil
import extensions.launch
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import timber.log.Timber
import ixvelio.app.remove.R


class RestorationVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    companion object

    /**
     * Cleared in onDestroyView; read through the binding getter, which throws while it is null.
     */
    private var _binding: VideoPlayerBinding? = null
    private var player: ExoPlayer? = null
    /**
     * Written in onStop and read in onStart; the defaults make the first start begin at item 0,
     * position 0 and play right away.
     */
    private var savedWindowIndex: Int = 0
    private var savedPosition: Long = 0
    private var savedPlayWhenReady = true
    /**
     * Empty means no video URL has been seen yet; the state collector writes it and onStart reads
     * it.
     */
    private var lastVideoUrl = ""
    private val viewModel: RestorationViewModel by activityViewModel<RestorationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?
    ): View? {
        // The superclass inflates the layout given to the constructor; if it returns null,
        // _binding stays null.
        val root = super.onCreateView(inflater, parent, savedState)?.also {
            _binding = VideoPlayerBinding.bind(it)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The player is null between onStop and onStart, so this call and play below do nothing
        // then.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStart() {
        super.onStart()
        binding.videoView.setControllerAutoShow(false)
        // A builder may build only one player.
        val builder = ExoPlayer.Builder(requireContext())
        builder.setHandleAudioBecomingNoisy(true)
        builder.setSeekForwardIncrementMs(5000L)
        val player = builder.build()
            .also {
                binding.videoView.setPlayer(it)
            }
        player.playWhenReady = savedPlayWhenReady
        player.seekTo(savedWindowIndex, savedPosition)
        player.addListener(ExoplayerPlayListener())
        // Reload the last known video, since the state is not re-emitted for a new player
        if (lastVideoUrl.isNotEmpty()) {
            // Passing false keeps the position that seekTo set above instead of resetting to the
            // start.
            player.setMediaItem(MediaItem.Builder().setUri(Uri.parse(lastVideoUrl)).build(), false)
            player.prepare()
        }
        this.player = player
    }

    override fun onStop() {
        super.onStop()
        // Reads the state before release(), because the player is discarded and rebuilt in
        // onStart.
        player?.run {
            savedPosition = currentPosition
            savedWindowIndex = currentMediaItemIndex
            savedPlayWhenReady = playWhenReady
            release()
        }
        player = null
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        launch {
            viewModel.uiState.collectLatest { data ->
                binding.thumbnail.run {
                    val imageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                    request.data(data.originalUrl.orEmpty())
                    request.target(this)
                    imageLoader.enqueue(request.build())
                    // Visible on error or when there is no video URL, e.g. an empty URL shows the
                    // thumbnail.
                    isVisible = data.error != null || data.videoUrl().isEmpty()
                }
                val videoUrl = data.videoUrl()
                lastVideoUrl = videoUrl
                // Load the video only into a player that has no media yet.
                if (videoUrl.isNotEmpty() && (player?.run {
                        currentTimeline.windowCount <= 0
                    } != false)) {
                    player?.run {
                        setMediaItem(MediaItem.Builder().setUri(Uri.parse(videoUrl)).build())
                    }
                    player?.run {
                        prepare()
                    }
                }
            }
        }
        // Called after the state collection is launched.
        viewModel.loadResult()
    }

    private val binding: VideoPlayerBinding
        get() = requireNotNull(_binding)

    private inner class ExoplayerPlayListener : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Waits until the view is started, then hides the controls 500 ms after playback
                // begins.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(500L)
                    binding.videoView.hideController()
                }
                binding.videoView.run {
                    // The thumbnail background is only ever hidden here, once playback starts.
                    binding.thumbnailBackground.isGone = true
                }
            } else {
                // Shows the controls whenever playback pauses, ends or stalls.
                binding.videoView.showController()
            }
        }
    }
}
