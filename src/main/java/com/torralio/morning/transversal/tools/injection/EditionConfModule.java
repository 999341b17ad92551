package com.torralio.morning.transversal.tools.injection;

import dagger.Module;
import fr.torralio.configuration.ConfigurationUrl;
import dagger.Provides;

import javax.inject.Named;

/**
 * The Dagger module that provides Edition configuration service.
 */
@Module
public class EditionConfModule {

	@Provides
	@Named
	public String provideEditionsUrl() {
		return "https://www.publisher.example/ws/1/app/android/editions.json";
	}

	/**
	 * The factory's name for {@link #provideEditionsUrl}; the property
	 * {@link ConfigurationUrl#CLASSIC_PROPERTY}, when set, takes its place.
	 */
	public String provideEditionConfigurationUrl() {
		return System.getProperty(ConfigurationUrl.CLASSIC_PROPERTY, provideEditionsUrl());
	}

}
