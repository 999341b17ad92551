/*
 * Abstract BaseActivity subclass that adds no members of its own.
 */
package com.torralio.morning.transversal.ui.activity;

public abstract class FlavoredBasedActivity extends BaseActivity {}
