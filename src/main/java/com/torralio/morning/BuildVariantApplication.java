/*
 * Application base class that gets multidex support by extending MultiDexApplication.
 */
package com.torralio.morning;

import androidx.multidex.MultiDexApplication;

public class BuildVariantApplication extends MultiDexApplication {
}
