package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torralio.morning.R

/**
 * The playback speeds of the player (route "SPEED_RATE_MODAL"): the current one is checked, and a
 * choice is applied to the player and saved as the speed of the next sessions.
 */
class SpeedRateDialog : BottomSheetDialogFragment() {

    private val controller: AudioPlayerController?
        get() = (activity as? AudioPlayerServiceProvider)?.playbackState?.player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.audio_speed_rate_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = controller ?: return
        val configuration = controller.sourceConfig as DefaultAudioPlayerConfiguration
        val current = controller.volumeState.value
        val group = view.findViewById<RadioGroup>(R.id.speedRateGroup)
        configuration.playbackSpeeds().forEachIndexed { index, speed ->
            val option = RadioButton(requireContext())
            option.id = View.generateViewId()
            option.text = getString(R.string.audio_speed_rate_value, speed)
            group.addView(option)
            if (current?.index == index) {
                group.check(option.id)
            }
            option.setOnClickListener {
                controller.setPlaybackSpeed(speed)
                controller.volumeState.value = PlaybackSpeed(speed, index)
                // The index is saved: the controller reads it back when the next session starts.
                configuration.preferences.put(configuration.speedKey, index)
                dismiss()
            }
        }
    }
}
