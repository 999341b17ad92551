/*
 * Enum singleton factory; get builds a new MemoryState on every call.
 */
package com.torralio.android.followed.news;

import dagger.internal.Factory;

public enum MemoryState_Factory implements Factory<MemoryState> {
  INSTANCE;

  @Override
  public MemoryState get() {
    return new MemoryState();
  }

  public static Factory<MemoryState> create() {
    return INSTANCE;
  }
}
