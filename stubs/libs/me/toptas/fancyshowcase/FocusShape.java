// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase), which no registry serves:
// the shape of the hole the showcase cuts around the focused view. Only the shape the app uses.
package me.toptas.fancyshowcase;

public enum FocusShape {
    ROUNDED_RECTANGLE
}
