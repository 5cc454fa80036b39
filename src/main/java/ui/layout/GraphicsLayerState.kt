/*
 * Keeps a plain snapshot of nine graphics-layer properties, so that one set of values can be
 * compared with another. updateFrom fills the snapshot from a GraphicsLayerScope, and copyFrom
 * fills it from another instance. matches compares all nine fields, so a caller can keep one
 * snapshot, read fresh values into another and tell whether anything changed. The class is private
 * to this file.
 */
package ui.layout

private class GraphicsLayerState {
    /**
     * The defaults describe the identity transform: scale 1 and no translation, rotation or
     * elevation.
     */
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var translationX: Float = 0f
    var translationY: Float = 0f
    var shadowElevation: Float = 0f
    var rotationX: Float = 0f
    var rotationZ: Float = 0f
    /**
     * Matches Compose's default camera distance of 8.
     */
    var cameraDistance: Float = 8f
    var transformOrigin: androidx.compose.ui.graphics.TransformOrigin = androidx.compose.ui.graphics.TransformOrigin.Center

    fun updateFrom(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        scaleX = scope.scaleX
        scaleY = scope.scaleY
        translationX = scope.translationX
        translationY = scope.translationY
        shadowElevation = scope.shadowElevation
        rotationX = scope.rotationX
        rotationZ = scope.rotationZ
        cameraDistance = scope.cameraDistance
        transformOrigin = scope.transformOrigin
    }

    fun copyFrom(other: GraphicsLayerState) {
        scaleX = other.scaleX
        scaleY = other.scaleY
        translationX = other.translationX
        translationY = other.translationY
        shadowElevation = other.shadowElevation
        rotationX = other.rotationX
        rotationZ = other.rotationZ
        cameraDistance = other.cameraDistance
        transformOrigin = other.transformOrigin
    }

    /**
     * The Float fields compare by IEEE rules. A NaN field therefore never matches, even against
     * the same instance, while 0f and -0f count as equal.
     */
    fun matches(other: GraphicsLayerState): Boolean {
        return scaleX == other.scaleX &&
            scaleY == other.scaleY &&
            translationX == other.translationX &&
            translationY == other.translationY &&
            shadowElevation == other.shadowElevation &&
            rotationX == other.rotationX &&
            rotationZ == other.rotationZ &&
            cameraDistance == other.cameraDistance &&
            transformOrigin == other.transformOrigin
    }
}
