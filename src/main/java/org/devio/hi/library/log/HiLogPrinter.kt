/*
 * The interface each log target implements to receive one formatted line and its level.
 */
package org.devio.hi.library.log

interface HiLogPrinter {
    fun print(config: HiLogConfig, level: Int, tag: String, printString: String)
}
