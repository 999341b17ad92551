package unnamed

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The shortened names under which the classic preferences list names dagger-android's injector types.
 */
typealias s03<T> = AndroidInjector<T>

typealias t03<T> = DispatchingAndroidInjector<T>

typealias u03 = HasAndroidInjector
