/*
 * A typed ArrayList of PassportItem. Its size and removeAt overrides just call the ArrayList
 * versions.
 */
package com.melbeno.idphoto.bean

class Passport: ArrayList<PassportItem>() {
    override val size: Int
        get() {
            return super.size
        }
    override fun removeAt(index: Int): PassportItem {
        return super.removeAt(index)
    }
}
