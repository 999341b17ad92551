/*
 * Supplies CappingNetworkBuilder objects through Dagger's Factory interface. The builder needs no
 * dependencies, so create() returns one shared factory, while get() and newInstance() each build a
 * fresh builder.
 */
package com.torralio.capping.network;

import dagger.internal.Factory;

public final class CappingNetworkBuilder_Factory implements Factory<CappingNetworkBuilder> {
  private static final CappingNetworkBuilder_Factory INSTANCE =
      new CappingNetworkBuilder_Factory();

  @Override
  public CappingNetworkBuilder get() {
    return new CappingNetworkBuilder();
  }

  public static CappingNetworkBuilder_Factory create() {
    return INSTANCE;
  }

  public static CappingNetworkBuilder newInstance() {
    return new CappingNetworkBuilder();
  }
}
