// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no registry
// serves: told when a guide is dismissed, with the view it highlighted.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
