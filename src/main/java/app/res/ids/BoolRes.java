/*
 * Holds one integer identifier in a non-final static field.
 */
package app.res.ids;

public abstract class BoolRes {

    public static int boolValue = 2131099770;
}
