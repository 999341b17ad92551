/*
 * RecyclerView holder that finds its row's text view once in the constructor and sets a fixed
 * logout caption on it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.R;

public final class LogoutViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public LogoutViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.text);
        TextView textView = (TextView) findViewById;
        this.textView = textView;
        textView.setText("Déconnexion");
    }
}
