package com.torralio.morning.edition.tools.bus;

/**
 * These beans are here to communicate between GUI and presenters
 */
public class SubscribeClickEvent {

}
