package com.ralsato.album.config

/**
 * The material (sticker) catalogue the host app hands in from its configuration: the categories,
 * each with its sticker files on the material host and which of them are for members.
 */
class ConfigHolder private constructor() {
    companion object {
        private val instance = ConfigHolder()

        @JvmStatic
        fun getInstance() = instance
    }

    class MaterialCategory(val name: String, val title: String, val stickers: List<String>, val vip: Set<String> = emptySet())

    private var categories: List<MaterialCategory>? = null

    fun setMaterialCategories(list: List<MaterialCategory>?) {
        categories = list
    }

    /** Null until the host hands the catalogue in. */
    fun materialCategories(): List<MaterialCategory>? = categories
}
