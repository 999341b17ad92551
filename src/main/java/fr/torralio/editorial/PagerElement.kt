package fr.torralio.editorial

import android.os.Parcelable

/**
 * A page of an editorial pager; the pager keeps them in a Bundle, so every page is Parcelable.
 */
interface PagerElement : Parcelable
