package app.style

/**
 * How a shape or text is drawn: filled ([Fill]) or outlined ([Stroke]).
 */
sealed class DrawStyle

/**
 * Fills the whole area.
 */
object Fill : DrawStyle()
