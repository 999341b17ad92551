/*
 * One adapter that serves many unrelated callback interfaces. Each instance carries a numeric type
 * set at construction and a target object. The methods that read target cast it to the class their
 * role needs, so an instance works only through the methods that match the object it was built
 * with. get() is the only method that branches on type. Some methods replace target while they
 * run: bindViewLifecycle may swap in a promoted watch manager, setProductList stores an immutable
 * product copy, and parsePathData grows the FloatArray held there.
 */
package unnamed

import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.selection.model.PartialSelection
import com.torralio.morning.transversal.tools.injection.SettingsModule
import fr.torralio.settings.di.module.ServiceNetworkModule
import fr.torralio.settings.di.module.SubscriptionServiceModule
import fr.torralio.settings.features.analytics.SubscriptionSource
import fr.torralio.user.authentication.internal.UserAPINetworkService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.ConcurrentModificationException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import org.chromium.support_lib_boundary.ProfileBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface

class SettingsListenerImpl : SegmentIndex, EditionListener, ChildBoundsCallback, ValueProvider,
   TimeOffsetLoadCallback, ResourceEncoder, UriChangeListener, OpenUrlListener, ScaleChangeListener,
   WebProfileStore {
   /**
    * Role code used by get(). Some constructors fix it at 7, 12, 22 or 28 instead of taking it
    * from the caller.
    */
   @JvmField
   val type: Int

   /**
    * The object each role works on. It is mutable because bindViewLifecycle, setProductList and
    * parsePathData can replace it.
    */
   @JvmField
   var target: Any? = null

   constructor(type: Int, target: Any?) {
      this.type = type
      this.target = target
   }

   constructor(module: SettingsModule, provider: ValueProvider, type: Int) {
      this.type = type
      this.target = provider
   }

   constructor(source: StateSource) {
      this.type = 7
      this.target = source
   }

   constructor(source: ResultSource) {
      this.type = 12
      this.target = source
   }

   /**
    * Leaves target null, so any method that casts target, including parsePathData's buffer reads,
    * needs it assigned first.
    */
   constructor(type: Int) {
      this.type = type
   }

   constructor(service: SubscriptionService) {
      this.type = 28
      this.target = service
   }

   /**
    * Sets up the fling physics with the default friction and a coefficient proportional to screen
    * density. Density 1.0 gives about 51890, and density 2.0 gives twice that.
    */
   constructor(density: ScreenDensity) {
      this.type = 22
      val friction = FlingDefaults.friction
      val physics = FlingPhysics(0)
      physics.friction = friction
      val screenDensity = density.density
      DecayDefaults.value
      physics.physicalCoefficient = screenDensity * 386.0878f * 160.0f * 0.84f
      this.target = physics
   }

   override fun isSupported(): Boolean {
      return true
   }

   override fun getDurationUs(): Long {
      return 0L
   }

   /**
    * Any time value maps to segment 1, both here and in getPositionInRange, so every lookup lands
    * on the same segment.
    */
   override fun getPosition(value: Long): Long {
      return 1L
   }

   override fun getPositionInRange(value: Long, limit: Long): Long {
      return 1L
   }

   override fun getSeekOffset(value: Long): Long {
      return 0L
   }

   override fun getDecoratedStart(view: View): Int {
      // The view's layout params must be RecyclerView.LayoutParams. The margin is subtracted so the start
      // includes the top margin.
      val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
      return (target as androidx.recyclerview.widget.f).G(view) - layoutParams.topMargin
   }

   /**
    * Turns a loaded edition into UI state. The edition is saved before the expiry check, and the
    * selection restore runs before the loaded state is posted.
    */
   override fun onEditionLoaded(edition: Edition?) {
      val viewModel = target as EditionViewModel
      val state = viewModel.editionState
      val currentEdition = viewModel.edition
      val articles = viewModel.articles
      if (edition != null) {
         val elements = edition.elements
         // The shared article list is replaced, not appended to, and a null element list leaves it
         // empty.
         articles.clear()
         articles.addAll(elements ?: emptyList())
         // The first-article flag is set before the branded article is appended, so the branded
         // article, which goes last, is never the one marked.
         val firstArticle: Article? = articles.firstOrNull()
         if (firstArticle != null) {
            firstArticle.isFirst = true
         }

         val brandedArticle = edition.brandedArticle
         viewModel.brandedArticle = brandedArticle
         if (brandedArticle != null) {
            articles.add(brandedArticle)
         }

         currentEdition.survey = edition.survey
         currentEdition.layout = edition.layout
         viewModel.editionRepository.save(edition)
         val expirationDate: Date? = currentEdition.expirationDate
         // The view model's edition counts as expired when its expiration date is before now, and
         // a missing date counts as not expired. When canShowExpired is set, an expired edition
         // carries on like any other.
         val expired = if (expirationDate == null) false else expirationDate.before(Calendar.getInstance().time)
         if (expired && !viewModel.canShowExpired) {
            state.post(EditionErrorState(EditionError.EXPIRED_EDITION_ERROR))
            return
         }

         val useCase: BestEditionUseCase = viewModel.bestEditionUseCase
         // Emptiness is judged on the edition's own elements, so an edition that holds only a
         // branded article still posts EditionEmptyState.
         if (elements != null && !elements.isEmpty()) {
            val editionId = edition.id
            // Selection is restored only when the store has one for the loaded edition's id. The
            // count then falls back to 0 if the store returns no selection for the view model's
            // edition id.
            if (editionId != null && useCase.selectionStore.hasSelection(editionId)) {
               val currentId = currentEdition.id
               if (currentId != null && !articles.isEmpty()) {
                  val selectionCount: AtomicInteger = viewModel.selectionCount
                  val selection: PartialSelection? = useCase.selectionStore.getSelection(currentId)
                  selectionCount.set(if (selection != null) selection.selectedCount else 0)
                  viewModel.selectedArticles.addAll(useCase.getSelectedArticles(currentId, articles, viewModel.brandedArticle))
               }

               state.post(EditionLoadedState(articles))
               viewModel.onArticlesUpdated()
               viewModel.onEditionReady()
               return
            }

            // Both loaded paths post the same state and call the same two callbacks in this order.
            // They differ only in the selection restore above.
            state.post(EditionLoadedState(articles))
            viewModel.onArticlesUpdated()
            viewModel.onEditionReady()
            return
         }

         state.post(EditionEmptyState.instance)
         return
      }

      // A null edition is reported as a network error, and no other path posts that error.
      state.post(EditionErrorState(EditionError.NETWORK_ERROR))
   }

   override fun getItemCount(): Int {
      return (target as androidx.recyclerview.widget.f).M()
   }

   override fun getRemainingSpace(): Int {
      val manager = target as androidx.recyclerview.widget.f
      return manager.o - manager.J()
   }

   override fun getChildAt(index: Int): View? {
      return (target as androidx.recyclerview.widget.f).w(index)
   }

   /**
    * Throws the feature's unsupported-operation error before touching target when multi-profile
    * support is missing. Otherwise it gets or creates the named profile from the boundary store in
    * target and wraps it.
    */
   fun createProfile(name: String): WebProfile {
      if (!WebViewFeatures.multiProfile.isSupported()) {
         throw WebViewFeatures.unsupportedOperation()
      }

      return WebProfile(
         BoundaryCasts.castToSuppLib(
            ProfileBoundaryInterface::class.java,
            (target as ProfileStoreBoundaryInterface).getOrCreateProfile(name)
         ) as ProfileBoundaryInterface
      )
   }

   /**
    * Dispatches on type. Type 13 and the fallback read a service from a module and pass it through
    * ProvisionChecks.requireProvided, while 15, 16 and 17 call another provider's get() and cast
    * the result. Every other type, including those the constructors fix, takes the
    * subscription-module branch, so target must then be a SubscriptionServiceModule.
    */
   override fun get(): Any? {
      when (type) {
         13 -> {
            val service: UserAPINetworkService = (target as ServiceNetworkModule).userApiService
            ProvisionChecks.requireProvided(service)
            return service
         }
         15 -> {
            return (target as SettingsAccountHandlerProvider).get() as SettingsAccountHandler
         }
         16 -> {
            return (target as LoginWithEnchantedLinksEventsHandlerImpl).get() as SettingsUrlOpener
         }
         17 -> {
            return (target as SettingsUserInfoProvider).get() as SettingsUserInfo
         }
         else -> {
            val service: SubscriptionService = (target as SubscriptionServiceModule).subscriptionService
            ProvisionChecks.requireProvided(service)
            return service
         }
      }
   }

   /**
    * target must be the PreferencesFragment. requireActivity throws IllegalStateException when the
    * fragment is not attached. The parsed Uri goes to the view model's navigator with the SETTINGS
    * subscription source and the code 28, and that navigator must be a SettingsNavigatorImpl.
    */
   fun openUrl(url: String) {
      val fragment = target as PreferencesFragment
      val viewModel = fragment.viewModel
      val activity = fragment.requireActivity()
      val source = SubscriptionSource.SETTINGS
      val urlOpener = viewModel.urlOpener as SettingsUrlOpener
      val uri = Uri.parse(url)
      val navigator = urlOpener.navigator
      val destination = UrlDestination(uri, source, 28)
      (navigator as SettingsNavigatorImpl).navigate(destination, activity)
   }

   /**
    * Adds the bottom margin, the counterpart of getDecoratedStart. Layout params of any class
    * other than RecyclerView.LayoutParams fail the cast.
    */
   override fun getDecoratedEnd(view: View): Int {
      val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
      return (target as androidx.recyclerview.widget.f).A(view) + layoutParams.bottomMargin
   }

   /**
    * Every load error, whatever errorCount is, is logged, reported to the time source as a failure
    * and answered with no retry.
    */
   override fun onTimeOffsetLoadError(task: LoadTask, error: IOException, errorCount: Int): LoadErrorAction {
      val timeSource = (target as TimeOffsetLoader).timeSource
      MediaLog.error("Failed to resolve time offset.", error)
      timeSource.onTimeResolutionFailed(true)
      return TaskLoader.dontRetry
   }

   /**
    * Nothing happens when the view has no listener. A listener of any class other than
    * SettingsListenerImpl fails the cast.
    */
   override fun onUriChanged(url: String) {
      val listener: OpenUrlListener? = (target as PreferenceUrlView).listener
      if (listener != null) {
         (listener as SettingsListenerImpl).openUrl(url)
      }
   }

   /**
    * Zooming in is refused once the current scale reaches the maximum, while zooming out (scale
    * below 1) is always applied. For example, at current 3.0 with maximum 3.0, scale 1.2 returns
    * early and scale 0.8 is applied around the focus point.
    */
   fun zoomTo(scale: Float, focusX: Float, focusY: Float) {
      val attacher = target as ZoomableImageAttacher
      if (!(attacher.currentScale() < attacher.maximumScale) && !(scale < 1.0f)) {
         return
      }

      attacher.scaleMatrix.postScale(scale, scale, focusX, focusY)
      attacher.applyScaleMatrix()
   }

   /**
    * Runs block while recording the state it reads for channel, and returns block's result. If a
    * single-owner manager meets a second channel, it is promoted first, so target may be replaced
    * before the block runs.
    */
   fun bindViewLifecycle(channel: WatchChannel, block: () -> Any?): Any? {
      // A disposed manager is represented by a null target, and that case is reported through
      // Checks.failState.
      if (target as WatchManager? == null) {
         Checks.failState("Called runAndWatch on a manager that has been disposed of")
      }

      val manager = target as WatchManager?
      if (manager is SingleOwnerWatchManager) {
         val currentOwner = manager.owner
         // Promotion happens only when the manager already has an owner and that owner is a
         // different channel. The same channel, or no owner, keeps the current manager.
         if (currentOwner != null && !currentOwner.equals(channel)) {
            val promoted = MultiOwnerWatchManager()
            val owner = manager.owner
            if (owner == null) {
               Checks.failState(
                  "promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second"
               )
            }

            // Each existing observation is copied into the new manager under the old owner, so the
            // first channel keeps its subscriptions. With no set, that is the lone observed value;
            // otherwise it is every occupied slot of the set.
            val observedSet = manager.observedSet
            val subscriptions = promoted.subscriptions
            if (observedSet == null) {
               val observed = manager.observed!!
               subscriptions.add(OwnerSubscription(owner, observed))
            } else {
               val elements = observedSet.elements
               val metadata = observedSet.metadata
               // The walk stops at size - 2, so the final metadata word is never visited.
               val lastIndex = metadata.size - 2
               if (lastIndex >= 0) {
                  // Walk the metadata words; a byte below 0x80 marks an occupied slot.
                  var index = 0
                  while (true) {
                     var word = metadata[index]
                     // The masked value equals the mask only when every byte has its top bit set
                     // and its lowest bit clear. Occupied slots are bytes below 0x80, so such a
                     // word holds none and is skipped whole.
                     if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // The last visited word yields 7 slots and any earlier word yields 8. At
                        // the last word, index - lastIndex is 0, its inverse is -1, and ushr 31
                        // gives 1. For an earlier word the inverse is non-negative, so it gives 0.
                        val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                           if ((word and 0xffL) < 128L) {
                              // Slot k of word index maps to elements[index * 8 + k]. For example,
                              // word 2, slot 3 reads element 19.
                              val element = elements[(index shl 3) + slot]
                              subscriptions.add(OwnerSubscription(owner, element))
                           }

                           // Shifting by 8 moves the next slot's byte into the low bits.
                           word = word shr 8
                        }

                        // Only the last word can be short, so the walk ends there.
                        if (slotCount != 8) {
                           break
                        }
                     }

                     if (index == lastIndex) {
                        break
                     }

                     index++
                  }
               }
            }

            // The old manager is stopped and released before target switches, so the rest of this
            // call uses the promoted manager.
            promoted.stopWatching()
            manager.release()
            target = promoted
         }
      }

      val activeManager = target as WatchManager
      val readObserver = activeManager.readObserver(channel)
      // The read-only snapshot passes each state read to the manager's observer for channel.
      val snapshot = SnapshotRegistry.current().takeReadOnly(readObserver)
      activeManager.startWatching(channel)
      // The nested finally blocks restore the previous snapshot and then dispose this one, even
      // when block throws.
      val result = try {
         val previous = snapshot.enter()
         try {
            block.invoke()
         } finally {
            StateSnapshot.leave(previous)
         }
      } finally {
         snapshot.dispose()
      }

      activeManager.stopWatching()
      return result
   }

   /**
    * Accepts a non-empty list whose products share one product type, ignoring play_pass_subs
    * entries in that check. For example, types A, A, play_pass_subs pass, and A, B are rejected
    * through BillingChecks.invalidArgument. Only an accepted list replaces target, as an immutable
    * copy.
    */
   fun setProductList(productList: ArrayList<BillingProduct>) {
      if (!productList.isEmpty()) {
         val productTypes = HashSet<Any?>()
         for (product in productList) {
            if ("play_pass_subs" != product.productType) {
               productTypes.add(product.productType)
            }
         }

         // The set can be empty here when every product is play_pass_subs, and such a list is
         // accepted.
         if (productTypes.size <= 1) {
            target = ImmutableProducts.copyOf(productList)
            return
         }

         BillingChecks.invalidArgument("All products should be of the same product type.")
         return
      }

      BillingChecks.invalidArgument("Product list cannot be empty.")
   }

   override fun onLoadCanceled(task: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
   }

   /**
    * Completion alone does not count as success. The sync flag is read under TimeSyncState.lock.
    * While it is still false, an IOException wrapping a ConcurrentModificationException goes down
    * the same log-and-fail path as onTimeOffsetLoadError, and onResolved is not called.
    */
   override fun onLoadCompleted(task: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
      val loader = target as TimeOffsetLoader
      val synced: Boolean
      synchronized(TimeSyncState.lock) {
         synced = TimeSyncState.isSynced
      }

      if (!synced) {
         val error = IOException(ConcurrentModificationException())
         val timeSource = loader.timeSource
         MediaLog.error("Failed to resolve time offset.", error)
         timeSource.onTimeResolutionFailed(true)
         return
      }

      loader.onResolved()
   }

   /**
    * Seek times come back unchanged, which fits the single segment that getPosition reports.
    */
   override fun adjustSeekTime(value: Long, time: Long): Long {
      return time
   }

   override fun getStartOffset(value: Long, time: Long): Long {
      return 0L
   }

   override fun getMinimumTime(value: Long, time: Long): Long {
      return Long.MIN_VALUE + 1L
   }

   /**
    * The single track is target itself, so this role needs a SegmentUri as target.
    */
   override fun getTrack(value: Long): SegmentUri {
      return target as SegmentUri
   }

   /**
    * Copies the stream to the file in 65536-byte chunks, using a buffer borrowed from the pool in
    * target. The finally block returns the buffer to the pool on every path. The result is true
    * only when the whole stream was copied and the file closed without an IOException.
    */
   override fun writeStreamToFile(data: Any, file: File, options: Options): Boolean {
      val stream = data as InputStream
      val pool = target as ByteArrayPool
      val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
      var success = false
      var output: OutputStream? = null
      try {
         output = FileOutputStream(file)
         while (true) {
            val read = stream.read(buffer)
            if (read == -1) {
               break
            }

            output.write(buffer, 0, read)
         }

         // Closing inside try lets a failed close count as failure. The close in finally covers
         // paths where the copy failed first, and for a file that is already closed it does
         // nothing.
         output.close()
         success = true
      } catch (e: IOException) {
         Log.isLoggable("StreamEncoder", 3)
      } finally {
         if (output != null) {
            try {
               output.close()
            } catch (ignored: IOException) {
            }
         }

         pool.put(buffer)
      }

      return success
   }

   override fun getOffset(value: Long, time: Long): Long {
      return 0L
   }

   companion object {
      @JvmField
      var instance: SettingsListenerImpl? = null

      /**
       * Parses path data into command objects, using holder.target as a reusable FloatArray for
       * each command's numbers. holder.target must already hold a FloatArray, and it may be
       * replaced by a larger one. Characters up to ' ' are trimmed from both ends first.
       */
      @JvmStatic
      fun parsePathData(holder: SettingsListenerImpl, pathData: String): ArrayList<Any> {
         val list = ArrayList<Any>()
         var length = pathData.length
         var start = 0
         while (start < length && pathData[start] <= ' ') {
            start++
         }

         while (length > start && pathData[length - 1] <= ' ') {
            length--
         }

         var count = 0
         while (start < length) {
            var next = start + 1
            var command = '\u0000'
            // Find the next command letter; 'e' belongs to a number's exponent.
            while (true) {
               next = start + 1
               command = pathData[start]
               val lower = command.code or 0x20
               // OR-ing with 0x20 folds upper case into lower case, so 'M' (77) becomes 'm' (109).
               // The product is at most 0 only for lower between 'a' (97) and 'z' (122).
               if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                  break
               }

               // If the end is reached with no letter, command stays unset, which ends the outer
               // loop without adding anything.
               if (next >= length) {
                  command = '\u0000'
                  break
               }

               start = next
            }

            if (command != '\u0000') {
               val lower = command.code or 0x20
               // 'z' and 'Z' take no numbers, so nothing is read for them and count keeps its old
               // value, which the close case ignores.
               if (lower != 122) {
                  while (next < length && pathData[next] <= ' ') {
                     next++
                  }

                  val isArc = lower == 97
                  count = 0
                  var value: Float
                  do {
                     // Arc flags are single digits, so they are read one character at a time.
                     val packed = if (isArc && 3 <= count && count < 5) {
                        PathFloatParser.nextFloat(next, Math.min(next + 1, length), pathData)
                     } else {
                        PathFloatParser.nextFloat(next, length, pathData)
                     }
                     // nextFloat packs its result into one long: the high 32 bits are the index to
                     // resume from, and the low 32 bits are the float's raw bits.
                     next = (packed ushr 32).toInt()
                     value = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                     // A NaN value adds nothing to the buffer and ends the argument run once the
                     // separators below are skipped.
                     if (!value.isNaN()) {
                        val buffer = holder.target as FloatArray
                        val nextCount = count + 1
                        buffer[count] = value
                        // The buffer is doubled as soon as it fills, so the next write always has
                        // room. For example, a 4-slot buffer becomes 8 slots after the fourth
                        // value.
                        if (nextCount >= buffer.size) {
                           val grown = FloatArray(nextCount * 2)
                           holder.target = grown
                           System.arraycopy(buffer, 0, grown, 0, buffer.size)
                        }

                        count = nextCount
                     }

                     // Whitespace, control characters and commas all separate numbers.
                     while (next < length && (pathData[next] <= ' ' || pathData[next] == ',')) {
                        next++
                     }
                  } while (next < length && !value.isNaN())
               }

               val args = holder.target as FloatArray
               // pairIndex starts at 2 because M and m turn their first pair into a move and each
               // later pair into a line. Any letter not listed below, such as 'x', throws
               // IllegalArgumentException naming it.
               var pairIndex = 2
               when (command) {
                  'A' -> {
                     // Each case uses whole groups of numbers and drops a trailing partial group.
                     // For example, 'A' with 9 numbers gives last = 2, so it makes one arc from
                     // args 0 to 6 and leaves the last two numbers unused.
                     val last = count - 7
                     var i = 0
                     while (i <= last) {
                        // An arc flag is true for any value that Float.compare does not treat as
                        // 0.0, and that includes -0.0.
                        list.add(
                           PathArcTo(
                              args[i], args[i + 1], args[i + 2], java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                              java.lang.Float.compare(args[i + 4], 0.0f) != 0, args[i + 5], args[i + 6]
                           )
                        )
                        i += 7
                     }
                  }
                  'C' -> {
                     val last = count - 6
                     var i = 0
                     while (i <= last) {
                        list.add(PathCurveTo(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                        i += 6
                     }
                  }
                  'H' -> {
                     val last = count - 1
                     var i = 0
                     while (i <= last) {
                        list.add(PathHorizontalTo(args[i]))
                        i++
                     }
                  }
                  'L' -> {
                     val last = count - 2
                     var i = 0
                     while (i <= last) {
                        list.add(PathLineTo(args[i], args[i + 1]))
                        i += 2
                     }
                  }
                  'M' -> {
                     // With fewer than two numbers, M adds nothing. With 10, 20, 30, 40 it adds
                     // MoveTo(10, 20) and then LineTo(30, 40).
                     val last = count - 2
                     if (last >= 0) {
                        list.add(PathMoveTo(args[0], args[1]))
                        while (pairIndex <= last) {
                           list.add(PathLineTo(args[pairIndex], args[pairIndex + 1]))
                           pairIndex += 2
                        }
                     }
                  }
                  'Q' -> {
                     val last = count - 4
                     var i = 0
                     while (i <= last) {
                        list.add(PathQuadTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        i += 4
                     }
                  }
                  'S' -> {
                     val last = count - 4
                     var i = 0
                     while (i <= last) {
                        list.add(PathReflectiveCurveTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        i += 4
                     }
                  }
                  'T' -> {
                     val last = count - 2
                     var i = 0
                     while (i <= last) {
                        list.add(PathReflectiveQuadTo(args[i], args[i + 1]))
                        i += 2
                     }
                  }
                  'V' -> {
                     val last = count - 1
                     var i = 0
                     while (i <= last) {
                        list.add(PathVerticalTo(args[i]))
                        i++
                     }
                  }
                  'Z', 'z' -> {
                     // Both close letters add the same shared PathClose instance.
                     list.add(PathClose.instance)
                  }
                  'a' -> {
                     val last = count - 7
                     var i = 0
                     while (i <= last) {
                        list.add(
                           PathRelativeArcTo(
                              args[i], args[i + 1], args[i + 2], java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                              java.lang.Float.compare(args[i + 4], 0.0f) != 0, args[i + 5], args[i + 6]
                           )
                        )
                        i += 7
                     }
                  }
                  'c' -> {
                     val last = count - 6
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeCurveTo(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                        i += 6
                     }
                  }
                  'h' -> {
                     val last = count - 1
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeHorizontalTo(args[i]))
                        i++
                     }
                  }
                  'l' -> {
                     val last = count - 2
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeLineTo(args[i], args[i + 1]))
                        i += 2
                     }
                  }
                  'm' -> {
                     val last = count - 2
                     if (last >= 0) {
                        list.add(PathRelativeMoveTo(args[0], args[1]))
                        while (pairIndex <= last) {
                           list.add(PathRelativeLineTo(args[pairIndex], args[pairIndex + 1]))
                           pairIndex += 2
                        }
                     }
                  }
                  'q' -> {
                     val last = count - 4
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeQuadTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        i += 4
                     }
                  }
                  's' -> {
                     val last = count - 4
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeReflectiveCurveTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        i += 4
                     }
                  }
                  't' -> {
                     val last = count - 2
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeReflectiveQuadTo(args[i], args[i + 1]))
                        i += 2
                     }
                  }
                  'v' -> {
                     val last = count - 1
                     var i = 0
                     while (i <= last) {
                        list.add(PathRelativeVerticalTo(args[i]))
                        i++
                     }
                  }
                  else -> throw IllegalArgumentException("Unknown command for: " + command)
               }

               // Scanning resumes where argument reading stopped, so the inner search finds the
               // next command letter from there.
               start = next
            } else {
               start = next
            }
         }

         return list
      }
   }
}
