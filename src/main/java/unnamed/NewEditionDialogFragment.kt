package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torralio.morning.R
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.main.MainActivity
import com.torralio.morning.transversal.tools.DateUtils
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Tells of a new edition ("extra_edition" argument) and offers to open it: "Afficher" opens its
 * selection (once downloaded), "Annuler" closes the dialog. The older app's NewEditionDialog shows
 * the same texts for its own edition model and opens its own sort screen; the date is formatted
 * by the same DateUtils.
 */
class NewEditionDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val edition: Edition? = arguments.getParcelable(EXTRA_EDITION)
        val navigationInfo: NavigationInfo? = arguments.getParcelable(BaseFragment.NAVIGATION_INFO_KEY)
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.new_edition_available,
                edition?.date?.let { DateUtils.format(requireContext(), R.string.date_formatter_notification, it) } ?: ""))
            .setMessage(R.string.display_new_edition)
            .setPositiveButton(R.string.display) { _, _ ->
                if (edition != null) {
                    // The selection reads the edition from disk: it is downloaded first when needed, as from the kiosk
                    val activity = requireActivity() as MainActivity
                    AppComponentHolder.appComponent().editionDownloadManager().load(edition, object : Downloadable {
                        override fun onSuccess(url: String) = activity.navigationController
                            .openSelection(navigationInfo ?: NavigationInfo(), edition, false)

                        override fun onError(url: String) =
                            Toast.makeText(activity, R.string.error_retrieving_edition, Toast.LENGTH_SHORT).show()
                    }, null)
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        const val EXTRA_EDITION = "extra_edition"
    }
}
