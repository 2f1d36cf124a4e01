/*
 * Holds integer arrays and an index field, all public and mutable, so any caller can change their
 * contents.
 */
package app.res.styleables;

public abstract class StyleableRes {

    /**
     * Has no initializer, so it starts at 0.
     */
    public static int styleableIndex;

    /**
     * The last two entries equal AttrRes.themeAttr and AttrRes.styleAttr by value. They are
     * written as literals, so they would not follow changes to those fields.
     */
    public static int[] styleableA = {16843173, 16843551, 16844359, 2130968620, 2130968785};

    public static int[] styleableB = {2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759};

    public static int[] styleableC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968751, 2130968760, 2130968761,
            2130968762, 2130968944};

    public static int[] styleableD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static int[] styleableE = {16843173, 16844052};

    public static int[] styleableF = {2130968898};
}
