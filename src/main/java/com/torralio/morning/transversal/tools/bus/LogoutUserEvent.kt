package com.torralio.morning.transversal.tools.bus

/**
 * Class use for Otto to perform logout user.
 */
class LogoutUserEvent
