// Stand-in for the FabSpeedDial library (io.github.yavski:fab-speed-dial), which no registry serves:
// the listener base the app extends, overriding only onMenuItemSelected.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {

    /**
     * Selects nothing by default and lets the dial close its menu.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
