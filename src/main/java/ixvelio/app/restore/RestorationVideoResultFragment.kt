package ixvelio.app.restore

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.d
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.l
import binding.VideoPlayerBinding
import com.google.android.gms.internal.ads.qg_2
import com.google.android.gms.internal.ads.t90
import com.google.android.gms.internal.ads.u60
import com.google.protobuf.j1_2
import app.util.a1_2
import extensions.launch
import app.media.a0_2
import app.media.r0_2
import app.callbacks.l_2
import app.callbacks.o0_2
import app.callbacks.s_2
import rm.a_2
import ixvelio.app.remove.R
import w4.g_2

class RestorationVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * span.
     */
    private var _binding: VideoPlayerBinding? = null
    private var player: o0_2? = null
    /**
     * Playback state saved in onStop and restored in onStart, because the player is rebuilt on
     * each start.
     */
    private var savedWindowIndex: Int = 0
    private var savedPosition: Long = 0
    private var savedPlayWhenReady = true
    private val viewModel: RestorationViewModel by qg_2.f(3) {
        j1_2.h(this, null, RestorationViewModel::class, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?
    ): View? {
        // The layout comes from the constructor resource, so super inflates it and the binding
        // only wraps that view.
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
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.g()
    }

    override fun onStart() {
        super.onStart()
        binding.playerView.setControllerAutoShow(false)
        // A builder may build only one player.
        val builder = s_2(requireContext())
        t90.i(!builder.t)
        builder.t = true
        val player = o0_2(builder)
            .also {
                binding.playerView.setPlayer(it)
            }
        player.o0(savedPlayWhenReady)
        player.j(savedWindowIndex, savedPosition)
        player.l.a(ExoplayerPlayListener())
        this.player = player
    }

    override fun onStop() {
        super.onStop()
        player?.run {
            savedPosition = currentPosition
            savedWindowIndex = F()
            savedPlayWhenReady = k()
            k0()
        }
        // Cleared so pause, resume and later state updates find no player until onStart builds a
        // new one.
        player = null
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        launch {
            viewModel.uiState.l { data ->
                binding.thumbnail.run {
                    val imageLoader = a1_2.v(context)
                    val request = g_2.a_2(context)
                    request.c = data.originalUrl.orEmpty()
                    request.b(this)
                    imageLoader.c(request.a())
                    // The thumbnail stays visible on error or while there is no video URL.
                    isVisible = data.error != null || data.videoUrl().isEmpty()
                }
                val videoUrl = data.videoUrl()
                // Load the video only into a player that has no media yet.
                if (videoUrl.isNotEmpty() && (player?.run {
                        M().p() <= 0
                    } != false)) {
                    player?.run {
                        Y(a0_2.a_2().apply { b = Uri.parse(videoUrl) }.a())
                    }
                    player?.run {
                        f()
                    }
                }
            }
        }
        viewModel.loadResult()
    }

    private val binding: VideoPlayerBinding
        get() = requireNotNull(_binding)

    private inner class ExoplayerPlayListener : r0_2.c_2 {

        override fun k0(error: l_2) {
            a_2.a.g(error)
        }

        override fun o0(isPlaying: Boolean) {
            if (isPlaying) {
                // Scoped to viewLifecycleOwner so this work does not outlive the view.
                u60.g(viewLifecycleOwner).h {
                    d(500L)
                    binding.playerView.l?.g()
                }
                binding.playerView.run {
                    // This listener only ever hides the background. Nothing here shows it again.
                    binding.thumbnailBackground.isGone = true
                }
            } else {
                binding.playerView.f(binding.playerView.e())
            }
        }
    }
}
