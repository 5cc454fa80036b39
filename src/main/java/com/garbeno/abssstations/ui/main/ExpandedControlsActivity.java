package com.garbeno.abssstations.ui.main;

import android.view.Menu;

import cast.CastMenuHelper;
import castcontrols.CastBaseActivity;
import mz.radio.miramar.R;

public class ExpandedControlsActivity extends CastBaseActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        // This runs after inflate so the media route item id already exists in the menu when the
        // helper attaches to it.
        CastMenuHelper.addMediaRouteMenuItem(this, menu, R.id.media_route_menu_item);
        return true;
    }
}
