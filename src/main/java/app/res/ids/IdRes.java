/*
 * Holds integer identifiers for named items as non-final static fields. Every value in the class
 * is distinct, but declaration order does not follow numeric order.
 */
package app.res.ids;

public abstract class IdRes {

    /**
     * idAction through idGo run consecutively from 2131361824 to 2131361830.
     */
    public static int idAction = 2131361824;
    public static int idBack = 2131361825;
    public static int idClose = 2131361826;
    public static int idDone = 2131361827;
    public static int idEdit = 2131361828;
    public static int idFilter = 2131361829;
    public static int idGo = 2131361830;
    /**
     * After idGo the values jump, for example idHeader at 2131361838 and idIcon at 2131361840, so
     * neighbours in the list are not always adjacent numbers.
     */
    public static int idHeader = 2131361838;
    public static int idIcon = 2131361840;
    public static int idImage = 2131361841;
    public static int idKey = 2131361847;
    public static int idLabel = 2131361848;
    public static int idMenu = 2131361874;
    public static int idName = 2131362016;
    public static int idOk = 2131362021;
    public static int idPrice = 2131362027;
    public static int idQuantity = 2131362028;
    public static int idRefresh = 2131362045;
    public static int idSave = 2131362046;
    public static int idTitle = 2131362082;
    public static int idUnit = 2131362083;
    public static int idView = 2131362121;
    public static int idWidget = 2131362122;
    public static int idX = 2131362123;
    public static int idY = 2131362124;
    public static int idZ = 2131362125;
    /**
     * idItemA through idItemZ take the 26 consecutive values 2131361798 to 2131361823. That ends
     * one below idAction's 2131361824, so these fields come first in numeric order even though
     * they are declared last.
     */
    public static int idItemA = 2131361798;
    public static int idItemB = 2131361799;
    public static int idItemC = 2131361800;
    public static int idItemD = 2131361801;
    public static int idItemE = 2131361802;
    public static int idItemF = 2131361803;
    public static int idItemG = 2131361804;
    public static int idItemH = 2131361805;
    public static int idItemI = 2131361806;
    public static int idItemJ = 2131361807;
    public static int idItemK = 2131361808;
    public static int idItemL = 2131361809;
    public static int idItemM = 2131361810;
    public static int idItemN = 2131361811;
    public static int idItemO = 2131361812;
    public static int idItemP = 2131361813;
    public static int idItemQ = 2131361814;
    public static int idItemR = 2131361815;
    public static int idItemS = 2131361816;
    public static int idItemT = 2131361817;
    public static int idItemU = 2131361818;
    public static int idItemV = 2131361819;
    public static int idItemW = 2131361820;
    public static int idItemX = 2131361821;
    public static int idItemY = 2131361822;
    public static int idItemZ = 2131361823;
    /**
     * idItemA0 onward continue after idZ's 2131362125 but skip some values, such as 2131362130
     * between idItemD0 and idItemE0.
     */
    public static int idItemA0 = 2131362126;
    public static int idItemB0 = 2131362127;
    public static int idItemC0 = 2131362128;
    public static int idItemD0 = 2131362129;
    public static int idItemE0 = 2131362131;
    public static int idItemF0 = 2131362132;
    public static int idItemG0 = 2131362133;
    public static int idItemH0 = 2131362135;
    public static int idItemI0 = 2131362136;
    public static int idItemJ0 = 2131362139;
    public static int idItemK0 = 2131362140;
}
