/*
 * Blocks the caller ten seconds, then dismisses manager2 if present.
 */
package org.devio.`as`.proj.biz_home.home

fun dismissLoadingAfterDelay(fragment: StartTestDeleteBeifenFragment) {
    Thread.sleep(10 * 1000)
    fragment.manager2?.dismiss()
}
