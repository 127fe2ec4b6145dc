package com.torlerix.library.extensions

import f.a.y.b_2
import f.a.y.c_2

/**
 * Lets `receiver += item` stand for calling b(item) on the receiver.
 */
operator fun b_2.plusAssign(disposable: c_2) {
    b(disposable)
}
