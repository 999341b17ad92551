// Stand-in for a Batch in-app message action (com.batch.android.g0.c.a, obfuscated in the SDK), which Maven
// Central does not serve. The stand-in shows no in-app campaign, so it carries nothing.
package com.batch.android.g0.c;

public class a {
}
