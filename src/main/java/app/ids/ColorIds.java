/*
 * Hard-coded color resource id, valid only while the built resource table assigns this same
 * number.
 */
package app.ids;

public final class ColorIds {

    public static final int colorId = 2131034117;

}
