/*
 * A Screen subclass that adds nothing, so it behaves exactly as Screen's defaults.
 */
package app.screens;

import ui.Screen;

public class BlankScreen extends Screen
{
}
