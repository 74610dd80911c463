package com.ralsato.album.config

/** What the picker's lists ask of the screen that hosts them. */
interface AlbumCallback {
    fun onAdapterClick()
    fun onDismiss()
    fun onClear()
    fun openCamera()
    /** Shows the whole album in place of the lists. */
    fun loadAlbumFragment()
    /** Shows the album of one kind of media (0 all, 1 images, 2 videos). */
    fun loadFragmentForMode(mode: Int)
    /** Opens the palette for a colour of the user's own. */
    fun onPaletteClick()
}
