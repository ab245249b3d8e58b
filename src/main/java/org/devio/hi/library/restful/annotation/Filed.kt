package org.devio.hi.library.restful.annotation

/** The form field name of a parameter of a @POST method. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Filed(val value: String)
