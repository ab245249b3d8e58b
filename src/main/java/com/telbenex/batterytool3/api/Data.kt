/*
 * Every field is a nullable var that starts as null and the class has a no-argument constructor,
 * so any field a reply leaves out simply stays null.
 */
package com.telbenex.batterytool3.api

/**
 * The `data` of checkAppVer.php (the newest app version) and of deviceupdate.php (the newest
 * firmware of a device type: newver "1.1.0", version "1.1" as compared with the device's, and
 * its file).
 */
class Data {
    var newver: String? = null
    var version: String? = null
    var ota: String? = null
    var files: Files? = null

    class Files {
        var attachment: String? = null // download URL
        var type: String? = null
        var size: String? = null
        var md5: String? = null
    }
}
