package org.devio.hi.library.restful.annotation

/** The server path a method of an API interface posts its form to. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class POST(val value: String)
