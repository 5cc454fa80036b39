package measure

/**
 * The pointer input a node receives.
 */
interface PointerInputInfo
