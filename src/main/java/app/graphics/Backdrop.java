/*
 * Marker type for paints; it declares no methods.
 */
package app.graphics;

public abstract interface Backdrop
{
}
