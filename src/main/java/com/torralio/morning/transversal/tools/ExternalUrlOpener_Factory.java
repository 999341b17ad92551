/*
 * Creates ExternalUrlOpener objects for Dagger; with no dependencies, one shared factory instance
 * serves all callers, though get() still builds a new opener each time.
 */
package com.torralio.morning.transversal.tools;

import dagger.internal.Factory;

public final class ExternalUrlOpener_Factory implements Factory<ExternalUrlOpener> {
  private static final ExternalUrlOpener_Factory INSTANCE = new ExternalUrlOpener_Factory();

  @Override
  public ExternalUrlOpener get() {
    return new ExternalUrlOpener();
  }

  public static ExternalUrlOpener_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link ExternalUrlOpener#ExternalUrlOpener()}. */
  public static ExternalUrlOpener newInstance() {
    return new ExternalUrlOpener();
  }
}
