package com.telbenex.batterytool3.api

/** The `data` of feedback.php; callers read only the code. */
class ResponseData
