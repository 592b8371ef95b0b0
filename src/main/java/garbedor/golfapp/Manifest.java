/*
 * Holds one permission name as a nested static string constant.
 */
package garbedor.golfapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "coursemate.asiapacific.permission.C2D_MESSAGE";
  }
}
