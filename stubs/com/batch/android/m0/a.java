// Stand-in for a Batch in-app message view (com.batch.android.m0.a, obfuscated in the SDK), which Maven Central
// does not serve. The stand-in shows no in-app campaign: a click on one of its actions does nothing.
package com.batch.android.m0;

import android.view.View;

public class a {
    public static void c(a view, com.batch.android.g0.c.a action, View clicked) {
    }
}
