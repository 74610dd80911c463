/*
 * Unit suffixes recognised by the afs tag's size attribute parser.
 */
package com.ralbenex.commonbase.utils

class ASFTextUnit {

    companion object{

        const val DP  = "dp"

        const val SP  = "sp"

        const val PX  = "px"

        const val EM  = "em"

    }

}
