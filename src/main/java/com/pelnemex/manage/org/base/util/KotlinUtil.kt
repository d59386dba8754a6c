/*
 * Converts an Int or a numeric String to Float; a non-numeric String throws NumberFormatException.
 */
package com.pelnemex.manage.org.base.util

fun getFormatFloat(value: Int): Float {
    return value.toFloat()
}

fun getFormatFloat(value: String): Float {
    return value.toFloat()
}
