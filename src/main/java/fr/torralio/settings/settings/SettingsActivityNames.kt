package fr.torralio.settings.settings

/* The settings screen's state kinds by the package SettingsActivity imports them from. */
typealias ViewSourceType = unnamed.ViewSourceType

typealias ViewStateType = unnamed.MenuTarget
