package com.torralio.morning.refonte.feature.elementslist.ui

import androidx.lifecycle.MutableLiveData
import com.torralio.morning.article.model.Article
import unnamed.ElementsListViewModel

// The names ElementsListActivity reads on its view model, which carries them under other names.

/** The articles of the list. */
val ElementsListViewModel.elementsLiveData: MutableLiveData<List<Article>>
    get() = articlesListLiveData
