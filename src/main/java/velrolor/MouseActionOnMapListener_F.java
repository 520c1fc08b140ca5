/*
 * Mouse listener of the frequency map (FreqMapPanel): drags move the map.
 */
package velrolor;

class MouseActionOnMapListener_F extends MouseActionOnMapListener {
}
