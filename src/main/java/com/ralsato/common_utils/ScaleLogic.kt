package com.ralsato.common_utils

/** How shrinkImage fits a bitmap into a box: FIT keeps all of it, CROP fills the box. */
enum class ScaleLogic {
    CROP, FIT
}
