/*
 * Pairs an image with a map of extras, and compares and hashes by both parts.
 */
package unnamed

class ImageWithExtras(
   val image: Image,
   extras: Map<String, Any?>,
) {
   /**
    * toMap takes a copy, so later changes to the caller's map cannot change equality or the hash.
    */
   val extras: Map<String, Any?> = extras.toMap()

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }

      if (other is ImageWithExtras) {
         val otherImage = other.image
         if (image == otherImage && extras == other.extras) {
            return true
         }
      }

      return false
   }

   override fun hashCode(): Int {
      val hash = image.hashCode() * 31
      return extras.hashCode() + hash
   }

   override fun toString(): String {
      return "Value(image=" + image + ", extras=" + extras + ")"
   }
}
