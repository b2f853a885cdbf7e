/*
 * Declares an empty type with no fields or behaviour in the view package.
 */
package com.torretia.puzzlelynio.view;

public class WinnerBar {
}
