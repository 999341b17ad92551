/*
 * Custom ConstraintLayout that inflates a playlist toggle layout and shows a two-colored label in
 * its text view. The card size chosen in _size picks the text style. setText rebuilds the whole
 * label on every call, reapplying the style first so a size change made earlier takes effect.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;

public final class PlaylistToggleView extends ConstraintLayout {
    /**
     * Defaults to S. Read only when setText runs, so changing it has no visible effect until the
     * next setText.
     */
    public CardSize _size = CardSize.S;
    public final ImageView icon;
    public final AppCompatTextView textView;

    public PlaylistToggleView(Context context) {
        super(context, null, 0);
        // getClass() on each reference forces an immediate NullPointerException if the value is
        // null.
        context.getClass();

        // Inflates with this view as the parent, so the child views are attached here and looked
        // up from the returned root.
        View root = View.inflate(context, R.layout.view_playlist_toggle, this);

        View playlistToggleIcon = root.findViewById(R.id.playlistToggleIcon);
        playlistToggleIcon.getClass();
        this.icon = (ImageView) playlistToggleIcon;

        View playlistToggleTextView = root.findViewById(R.id.playlistToggleTextView);
        playlistToggleTextView.getClass();

        this.textView = (AppCompatTextView) playlistToggleTextView;
    }

    private final int getPlaylistToggleTextStyle() {
        // Maps CardSize ordinals: 0 gives XS, 1 and 2 give S, and every later ordinal gives L.
        return switch(this._size.ordinal()) {
            case 0 -> R.style.PlaylistToggle_XS;
            case 1, 2 -> R.style.PlaylistToggle_S;
            default -> R.style.PlaylistToggle_L;
        };
    }

    public final void setText(int number) {
        TextStyles.applyTextStyle(
                this.textView,
                this.getPlaylistToggleTextStyle()
        );

        String txt = this.getContext().getString(R.string.playlist_toggle_my_audio_selection);
        txt.getClass();

        String trackNumberTxt = this.getContext().getString(R.string.playlist_toggle_track_number, number);
        trackNumberTxt.getClass();

        // The label, a space and the formatted track-count text are joined into one spannable so
        // each part can be colored separately.
        final SpannableString formattedTxt = new SpannableString(DrawUtils.concat(txt, " ", trackNumberTxt));

        int length = txt.length();
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. For a 12-character label this colors 0..12.
        formattedTxt.setSpan(
                new ForegroundColorSpan(this.getResources().getColor(R.color.playlist_toggle_text_color, null)),
                0,
                length,
                17
        );

        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and starts where the label ends, so the separating
        // space and the track text share the second color.
        formattedTxt.setSpan(
                new ForegroundColorSpan(
                        this.getResources().getColor(R.color.playlist_toggle_track_number_color, null)
                ),
                length,
                formattedTxt.length(),
                18
        );

        this.textView.setText(formattedTxt);
    }
}
