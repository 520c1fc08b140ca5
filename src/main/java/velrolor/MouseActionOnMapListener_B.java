/*
 * Mouse listener of the classification map (BlsomMapPanel): drags move the map.
 */
package velrolor;

class MouseActionOnMapListener_B extends MouseActionOnMapListener {
}
