/*
 * Answer whether the running device's API level reaches Lollipop or Oreo.
 */
package com.torralio.android.common.extension

import android.os.Build

fun isLollipopOrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun isOreoOrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
