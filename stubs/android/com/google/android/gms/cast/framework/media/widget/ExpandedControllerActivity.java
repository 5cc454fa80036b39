// Stand-in for the Cast framework's ExpandedControllerActivity: a plain AppCompat activity (with no
// session there is nothing to control); subclasses add the menu with the route item.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}
