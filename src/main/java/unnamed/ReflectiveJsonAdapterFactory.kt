/*
 * Builds JSON adapters for a Moshi instance, handling one family of types per kind value fixed at
 * construction. create inspects the requested type and its qualifier annotations, and returns null
 * whenever the current kind does not apply. The kinds cover specific model classes, lists with
 * particular element types, arrays, interface collections, maps, primitives and boxed values,
 * generated adapters, JSON-valued enums, and a reflective path for plain classes. The reflective
 * path picks an instance creator, then binds every serializable field while walking up the
 * superclass chain. The companion's check rejects concrete platform collection classes with a hint
 * to use the interface.
 */
package unnamed

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.model.AnalyticsElementTagJsonAdapter
import fr.torralio.foundation.analytics.model.AnalyticsListElementTagJsonAdapter
import fr.torralio.foundation.features_configuration.Alert
import fr.torralio.foundation.features_configuration.AlertJsonAdapter
import fr.torralio.foundation.features_configuration.FeaturesConfiguration
import fr.torralio.foundation.features_configuration.FeaturesConfigurationJsonAdapter
import fr.torralio.foundation.features_configuration.Notification
import fr.torralio.foundation.features_configuration.NotificationJsonAdapter
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.adapters.DateRangeStreamFilterJsonAdapter
import fr.torralio.foundation.filters.adapters.StreamFilterAdapter
import fr.torralio.foundation.filters.adapters.StreamFilterContractJsonAdapter
import fr.torralio.foundation.filters.adapters.StreamFiltersJsonAdapter
import fr.torralio.foundation.filters.adapters.TimeRangeStreamFilterJsonAdapter
import fr.torralio.foundation.filters.model.DateRangeStreamFilter
import fr.torralio.foundation.filters.model.TimeRangeStreamFilter
import fr.torralio.foundation.illustration.CropIllustration
import fr.torralio.foundation.parsing.EnumWithJsonValueJsonAdapter
import fr.torralio.foundation.parsing.ListWithoutNullableJsonAdapter
import fr.torralio.foundation.parsing.PolymorphicWithTypeJsonAdapter

import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Constructor
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.LinkedHashSet
import java.util.Properties
import java.util.TreeMap

/**
 * Adapter factory whose behaviour is selected by [kind]; each value handles one family of types.
 */
public class ReflectiveJsonAdapterFactory(@JvmField public val kind: Int) : JsonAdapterFactory2 {

