/*
 * Declares a scope annotation, retained at runtime, for giving bindings one shared lifetime.
 */
package com.torralio.morning.splash.tools.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SplashScope {
}
