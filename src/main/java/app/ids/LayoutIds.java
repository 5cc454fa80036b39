/*
 * Hard-coded layout resource ids, valid only while the built resource table keeps these numbers.
 */
package app.ids;

public final class LayoutIds {

    public static final int layoutIdOne = 2131492878;

    public static final int layoutIdTwo = 2131492879;

}
