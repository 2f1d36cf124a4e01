/*
 * Holds a single integer identifier in a non-final static field.
 */
package app.res.ids;

public abstract class LayoutRes {

    public static int layoutMain = 2131427335;
}
