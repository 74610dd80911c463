/*
 * Holds one user's numeric id, user name and password as immutable values.
 */
package com.ralsato.common_base.login

data class GoogleUser(
    val id: Int,
    val userName: String,
    val password: String)
