/*
 * Declares an empty interface in the model package with no members.
 */
package com.torretia.puzzlelynio.model;

public interface EntityObserver {
}
