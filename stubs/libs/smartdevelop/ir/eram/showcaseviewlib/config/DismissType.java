// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no registry
// serves: where a touch must land to dismiss a guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** A touch anywhere on the screen dismisses the guide. */
    anywhere,
    /** Only a touch on the highlighted view dismisses the guide. */
    targetView
}
