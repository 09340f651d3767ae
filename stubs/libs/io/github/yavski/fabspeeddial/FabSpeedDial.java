// Stand-in for the FabSpeedDial library (io.github.yavski:fab-speed-dial), which no registry serves:
// a floating action button that opens a menu of actions above itself. Only the members the app
// calls are here. The menu comes from the menu resource named by the layout attribute fabMenu
// (app:fabMenu="@menu/..."; the attribute must be declared in the app's res/values).
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class FabSpeedDial extends LinearLayout {

    /**
     * Told about each menu item the user picks. Returning false lets the dial close its menu.
     */
    public interface MenuListener {
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private static final String ATTR_MENU = "fabMenu";

    private final LinearLayout mMenuItemsLayout;
    private final FloatingActionButton mMainFab;
    private Menu mMenu;
    private MenuListener mMenuListener;
    private boolean mMenuOpen;

    public FabSpeedDial(Context context) {
        this(context, null);
    }

    public FabSpeedDial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabSpeedDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);

        mMenuItemsLayout = new LinearLayout(context);
        mMenuItemsLayout.setOrientation(VERTICAL);
        mMenuItemsLayout.setGravity(Gravity.END);
        mMenuItemsLayout.setVisibility(GONE);
        addView(mMenuItemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mMainFab = new FloatingActionButton(context);
        mMainFab.setImageResource(android.R.drawable.ic_input_add);
        LayoutParams fabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = dp(16);
        fabParams.setMargins(margin, margin / 2, margin, margin);
        mMainFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuOpen) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
        addView(mMainFab, fabParams);

        int menuRes = findResourceAttribute(attrs, ATTR_MENU);
        if (menuRes != 0) {
            PopupMenu holder = new PopupMenu(context, this);
            holder.inflate(menuRes);
            mMenu = holder.getMenu();
        }
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    private void openMenu() {
        mMenuItemsLayout.removeAllViews();
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                MenuItem item = mMenu.getItem(i);
                if (item.isVisible()) {
                    mMenuItemsLayout.addView(createItemRow(item));
                }
            }
        }
        mMenuItemsLayout.setVisibility(VISIBLE);
        mMainFab.setRotation(45f);
        mMenuOpen = true;
    }

    private void closeMenu() {
        mMenuItemsLayout.setVisibility(GONE);
        mMenuItemsLayout.removeAllViews();
        mMainFab.setRotation(0f);
        mMenuOpen = false;
    }

    /**
     * One row per menu item: its title on a card and a mini button with its icon; a tap on
     * either selects the item.
     */
    private View createItemRow(final MenuItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        TextView label = new TextView(getContext());
        label.setText(item.getTitle());
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(4));
        label.setBackground(card);
        label.setPadding(dp(8), dp(4), dp(8), dp(4));
        row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FloatingActionButton miniFab = new FloatingActionButton(getContext());
        miniFab.setSize(FloatingActionButton.SIZE_MINI);
        if (item.getIcon() != null) {
            miniFab.setImageDrawable(item.getIcon());
        }
        miniFab.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        LayoutParams miniParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        miniParams.setMargins(dp(8), dp(4), dp(24), dp(4));
        row.addView(miniFab, miniParams);

        OnClickListener select = new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean keepOpen = mMenuListener != null && mMenuListener.onMenuItemSelected(item);
                if (!keepOpen) {
                    closeMenu();
                }
            }
        };
        label.setOnClickListener(select);
        miniFab.setOnClickListener(select);
        row.setOnClickListener(select);
        return row;
    }

    private static int findResourceAttribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
