/*
 * Holds shared constant values: the edition storage folder and file name, the store link prefix,
 * configuration endpoints for the production, Firebase, dev and private hosts, the server date
 * pattern and a Picasso tag.
 */
package com.torralio.morning.transversal.tools;

import java.io.File;

public class Constants {

    //prevents from instantiation
    private Constants() {}

    public static final String BUILD_TYPE_RELEASE = "release";
    /**
     * Separators on both sides let a base directory and an edition folder name be concatenated
     * around it directly.
     */
    public static final String EDITIONS_DIRECTORY = File.separator + "editions" + File.separator;
    public static final int READER_VERSION = 2;

    public static final String EDITION_FILE_NAME = "edition.json";

    public static final String URI_STORE = "market://details?id=";

    public static final String BASE_URL_FIREBASE = "https://morningtest.example";
    public static final String CONFIGURATION_PATH = "/ws/1/lmm/android/editions.json";
    /**
     * This forward reference to BASE_URL is legal because it is qualified, and BASE_URL is a
     * compile-time constant whose value is inlined, so it never reads as null here.
     */
    public static final String CONFIGURATION_URL = Constants.BASE_URL + CONFIGURATION_PATH;
    public static final String CONFIGURATION_URL_FIREBASE = BASE_URL_FIREBASE + CONFIGURATION_PATH;

    public static final String BASE_URL = "https://www.newspaper.example";
    public static final String BASE_URL_DEV = "https://asset.test-newspaper.example";
    public static final String BASE_URL_PRIVATE = "https://asset.private-newspaper.example";

    public static final String CONFIGURATION_PATH_DEV = "/lmm/public/android/editions.json";
    public static final String CONFIGURATION_URL_DEV = BASE_URL_DEV + CONFIGURATION_PATH_DEV;

    public static final String CONFIGURATION_PATH_PRIVATE = "/lmm/private-PLACEHOLDER/android/editions.json";
    public static final String CONFIGURATION_URL_PRIVATE = BASE_URL_PRIVATE + CONFIGURATION_PATH_PRIVATE;
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final String TAG_PICASSO = "tag_picasso";

    public static final String AEC_PACKAGE_NAME = "com.torralio.androidapp";

}
