/*
 * Groups ID types under the uppercase pinyin initial of the first character of titleResId, for an
 * alphabet index. Entries with an empty titleResId are skipped, and the TreeMap keeps the keys
 * sorted.
 */
package com.melbeno.idphoto.widget.sidebar

import com.melbeno.idphoto.bean.SidebarItem
import com.melbeno.idphoto.utils.IDType
import java.util.Locale
import java.util.TreeMap
import net.sourceforge.pinyin4j.PinyinHelper

object PinyinUtil {
    fun classifyStringsByPinyinInitial(idTypes: List<IDType>): List<SidebarItem<IDType>> {
        val map = TreeMap<String, MutableList<IDType>>()
        for (idType in idTypes) {
            if (idType.titleResId.isEmpty()) {
                continue
            }
            val hanZi = idType.titleResId[0]
            val array = PinyinHelper.toHanyuPinyinStringArray(hanZi)
            // A character with no pinyin reading goes under itself uppercased if it is a letter,
            // else under #; otherwise the first letter of the first reading is used, so the
            // reading shen1 gives S.
            val initial: String = if (array == null || array.isEmpty()) {
                if (hanZi.isLetter()) hanZi.uppercase(Locale.getDefault()) else "#"
            } else {
                array[0].uppercase(Locale.getDefault())[0].toString()
            }
            map.getOrPut(initial) { mutableListOf() }.add(idType)
        }
        ('A'..'Z').forEach {
            map.putIfAbsent(it.toString(), mutableListOf())
        }
        // Only initials holding at least one entry survive, and the result keeps TreeMap order, so
        // # comes before A.
        val filteredMap = map.filter { (_, pinyinList) -> pinyinList.isNotEmpty() }
        return filteredMap.map { (initial, pinyinList) ->
            SidebarItem(
                initial,
                pinyinList
            )
        }

    }
}
