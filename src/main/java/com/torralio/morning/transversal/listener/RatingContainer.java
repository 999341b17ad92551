/*
 * Declares one callback, removeRating, taking no arguments and returning nothing.
 */
package com.torralio.morning.transversal.listener;

public interface RatingContainer {
    void removeRating();
}
