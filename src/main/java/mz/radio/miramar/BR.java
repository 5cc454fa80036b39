/*
 * Ids passed to notifyPropertyChanged and to the binding setters; FormViewModel uses text and
 * errorText. The binding classes look up properties by these same numbers, so changing one breaks
 * the link between a property and its view.
 */
package mz.radio.miramar;

/**
 * Ids of the bindable variables and observable properties used by the bindings in app.binding and
 * binding. 0 stands for every property of an observable.
 */
public class BR {
    public static final int _all = 0;
    public static final int firstColor = 1;
    public static final int errorText = 2;
    public static final int clickListener = 3;
    public static final int secondColor = 4;
    public static final int item = 7;
    public static final int menuItem = 8;
    public static final int selectedIndex = 9;
    public static final int viewModel = 10;
    public static final int text = 11;
    public static final int listener = 12;
    public static final int presenter = 13;
}
