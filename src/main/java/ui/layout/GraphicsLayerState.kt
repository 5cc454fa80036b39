package ui.layout

/**
 * Defaults are scale 1, translations and rotations 0, camera distance 8. A new field must be added
 * to updateFrom, copyFrom and matches.
 */
private class GraphicsLayerState {
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var translationX: Float = 0f
    var translationY: Float = 0f
    var shadowElevation: Float = 0f
    var rotationX: Float = 0f
    var rotationZ: Float = 0f
    var cameraDistance: Float = 8f
    var transformOrigin: Long = androidx.compose.ui.graphics.g_2.a.a()

    fun updateFrom(scope: androidx.compose.ui.graphics.d_2) {
        scaleX = scope.x()
        scaleY = scope.v0()
        translationX = scope.j0()
        translationY = scope.Z()
        shadowElevation = scope.m0()
        rotationX = scope.M()
        rotationZ = scope.R()
        cameraDistance = scope.h0()
        transformOrigin = scope.l0()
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
     * Float == is used, so a NaN field never matches and 0f matches -0f.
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
            androidx.compose.ui.graphics.g_2.c(transformOrigin, other.transformOrigin)
    }
}