    /**
     * Inside each branch, a type the kind does not handle yields null. Exceptions come only from
     * the collection-class check and rethrown invocation failures in kind 4, and from the
     * generic-constructor case and rethrown invocation failures in kind 14.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        when (kind) {
            // Kinds 0 and 1 compare only the raw type and never consult the annotations.
            0 -> return if (TypeUtil.rawTypeOf(type) != Alert::class.java) null else AlertJsonAdapter(moshi)
            1 -> return if (TypeUtil.rawTypeOf(type) != AnalyticsElementTag::class.java) null
            else AnalyticsElementTagJsonAdapter(moshi)
            2 -> {
                val rawType = TypeUtil.rawTypeOf(type)
                // Needs no qualifier annotations, a List or Collection raw type, and a first type
                // argument identical to AnalyticsElementTag. A subclass or wildcard argument fails
                // the identity check and gives null. The adapter is returned without nullSafe.
                return if (annotations.isEmpty()
                    && (rawType == List::class.java || rawType == Collection::class.java)
                    && type is ParameterizedType
                    && type.actualTypeArguments[0] === AnalyticsElementTag::class.java
                ) AnalyticsListElementTagJsonAdapter(moshi) else null
            }
            3 -> {
                // A GenericArrayType gives its component directly. A Class gives componentType,
                // which is null for a non-array class such as String, so that request returns null
                // below.
                val componentType: Type? = when (type) {
                    is GenericArrayType -> type.genericComponentType
                    is Class<*> -> type.componentType
                    else -> null
                }
                // Qualified array requests are refused here, so the element adapter below is
                // looked up with no annotations.
                if (componentType == null || annotations.isNotEmpty()) {
                    return null
                }
                val elementClass = TypeUtil.rawTypeOf(componentType)
                val elementAdapter = moshi.adapter(componentType, AdapterUtils.NO_ANNOTATIONS, null)
                // The container is wrapped with nullSafe, so a JSON null reads as a null array
                // instead of reaching the element adapter.
                return ContainerJsonAdapter(elementClass, elementAdapter).nullSafe()
            }
            // This is the reflective path for concrete classes. Only Class or ParameterizedType
            // requests qualify, and interfaces, enums and annotated requests fall through to the
            // final null.
            4 -> {
                if (type is Class<*> || type is ParameterizedType) {
                    val rawType = TypeUtil.rawTypeOf(type)
                    if (!rawType.isInterface && !rawType.isEnum && annotations.isEmpty()) {
                        // A platform class that implements one of the four collection interfaces
                        // throws. For example, HashSet passes the List check but fails the Set
                        // check, so the message suggests Set instead of HashSet. Other platform
                        // classes only log a warning and return null.
                        if (AdapterUtils.isPlatformType(rawType)) {
                            throwIfIsCollectionClass(type, List::class.java)
                            throwIfIsCollectionClass(type, Set::class.java)
                            throwIfIsCollectionClass(type, Map::class.java)
                            throwIfIsCollectionClass(type, Collection::class.java)
                            // For a parameterized request, the warning also names the full type
                            // after "in".
                            val message = "Platform $rawType"
                            AdapterLogger.warn(
                                (if (type is ParameterizedType) "$message in $type" else message)
                                    + " requires explicit JsonAdapter to be registered"
                            )
                            return null
                        }
                        // Anonymous, local, inner and abstract classes are each rejected with a
                        // warning and null before any instance creator is sought.
                        if (rawType.isAnonymousClass) {
                            AdapterLogger.warn("Cannot serialize anonymous class " + rawType.name)
                            return null
                        }
                        if (rawType.isLocalClass) {
                            AdapterLogger.warn("Cannot serialize local class " + rawType.name)
                            return null
                        }
                        val enclosingClass = rawType.enclosingClass
                        // A nested class counts as inner when it has an enclosing class but lacks
                        // the static modifier; a top-level class has no enclosing class and
                        // passes.
                        if (enclosingClass != null && !Modifier.isStatic(rawType.modifiers)) {
                            AdapterLogger.warn("Cannot serialize non-static nested class " + rawType.name)
                            return null
                        }
                        if (Modifier.isAbstract(rawType.modifiers)) {
                            AdapterLogger.warn("Cannot serialize abstract class " + rawType.name)
                            return null
                        }
                        // When kotlinMetadata is null the Kotlin check is skipped entirely.
                        // Otherwise any class carrying that annotation is refused with the message
                        // below.
                        val kotlinMetadata = AdapterUtils.kotlinMetadata
                        if (kotlinMetadata != null && rawType.isAnnotationPresent(kotlinMetadata)) {
                            AdapterLogger.warnWith(
                                rawType.name,
                                ". Reflective serialization of Kotlin classes without using kotlin-reflect has undefined and unexpected behavior. Please use KotlinJsonAdapterFactory from the moshi-kotlin artifact or use code gen from the moshi-kotlin-codegen artifact.",
                                "Cannot serialize Kotlin type "
                            )
                            return null
                        }

                        // Instance creators are tried in this order: the class's own no-arg
                        // constructor, then sun.misc.Unsafe allocateInstance, then
                        // ObjectStreamClass.newInstance with a constructor id, then
                        // ObjectInputStream.newInstance. Each later step runs only after the
                        // earlier one failed.
                        val constructor = try {
                            rawType.getDeclaredConstructor().apply {
                                isAccessible = true
                            }.let {
                                ConstructorInstanceCreator(it, rawType, 0)
                            }
                        } catch (e: NoSuchMethodException) {
                            try {
                                // theUnsafe is a static field, hence get(null). allocateInstance
                                // creates an object without running any rawType constructor.
                                val unsafeClass = Class.forName("sun.misc.Unsafe")
                                val field = unsafeClass.getDeclaredField("theUnsafe")
                                field.isAccessible = true
                                val unsafe = field.get(null)
                                val allocateInstance =
                                    unsafeClass.getMethod("allocateInstance", Class::class.java)
                                UnsafeInstanceCreator(allocateInstance, unsafe, rawType)
                            } catch (e1: IllegalAccessException) {
                                // The IllegalAccessException handler must stay ahead of the
                                // ReflectiveOperationException one. IllegalAccessException is a
                                // subclass, so swapping them would send access failures into the
                                // next fallback instead of returning null.
                                ReflectionErrors.illegalAccess()
                                return null
                            } catch (e1: ReflectiveOperationException) {
                                try {
                                    val getConstructorId = ObjectStreamClass::class.java
                                        .getDeclaredMethod("getConstructorId", Class::class.java).apply {
                                        this.isAccessible = true
                                    }
                                    // getConstructorId is invoked statically with Any::class.java,
                                    // so the id belongs to Object's constructor. The id is then
                                    // paired with newInstance in the creator.
                                    val constructorId =
                                        getConstructorId.invoke(null, Any::class.java) as Int
                                    val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                                        "newInstance",
                                        Class::class.java,
                                        Integer.TYPE
                                    ).apply {
                                        this.isAccessible = true
                                    }
                                    ObjectStreamInstanceCreator(newInstance, rawType, constructorId)
                                } catch (e2: IllegalAccessException) {
                                    ReflectionErrors.illegalAccess()
                                    return null
                                } catch (e2: InvocationTargetException) {
                                    // An exception thrown inside getConstructorId itself is
                                    // rethrown instead of being treated as a missing method.
                                    throw AdapterUtils.rethrow(e2)
                                } catch (e2: NoSuchMethodException) {
                                    try {
                                        ObjectInputStream::class.java.getDeclaredMethod(
                                            "newInstance",
                                            Class::class.java,
                                            Class::class.java
                                        ).apply {
                                            this.isAccessible = true
                                        }.let {
                                            ConstructorInstanceCreator(it, rawType, 1)
                                        }
                                    } catch (e3: Exception) {
                                        // This is the last creator attempt; any exception here,
                                        // not only a missing method, ends in a warning and null.
                                        AdapterLogger.warn("cannot construct instances of " + rawType.name)
                                        return null
                                    }
                                }
                            }
                        }

                        // Bindings are keyed by JSON name in a TreeMap, so they stay in name
                        // order, and a repeated name shows up when put returns the earlier
                        // binding.
                        val fieldBindings =
                            TreeMap<String, FieldBinding<*>>()

                        // Walks from the requested type up to Object. originalType stays a
                        // resolved Type, so type variables bound by a subclass remain bound when
                        // the fields of its generic superclass are read.
                        var originalType = type
                        while (originalType != Any::class.java) {
                            val originalRawType = TypeUtil.rawTypeOf(originalType)
                            val platformType = AdapterUtils.isPlatformType(originalRawType)
                            for (field in originalRawType.declaredFields) {
                                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) {
                                    continue
                                }

                                // For platform classes in the chain, only public and protected
                                // fields are bound; for every other class, each non-static,
                                // non-transient field is bound.
                                if (!platformType || Modifier.isPublic(field.modifiers) || Modifier.isProtected(
                                        field.modifiers
                                    )
                                ) {
                                    val jsonFieldAnnotation =
                                        field.getAnnotation(Json::class.java)
                                    // A Json annotation with ignore set drops the field; a field
                                    // without the annotation is kept.
                                    if (jsonFieldAnnotation == null || !jsonFieldAnnotation.ignore()) {
                                        // Substitutes type variables using the current type. For
                                        // example, if class B extends A<String> and A declares
                                        // field T value, the field type resolves to String.
                                        val fieldType = AdapterUtils.resolve(
                                            originalType,
                                            originalRawType,
                                            field.genericType,
                                            LinkedHashSet()
                                        )
                                        val fieldAnnotations =
                                            AdapterUtils.jsonAnnotations(field.annotations)
                                        var fieldName = field.name
                                        // The adapter is looked up under the Java field name,
                                        // before any Json name replaces fieldName below.
                                        val adapter = moshi.adapter(
                                            fieldType,
                                            fieldAnnotations,
                                            fieldName
                                        )

                                        field.isAccessible = true

                                        // "\u0000" means no JSON name was given.
                                        if (jsonFieldAnnotation != null) {
                                            val jsonName = jsonFieldAnnotation.name()
                                            if ("\u0000" != jsonName) {
                                                fieldName = jsonName
                                            }
                                        }

                                        val fieldBinding =
                                            FieldBinding(fieldName, field, adapter)
                                        // A duplicate JSON name reports both fields and makes the
                                        // whole call return null. The duplicate can come from
                                        // same-named fields in a class and its superclass, or from
                                        // a Json name that matches another field.
                                        val previous = fieldBindings.put(fieldName, fieldBinding)
                                        if (previous != null) {
                                            ConflictReporter.report(
                                                "Conflicting fields:\n    ",
                                                previous.field,
                                                "\n    ",
                                                field
                                            )
                                            return null
                                        }
                                    }
                                }
                            }

                            val currentRawType = TypeUtil.rawTypeOf(originalType)
                            // Moves one level up by resolving the raw class's genericSuperclass
                            // against the current type.
                            originalType =
                                AdapterUtils.resolve(
                                    originalType,
                                    currentRawType,
                                    currentRawType.genericSuperclass,
                                    LinkedHashSet()
                                )
                        }

                        // nullSafe maps JSON null to a null object without involving the field
                        // bindings or the creator.
                        return ClassJsonAdapter(
                            constructor,
                            fieldBindings
                        ).nullSafe()
                    }
                }
                // Interfaces, enums, annotated requests and any other Type kind all end here with
                // null.
                return null
            }
            // Only the interface types qualify, never concrete classes such as ArrayList. List and
            // Collection share one CollectionAdapter variant, Set gets the other, and
            // collectionElementType supplies the element type.
            5 -> {
                val rawType = TypeUtil.rawTypeOf(type)
                if (annotations.isEmpty()) {
                    if (rawType == List::class.java || rawType == Collection::class.java) {
                        val elementAdapter =
                            moshi.adapter(TypeUtil.collectionElementType(type), AdapterUtils.NO_ANNOTATIONS, null)
                        return CollectionAdapter(elementAdapter, 0).nullSafe()
                    } else if (rawType == Set::class.java) {
                        val elementAdapter =
                            moshi.adapter(TypeUtil.collectionElementType(type), AdapterUtils.NO_ANNOTATIONS, null)
                        return CollectionAdapter(elementAdapter, 1).nullSafe()
                    }
                }
                return null
            }
            // Kinds 6, 8, 11, 15 and 16, and the final else, each match one model class by raw
            // type.
            6 -> return if (TypeUtil.rawTypeOf(type) == DateRangeStreamFilter::class.java)
                DateRangeStreamFilterJsonAdapter(moshi) else null
            7 -> {
                val rawType = TypeUtil.rawTypeOf(type)
                // Only enums implementing JsonValueEnum qualify. enumConstants is non-null for any
                // enum, so the null check only guards the cast.
                if (rawType.isEnum && JsonValueEnum::class.java.isAssignableFrom(rawType)) {
                    val enumConstants = rawType.enumConstants as? Array<JsonValueEnum>
                    if (enumConstants != null) {
                        return EnumWithJsonValueJsonAdapter(enumConstants).nullSafe()
                    }
                }
                return null
            }
            8 -> return if (TypeUtil.rawTypeOf(type) == FeaturesConfiguration::class.java)
                FeaturesConfigurationJsonAdapter(moshi) else null
            9 -> {
                val rawType = TypeUtil.rawTypeOf(type)
                // Unlike kinds 2 and 17, this branch ignores annotations and compares the raw type
                // of the first type argument.
                if ((rawType == List::class.java || rawType == Collection::class.java)
                    && type is ParameterizedType
                ) {
                    val elementType = type.actualTypeArguments[0]
                    val elementClass = TypeUtil.rawTypeOf(elementType)
                    if (elementClass == CropIllustration::class.java) {
                        return ListWithoutNullableJsonAdapter<CropIllustration>(moshi).nullSafe()
                    }
                }
                return null
            }
            // Key and value types come from Map's type arguments as resolved through the request.
            // For example, Map<String, Int> gives String and Integer, while a raw Map falls back
            // to Any for both.
            10 -> {
                if (annotations.isEmpty()) {
                    val rawType = TypeUtil.rawTypeOf(type)
                    if (rawType == Map::class.java) {
                        val keyAndValueTypes: Array<Type>
                        if (type === Properties::class.java) {
                            keyAndValueTypes = arrayOf<Type>(String::class.java, String::class.java)
                        } else {
                            if (!Map::class.java.isAssignableFrom(rawType)) {
                                AdapterErrors.notAssignable()
                                return null
                            }
                            val mapType = AdapterUtils.resolve(
                                type,
                                rawType,
                                AdapterUtils.genericSupertype(type, rawType, Map::class.java),
                                LinkedHashSet()
                            )
                            keyAndValueTypes = if (mapType is ParameterizedType) {
                                mapType.actualTypeArguments
                            } else {
                                arrayOf<Type>(Any::class.java, Any::class.java)
                            }
                        }
                        // Here ContainerJsonAdapter is built from moshi and two types, a different
                        // construction from the array case in kind 3.
                        return ContainerJsonAdapter(moshi, keyAndValueTypes[0], keyAndValueTypes[1]).nullSafe()
                    }
                }
                return null
            }
            11 -> return if (TypeUtil.rawTypeOf(type) == Notification::class.java)
                NotificationJsonAdapter(moshi) else null
            12 -> {
                // One adapter reads the PolymorphicElementType discriminator, and each enum
                // constant contributes the adapter of its modelClass.
                if (TypeUtil.rawTypeOf(type) == PolymorphicElement::class.java) {
                    val typeAdapter = moshi.adapter(PolymorphicElementType::class.java).nullSafe()
                    val enumConstants = PolymorphicElementType::class.java.enumConstants
                    if (enumConstants != null) {
                        // adaptersByType maps each constant to its model adapter, and typesByClass
                        // maps a model class back to its constant. If two constants share a
                        // modelClass, associateBy keeps the later one.
                        val adaptersByType = enumConstants.associateWith { moshi.adapter(it.modelClass).nullSafe() }
                        val typesByClass = enumConstants.associateBy { it.modelClass }
                        return PolymorphicWithTypeJsonAdapter(typeAdapter, adaptersByType, typesByClass).nullSafe()
                    }
                }
                return null
            }
            // Kind 13 matches no type.
            13 -> return null
            14 -> {
                // Covers built-in types, generated adapters and plain enums; any qualifier
                // annotation rules out the whole kind.
                if (annotations.isNotEmpty()) {
                    return null
                }
                when {
                    // Primitive types cannot hold null, so their adapters are returned unwrapped,
                    // while the boxed forms below get nullSafe.
                    type === Boolean::class.javaPrimitiveType -> return PrimitiveAdapters.booleanAdapter
                    type === Byte::class.javaPrimitiveType -> return PrimitiveAdapters.byteAdapter
                    type === Char::class.javaPrimitiveType -> return PrimitiveAdapters.charAdapter
                    type === Double::class.javaPrimitiveType -> return PrimitiveAdapters.doubleAdapter
                    type === Float::class.javaPrimitiveType -> return PrimitiveAdapters.floatAdapter
                    type === Int::class.javaPrimitiveType -> return PrimitiveAdapters.intAdapter
                    type === Long::class.javaPrimitiveType -> return PrimitiveAdapters.longAdapter
                    type === Short::class.javaPrimitiveType -> return PrimitiveAdapters.shortAdapter
                    type === Boolean::class.javaObjectType -> return PrimitiveAdapters.booleanAdapter.nullSafe()
                    type === Byte::class.javaObjectType -> return PrimitiveAdapters.byteAdapter.nullSafe()
                    type === Char::class.javaObjectType -> return PrimitiveAdapters.charAdapter.nullSafe()
                    type === Double::class.javaObjectType -> return PrimitiveAdapters.doubleAdapter.nullSafe()
                    type === Float::class.javaObjectType -> return PrimitiveAdapters.floatAdapter.nullSafe()
                    type === Int::class.javaObjectType -> return PrimitiveAdapters.intAdapter.nullSafe()
                    type === Long::class.javaObjectType -> return PrimitiveAdapters.longAdapter.nullSafe()
                    type === Short::class.javaObjectType -> return PrimitiveAdapters.shortAdapter.nullSafe()
                    type === String::class.java -> return PrimitiveAdapters.stringAdapter.nullSafe()
                    type === Any::class.java -> return AnyValueJsonAdapter(moshi).nullSafe()
                }

                val rawType = TypeUtil.rawTypeOf(type)
                // Only classes annotated JsonClass with generateAdapter set are looked up.
                // Otherwise generatedAdapter is null and only the enum fallback remains.
                val jsonClass = rawType.getAnnotation(JsonClass::class.java)
                // Looks up the generated "<Class>JsonAdapter" when the class asks for one.
                val generatedAdapter: JsonAdapter<*>? = if (jsonClass != null && jsonClass.generateAdapter()) {
                    // Replaces "$" in the binary name, so com.example.Outer$Inner maps to
                    // com.example.Outer_InnerJsonAdapter. The class is loaded and initialized
                    // through rawType's own class loader.
                    val adapterClassName = rawType.name.replace("$", "_") + "JsonAdapter"
                    var adapterClass: Class<*>? = null
                    try {
                        val loadedClass = Class.forName(adapterClassName, true, rawType.classLoader)
                        adapterClass = loadedClass
                        val constructor: Constructor<*>
                        val arguments: Array<Any?>
                        // Generic types prefer a (Moshi, Array<Type>) constructor, then
                        // (Array<Type>). Non-generic types prefer (Moshi), then no-arg. A
                        // missing second choice lands in the NoSuchMethodException handler.
                        if (type is ParameterizedType) {
                            // The request's type arguments, for example [String] for Box<String>,
                            // are handed to whichever generic constructor is found.
                            val typeArguments = type.actualTypeArguments
                            val mapperConstructor = try {
                                loadedClass.getDeclaredConstructor(Moshi::class.java, Array<Type>::class.java)
                            } catch (e: NoSuchMethodException) {
                                null
                            }
                            if (mapperConstructor != null) {
                                constructor = mapperConstructor
                                arguments = arrayOf<Any?>(moshi, typeArguments)
                            } else {
                                constructor = loadedClass.getDeclaredConstructor(Array<Type>::class.java)
                                arguments = arrayOf<Any?>(typeArguments)
                            }
                        } else {
                            val mapperConstructor = try {
                                loadedClass.getDeclaredConstructor(Moshi::class.java)
                            } catch (e: NoSuchMethodException) {
                                null
                            }
                            if (mapperConstructor != null) {
                                constructor = mapperConstructor
                                arguments = arrayOf<Any?>(moshi)
                            } else {
                                constructor = loadedClass.getDeclaredConstructor()
                                arguments = arrayOf()
                            }
                        }
                        // Making the constructor accessible lets a non-public one be used; the new
                        // instance is cast to JsonAdapter and wrapped with nullSafe.
                        constructor.isAccessible = true
                        (constructor.newInstance(*arguments) as JsonAdapter<*>).nullSafe()
                    } catch (e: ClassNotFoundException) {
                        AdapterErrors.generatedAdapterError("Failed to find the generated JsonAdapter class for ", type, e)
                        return null
                    } catch (e: NoSuchMethodException) {
                        val targetClass = adapterClass
                        // A missing constructor for a non-parameterized request against a generic
                        // adapter class is thrown as a RuntimeException with guidance. Any other
                        // missing constructor is reported and yields null.
                        if (type !is ParameterizedType && targetClass != null && targetClass.typeParameters.isNotEmpty()) {
                            throw RuntimeException(
                                "Failed to find the generated JsonAdapter constructor for '"
                                    + type
                                    + "'. Suspiciously, the type was not parameterized but the target class '"
                                    + targetClass.canonicalName
                                    + "' is generic. Consider using Types#newParameterizedType() to define these missing type variables.",
                                e
                            )
                        }
                        AdapterErrors.generatedAdapterError("Failed to find the generated JsonAdapter constructor for ", type, e)
                        return null
                    } catch (e: IllegalAccessException) {
                        AdapterErrors.generatedAdapterError("Failed to access the generated JsonAdapter for ", type, e)
                        return null
                    } catch (e: InstantiationException) {
                        AdapterErrors.generatedAdapterError("Failed to instantiate the generated JsonAdapter for ", type, e)
                        return null
                    } catch (e: InvocationTargetException) {
                        // Exceptions thrown by the generated adapter's constructor are rethrown,
                        // not reported.
                        throw AdapterUtils.rethrow(e)
                    }
                } else {
                    null
                }
                if (generatedAdapter != null) {
                    return generatedAdapter
                }
                // With no generated adapter, an enum is handled by constant name, and any other
                // class gets null from this kind.
                return if (rawType.isEnum) EnumNameJsonAdapter(rawType).nullSafe() else null
            }
            // Kinds 15 and 16 each build a fresh StreamFilterHandler(3), and the contract adapter
            // wraps a StreamFilterAdapter.
            15 -> return if (TypeUtil.rawTypeOf(type) == StreamFilter::class.java)
                StreamFilterAdapter(moshi, StreamFilterHandler(3)) else null
            16 -> return if (TypeUtil.rawTypeOf(type) == StreamFilterContract::class.java)
                StreamFilterContractJsonAdapter(StreamFilterAdapter(moshi, StreamFilterHandler(3))) else null
            17 -> {
                val rawType = TypeUtil.rawTypeOf(type)
                // Has the same shape as kind 2, but requires List or Collection of exactly
                // StreamFilter.
                return if (annotations.isEmpty()
                    && (rawType == List::class.java || rawType == Collection::class.java)
                    && type is ParameterizedType
                    && type.actualTypeArguments[0] === StreamFilter::class.java
                ) StreamFiltersJsonAdapter(moshi) else null
            }
            else -> return if (TypeUtil.rawTypeOf(type) == TimeRangeStreamFilter::class.java)
                // Every kind not listed above, including negatives and values above 17, lands here
                // and handles only TimeRangeStreamFilter.
                TimeRangeStreamFilterJsonAdapter(moshi) else null
        }
    }

    public companion object {
        /**
         * Throws when the raw type is collectionInterface or implements it, and returns normally
         * otherwise. isAssignableFrom also accepts the interface itself, but kind 4 calls this
         * only for non-interface platform classes.
         */
        @JvmStatic
        public fun throwIfIsCollectionClass(type: Type, collectionInterface: Class<*>) {
            val rawType = TypeUtil.rawTypeOf(type)
            if (collectionInterface.isAssignableFrom(rawType)) {
                throw IllegalArgumentException(
                    "No JsonAdapter for " + type + ", you should probably use "
                        + collectionInterface.simpleName + " instead of " + rawType.simpleName
                        + " (Moshi only supports the collection interfaces by default) or else register a custom JsonAdapter."
                )
            }
        }
    }
}
