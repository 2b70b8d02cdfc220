/*
 * Holds app-wide static constants; FAIL and SUCCESS are distinct int codes, 0 and 1.
 */
package com.renlera.qiche;

public class Constants {
    public static final String APP_DIR_NAME = "market";

    public static final int FAIL = 0;
    
    public static final int SUCCESS = 1;
    
    public static final int CORNER_DEGREE = 10;
}
