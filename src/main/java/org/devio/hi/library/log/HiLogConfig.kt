package org.devio.hi.library.log

/** Settings of the log; callers take the defaults (`object : HiLogConfig() {}`). */
abstract class HiLogConfig
