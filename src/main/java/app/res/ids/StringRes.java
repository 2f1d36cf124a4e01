/*
 * Holds three consecutive integer identifiers, 2131558464 through 2131558466, in non-final static
 * fields.
 */
package app.res.ids;

public abstract class StringRes {

    public static int stringFirst = 2131558464;
    public static int stringSecond = 2131558465;
    public static int stringThird = 2131558466;
}
