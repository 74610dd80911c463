/*
 * Groups a mutable list of items of any type under a string index.
 */
package com.melbeno.idphoto.bean

data class SidebarItem<T>(
    val index: String,
    val list: MutableList<T>
)
