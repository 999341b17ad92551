/*
 * Marks a pager page whose selected state the adapter toggles.
 */
package com.torralio.morning.article.ui.adapter

interface SelectableFragment {

    var selected: Boolean
}
