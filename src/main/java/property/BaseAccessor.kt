package property

/**
 * A function that reads the value of a property.
 */
interface BaseAccessor
