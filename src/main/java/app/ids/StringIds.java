/*
 * Hard-coded string resource ids; note that stringIdThree holds a higher value than stringIdFour.
 */
package app.ids;

public final class StringIds {

    public static final int stringIdOne = 2131952314;
    public static final int stringIdTwo = 2131952315;

    public static final int stringIdThree = 2131952317;
    public static final int stringIdFour = 2131952316;
}
