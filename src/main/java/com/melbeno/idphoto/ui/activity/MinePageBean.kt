/*
 * Pairs an icon resource ID with a title resource ID for each list row.
 */
package com.melbeno.idphoto.ui.activity

data class MinePageBean(var imageResId: Int, var titleId: Int)
