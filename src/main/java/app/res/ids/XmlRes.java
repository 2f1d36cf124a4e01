/*
 * Holds a single integer identifier in a non-final static field.
 */
package app.res.ids;

public abstract class XmlRes {

    public static int xmlMain = 2131755333;
}
