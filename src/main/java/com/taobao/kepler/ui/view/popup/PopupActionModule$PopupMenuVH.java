/*
 * An empty package-private class: it declares no fields or methods.
 */
package com.taobao.kepler.ui.view.popup;

class PopupActionModule$PopupMenuVH {
}
