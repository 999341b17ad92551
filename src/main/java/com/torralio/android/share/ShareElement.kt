/*
 * Holds optional share fields and turns them into a string map for templates; null fields are left
 * out, so keys appear only when set.
 */
package com.torralio.android.share

class ShareElement(val mTitle: String? = null,
                   val mLink: String? = null,
                   val mDescription: String? = null) {

    fun getMapObject(): Map<String, String> {
        val map = HashMap<String, String>()
        this.mTitle?.let {
            map.put("title", it)
        }
        this.mLink?.let {
            map.put("link", it)
        }
        this.mDescription?.let {
            map.put("description", it)
        }

        return map
    }

}
