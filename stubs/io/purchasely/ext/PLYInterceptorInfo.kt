// Stand-in for what Purchasely tells an action interceptor (io.purchasely.ext.PLYInterceptorInfo), which
// Maven Central does not serve: the presentation the action came from.
package io.purchasely.ext

import io.purchasely.ext.presentation.PLYPresentationBase

class PLYInterceptorInfo(val presentation: PLYPresentationBase.Loaded?)
