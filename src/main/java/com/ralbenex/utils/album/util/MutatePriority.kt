/*
 * Three priority levels, declared in the order Default, UserInput, PreventUserInput.
 */
package com.ralbenex.utils.album.util

enum class MutatePriority { Default, UserInput, PreventUserInput }
