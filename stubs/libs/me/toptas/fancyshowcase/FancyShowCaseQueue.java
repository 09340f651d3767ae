// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase), which no registry serves:
// a queue of showcases shown one after another. The app only creates queues and cancels them, so
// only cancel is here; it drops the showcases still waiting and, if asked, hides the one on screen.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> mPending = new LinkedList<>();
    private FancyShowCaseView mCurrent;

    public void cancel(boolean hideCurrent) {
        mPending.clear();
        if (hideCurrent && mCurrent != null) {
            mCurrent.removeFromWindow();
        }
        mCurrent = null;
    }
}
