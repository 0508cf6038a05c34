/*
 * Holds the app's push messaging permission name as a string constant.
 */
package com.selviro.wyboem;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.selviro.wyboem.permission.C2D_MESSAGE";
    }
}
