/*
 * Names zero-based column positions, where each COL_n holds the value n, from COL_0 through
 * COL_40, which is 41 constants in all. As interface fields they are implicitly public, static and
 * final, so the modifiers written here change nothing. Any class that implements this interface
 * inherits the names without qualification.
 */
package com.torralio.android.database;

/**
 * <h1>Defines database constants</h1>
 */
public interface DBConstants {

    /**
     * Numbering starts at 0, so in a zero-based scheme such as Android Cursor getters COL_n is the
     * (n+1)th column; for example, COL_3 is the fourth column.
     */
    public static final int COL_0 = 0;
    public static final int COL_1 = 1;
    public static final int COL_2 = 2;
    public static final int COL_3 = 3;
    public static final int COL_4 = 4;
    public static final int COL_5 = 5;
    public static final int COL_6 = 6;
    public static final int COL_7 = 7;
    public static final int COL_8 = 8;
    public static final int COL_9 = 9;
    public static final int COL_10 = 10;
    public static final int COL_11 = 11;
    public static final int COL_12 = 12;
    public static final int COL_13 = 13;
    public static final int COL_14 = 14;
    public static final int COL_15 = 15;
    public static final int COL_16 = 16;
    public static final int COL_17 = 17;
    public static final int COL_18 = 18;
    public static final int COL_19 = 19;
    public static final int COL_20 = 20;
    public static final int COL_21 = 21;
    public static final int COL_22 = 22;
    public static final int COL_23 = 23;
    public static final int COL_24 = 24;
    public static final int COL_25 = 25;
    public static final int COL_26 = 26;
    public static final int COL_27 = 27;
    public static final int COL_28 = 28;
    public static final int COL_29 = 29;
    public static final int COL_30 = 30;
    public static final int COL_31 = 31;
    public static final int COL_32 = 32;
    public static final int COL_33 = 33;
    public static final int COL_34 = 34;
    public static final int COL_35 = 35;
    public static final int COL_36 = 36;
    public static final int COL_37 = 37;
    public static final int COL_38 = 38;
    public static final int COL_39 = 39;
    /**
     * The highest named position, so a projection wider than 41 columns has no named index here.
     */
    public static final int COL_40 = 40;
}
