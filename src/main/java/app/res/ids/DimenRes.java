/*
 * Holds ten integer identifiers under size-style names. The fields are not final, so callers read
 * them at runtime rather than inlining them as constants.
 */
package app.res.ids;

public abstract class DimenRes {

    public static int dimenSmall = 2131165313;
    public static int dimenMedium = 2131165314;
    public static int dimenLarge = 2131165333;
    public static int dimenXLarge = 2131165336;
    public static int dimenXXLarge = 2131165339;
    public static int dimenPadding = 2131165341;
    public static int dimenMargin = 2131165342;
    public static int dimenSpacing = 2131165343;
    public static int dimenRadius = 2131165344;
    public static int dimenIcon = 2131165345;
}
