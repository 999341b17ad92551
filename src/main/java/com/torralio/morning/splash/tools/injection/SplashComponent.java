/*
 * Dagger component for the splash screen: its one method fills a SplashActivity with dependencies
 * from AppComponent and SplashModule.
 */
package com.torralio.morning.splash.tools.injection;

import com.torralio.morning.splash.ui.SplashActivity;
import com.torralio.morning.transversal.tools.injection.AppComponent;

import dagger.Component;

/**
 * Splash component.
 */
@SplashScope
@Component(dependencies = AppComponent.class, modules = {SplashModule.class})
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
