/*
 * Holds the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.live.balajisattamatka;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.live.balajisattamatka.permission.C2D_MESSAGE";
    }
}
