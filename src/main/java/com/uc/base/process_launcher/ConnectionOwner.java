package com.uc.base.process_launcher;

/**
 * The side a service connection reports its bind results to.
 */
interface ConnectionOwner {
}
