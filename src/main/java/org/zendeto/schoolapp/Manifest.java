/*
 * Holds the custom push-message permission name as a string constant for code to reference.
 */
package org.zendeto.schoolapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "org.zendeto.schoolapp.permission.JPUSH_MESSAGE";
  }
}
