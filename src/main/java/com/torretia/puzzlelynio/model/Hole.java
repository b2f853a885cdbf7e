/*
 * Declares an empty model class with no fields or methods.
 */
package com.torretia.puzzlelynio.model;

public class Hole {
}
