/*
 * A serializable holder for an optional text content, open for subclasses.
 */
package org.devio.hi.config.core

import java.io.Serializable

open class Config(var content: String? = null) : Serializable
