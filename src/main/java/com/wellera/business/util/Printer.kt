/*
 * Declares an empty Printer class with no members.
 */
package com.wellera.business.util

class Printer
