package com.torralio.morning.edition.tools.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for Editions List
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface EditionsScope {
}
