package fr.torralio.editorial

import android.os.Parcelable

/**
 * What an editorial page shows: a url, inline html or a named template with its parameters.
 */
interface EditorialContentInterface : Parcelable
