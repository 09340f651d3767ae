// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no registry
// serves: how the guide's message box lines up with the highlighted view. Only the value the app uses.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    /** The message box is centred horizontally on the highlighted view. */
    center
}
