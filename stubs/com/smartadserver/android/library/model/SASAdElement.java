// Stand-in for the SmartAdServer SDK's loaded ad (com.smartadserver.android.library.model.SASAdElement), which
// Maven Central does not serve. The stand-in loads no ad, so none is ever made.
package com.smartadserver.android.library.model;

public class SASAdElement {
}
