/*
 * Hard-coded drawable resource ids, valid only while the built resource table assigns these same
 * numbers.
 */
package app.ids;

public final class DrawableIds {

    public static final int drawableIdOne = 2131231277;
    public static final int drawableIdTwo = 2131231279;
    public static final int drawableIdThree = 2131231287;
    public static final int drawableIdFour = 2131231288;
}
