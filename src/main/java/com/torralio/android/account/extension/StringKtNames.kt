package com.torralio.android.account.extension

import android.text.Spanned

/** The html text as the account screens call it (`getString(..).toSpanned()`): [toSpanned] of the string. */
fun String.toSpanned(): Spanned = toSpanned(this)
