/*
 * Click handler for a survey shown in the elements list; kind selects the action. Kind 0 records
 * the configured answered status under the survey's status key, then opens the survey URL. Any
 * other kind closes the survey. It removes the first matching survey row from the adapter. Then it
 * either overwrites an existing status entry with -1, or adds the id to the stored closed-id set
 * and writes 5 under the survey's close key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.transversal.manager.SurveyManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
                // A null survey, or a null or empty URL, makes the click do nothing.
                if (survey != null) {
                    String str = survey.getUrl();
                    if (str != null && str.length() != 0) {
                        ElementsListViewModel viewModel = fragment.getViewModel();
                        SurveyManager surveyManager = viewModel.surveyManager;
                        int i2 = viewModel.surveyConfig.answeredValue;
                        surveyManager.getClass();
                        String str2 = survey.getId();
                        // The status is written before the launch, so it is stored even when the
                        // fragment has no activity.
                        PreferencesWriter.write(surveyManager.store, SurveyManager.buildKey(str2, surveyManager.statusKeyPrefix), i2);
                        Context activity = fragment.getActivity();
                        // A fragment with no activity launches nothing.
                        if (activity != null) {
                            // The URL is opened through a generic VIEW intent.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                        }
                    }
                }
                return;
            default:
                if (survey != null) {
                    String str3 = survey.getId();
                    ArticleListAdapter articleListAdapter = fragment.adapter;
                    Set copyOf = null;
                    // With no adapter, no row is removed but the storage update below still runs.
                    if (articleListAdapter != null) {
                        List list = articleListAdapter.items;
                        int size = ((Collection) list).size();
                        for (int i3 = 0; i3 < size; i3++) {
                            ElementItem item = (ElementItem) list.get(i3);
                            // Only rows of view type 102 whose survey id matches through
                            // equalsText are candidates.
                            if (item.viewType == 102) {
                                Survey survey2 = item.survey;
                                if (StringUtilsKt.equalsText(survey2 != null ? survey2.getId() : null, str3, true)) {
                                    // Only the first match is removed and reported to the adapter,
                                    // and the loop stops, so shifted indices after removal never
                                    // matter.
                                    list.remove(i3);
                                    articleListAdapter.notifyItemRemoved(i3);
                                    break;
                                }
                            }
                        }
                    }
                    SurveyManager surveyManager2 = fragment.getViewModel().surveyManager;
                    String str4 = surveyManager2.closedIdsKey;
                    DefaultStorageService store = surveyManager2.store;
                    String statusKeyPrefix = surveyManager2.statusKeyPrefix;
                    String buildKey = SurveyManager.buildKey(str3, statusKeyPrefix);
                    DefaultStorageService keyValueStorePrefs = store;
                    keyValueStorePrefs.getClass();
                    // If a status entry already exists for this survey, it is overwritten with -1
                    // and the closed-id set is left alone.
                    if (keyValueStorePrefs.keys().contains(buildKey)) {
                        PreferencesWriter.write(store, SurveyManager.buildKey(str3, statusKeyPrefix), -1);
                    } else {
                        // Otherwise the stored closed-id set is read with an empty HashSet as
                        // default, and the id is added to the result of ListUtils.copyOf.
                        Set set = (Set) keyValueStorePrefs.get(str4, new HashSet<>(), ClassRefs.factory.classOf(HashSet.class));
                        if (set != null) {
                            copyOf = ListUtils.copyOf((Iterable) set);
                        }
                        if (copyOf != null) {
                            copyOf.add(str3);
                        }
                        // When the read yields null, copyOf stays null and null is written under
                        // the closed-ids key.
                        PreferencesWriter.write(store, str4, copyOf);
                        // Writes 5 under this survey's close key.
                        PreferencesWriter.write(store, SurveyManager.buildKey(str3, surveyManager2.closeKeyPrefix), 5);
                    }
                }
                return;
        }
    }
}
