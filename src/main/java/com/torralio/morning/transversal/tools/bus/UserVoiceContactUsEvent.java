/*
 * Empty class with no fields, so only its type tells instances apart.
 */
package com.torralio.morning.transversal.tools.bus;

public class UserVoiceContactUsEvent {
}
