/*
 * Every field has a default, so both classes can be built with no arguments and start with empty
 * strings and an empty list.
 */
package com.telbenex.diagnostictool.api

/** The `data` of customer.php: the company records, one per device (BLE) name. */
class CompanyData(var custom: List<Custom> = emptyList()) {
    class Custom(
        var blename: String = "",
        var officialwebsite: String = "",
        var manual: String = "",
        var cname: String = "",
        var ename: String = "",
        var logo: String = ""
    )
}
