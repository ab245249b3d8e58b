/*
 * Holds the config and printers that HiLog writes to, and init replaces both.
 */
package org.devio.hi.library.log

object HiLogManager {
    var config: HiLogConfig? = null
        private set
    var printers: List<HiLogPrinter> = emptyList()
        private set

    fun init(config: HiLogConfig, vararg printers: HiLogPrinter?) {
        this.config = config
        // Null printers are dropped, so init(config, null) leaves the list empty.
        this.printers = printers.filterNotNull()
    }
}
