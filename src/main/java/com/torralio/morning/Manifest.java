/*
 * Keeps the app's custom permission names as string constants in a nested permission class, so
 * code can name them without repeating the literal text.
 */
package com.torralio.morning;

public final class Manifest {
  public static final class permission {
    public static final String A4S_READ_DATABASE = "com.torralio.morning.provider.A4S_READ_DATABASE";

    public static final String A4S_SEND = "com.torralio.morning.permission.A4S_SEND";

    public static final String A4S_WRITE_DATABASE = "com.torralio.morning.provider.A4S_WRITE_DATABASE";

    public static final String C2D_MESSAGE = "com.torralio.morning.permission.C2D_MESSAGE";
  }
}
