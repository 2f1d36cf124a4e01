/*
 * Holds three integer identifiers as static fields that are not final.
 */
package app.res.ids;

public abstract class AttrRes {

    public static int themeAttr = 2130968620;
    public static int styleAttr = 2130968785;

    public static int layoutAttr = 2130968825;
}
