/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.dorrivex.ssdq_employee;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dorrivex.ssdq_employee.permission.JPUSH_MESSAGE";
    }
}
