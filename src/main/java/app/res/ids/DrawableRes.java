/*
 * Holds a single integer identifier in a non-final static field.
 */
package app.res.ids;

public abstract class DrawableRes {

    public static int drawableMain = 2131230954;
}
