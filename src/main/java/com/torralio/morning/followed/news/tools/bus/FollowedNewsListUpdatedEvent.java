/*
 * Carries no fields, so a receiver learns only that it was sent.
 */
package com.torralio.morning.followed.news.tools.bus;

public class FollowedNewsListUpdatedEvent {
}
