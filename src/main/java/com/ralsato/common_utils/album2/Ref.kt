/*
 * Mutable holder for one nullable value, starting as null.
 */
package com.ralsato.common_utils.album2

class Ref<T>{
    var value :T?= null
}
