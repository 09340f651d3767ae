// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase), which no registry serves:
// told when a showcase is dismissed by the user, or skipped because a showOnce id was shown before.
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
