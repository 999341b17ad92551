package com.torralio.morning.article.tools.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the dependencies provided by the articles component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ArticlesScope {
}
