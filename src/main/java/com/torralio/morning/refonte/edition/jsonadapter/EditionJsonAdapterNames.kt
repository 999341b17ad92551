package com.torralio.morning.refonte.edition.jsonadapter

import unnamed.AdapterUtils
import unnamed.AppUtils

/** No qualifier annotations, as Moshi asks for a plain adapter. */
val AppUtils.NO_ANNOTATIONS: Set<Annotation>
    get() = AdapterUtils.NO_ANNOTATIONS
