package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torralio.morning.configuration.model.Survey;

import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kind 0 opens the survey link. Any other kind removes the survey row and records the survey as
 * closed.
 */
public final class SurveyClickListener implements View.OnClickListener {
    public final int kind;
    public final ElementsListFragment fragment;
    public final Survey survey;

    public SurveyClickListener(ElementsListFragment fragment, Survey survey, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.survey = survey;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Survey survey = this.survey;
        ElementsListFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // A null survey or an empty url does nothing at all, not even the status write.
                if (survey != null) {
                    String str = survey.getUrl();
                    if (str != null && str.length() != 0) {
                        // The answered status is written before the link opens, so it is stored
                        // even when the fragment has no activity.
                        fragment.getSurveyManager().setSurveyOpened(survey, fragment.getEdition().getId());
                        Context activity = fragment.getActivity();
                        // A detached fragment has no activity, and then the link is not opened.
                        if (activity != null) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                        }
                    }
                }
                return;
            default:
                if (survey != null) {
                    String str3 = survey.getId();
                    ArticleListAdapter articleListAdapter = fragment.adapter;
                    if (articleListAdapter != null) {
                        List list = articleListAdapter.items;
                        int size = ((Collection) list).size();
                        // Stops at the first matching survey row, so at most one row is removed
                        // per click.
                        for (int i3 = 0; i3 < size; i3++) {
                            ElementItem item = (ElementItem) list.get(i3);
                            if (item.viewType == 102) {
                                Survey survey2 = item.survey;
                                if (StringsKt.equals(survey2 != null ? survey2.getId() : null, str3, true)) {
                                    // The item leaves the list before the adapter is notified, so
                                    // the adapter sees the reduced size.
                                    list.remove(i3);
                                    articleListAdapter.notifyItemRemoved(i3);
                                    break;
                                }
                            }
                        }
                    }
                    // A survey already answered is marked closed for good; otherwise it comes back
                    // after a few editions.
                    fragment.getSurveyManager().setSurveyClosed(survey);
                }
                return;
        }
    }
}
